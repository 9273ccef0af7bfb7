/*
 * Click handler that picks the fragment to pass to Navigator.startCourseMostFromFragment, based on
 * the my-group fragment it holds.
 */
package com.elleza.android.module.course.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class MyGroupFragmentClickListener implements View.OnClickListener {
	final MyGroupFragmentNew fragment;

	MyGroupFragmentClickListener(MyGroupFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Falls back to this fragment when getParentFragment() returns null.
		Fragment fragmentToReturn = fragment.getParentFragment();
		if (fragmentToReturn == null) {
			fragmentToReturn = fragment;
		}
		Navigator.startCourseMostFromFragment(fragmentToReturn);
	}
}
