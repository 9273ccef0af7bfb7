/*
 * Groups a courseware list with a total count and a read count. The three values are stored as
 * given. Nothing here ties coursewareCount to the size of coursewares or keeps coursewareProgress
 * at or below the count, and the list is null if never set.
 */
package com.elleza.android.module.courseware.service.model;

import java.util.List;

public class CourseWareModel {

    /**
     * 课件个数
     */
    private int coursewareCount;

    /**
     * 课件已读个数
     */
    private int coursewareProgress;

    /**
     * 课件列表
     */
    private List<CourseWare> coursewares;

    public int getCoursewareCount() {

        return coursewareCount;
    }

    public int getCoursewareProgress() {

        return coursewareProgress;
    }

    public List<CourseWare> getCoursewares() {

        return coursewares;
    }

    public void setCoursewareCount(final int coursewareCount) {

        this.coursewareCount = coursewareCount;
    }

    public void setCoursewareProgress(final int coursewareProgress) {

        this.coursewareProgress = coursewareProgress;
    }

    public void setCoursewares(final List<CourseWare> coursewares) {

        this.coursewares = coursewares;
    }

}
