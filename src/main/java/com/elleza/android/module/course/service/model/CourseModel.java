/*
 * Carries one course's display data, the user's role and progress in it, and its published and
 * finished counts as a plain bean. Every setter stores its argument as given, without range
 * checks, so the values are whatever the filling code supplied. The one derived value is
 * getOpenTypeToString, which turns the numeric openType into a label by indexing a fixed static
 * array.
 */
package com.elleza.android.module.course.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class CourseModel {
	private int id;
	private String bookCover; // 封面地址
	private String title; // 课程名称
	private String teacherName; // 授课老师
	private String description; // 课程简介
	private String teacherDesc; // 老师简介
	private String categoryName; // 课程分类
	private int studentCount; // 课程学生数
	private int openType; // 开放类型，对应 openTypeString 的下标
	private int courseRole; // 用户在课程中的角色
	/**
	 * Held as a plain int; this class attaches no meaning to its values.
	 */
	private int selected;
	/**
	 * The list is stored and returned as the same reference, so changes made through getTeachers
	 * show up in this object.
	 */
	private List<User> teachers;
	private int categoryId;
	private int unitCount;
	private int topicCount;
	private int wareCount;
	private int hazNew; // 课程是否有更新
	/**
	 * The progress fields are plain ints; this class neither states their scale nor clamps them.
	 */
	private int wareProgress; // 学习课件进度
	private int homeworkProgress; // 作业提交进度
	private int canCommentStar; // 是否可以评论
	private int commentStar; // 课程评分
	private int downloadCount; // 下载次数

	/**
	 * The counts below are kept apart from the progress fields above; no code here computes one
	 * from the other.
	 */
	private int homeworkCount; // 课程发布的作业数目
	private int examCount; // 课程发布的考试数目
	private int coursewareFinishedCount; // 学习课件完成数目
	private int homeworkFinishedCount; // 提交作业完成数目
	private int examFinishedCount; // 考试完成数目

	public String getBookCover() {
		return bookCover;
	}

	public int getCanCommentStar() {
		return canCommentStar;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getCommentStar() {
		return commentStar;
	}

	public int getCourseRole() {
		return courseRole;
	}

	public int getCoursewareFinishedCount() {
		return coursewareFinishedCount;
	}

	public String getDescription() {
		return description;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public int getExamCount() {
		return examCount;
	}

	public int getExamFinishedCount() {
		return examFinishedCount;
	}

	public int getHazNew() {
		return hazNew;
	}

	public int getHomeworkCount() {
		return homeworkCount;
	}

	public int getHomeworkFinishedCount() {
		return homeworkFinishedCount;
	}

	public int getHomeworkProgress() {
		return homeworkProgress;
	}

	public int getId() {
		return id;
	}

	public int getOpenType() {
		return openType;
	}

	/**
	 * Returns the label at index openType when it lies in 0 to openTypeString.length - 1, and an
	 * empty string otherwise, so unknown or negative types never throw. For example, openType 2
	 * gives the third label, while 5 or -1 give "".
	 */
	public String getOpenTypeToString() {
		if(openType>=0 && openType<openTypeString.length)
			return openTypeString[openType];
		return "";
	}

	/**
	 * Position matters: a label's index is the openType value that selects it, so inserting or
	 * reordering entries changes the label shown for existing data. Being static, the array is
	 * shared by every instance.
	 */
	private static final String[] openTypeString = new String[] { "必选课程",
			"授权课程", "公开课程", "创建课程", "编辑课程" };

	public int getSelected() {
		return selected;
	}

	public int getStudentCount() {
		return studentCount;
	}

	public String getTeacherDesc() {
		return teacherDesc;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public List<User> getTeachers() {
		return teachers;
	}

	public String getTitle() {
		return title;
	}

	public int getTopicCount() {
		return topicCount;
	}

	public int getUnitCount() {
		return unitCount;
	}

	public int getWareCount() {
		return wareCount;
	}

	public int getWareProgress() {
		return wareProgress;
	}

	public void setBookCover(String bookCover) {
		this.bookCover = bookCover;
	}

	public void setCanCommentStar(int canCommentStar) {
		this.canCommentStar = canCommentStar;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCommentStar(int commentStar) {
		this.commentStar = commentStar;
	}

	public void setCourseRole(int courseRole) {
		this.courseRole = courseRole;
	}

	public void setCoursewareFinishedCount(int coursewareFinishedCount) {
		this.coursewareFinishedCount = coursewareFinishedCount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setExamCount(int examCount) {
		this.examCount = examCount;
	}

	public void setExamFinishedCount(int examFinishedCount) {
		this.examFinishedCount = examFinishedCount;
	}

	public void setHazNew(int hazNew) {
		this.hazNew = hazNew;
	}

	public void setHomeworkCount(int homeworkCount) {
		this.homeworkCount = homeworkCount;
	}

	public void setHomeworkFinishedCount(int homeworkFinishedCount) {
		this.homeworkFinishedCount = homeworkFinishedCount;
	}

	public void setHomeworkProgress(int homeworkProgress) {
		this.homeworkProgress = homeworkProgress;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Accepts any int; an out-of-range value shows up only later, when getOpenTypeToString falls
	 * back to the empty string.
	 */
	public void setOpenType(int openType) {
		this.openType = openType;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setStudentCount(int studentCount) {
		this.studentCount = studentCount;
	}

	public void setTeacherDesc(String teacherDesc) {
		this.teacherDesc = teacherDesc;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setTeachers(List<User> teachers) {
		this.teachers = teachers;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}

	public void setUnitCount(int unitCount) {
		this.unitCount = unitCount;
	}

	public void setWareCount(int wareCount) {
		this.wareCount = wareCount;
	}

	public void setWareProgress(int wareProgress) {
		this.wareProgress = wareProgress;
	}

}
