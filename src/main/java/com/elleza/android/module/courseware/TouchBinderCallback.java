/*
 * Image loading listener that, once the bitmap is loaded, gives the bound image view a new
 * ImageZoomTouchListener and stores the same listener as the view's tag.
 */
package com.elleza.android.module.courseware;

import android.widget.ImageView;

final class TouchBinderCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final CoursewarePlayActivity activity;

	private final ImageView imageView;

	TouchBinderCallback(CoursewarePlayActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
		// Uses the stored imageView, not the view argument.
		ImageZoomTouchListener touchListener = new ImageZoomTouchListener(imageView);
		imageView.setOnTouchListener(touchListener);
		imageView.setTag(touchListener);
	}
}
