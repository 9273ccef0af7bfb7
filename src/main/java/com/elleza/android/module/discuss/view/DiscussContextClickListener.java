package com.elleza.android.module.discuss.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

/**
 * Opens the course screen when the context area is tapped.
 */
final class DiscussContextClickListener implements android.view.View.OnClickListener { 
	DiscussContextClickListener(DiscussFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		Fragment fragment1 = fragment.getParentFragment();
		// Uses getParentFragment() when there is one and falls back to this fragment otherwise.
		Navigator.startCourseMostFromFragment(fragment1 == null ? fragment : fragment1);
	}
	  
	final DiscussFragment fragment;
}
