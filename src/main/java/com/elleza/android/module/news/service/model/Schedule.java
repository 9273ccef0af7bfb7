/*
 * Holds one pending homework task returned by listSchedules: the course, unit, homework title,
 * start and end times, an overdue flag and the days remaining. getUnit and isOverdue turn the raw
 * unit and overdue values into display forms rather than returning them as stored.
 */
package com.elleza.android.module.news.service.model;

public class Schedule {

	/** 课程ID */
	private int courseId;
	/** 课程标题 */
	private String courseTitle;
	/** 教材封面 */
	private String courseBookCover;
	/** 单元ID、标题及类型 */
	private String unit;
	/** homeworkTitle:作业标题 */
	private String homeworkTitle;
	/** 作业发布时间 */
	private String startTime;
	/** endTime:作业结束时间 */
	private String endTime;
	/** 是否超期完成(是:1 否:0) */
	private int overdue;
	/** 到期剩余天数(天) */
	private int remaining;

	public String getCourseBookCover() {
		return courseBookCover;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getHomeworkTitle() {
		return homeworkTitle;
	}

	public int getRemaining() {
		return remaining;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * A unit of "0" shows as 综合, and any other value is wrapped as 第…章; e.g. "3" gives "第3章". A
	 * null unit does not equal "0", so it gives "第null章".
	 */
	public String getUnit() {
		return "0".equals(unit) ? "综合" : ("第" + unit + "章");
	}

	/**
	 * Any positive overdue counts as overdue; 0 or a negative value does not.
	 */
	public boolean isOverdue() {
		return overdue > 0;
	}

	public void setCourseBookCover(String courseBookCover) {
		this.courseBookCover = courseBookCover;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHomeworkTitle(String homeworkTitle) {
		this.homeworkTitle = homeworkTitle;
	}

	public void setOverdue(int overdue) {
		this.overdue = overdue;
	}

	public void setRemaining(int remaining) {
		this.remaining = remaining;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
