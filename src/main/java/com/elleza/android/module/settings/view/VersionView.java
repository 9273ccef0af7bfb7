/*
 * A TextView drawn at an angle: onDraw turns the canvas 20 degrees clockwise around the view's
 * center before the normal text drawing.
 */
package com.elleza.android.module.settings.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 当前版本视图。
 */
public class VersionView extends TextView {

	@Override
	protected void onDraw(Canvas canvas) {
		// The center uses integer division, so a width of 101 pivots at x 50.
		canvas.rotate(20, this.getMeasuredWidth() / 2,
				this.getMeasuredHeight() / 2);
		// The rotation must come before super.onDraw so the text is drawn into the rotated canvas.
		super.onDraw(canvas);
	}

	public VersionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VersionView(Context context) {
		super(context);
	}

}
