/*
 * Exposes a view's height as a getter and setter so ObjectAnimator can animate a "height" property
 * on it.
 */
package com.elleza.android.module.course.view;

import android.view.View;
import android.widget.LinearLayout;

public class AnimHeight {
	final CourseMostActivity activity;

	View view;

	public AnimHeight(CourseMostActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public int getHeight() {
		return view.getHeight();
	}

	/**
	 * Replaces the layout params with new LinearLayout params that keep the current width, so the
	 * view is expected to sit in a LinearLayout.
	 */
	public void setHeight(int height) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				view.getWidth(), height);
		view.setLayoutParams(lp);
		view.invalidate();
	}
}
