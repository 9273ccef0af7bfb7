/*
 * Attaches pull and scroll listeners to a pull-to-refresh list, so that a CourseInfoAnimCallback
 * shows or hides course info as the user moves the list. bindListView stores both objects; given a
 * null list, it keeps the loader but attaches nothing. Reaching the pull-to-refresh state shows
 * the info, scrolling down hides it, and scrolling back up to the first item shows it again.
 */
package com.elleza.android.module.mygroup;

import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elleza.android.app.BaseFragment;

public abstract class PullListBase extends BaseFragment {

    private PullToRefreshListView listView;

    public final void bindListView(PullToRefreshListView baseView, CourseInfoAnimCallback loader) {
        this.listView = baseView;
        this.loader = loader;
        if (listView != null) {
            // -------------------------------------- 下拉事件 -----------------------------------
            listView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
                @Override
                public final void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                    if (PullToRefreshBase.State.PULL_TO_REFRESH == state) {
                        getLoader().showCourseInfo();
                    }
                }
            });
            // --------------------------------------- 滚动监听 --------------------------------------
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                // onScroll only records the first visible position; onScrollStateChanged judges
                // the direction against the position saved at the previous state change.
                private int firstVisibleItem;
                private int previousFirstItem;

                @Override
                public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                           int totalItemCount) {
                    this.firstVisibleItem = firstVisibleItem;
                }

                @Override
                public final void onScrollStateChanged(AbsListView view, int scrollState) {
                    // From a previous 0 to 5 the info hides, and from 5 back to 0 it shows; from 5
                    // to 3 neither branch runs, but 3 becomes the new baseline.
                    if (firstVisibleItem > previousFirstItem) {
                        if (getLoader() != null) {
                            getLoader().hideCourseInfo();
                        }
                    }
                    if (firstVisibleItem < previousFirstItem && firstVisibleItem == 0) {
                        if (getLoader() != null) {
                            getLoader().showCourseInfo();
                        }
                    }
                    previousFirstItem = firstVisibleItem;
                }
            });
        }
    }

    public final CourseInfoAnimCallback getLoader() {
        return loader;
    }

    CourseInfoAnimCallback loader;
}
