package com.elleza.android.module.courseware;

import android.widget.ImageView;

final class TouchBinderCallback extends com.e.a.b.a.k {

	final CoursewarePlayActivity activity;

	private final ImageView imageView;

	TouchBinderCallback(CoursewarePlayActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void a() {
		ImageZoomTouchListener touchListener = new ImageZoomTouchListener(imageView);
		imageView.setOnTouchListener(touchListener);
		// Any existing tag is replaced. The tag keeps the zoom listener so it can be fetched from
		// the view later.
		imageView.setTag(touchListener);
	}
}
