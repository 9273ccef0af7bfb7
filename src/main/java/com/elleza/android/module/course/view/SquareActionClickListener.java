/*
 * Navigates through Navigator.startCourseMost from the fragment's activity, then starts a
 * ShowKeyboardThread bound to this listener.
 */
package com.elleza.android.module.course.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class SquareActionClickListener implements View.OnClickListener {

    final CourseSquareFragment fragment;

    SquareActionClickListener(CourseSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.startCourseMost(fragment.getActivity());
        new ShowKeyboardThread(this).start();
    }

}
