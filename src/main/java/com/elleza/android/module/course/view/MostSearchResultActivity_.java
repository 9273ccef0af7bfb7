/*
 * Shows course search results for a keyword in a list fragment. Extras are read before the
 * superclass's onCreate and again whenever a new intent is set. Every setContentView variant binds
 * views, builds the adapter over the inherited course list, creates the paged list fragment with
 * an empty view and adds it to the content area. Result counts are posted through a handler so the
 * superclass's display runs on the main thread.
 */
package com.elleza.android.module.course.view;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.elleza.android.R;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.Titlebar;

public final class MostSearchResultActivity_
    extends CourseSearchActivity
{

    /**
     * Created together with the activity, so it is bound to the main thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Lets the posted runnable reach the superclass implementation, which the override below would
     * otherwise shadow.
     */
    static void runSuperShowResultCount(MostSearchResultActivity_ activity, int resultCount) {
        activity.superShowResultCount(resultCount);
    }

    @Override
    public final void showResultCount(final int resultCount) {
        handler.post(new SafeActivityRunnable(this, resultCount));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Extras are read first so that keyword and pageIndex are set before super.onCreate runs.
        readExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_most_search_result);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below Eclair the back key is routed to onBackPressed by hand; newer platforms dispatch
        // it themselves.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key, or a value of the wrong type (which is logged), leaves the field at
            // its default.
            if (extras_.containsKey("extra_keyword")) {
                try {
                    keyword = ((String) extras_.get("extra_keyword"));
                } catch (ClassCastException e) {
                    Log.e("MostSearchResultActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("extra_hotType")) {
                try {
                    pageIndex = ((Integer) extras_.get("extra_hotType"));
                } catch (ClassCastException e) {
                    Log.e("MostSearchResultActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every layout change, and each run adds a new list fragment to the content
        // area.
        bindViews();
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replacing intent re-reads the extras but does not rebind the views or reload the list.
        readExtras();
    }

    private void bindViews() {
        countText = ((TextView) findViewById(R.id.result_count_tv));
        titleBar = ((Titlebar) findViewById(R.id.bar));
        titleBar.getBackBtn();
        titleBar.setTitleName("搜索结果");
        adapter = new CourseMostAdapter(this, courses);
        // searchBar holds the list fragment itself; pageLoader comes from the superclass.
        searchBar = ListPagerFragment.newInstance(adapter, pageLoader);
        ListPagerFragment fragment = searchBar;
        ListEmptyView emptyView = new ListEmptyView(this);
        emptyView.setTitle("没有找到你要的课程");
        emptyView.setImgSrc(R.drawable.nodata_course_ware_mcampus);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(0xffffffff, 0xffffffff));
        fragment.setEmptyView(emptyView);
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl, searchBar).commit();
    }

    private void superShowResultCount(int resultCount) {
        super.showResultCount(resultCount);
    }

}
