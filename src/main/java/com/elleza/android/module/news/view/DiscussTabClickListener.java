/*
 * Click handler shared by both discuss tabs that moves the activity's two-page pager to the other
 * page with a smooth scroll.
 */
package com.elleza.android.module.news.view;

import android.view.View;

final class DiscussTabClickListener implements View.OnClickListener {
    final NewsDiscussActivity activity;

    DiscussTabClickListener(NewsDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        // A click on the tab that is already selected does nothing. With only pages 0 and 1, any
        // other click flips to the page not shown.
        if (!paramView.isSelected()) {
            if (activity.viewPager.getCurrentItem() == 0) {
                activity.viewPager.setCurrentItem(1, true);
            } else {
                activity.viewPager.setCurrentItem(0, true);
            }
        }
    }
}
