/*
 * Declares the course operations the app's screens call: browsing, searching and viewing courses,
 * adding and removing the user's own selections, sharing with friends, checking for updates and
 * rating. CourseServiceImpl in this package implements it over HTTP. Calls that take a page number
 * return one page at a time.
 */
package com.elleza.android.module.course.service;

import com.elleza.android.module.course.service.model.CourseCategory;
import com.elleza.android.module.course.service.model.CourseComment;
import com.elleza.android.module.course.service.model.CourseList;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.course.service.model.CourseRecommend;
import com.elleza.android.module.course.service.model.UpdateCourse;

import java.util.List;

public interface CourseService {

	/**
	 * Takes a course id despite the parameter name; the returned int is the server's status, where
	 * 1 means the course was added.
	 */
	int addCourse(int parseInt);

	List<CourseRecommend> getRecommendedCourses();

	/**
	 * An order of 2 selects the user's own school list instead of the open list, and open is then
	 * not used.
	 */
	List<CourseModel> getCourses(int category, int page, int order, int open);

	CourseList getCourseList(int page, int order, String search);

	List<CourseModel> searchMyCourses(String keyword);

	List<CourseCategory> getCategories();

	CourseModel getCourseDetail(int id); 

	/**
	 * 把课程分享给好友，返回分享结果消息
	 */
	String getShareMessage(int courseId, int friendDbId);

	/**
	 * 从服务器刷新课程分类缓存
	 */
	void refreshCategories();

	/**
	 * 取好友的课程列表
	 */ 
	List<CourseModel> getFriendCourses(int friendId, int page);

	/**
	 * 取我的课程列表
	 */
	List<CourseModel> getMyCourses();

	/**
	 * @param courseId
	 * @return 课程更新数据，长度为3的数组，分别为课件、作业、考试的改变数量，如果获取失败，则值为0
	 */
	int[] getCourseUpdate(int courseId);

	/**
	 * @return 如果有更新的课程，返回的是非空列表，关于某门课程哪里更新则需要调用getCourseUpdate(int)方法。
	 */
	List<UpdateCourse> getUpdatedCourses();

	/**
	 * Takes a course id; a return of 1 means the course was removed.
	 */
	int removeCourse(int parseInt);

	/**
	 * Answers from locally held selections, so it can be called often without a request per
	 * course.
	 */
	boolean isSelected(int courseId);

	/**
	 * Reports whether a successful add or remove has happened since the selected list was last
	 * loaded.
	 */
	boolean isChanged();

	CourseComment getComment(int course, int star);

}
