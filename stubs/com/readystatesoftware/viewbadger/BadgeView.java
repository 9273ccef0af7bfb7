/*
 * Stand-in for the app's fork of android-viewbadger (com.readystatesoftware.viewbadger.BadgeView),
 * which is not served by any Maven repository. A small TextView badge
 * drawn on a corner of a target view; only the members the app calls.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private final View target;
	private int badgePosition = POSITION_TOP_RIGHT;
	private int widthDp = -1;
	private int heightDp = -1;
	private boolean attached;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		// Unlike the library's BadgeView, which styles itself as white bold text on a red rounded
		// background with padding and a margin from the corner, this one keeps plain TextView
		// looks and sits flush in the corner.
		setVisibility(View.GONE);
	}

	/** Badge width in dp. */
	public void setWidthShow(int dp) {
		this.widthDp = dp;
		applyLayout();
	}

	/** Badge height in dp. */
	public void setHeightShow(int dp) {
		this.heightDp = dp;
		applyLayout();
	}

	public void setBadgePosition(int position) {
		this.badgePosition = position;
		applyLayout();
	}

	public void show() {
		attach();
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void toggle() {
		if (getVisibility() == View.VISIBLE) {
			hide();
		} else {
			show();
		}
	}

	/**
	 * Like the library: the target is replaced in its parent by a FrameLayout holding the target
	 * and the badge on top of it.
	 */
	private void attach() {
		if (attached || target == null) {
			return;
		}
		ViewParent parent = target.getParent();
		if (!(parent instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) parent;
		FrameLayout container = new FrameLayout(getContext());
		int index = group.indexOfChild(target);
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		group.removeView(target);
		if (lp != null) {
			group.addView(container, index, lp);
		} else {
			group.addView(container, index);
		}
		container.addView(target);
		container.addView(this);
		attached = true;
		applyLayout();
	}

	private void applyLayout() {
		if (!attached) {
			return;
		}
		int w = widthDp < 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : dp(widthDp);
		int h = heightDp < 0 ? FrameLayout.LayoutParams.WRAP_CONTENT : dp(heightDp);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
		switch (badgePosition) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		case POSITION_CENTER:
			lp.gravity = Gravity.CENTER;
			break;
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		setLayoutParams(lp);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
