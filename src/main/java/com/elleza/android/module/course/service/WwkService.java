/*
 * Declares the daily practice ("wwk") operations: its categories, a paged practice list per
 * category, and courses related to a practice course.
 */
package com.elleza.android.module.course.service;

import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.course.service.model.WwkCategory;
import com.elleza.android.module.course.service.model.WwkList;

import java.util.List;

public interface WwkService {

	List<WwkCategory> getCategories();

	WwkList getDailyPractice(int category, int page);

	List<CourseModel> getRelatedCourses(int wwkCourseId, int page);

}
