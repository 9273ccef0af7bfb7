/*
 * Supplies pages to a paged list. Each call asks the fragment's course service for the friend
 * courses of the fragment's ownerId at the requested page index.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.widegt.PageLoader2;

import java.util.List;

final class ChildCourseLoader implements PageLoader2
{
    final CourseBaseFragment fragment;

    ChildCourseLoader(CourseBaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final List loadPage(int pageIndex)
    {
        // ownerId is read again on every call, so changing it on the fragment affects the pages
        // loaded after that.
        return this.fragment.courseService.getFriendCourses(this.fragment.ownerId, pageIndex);
    }
}
