/*
 * Adds drag and pinch-zoom to an ImageView by rewriting its image matrix on touch. The constructor
 * switches the view to matrix scaling and registers a one-shot layout listener, which fills in the
 * view and image sizes and calls centerImage; the touch code depends on those sizes. ACTION_DOWN
 * takes a snapshot of the matrix and the touch point, and a second finger switches to ZOOM. Each
 * move then pans or scales from that snapshot. When a non-primary finger lifts, the scale and
 * translation are clamped so the image covers the view.
 */
package com.elleza.android.module.courseware;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageZoomTouchListener implements View.OnTouchListener {	
	/**
	 * This is the working matrix. Each move rebuilds it from startMatrix and applies it to the
	 * view.
	 */
	private Matrix savedMatrix = new Matrix();  
    /**
     * Snapshot taken at ACTION_DOWN and again when a zoom starts. Every move is applied relative
     * to it, so deltas do not add up across events.
     */
    private Matrix startMatrix = new Matrix();  
  
    private static final int NONE = 0;  
    private static final int SINGLE = 1;  
    private static final int ZOOM = 2;  
    int touchMode = NONE;  
  
    PointF startPoint = new PointF();  
    PointF midPoint = new PointF();  
    /**
     * Finger spacing when the zoom started. The zoom scale is the current spacing divided by this
     * value.
     */
    float oldDist = 1f;  
  
    private int scaledHeight;  
    private int scaledWidth;  
    /**
     * Panning is allowed only while this is true. The pointer-up handler sets it when the scaled
     * image is larger than the view on either axis, and centerImage clears it. It starts false, so
     * a one-finger drag does nothing until after a pinch.
     */
    private boolean outOfBounds = false;  
    boolean reachedHorizontalEdge = false;  
    boolean reachedVerticalEdge = false;  
    
    /**
     * Drawable bounds and view size, both set by ImageLayoutListener. They stay zero until the
     * first layout.
     */
    int imageHeight;
    int imageWidth;
    int viewWidth;
    int viewHeight;
  
    /**
     * Matrix translation at ACTION_DOWN, used as the base when clamping a pan.
     */
    PointF startTranslate = new PointF();
    
    ImageView imageView;
  
    public ImageZoomTouchListener(ImageView imageView) {  
    	this.imageView = imageView;
        this.imageView.setOnTouchListener(this);  
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);  
        this.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this));
    }  
  
    /**
     * Distance between pointers 0 and 1. The event must carry at least two pointers.
     */
    private static float spacing(MotionEvent event) {  
        float x = event.getX(0) - event.getX(1);  
        float y = event.getY(0) - event.getY(1);  
        return (float) Math.sqrt(x * x + y * y);  
    }  
  
    // 将图片缩放至ImageView大小，并移回左上角  
    public final void centerImage() {  
  
        // Each axis is scaled on its own, so the image exactly fills the view and its aspect ratio
        // may change. For example, a 200x100 image at scale 1 in a 400x400 view gets postScale(2,
        // 4).
        boolean changeImgMatrix = false;  
        savedMatrix.set(imageView.getImageMatrix());  
        float[] values = new float[9];  
        savedMatrix.getValues(values);  
  
        // values[0] and values[4] are the X and Y scale entries of the matrix.
        float imageWidthNow = imageWidth * values[0];  
        float imageHeightNow = imageHeight * values[4];  
        float widthScale = viewWidth / imageWidthNow;  
        float heightScale = viewHeight / imageHeightNow;  
        if (widthScale != 1.0f || heightScale != 1.0f) {  
            savedMatrix.postScale(widthScale, heightScale);  
            savedMatrix.getValues(values);  
            changeImgMatrix = true;  
        }  
  
        float marginX = values[Matrix.MTRANS_X];  
        float marginY = values[Matrix.MTRANS_Y];  
        // Removes any remaining translation so the image's top-left corner sits at the view's
        // origin.
        if (0 != marginX || 0 != marginY) {  
            savedMatrix.postTranslate(0 - marginX, 0 - marginY);  
  
            changeImgMatrix = true;  
        }  
  
        if (changeImgMatrix) {  
            imageView.setImageMatrix(savedMatrix);  
        }  
  
        // After the fit nothing overflows the view, so panning is disabled until a later pinch.
        outOfBounds = reachedHorizontalEdge = reachedVerticalEdge = false;  
    }  
  
    @Override  
    public final boolean onTouch(View v, MotionEvent event) {  
        switch (event.getActionMasked()) {  
        case MotionEvent.ACTION_DOWN:  
            savedMatrix.set(imageView.getImageMatrix());  
            startMatrix.set(savedMatrix);  
            startPoint.set(event.getX(), event.getY());  
            // 得到translation matrix并设置好startTranslation  
            float[] values = new float[9];  
            startMatrix.getValues(values);  
            startTranslate.set(values[Matrix.MTRANS_X],  
                    values[Matrix.MTRANS_Y]);  
            touchMode = SINGLE;  
            break;  
        case MotionEvent.ACTION_POINTER_DOWN:  
            oldDist = spacing(event);  
            // 两指间距大于10像素时才进入缩放  
            if (oldDist > 10f) {  
                // The zoom is measured from the matrix at this moment. midPoint, the center of the
                // two fingers, becomes the pivot of the scale.
                startMatrix.set(savedMatrix);  
                midPoint.set((event.getX(0) + event.getX(1)) / 2,  
                        (event.getY(0) + event.getY(1)) / 2);  
                touchMode = ZOOM;  
            }  
            break;  
        case MotionEvent.ACTION_POINTER_UP:  
            // Ends the current gesture mode, so later moves neither pan nor zoom until the next
            // down event.
            touchMode = NONE;  
            savedMatrix.set(imageView.getImageMatrix());  
            // 得到图片矩阵的缩放倍数以及宽高  
            values = new float[9];  
            savedMatrix.getValues(values);  
            float scaleX = values[Matrix.MSCALE_X];  
            float scaleY = values[Matrix.MSCALE_Y];  
            float imageWidthNow = imageWidth * scaleX;  
            float imageHeightNow = imageHeight * scaleY;  
            boolean changeImgMatrix = false;  
            // 如果图片宽或高小于界面，最小放至界面大小  
            if (imageWidthNow < viewWidth || imageHeightNow < viewHeight) {  
                // Both axes are rescaled to exactly the view size, including an axis that was
                // already larger. For example, a width of 300 in a 400 view gets a factor of
                // 400/300, making it 400.
                float fixScaleX = viewWidth / imageWidthNow;  
                float fixScaleY = viewHeight / imageHeightNow;  
                changeImgMatrix = true;  
                imageWidthNow *= fixScaleX;  
                imageHeightNow *= fixScaleY;  
                savedMatrix.postScale(fixScaleX, fixScaleY);  
                savedMatrix.getValues(values);  
            }  
            // 抬手时，判断当前图片位置，进行边界修复  
            float marginY = values[Matrix.MTRANS_Y];  
            float marginX = values[Matrix.MTRANS_X];  
            float fixDeltaX = 0, fixDeltaY = 0;  
            // Keeps the translation within [view size - image size, 0] on each axis. For example,
            // with a view of 400, an image of 600 and marginX of -250, the value is clamped to
            // -200; a marginX of 30 becomes 0.
            if (marginX > 0)  
                fixDeltaX = 0;  
            else if (marginX < (viewWidth - imageWidthNow))  
                fixDeltaX = viewWidth - imageWidthNow;  
            else  
                fixDeltaX = marginX;  
            if (marginY > 0) {  
                fixDeltaY = 0;  
            } else {  
                if (marginY < (viewHeight - imageHeightNow))  
                    fixDeltaY = viewHeight - imageHeightNow;  
                else  
                    fixDeltaY = marginY;  
            }  
            // 判断是否需要做svaedMatrix的修正  
            if (fixDeltaX != marginX || fixDeltaY != marginY) {  
                savedMatrix.postTranslate(fixDeltaX - marginX, fixDeltaY  
                        - marginY);  
                changeImgMatrix = true;  
            }  
            if (changeImgMatrix) {  
                imageView.setImageMatrix(savedMatrix);  
            }  
  
            // The rounded sizes are read by the move handler to limit panning.
            scaledHeight = Math.round(imageHeightNow);  
            scaledWidth = Math.round(imageWidthNow);  
            outOfBounds = (scaledHeight > viewHeight || scaledWidth > viewWidth);  
            reachedHorizontalEdge = reachedVerticalEdge = outOfBounds;  
  
            break;  
        case MotionEvent.ACTION_MOVE:  
            if (touchMode == SINGLE) {  
                if (outOfBounds) {  
                    // The matrix is rebuilt from the snapshot, so each delta is the total drag
                    // since the down event.
                    savedMatrix.set(startMatrix);  
                    float deltaX = event.getX() - startPoint.x;  
                    float deltaY = event.getY() - startPoint.y;  
  
                    // 如果当前图片宽度小于界面宽度则禁止左右拖动  
                    if (viewWidth - scaledWidth > 0) {  
                        deltaX = 0;  
                    } else {  
                        // 尝试修正边界溢出  
                        if ((startTranslate.x + deltaX) < (viewWidth - scaledWidth)) {  
                            deltaX = viewWidth - scaledWidth  
                                    - startTranslate.x;  
                            reachedVerticalEdge = false;  
                        } else {  
                            if ((startTranslate.x + deltaX) > 0) {  
                                deltaX = 0 - startTranslate.x;  
                                reachedHorizontalEdge = false;  
                            } else {  
                                reachedVerticalEdge = reachedHorizontalEdge = true;  
                            }  
  
                        }  
                    }  
                    // Vertical dragging follows the same rules but does not touch the edge flags.
                    if (viewHeight - scaledHeight > 0) {  
                        deltaY = 0;  
                    } else {  
                        // 尝试修正边界溢出  
                        if ((startTranslate.y + deltaY) < (viewHeight - scaledHeight)) {  
                            deltaY = viewHeight - scaledHeight  
                                    - startTranslate.y;  
                        } else {  
                            if ((startTranslate.y + deltaY) > 0) {  
                                deltaY = 0 - startTranslate.y;  
                            }  
                        }  
                    }  
                    savedMatrix.postTranslate(deltaX, deltaY);  
  
                }  
  
            } else if (touchMode == ZOOM) {  
                // For example, if the fingers started 100 apart and are now 150 apart, the
                // snapshot is scaled by 1.5 around midPoint. Spacings of 10 px or less are
                // ignored.
                float newDist = spacing(event);  
                if (newDist > 10f) {  
                    savedMatrix.set(startMatrix);  
                    float scale = newDist / oldDist;  
                    savedMatrix.postScale(scale, scale, midPoint.x, midPoint.y);  
                }  
            }  
            // The matrix is applied on every move, including one-finger moves that did not change
            // it.
            imageView.setImageMatrix(savedMatrix);  
            break;  
        }  
  
        // Returning false leaves the event unconsumed by this listener, so the view's own
        // onTouchEvent also runs.
        return false;  
    }  

}
