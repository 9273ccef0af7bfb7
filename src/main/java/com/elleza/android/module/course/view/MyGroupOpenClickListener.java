/*
 * Opens the course-most screen through Navigator, starting from the fragment's activity rather
 * than from a fragment.
 */
package com.elleza.android.module.course.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class MyGroupOpenClickListener implements View.OnClickListener {
	final MyGroupFragmentNew fragment;

	MyGroupOpenClickListener(MyGroupFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Navigator.startCourseMost(fragment.getActivity());
	}
}
