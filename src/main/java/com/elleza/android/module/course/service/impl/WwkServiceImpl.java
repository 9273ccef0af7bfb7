/*
 * Implements WwkService by building "wwk/..." paths and fetching them through ApiClient helpers.
 * Paged calls pass a cache key built from the category or course id only for page 1; later pages
 * pass 0. getCategories always passes the fixed key 700003L. getRelatedCourses unwraps the page
 * data from a WwkCourse response. The constructor is private, so the single instance is only
 * reached through getInstance.
 */
package com.elleza.android.module.course.service.impl;

import com.elleza.android.app.ApiClient;
import com.elleza.android.module.course.service.WwkService;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.course.service.model.WwkCategory;
import com.elleza.android.module.course.service.model.WwkCourse;
import com.elleza.android.module.course.service.model.WwkList;

import java.util.List;

public final class WwkServiceImpl extends ApiClient implements WwkService {
	@SuppressWarnings("unused")
	private final String moduleName = "wwk";

	private static WwkService instance = null;

	public static WwkService getInstance() {
		if (instance == null)
			instance = new WwkServiceImpl();
		return instance;
	}

	private WwkServiceImpl() {
	}

	private String buildWwkUrl(String path) {
		return this.buildUrl("wwk/" + path);
	}

	@Override
	public final WwkList getDailyPractice(int category, int page) {
		String url = buildWwkUrl("list?category=" + category + "&p=" + page);
		// Category 3 on page 1 passes buildLongKey(70010, 3); page 2 passes 0.
		long key = page == 1 ? buildLongKey(70010,
				category) : 0;

		WwkList result = fetchObjectWithTimestamp(url, WwkList.class,
				key, null);

		return result;
	}

	@Override
	public final List<WwkCategory> getCategories() {
		String url = buildWwkUrl("categories");
		List<WwkCategory> result = fetchListWithTimestamp(url,
				WwkCategory.class, 700003L, null);

		return result;
	}

	@Override
	public final List<CourseModel> getRelatedCourses(int wwkCourseId,
			int page) {
		String url = buildWwkUrl("related/courses/c0?p=" + page + "&wwkc="
				+ wwkCourseId);
		long key = page == 1 ? buildLongKey(7004, wwkCourseId)
				: 0;

		WwkCourse result = fetchObjectWithTimestamp(url, WwkCourse.class,
				key, null);


		// A failed fetch returns null rather than an empty list, so callers must check for null.
		return result == null ? null : result.getPageData();
	}
}
