/*
 * Keeps the floating section title at the top of the friend list in step with scrolling, using
 * state held on AppFriendListActivity (indexer, alphabet, titleLayout, titleView,
 * lastFirstVisibleItem). Each scroll names the section of the first visible row, and when the next
 * section starts on the row just below, shifts the title up by a negative top margin so the
 * incoming header seems to push it out.
 */
package com.elleza.android.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

final class AppFriendListScrollListener implements AbsListView.OnScrollListener {
    final AppFriendListActivity activity;

    AppFriendListScrollListener(AppFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            final int currentSection = activity.indexer.getSectionForPosition(firstVisibleItem);
            // Position where the following section begins, used to spot the row just before a
            // section boundary.
            final int nextSecPosition = activity.indexer.getPositionForSection(currentSection + 1);

            // lastFirstVisibleItem holds the previous first visible item, so this reset runs only when
            // the top row changes.
            if (firstVisibleItem != activity.lastFirstVisibleItem) {
                final ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) activity.titleLayout.getLayoutParams();
                titleLayoutParams.topMargin = 0;
                activity.titleLayout.setLayoutParams(titleLayoutParams);
                // alphabet is indexed by section number, so it needs one character per section.
                activity.titleView.setText(String.valueOf(activity.alphabet.charAt(currentSection)));
            }

            // Only when the top row is the last of its section can the next header overlap the
            // title.
            if (nextSecPosition == firstVisibleItem + 1) {
                final View childView = view.getChildAt(0);

                if (childView != null) {

                    int titleHeight = activity.titleLayout.getHeight();
                    int bottom = childView.getBottom();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.titleLayout
                            .getLayoutParams();
                    if (bottom < titleHeight) {
                        // With a 60 px title and a child bottom at 40 px, topMargin becomes -20
                        // and the title slides 20 px up.
                        float pushedDistance = bottom - titleHeight;
                        layoutParams.topMargin = (int) pushedDistance;
                        activity.titleLayout.setLayoutParams(layoutParams);
                    } else {
                        // Once the child's bottom clears the title height the margin is restored,
                        // and setLayoutParams is called only if it actually changed.
                        if (layoutParams.topMargin != 0) {
                            layoutParams.topMargin = 0;
                            activity.titleLayout.setLayoutParams(layoutParams);
                        }
                    }
                }
            }

            // Saved after all handling so the next call can tell whether the top row changed.
            activity.lastFirstVisibleItem = firstVisibleItem;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // do nothing
    }
}
