/*
 * Switches the discussion pager when a tab that is not selected is tapped, using a smooth scroll.
 * The page-change listener then updates which tab is selected.
 */
package com.elleza.android.module.personal.view;

import android.view.View;

/**
 * 讨论话题，tab 选择事件.
 */
final class DiscussTabClickListener implements View.OnClickListener {
    final PersonalDiscussActivity activity;

    DiscussTabClickListener(PersonalDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab that is already selected does nothing. Otherwise page 0 goes to page 1,
        // and any other page goes to page 0.
        if (!view.isSelected()) {
            if (activity.discussPager.getCurrentItem() == 0) {
                activity.discussPager.setCurrentItem(1, true);
            } else {
                activity.discussPager.setCurrentItem(0, true);
            }
        }
    }
}
