/*
 * Holds one homework list together with the course open type, the total homework count and the
 * number completed. The counts are stored as given and are not computed from the homeworks list.
 */
package com.elleza.android.module.mygroup.service.model;

import java.util.List;

/**
 * 作业列表实体
 */
public class HomeworkModel {

	/**
	 * 课程开放类型
	 */
	private int courseOpenType;
	/**
	 * 作业总数
	 */
	private int homeworkCount;

	/**
	 * 已完成数量
	 */
	private int homeworkProgress;
	/**
	 * 作业数据列表
	 */
	private List<Homework> homeworks;

	public int getCourseOpenType() {
		return courseOpenType;
	}

	public int getHomeworkCount() {
		return homeworkCount;
	}

	public int getHomeworkProgress() {
		return homeworkProgress;
	}

	public List<Homework> getHomeworks() {
		return homeworks;
	}

	/**
	 * 用户类型（1讲师、2学生）
	 */
	public int getUserType() {
		// An open type of 3 or more maps to 1 and anything lower maps to 2. For example, 5 gives
		// 1, while 2, or 0 when the field was never set, gives 2.
		return courseOpenType >= 3 ? 1 : 2;
	}

	public void setCourseOpenType(int courseOpenType) {
		this.courseOpenType = courseOpenType;
	}

	public void setHomeworkCount(int homeworkCount) {
		this.homeworkCount = homeworkCount;
	}

	public void setHomeworkProgress(int homeworkProgress) {
		this.homeworkProgress = homeworkProgress;
	}

	public void setHomeworks(List<Homework> homeworks) {
		this.homeworks = homeworks;
	}

}
