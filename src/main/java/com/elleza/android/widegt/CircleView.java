/*
 * Draws a ring progress indicator with the percentage written in its centre. A pale full circle is
 * drawn first, then a coloured arc over it whose sweep is progress out of maxProgress, starting at
 * the top. The size comes only from the view's width, and every setter triggers a redraw.
 */
package com.elleza.android.widegt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.elleza.android.util.DensityUtil;

/**
 * 环形进度，中心显示百分比
 *
 */
public class CircleView extends View {
    Context context;
	RectF arcRect;
	Paint paint;
	private int maxProgress=100;
	private int progress=0;
	private int strokeWidth;
	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// The 15dp stroke is converted to pixels once, so the ring thickness matches across screen
		// densities.
		strokeWidth=DensityUtil.dpToPx(context.getResources().getDisplayMetrics(), 15f);
		arcRect = new RectF();
		paint = new Paint();
		
	}
	
	public int getMaxProgress() {
		return maxProgress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int cirleX = this.getWidth() / 2;
		int cirleY = this.getHeight() / 2;
		// Inset by the stroke width so the stroke, centred on the path, stays inside the view. For
		// example, width 200px at 2x density gives 30px, so radius 100 - 30 = 70.
		int radious=getWidth()/2-DensityUtil.dpToPx(context.getResources().getDisplayMetrics(), 15f);
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		canvas.drawColor(Color.TRANSPARENT);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Style.STROKE);
		arcRect.left = cirleX - radious;
		arcRect.top = cirleY - radious;
		arcRect.right = cirleX + radious;
		arcRect.bottom = cirleY + radious;
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(0XFFf9f6ee);
		canvas.drawArc(arcRect, -90, 360, false, paint);
		paint.setColor(0XFF7cdde6);
		// Worked example: progress 25 of 100 gives 0.25 * 360 = 90 degrees, drawn clockwise from
		// -90 (twelve o'clock) to three o'clock.
		canvas.drawArc(arcRect, -90, (float)progress/(float)maxProgress * 360, false, paint); // 绘制圆弧
		paint.setStrokeWidth(1);
		String text = progress+"%";
		int textHeight = DensityUtil.dpToPx(context.getResources().getDisplayMetrics(), 30f);
		paint.setColor(0xff32b0c1);
		Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
		paint.setTypeface(font);
		paint.setTextSize(textHeight);
		int textWidth = (int)paint.measureText(text, 0, text.length());
		paint.setStyle(Style.FILL);
		// Centres the text horizontally using its measured width; the baseline goes half the text
		// size below centre to roughly centre it vertically.
		float x = this.getWidth()/2 - textWidth/2;
		int y = this.getHeight()/2;
		canvas.drawText(text, x, y + textHeight/2, paint);

	}
  
	public void setMaxProgress(int maxProgress){
		this.maxProgress=maxProgress;
	}
	
	/**
	 * invalidate must be called on the UI thread; use setProgressNotInUiThread from other threads.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setProgressNotInUiThread(int progress){
		this.progress = progress;
		// postInvalidate queues the redraw onto the UI thread, so this can be called from a
		// background thread.
		this.postInvalidate();  
	}
	
}
