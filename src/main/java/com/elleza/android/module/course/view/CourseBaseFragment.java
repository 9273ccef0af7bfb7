/*
 * Holds state shared by the course screens: the course service, the id of the user whose courses
 * are shown, a fragment and a title bar. isCurrentUser compares ownerId with the id of the
 * logged-in user.
 */
package com.elleza.android.module.course.view;

import android.support.v4.app.Fragment;

import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.widegt.Titlebar;

public class CourseBaseFragment extends BaseActivity
{
    Fragment fragment;
    CourseService courseService = CourseServiceImpl.getInstance();
    int ownerId;
    Titlebar titlebar;

    final boolean isCurrentUser()
    {
        return ownerId == StuApp.getUserInfo().getId();
    }
}
