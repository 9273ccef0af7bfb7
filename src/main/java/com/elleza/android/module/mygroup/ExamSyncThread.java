/*
 * Calls downloadExam on the shared MyGroupServiceImpl for one exam's course and id, on its own
 * thread rather than the one that started it.
 */
package com.elleza.android.module.mygroup;

import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;
import com.elleza.android.module.mygroup.service.model.Exam;

final class ExamSyncThread extends Thread {
    final ExamStartClickListener host;
    private final Exam exam;

    ExamSyncThread(ExamStartClickListener host, Exam exam) {
        super();
        this.host = host;
        this.exam = exam;
    }

    public final void run() {
        MyGroupServiceImpl.getInstance().downloadExam(exam.getCourseId(), exam.getId());
    }
}
