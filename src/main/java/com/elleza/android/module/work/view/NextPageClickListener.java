/*
 * The button's tag is parsed as an integer. 0 moves the pager forward one page, and any other
 * value runs validateAndSubmit. A tag that is null or not a number throws.
 */
package com.elleza.android.module.work.view;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
    /**
     * @param fragment Exercise fragment {@code ExerciseEditFragment}
     */
    NextPageClickListener(ExerciseEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (Integer.valueOf(v.getTag().toString()) == 0)
            fragment.viewPager.setCurrentItem(fragment.viewPager
                    .getCurrentItem() + 1);
        else {
            fragment.validateAndSubmit();
        }
    }

    final ExerciseEditFragment fragment;
}
