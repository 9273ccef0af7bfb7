package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.elleza.android.R;

/**
 * Header loading layout whose arrow image turns with the pull distance and spins continuously
 * while refreshing.
 */
public final class RotateLoadingLayout extends LoadingLayout {
    private final Animation rotateAnimation;
    private final boolean rotateDrawableWhilePulling;
    private final Matrix matrix;
    private float pivotX;
    private float pivotY;

    public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // Turning with the pull is the default when the attribute is absent.
        rotateDrawableWhilePulling = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);
        // The image matrix is only applied with the MATRIX scale type, so the rotations in onPullImpl
        // would have no effect without this.
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);

        matrix = new Matrix();
        mHeaderImage.setImageMatrix(matrix);


        // Two full turns every 1200 ms around the view centre, restarting forever until resetImpl
        // clears it.
        rotateAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    protected void pullToRefreshImpl() {

    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        float angle;
        if (rotateDrawableWhilePulling) {
            // Angle follows the pull directly: scale 0.5 gives 45°, 2.0 gives 180°.
            angle = scaleOfLayout * 90f;
        } else {
            // Nothing turns below half a pull, then 0 to 180° up to a full pull. For example 0.5
            // gives 0°, 0.75 gives 90°, and anything from 1.0 up gives 180°.
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }

        // The pivot stays at 0,0 (the top-left corner) until onLoadingDrawableSet gets a
        // drawable.
        matrix.setRotate(angle, pivotX, pivotY);
        mHeaderImage.setImageMatrix(matrix);
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {
        if (null != imageDrawable) {
            // Half the intrinsic size, rounded. A 25 px wide image gives a pivot of 13.
            pivotX = Math.round((float) imageDrawable.getIntrinsicWidth() / 2f);
            pivotY = Math.round((float) imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void refreshingImpl() {
        mHeaderImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void releaseToRefreshImpl() {

    }

    @Override
    protected void resetImpl() {
        // Stopping the spin and resetting the matrix both return the image to its unrotated pose.
        mHeaderImage.clearAnimation();
        // Clear the matrix...
        if (null != matrix) {
            matrix.reset();
            mHeaderImage.setImageMatrix(matrix);
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.default_ptr_rotate;
    }

}
