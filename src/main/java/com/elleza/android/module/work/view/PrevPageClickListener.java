/*
 * Moves the pager back one page. On page 0 the target is -1, which ViewPager clamps to 0, and the
 * previous button is hidden there anyway.
 */
package com.elleza.android.module.work.view;

import android.view.View;

final class PrevPageClickListener implements View.OnClickListener {
    /**
     * @param fragment Exercise fragment {@code ExerciseEditFragment}
     */
    PrevPageClickListener(ExerciseEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() - 1);
    }

    final ExerciseEditFragment fragment;
}
