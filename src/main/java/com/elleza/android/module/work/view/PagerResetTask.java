/*
 * Returns the pager to the first page and hides the previous button. It sets the next button to
 * submit (tag 1) when there is exactly one page, and to next (tag 0) otherwise.
 */
package com.elleza.android.module.work.view;

import android.view.View;

import com.elleza.android.R;

final class PagerResetTask implements Runnable {
    PagerResetTask(ExerciseEditFragment exerciseEditFragment) {
        this.fragment = exerciseEditFragment;
    }

    public final void run() {
        fragment.previousButton.setVisibility(View.INVISIBLE);
        fragment.viewPager.setCurrentItem(0);
        // Requests a redraw of the pager two seconds later.
        fragment.viewPager.postInvalidateDelayed(2000);
        if (fragment.pageViews.size() == 1) {
            fragment.nextButton
                    .setImageResource(R.drawable.app_button_ok_mcampus);
            fragment.nextButton.setTag(1);
        } else {
            fragment.nextButton
                    .setImageResource(R.drawable.find_pass_r_d);
            fragment.nextButton.setTag(0);
        }
    }

    final ExerciseEditFragment fragment;
}
