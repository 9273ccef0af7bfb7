/*
 * Swallows every touch event on the view it is attached to: onTouch always returns true, so no
 * touch passes on.
 */
package com.elleza.android.module.courseware;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费所有触摸事件
 */
final class ConsumeTouchListener implements View.OnTouchListener {

	final CoursewarePlayActivity activity;

	ConsumeTouchListener(CoursewarePlayActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
