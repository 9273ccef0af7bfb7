/*
 * Holds three integer counters for courseware, examinations and homework with no course id;
 * UpdateCourse carries the same three plus courseId, and nothing here converts between them.
 */
package com.elleza.android.module.course.service.model;

public class CourseUpdate {
	private int courseware;
	private int examination;
	private int homework;

	public int getCourseware() {
		return courseware;
	}

	public int getExamination() {
		return examination;
	}

	public int getHomework() {
		return homework;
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
