/*
 * Starts the course search screen with the typed keyword in the extra "extra_keyword", using the
 * fragment's activity as the context.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.widegt.SearchListener;

final class MyGroupSearchListener implements SearchListener {
	final MyGroupFragmentNew fragment;

	MyGroupSearchListener(MyGroupFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSearch(String keyword) {
		CourseSearchIntentBuilder courseSearchIntentBuilder = new CourseSearchIntentBuilder(
				fragment.getActivity());

		courseSearchIntentBuilder.intent.putExtra("extra_keyword", keyword);

		courseSearchIntentBuilder.context.startActivity(courseSearchIntentBuilder.intent);
	}
}
