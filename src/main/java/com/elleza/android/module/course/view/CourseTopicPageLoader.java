/*
 * Adapts the fragment's loadPage to the PageLoader interface by passing each page index straight
 * through to it.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.widegt.PageLoader;

import java.util.List;

final class CourseTopicPageLoader implements PageLoader {
    final CourseSpecialTopicCoursesFragment fragment;

    CourseTopicPageLoader(CourseSpecialTopicCoursesFragment fragment) {
        this.fragment = fragment;
    }

    public final List<?> loadPage(int pageIndex) {
        return fragment.loadPage(pageIndex);
    }
}
