/*
 * Click listener for the result screen's re-answer entry; it holds the result fragment only to
 * reach its activity.
 */
package com.elleza.android.module.work.view;

import android.view.View;

final class ReAnswerClickListener implements View.OnClickListener {
    final ExerciseResultFragment fragment;

    ReAnswerClickListener(ExerciseResultFragment f) {
        fragment = f;
    }

    /**
     * Passes re-answering to the activity through showEditFragment(true).
     */
    @Override
    public void onClick(View v) {
        fragment.workActivity.showEditFragment(true);
    }
}
