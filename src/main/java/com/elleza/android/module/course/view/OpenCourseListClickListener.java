/*
 * Opens the full course list screen when the square fragment's container is tapped, using the
 * fragment's activity at click time.
 */
package com.elleza.android.module.course.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class OpenCourseListClickListener implements View.OnClickListener
{
    final CourseSquareFragment parent;

    OpenCourseListClickListener(final CourseSquareFragment parent)
    {
        this.parent = parent;
    }

    public final void onClick(final View view)
    {
        Navigator.startCourseMost(parent.getActivity());
    }
}
