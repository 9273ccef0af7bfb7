/*
 * Handles a click on an exam's start control. It queues and starts the download, redraws the row,
 * records the exam as finished locally, posts an ExamFinishEvent and starts a background server
 * call.
 */
package com.elleza.android.module.mygroup;

import android.view.View;

import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.app.eventbus.ExamFinishEvent;
import com.elleza.android.module.mygroup.service.model.Exam;

final class ExamStartClickListener implements android.view.View.OnClickListener {
    final ExamFragment owner;

    ExamStartClickListener(ExamFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {

        Exam exam = (Exam) view.getTag();
        if (exam != null) {

            int id = exam.getId();
            String title = exam.getTitle();
            // The file name follows title(id).format, e.g. title Quiz, id 12 and format pdf give
            // Quiz(12).pdf; String.valueOf turns a null title into the text null.
            StringBuilder builder = new StringBuilder(String.valueOf(title));
            builder.append("(").append(id).append(").").append(exam.getFormat());
            String filename = builder.toString();
            owner.downloader.addTask(id, exam.getUrl(), filename,
                    title, owner.getDownloadDir(), exam.getVersion());
            owner.downloader.start(id);
            owner.refreshExamItem(id);
            owner.examService.markExamFinished(exam.getCourseId(), exam.getId());
            EventBusProvider.post(new ExamFinishEvent());
            new ExamSyncThread(this, exam).start();
        }
    }
}
