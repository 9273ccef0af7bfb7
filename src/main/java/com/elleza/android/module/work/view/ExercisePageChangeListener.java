/*
 * Keeps the previous and next buttons in step with the selected page. Next tag 0 means "go to the
 * next page" and tag 1 means "submit", both read by NextPageClickListener. Only onPageSelected
 * acts.
 */
package com.elleza.android.module.work.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elleza.android.R;

final class ExercisePageChangeListener implements ViewPager.OnPageChangeListener {
    ExercisePageChangeListener(ExerciseEditFragment exerciseEditFragment) {
        this.fragment = exerciseEditFragment;
    }

    public final void onPageScrollStateChanged(int i) {

    }

    public final void onPageScrolled(int j, float f, int k) {

    }

    public final void onPageSelected(int i) {
        // Page 0 is checked first, so it always gets tag 0 here. The single-page case is set by
        // AddExercisesRunnable, BindExercisesRunnable and PagerResetTask.
        if (i == 0) {
            fragment.previousButton.setVisibility(View.INVISIBLE);
            fragment.nextButton.setTag(0);
            fragment.nextButton.setImageResource(R.drawable.find_pass_r_d);
        } else {
            // The last page is taken from the adapter count. Example: with a count of 5, page 4
            // shows the submit button.
            if (i == fragment.pagerAdapter.getCount() - 1) {
                fragment.nextButton
                        .setImageResource(R.drawable.app_button_ok_mcampus);
                fragment.nextButton.setTag(1);
                fragment.previousButton.setVisibility(View.VISIBLE);
            } else {
                fragment.nextButton.setTag(0);
                fragment.nextButton
                        .setImageResource(R.drawable.find_pass_r_d);
                fragment.previousButton.setVisibility(View.VISIBLE);
            }
        }
    }

    final ExerciseEditFragment fragment;
}
