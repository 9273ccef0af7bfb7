/*
 * Passes a row click on to the fragment's openCourse together with the clicked row view. Position
 * and id are not used, because the course is read from the row's tag.
 */
package com.elleza.android.module.course.view;

import android.view.View;
import android.widget.AdapterView;

final class CourseTopicItemClickListener
        implements AdapterView.OnItemClickListener
{
    final CourseSpecialTopicCoursesFragment fragment;

    CourseTopicItemClickListener(CourseSpecialTopicCoursesFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.fragment.openCourse(view);
    }
}
