package com.elleza.android.module.mygroup;

import android.view.View;

import com.elleza.android.module.mygroup.service.model.Exam;

/**
 * Resumes the tagged exam's download and refreshes its row.
 */
final class ExamResumeClickListener implements android.view.View.OnClickListener {
    /**
     * The counterpart of the pause listener. It takes the exam from the clicked view's tag,
     * resumes that id on the owner's downloader and redraws only its row, so one instance can
     * serve all resume buttons.
     */
    final ExamFragment owner;

    ExamResumeClickListener(ExamFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {

        Exam exam = (Exam) view.getTag();
        // Clicks on views without an Exam tag do nothing.
        if (exam != null) {

            int id = exam.getId();
            owner.downloader.resume(id);
            owner.refreshExamItem(id);
        }
    }
}
