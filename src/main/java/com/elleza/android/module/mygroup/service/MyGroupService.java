/*
 * Defines course-group operations: exam and homework lists with their unit groupings, member
 * ranking pages, homework answer users, and starting an exam download. In the implementation,
 * getExamCount and loadHomeworks also rebuild the unit lists, so getExamUnits and getHomeworkUnits
 * reflect whatever was loaded last.
 */
package com.elleza.android.module.mygroup.service;

import com.elleza.android.app.model.User;
import com.elleza.android.module.mygroup.service.model.Exam;
import com.elleza.android.module.mygroup.service.model.Homework;
import com.elleza.android.module.mygroup.service.model.MemberRank;
import com.elleza.android.module.mygroup.service.model.Unit;

import java.util.List;

public interface MyGroupService {

	abstract public int getExamCount(int courseId);

	abstract public void downloadExam(int courseId, int examId);

	/**
	 * Returns the homework progress followed by the user type.
	 */
	abstract public int[] loadHomeworks(int courseId);

	abstract public MemberRank getMemberRank(int courseId, int pageIndex);

	abstract public List<Unit> getExamUnits();

	abstract public List<Exam> getExams(int courseId, int curIndex, int pageSize,
                                        int unitNumber);

	abstract public List<Homework> getHomeworks(int courseId, int curIndex, long pageSize,
                                                int unitNumber);

	abstract public List<Unit> getHomeworkUnits();

	abstract public List<User> getHomeworkUsers(int courseId, int homeworkId, int userType,
                                                int pageIndex);

}
