/*
 * Shows a user's course list. For the current user it is a CourseMyGroupFragment given the owner
 * id; for anyone else it is a paged list fragment with an empty course adapter and a child-course
 * loader. The chosen fragment is stored before super.onCreate, and each setContentView variant
 * sets the title and places that fragment in the content area. The owner id comes from the
 * "userId" extra, read at creation and again on a new intent.
 */
package com.elleza.android.module.course.view;

import android.view.Window;
import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.elleza.android.R;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;

/**
 * 我的课程
 */
public final class UserCourseActivity_
    extends CourseBaseFragment
{

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // ownerId must be set before the fragment is chosen, because the current-user branch
        // passes it as an argument.
        readExtras();
        // The no-title feature has to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Fragment mycourse = null;
        if (super.isCurrentUser()) {
            Bundle args = new Bundle();
            args.putInt("userId", ownerId);
            mycourse = Fragment.instantiate(UserCourseActivity_.this, CourseMyGroupFragment.class.getName(), args);
        } else {
            mycourse = new ListPagerFragment();
            ((ListPagerFragment) mycourse).setAdapter(new CourseAdapter(UserCourseActivity_.this, new ArrayList<CourseModel>()));
            ((ListPagerFragment) mycourse).setPageLoader(new ChildCourseLoader(UserCourseActivity_.this));
        }
        // Assigned before super.onCreate and setContentView, because setupViews commits this
        // fragment.
        fragment = mycourse;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_user_group_activity_mcampus);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupViews();
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        setupViews();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupViews();
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("userId")) {
                try {
                    // A missing or wrongly typed extra leaves ownerId at its default.
                    ownerId = ((Integer) extras_.get("userId"));
                } catch (ClassCastException e) {
                    Log.e("UserCourseActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    private void setupViews() {
        titlebar = (Titlebar) findViewById(R.id.bar);
        titlebar.getBackBtn();
        // Uses the same current-user test that picked the fragment in onCreate.
        if (super.isCurrentUser()) {
            titlebar.setTitleName("我的课程");
        } else {
            titlebar.setTitleName("他的课程");
        }
        FragmentTransaction ft_ = getSupportFragmentManager().beginTransaction();
        // Uses replace rather than add, so a repeated setContentView swaps in the fragment instead
        // of stacking another one.
        ft_.replace(R.id.content_fl, fragment);
        ft_.commit();
    }

}
