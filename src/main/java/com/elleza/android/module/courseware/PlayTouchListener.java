/*
 * Routes touches on the play page either to the activity's gesture detector or to the current
 * image's zoom listener. The zoom path handles pinches and edge drags. scrolling records, until
 * ACTION_UP, that a single-finger drag was left to the view.
 */
package com.elleza.android.module.courseware;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 触摸事件
 */
final class PlayTouchListener implements View.OnTouchListener {

	final CoursewarePlayActivity activity;
	boolean scrolling;

	PlayTouchListener(CoursewarePlayActivity activity) {
		this.activity = activity;
		scrolling = false;
	}

	public boolean onTouch(View view, MotionEvent event) {

		boolean consumed = false;// 是否拦截事件，如果拦截事件该事件和后续事件不往下传递，如果不拦截则继续往下传递
		// A null tag means the current page has no zoomable image, so the gesture detector
		// decides.
		ImageZoomTouchListener zoomListener = activity.currentImageTag();
		if (zoomListener == null) {
			consumed = activity.gestureDetector.onTouchEvent(event);// 不需要放大和移动
		} else {
			// By precedence this reads not((one pointer and no edge reached) or playing): zoom
			// handling runs only when not playing and with several pointers or an edge reached.
			if (!(event.getPointerCount() == 1 && !zoomListener.reachedHorizontalEdge
					&& !zoomListener.reachedVerticalEdge || activity.playing)) {// 需要放大后

				ImageView target = activity.currentPageImage();
				// Without a target image the event is not consumed.
				if (target != null) {

					switch (event.getActionMasked()) {
					case MotionEvent.ACTION_POINTER_DOWN:// 虚拟事件：第二点按下到屏幕时调用
						if (!activity.isCurrentBgEmpty()) {
							zoomListener.onTouch(target, event);
							consumed = true;
						}
						break;
					case MotionEvent.ACTION_MOVE:
						if (!activity.isCurrentBgEmpty()) {
							if (event.getPointerCount() > 1) {// 两个手指
								zoomListener.onTouch(target, event);
								consumed = true;
							} else {
								if (!scrolling) {
									// Needs at least two batched samples; true when the oldest x
									// is greater than the newest.
									boolean scrollingRight = event.getHistorySize() > 1
											&& event.getHistoricalX(0, 0) > event.getHistoricalX(0,
													event.getHistorySize() - 1);
									if (scrollingRight) {
										if (zoomListener.reachedVerticalEdge) {// 到边界，消费事件
											zoomListener.onTouch(target, event);
											consumed = true;
										} else {
											scrolling = true;
										}
									} else {
										if (zoomListener.reachedHorizontalEdge) {
											zoomListener.onTouch(target, event);
											consumed = true;
										} else {
											scrolling = true;
										}
									}
								}
							}
						}
						break;
					case MotionEvent.ACTION_DOWN:
						// The down event is consumed, claiming the gesture, only when the vertical
						// edge flag is set.
						consumed = zoomListener.reachedVerticalEdge;
						break;
					case 0x6:// 虚拟事件：常量:ACTION_POINTER_UP
						zoomListener.onTouch(target, event);
						break;
					case MotionEvent.ACTION_UP:
						zoomListener.onTouch(target, event);
						scrolling = false;
						break;
					}
				}
			} else {
				consumed = activity.gestureDetector.onTouchEvent(event);
			}
		}
		return consumed;
	}
}
