package com.elleza.android.module.course.view;

import com.elleza.android.widegt.PageLoader2;

import java.util.List;

/**
 * Fetches one page of courses for the activity's current category, ranking type and category
 * index.
 */
final class CourseMostPageLoader implements PageLoader2 {

    final CourseMostActivity activity;

    CourseMostPageLoader(CourseMostActivity activity) {
        this.activity = activity;
    }

     @Override
    public final List loadPage(int pageNumber) {
            // With no category selected, zero is passed as the category id.
            int catagoryId = activity.selectedCategory == null ? 0 : activity.selectedCategory.getId();
            return activity.courseService.getCourses(catagoryId, pageNumber, activity.whichMost, activity.categoryIndex);
    }

}
