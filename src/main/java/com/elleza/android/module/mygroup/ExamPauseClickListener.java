/*
 * One instance can serve every pause button, because the exam comes from the clicked view's tag.
 * It pauses the owner's downloader by exam id, then redraws only that exam's row so it shows the
 * paused state.
 */
package com.elleza.android.module.mygroup;

import android.view.View;

import com.elleza.android.module.mygroup.service.model.Exam;

/**
 * Pauses the tagged exam's download and refreshes its row.
 */
final class ExamPauseClickListener implements android.view.View.OnClickListener {
    final ExamFragment owner;

    ExamPauseClickListener(ExamFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {

        Exam exam = (Exam) view.getTag();
        // Clicks on views without an Exam tag do nothing.
        if (exam != null) {

            int id = exam.getId();
            owner.downloader.pause(id);
            owner.refreshExamItem(id);
        }
    }
}
