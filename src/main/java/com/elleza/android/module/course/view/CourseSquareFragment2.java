/*
 * Course square fragment that looks up its own views and moves the superclass work across threads.
 * loadRecommends and loadSpecialTopics run the superclass loaders on a background executor, while
 * bindPager and loadImage are posted to a Handler. Each posted runnable reaches the superclass
 * version through a static bridge and a private helper, because calling the public method on the
 * fragment would dispatch to the override here again. onViewCreated sets up the title bar and
 * container clicks, then starts both loads.
 */
package com.elleza.android.module.course.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.api.BackgroundExecutor;
import com.elleza.android.widegt.Titlebar;
import com.viewpagerindicator.CirclePageIndicator;

public final class CourseSquareFragment2 extends CourseSquareFragment
{
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the fragment.
     */
    private Handler handler;
    private View rootView;

    public CourseSquareFragment2()
    {
        this.handler = new Handler();
    }

    /**
     * Looks the id up in rootView and returns null when no root view has been set yet.
     */
    private View findViewSafe(final int n)
    {
        View findViewById;
        if (this.rootView == null)
        {
            findViewById = null;
        }
        else
        {
            findViewById = this.rootView.findViewById(n);
        }
        return findViewById;
    }

    // Entry points for the posted runnables to reach the superclass implementations.
    static void callSuperRefreshNews(final CourseSquareFragment2 fragment)
    {
        // Goes through the private helper, because calling bindPager here would reach the override
        // and post again endlessly.
        fragment.superRefreshNews();
    }

    static void callSuperLoadImage(final CourseSquareFragment2 fragment, final String url, final ImageView imageView)
    {
        fragment.superLoadImage(url, imageView);
    }

    static void callSuperLoadRecommendList(final CourseSquareFragment2 fragment)
    {
        fragment.superLoadRecommendList();
    }

    static void callSuperLoadSquareList(final CourseSquareFragment2 fragment)
    {
        fragment.superLoadSquareList();
    }

    @Override
    public final void loadRecommends()
    {
        // Returns at once. A RuntimeException from the superclass loader is logged by the
        // runnable, not rethrown.
        BackgroundExecutor.execute((Runnable)new SquareFirstLoadRunnable(this));
    }

    @Override
    public final void loadSpecialTopics()
    {
        BackgroundExecutor.execute((Runnable)new SquareSecondLoadRunnable(this));
    }

    @Override
    public final void bindPager()
    {
        // Posted rather than called directly, so a caller on any thread gets the superclass
        // bindPager run on the Handler's thread.
        this.handler.post((Runnable)new SquareRefreshRunnable(this));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle)
    {
        // The superclass view is used when it supplies one; otherwise the square layout is
        // inflated here.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null)
        {
            this.rootView = layoutInflater.inflate(com.elleza.android.R.layout.course_square_fragment_mcampus, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // The lookups use rootView, which onCreateView assigned before the framework calls this
        // method.
        this.descView = (TextView)this.findViewSafe(com.elleza.android.R.id.newstitle);
        this.indicator = (CirclePageIndicator)this.findViewSafe(com.elleza.android.R.id.indicator);
        this.headerView = this.findViewSafe(com.elleza.android.R.id.newstitle_layout);
        this.container = (LinearLayout)this.findViewSafe(com.elleza.android.R.id.ll_view_all_course);
        this.viewPager = (ViewPager)this.findViewSafe(com.elleza.android.R.id.newspager);
        (this.titlebar = (Titlebar)this.findViewSafe(com.elleza.android.R.id.bar)).setTitleName("\u5b66\u4e60\u5e7f\u573a");
        this.headerView.setBackgroundColor(this.getResources().getColor(com.elleza.android.R.color.course_group_bg_newsdesc));
        final ImageView reghtBtn = this.titlebar.getReghtBtn();
        reghtBtn.setImageDrawable(this.getResources().getDrawable(com.elleza.android.R.drawable.discuss_icon_find_topic));
        // The title bar's right button gets the find-topic icon, and its taps go to
        // SquareActionClickListener.
        reghtBtn.setOnClickListener((View.OnClickListener)new SquareActionClickListener(this));
        this.container.setOnClickListener((View.OnClickListener)new OpenCourseListClickListener(this));
        // Both calls only queue work on the background executor, so onViewCreated does not wait
        // for the network.
        this.loadRecommends();
        this.loadSpecialTopics();
    }

    @Override
    public final void loadImage(final String s, final ImageView imageView)
    {
        // Posted so the image request runs on the Handler's thread even when a background loader
        // asks for it.
        this.handler.post((Runnable)new SquareImageLoadRunnable(this, s, imageView));
    }

    @Override
    public final void onCreate(final Bundle bundle)
    {
        // The recommend list loads in onViewCreated, once the views it fills are in place.
        super.onCreate(bundle);
    }

    /**
     * Private helpers that call the superclass directly; the static callSuper methods make them
     * reachable from the runnables in this package.
     */
    private void superRefreshNews()
    {
        super.bindPager();
    }

    private void superLoadImage(final String url, final ImageView imageView)
    {
        super.loadImage(url, imageView);
    }

    private void superLoadRecommendList()
    {
        super.loadRecommends();
    }

    private void superLoadSquareList()
    {
        super.loadSpecialTopics();
    }
}
