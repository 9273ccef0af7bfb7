/*
 * Loads search results for a paged list by asking the course service for the courses matching the
 * fragment's searchKeyword. It updates the shown result count before returning the results.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.widegt.PageLoader2;

import java.util.List;

final class CourseSearchLoader
        implements PageLoader2
{
    final CourseSearchBaseFragment fragment;

    CourseSearchLoader(CourseSearchBaseFragment fragment)
    {
        this.fragment = fragment;
    }

    public final List loadPage(int pageIndex)
    {
        // pageIndex is not used, so every page request runs the same search and returns the whole
        // result list.
        List<CourseModel> models = ((CourseSearchBaseFragment) this.fragment).courseService.searchMyCourses(this.fragment.searchKeyword);
        int size;
        // A null result is counted as 0, and null is still returned to the caller.
        if (models == null)
        {
            size = 0;
        }
        else
        {
            size = models.size();
        }
        this.fragment.showResultCount(size);
        return models;
    }
}
