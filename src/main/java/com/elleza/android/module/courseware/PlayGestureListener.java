/*
 * Gesture callbacks for the play screen. A confirmed single tap toggles the activity's controls,
 * and down, tap and double-tap events report themselves as handled.
 */
package com.elleza.android.module.courseware;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class PlayGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CoursewarePlayActivity activity;
	
	PlayGestureListener(CoursewarePlayActivity activity) {
		this.activity = activity;	
	}
	
	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}
	
	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
	
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		return true;
	}
	
	@Override
	public final boolean onDoubleTapEvent(MotionEvent e) {
		return true;
	}
	
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		// Called only after the double-tap timeout passes without a second tap, so a double tap
		// does not toggle the controls.
		activity.setControlsVisible(!activity.controlsVisible);
		return false;
	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// A scroll counts as handled only while horizontal travel stays under 50 px. For example,
		// 30 px returns true and 80 px returns false.
		return e1 != null && e2 != null && Math.abs(e2.getX() - e1.getX()) < 50;
	}
}
