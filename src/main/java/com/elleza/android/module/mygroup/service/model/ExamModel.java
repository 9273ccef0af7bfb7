/*
 * Pairs a count with a list of Exam objects. The count is kept separately rather than taken from
 * the list's size, and the list stays null until it is set.
 */
package com.elleza.android.module.mygroup.service.model;

import java.util.List;

public class ExamModel {
	
	private int  examinationCount;
	
	private List<Exam> examinations;
	
	public int getExaminationCount() {
		return examinationCount;
	}
	
	public List<Exam> getExaminations() {
		return examinations;
	}
	
	public void setExaminationCount(int examinationCount) {
		this.examinationCount = examinationCount;
	}
	
	public void setExaminations(List<Exam> examinations) {
		this.examinations = examinations;
	}
	
}
