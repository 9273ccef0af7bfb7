/*
 * Stores one row of the ORMLite table course_progress, which records for a course which
 * courseware, exam and homework ids are finished. Each of the three lists is a single string of
 * ids joined by ";". The finish methods append an id to a list, the count methods split a list to
 * count its entries, and the has methods look for one id in a list. The getters turn a null field
 * into "", so counting and lookup also work on rows whose lists were never written.
 */
package com.elleza.android.module.mygroup.service.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "course_progress")
public class CourseProgressModel {
	/**
	 * This separator is shared by the append, count and lookup methods. If it changed, strings
	 * already stored as "3;5" would each count as a single entry.
	 */
	private static final String SPLIT_STR = ";";
	
	/**
	 * The database generates _id (generatedId), so a new object keeps 0 until ORMLite assigns the
	 * key on insert. This mapping gives courseId no unique constraint.
	 */
	@DatabaseField(columnName = "_id", dataType = DataType.INTEGER, generatedId = true)
	private int id;
	@DatabaseField(columnName = "course_id", dataType = DataType.INTEGER)
	private int courseId;
	/**
	 * Each of the three list columns defaults to "" in the schema.
	 */
	@DatabaseField(columnName = "courseware_finished", dataType = DataType.STRING, defaultValue="")
	private String wareFinished;
	@DatabaseField(columnName = "exam_finished", dataType = DataType.STRING, defaultValue="")
	private String examFinished;
	@DatabaseField(columnName = "homeworke_finished", dataType = DataType.STRING, defaultValue="")
	private String homeworkeFinished;
	
	public void finishExam(int examId) {
		// A null or empty list starts with the bare id; otherwise ";id" is appended, so "3" then 5 gives
		// "3;5". Ids are not checked for duplicates, so the same id can be appended twice.
		setExamFinished(examFinished == null || examFinished.isEmpty() ? (""+examId) : (examFinished+SPLIT_STR+examId));
	}
	
	/**
	 * Only a null field starts again from the bare id; any other value, such as "4", gets ";" plus
	 * the id, giving "4;9".
	 */
	public void finishHomework(int homeworkId) {
		setHomeworkeFinished(homeworkeFinished == null ? (""+homeworkId) : (homeworkeFinished+SPLIT_STR+homeworkId));
	}
	
	/**
	 * Uses the same append rule as finishHomework, applied to the courseware list.
	 */
	public void finishWare(int wareId) {
		setWareFinished(wareFinished == null ? (""+wareId) : (wareFinished+SPLIT_STR+wareId));
	}
	
	public int getCourseId() {
		return courseId;
	}
	
	/**
	 * Never returns null, and the count and has methods call it so that they never work on a null
	 * string.
	 */
	public String getExamFinished() {
		return examFinished == null ? "" : examFinished;
	}
	
	/**
	 * The isEmpty check is needed because "".split(";") yields one empty element and would count
	 * as 1; "3;5" splits into 2.
	 */
	public int getExamFinishedCount() {
		return getExamFinished().isEmpty() ? 0 : getExamFinished().split(SPLIT_STR).length;
	}
	
	public int getHomeworkFinishedCount() {
		return getHomeworkeFinished().isEmpty() ? 0 : getHomeworkeFinished().split(SPLIT_STR).length;
	}
	
	public String getHomeworkeFinished() {
		return homeworkeFinished == null ? "" : homeworkeFinished;
	}
	
	public int getId() {
		return id;
	}
	
	public String getWareFinished() {
		return wareFinished == null ? "" : wareFinished;
	}
	
	public int getWareFinishedCount() {
		return getWareFinished().isEmpty() ? 0 : getWareFinished().split(SPLIT_STR).length;
	}
	
	// Ids are wrapped in separators so that e.g. 1 does not match 12
	public boolean hasExamFinished(int examId) {
		return (SPLIT_STR+getExamFinished()+SPLIT_STR).contains(SPLIT_STR+examId+SPLIT_STR);
	}
	
	/**
	 * Uses the same bounded test as hasExamFinished: for "12;3" it searches ";12;3;" for ";3;" and
	 * finds it, while id 1 gives ";1;" and finds no match.
	 */
	public boolean hasHomeworkFinished(int homeworkId) {
		return (SPLIT_STR+getHomeworkeFinished()+SPLIT_STR).contains(SPLIT_STR+homeworkId+SPLIT_STR);
	}
	
	/**
	 * An empty list becomes ";;", which contains no ";id;" pattern, so no id matches.
	 */
	public boolean hasWareFinished(int wareId) {
		return (SPLIT_STR+getWareFinished()+SPLIT_STR).contains(SPLIT_STR+wareId+SPLIT_STR);
	}
	
	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}
	public void setExamFinished(String examFinished) {
		this.examFinished = examFinished;
	}
	public void setHomeworkeFinished(String homeworkeFinished) {
		this.homeworkeFinished = homeworkeFinished;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setWareFinished(String wareFinished) {
		this.wareFinished = wareFinished;
	}
}
