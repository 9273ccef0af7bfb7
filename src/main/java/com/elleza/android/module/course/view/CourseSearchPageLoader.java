/*
 * Loads one page of course search results for CourseSearchActivity by passing the page number, the
 * activity's pageIndex and its keyword to the course service.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.module.course.service.model.CourseList;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.widegt.PageLoader2;

import java.util.List;

final class CourseSearchPageLoader implements PageLoader2 {
	final CourseSearchActivity activity;

	CourseSearchPageLoader(CourseSearchActivity activity) {
		this.activity = activity;
	}


    @Override
    public final List loadPage(final int pageNo) {
        CourseList courseList = activity.courseService.getCourseList(pageNo, activity.pageIndex, activity.keyword);

        // A null list and null page data both show 0 and return null. Otherwise the count shown is
        // the size of this page, not a total: a page of 10 items shows 10.
        List<CourseModel> pageData = null;
        if (courseList == null) {
            activity.showResultCount(0);
        } else {
            pageData = courseList.getPageData();
            activity.showResultCount(pageData == null ? 0 : pageData.size());
        }

        return pageData;
    }

}
