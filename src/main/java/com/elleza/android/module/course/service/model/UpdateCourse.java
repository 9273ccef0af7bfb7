/*
 * Holds courseware, examination and homework integers together with a courseId, the same three
 * counters as CourseUpdate plus the course they belong to. Every setter stores its value
 * unchanged.
 */
package com.elleza.android.module.course.service.model;

public class UpdateCourse {
	private int courseId;
	private int courseware;
	private int examination;
	private int homework;

	public int getCourseId() {
		return courseId;
	}

	public int getCourseware() {
		return courseware;
	}

	public int getExamination() {
		return examination;
	}

	public int getHomework() {
		return homework;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setCourseware(int courseware) {
		this.courseware = courseware;
	}

	public void setExamination(int examination) {
		this.examination = examination;
	}

	public void setHomework(int homework) {
		this.homework = homework;
	}

}
