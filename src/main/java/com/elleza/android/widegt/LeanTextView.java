/*
 * Draws its text rotated 45 degrees counter-clockwise about the view's centre. Only the canvas is
 * rotated, so measured size and layout stay unrotated.
 */
package com.elleza.android.widegt;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class LeanTextView extends TextView {
	
	public LeanTextView(Context ctx){
		super(ctx);
	}
	
	public LeanTextView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	@Override
    protected void onDraw(Canvas canvas) {
		canvas.rotate(-45,getMeasuredWidth()/2,getMeasuredHeight()/2);
		super.onDraw(canvas);
	}

}
