/*
 * Records which exams are finished per course and returns every stored progress record at once.
 */
package com.elleza.android.module.mygroup.service;

import android.util.SparseArray;

import com.elleza.android.module.mygroup.service.model.CourseProgressModel;

public interface CourseProgressRepository {

	abstract public boolean markExamFinished(int courseId, int examId);

	public SparseArray<CourseProgressModel> getAllProgress();
}
