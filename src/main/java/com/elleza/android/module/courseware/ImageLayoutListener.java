/*
 * Waits for the image view's first layout and copies the view size and the drawable's bounds into
 * the zoom listener. It then fits the image to the view through centerImage.
 */
package com.elleza.android.module.courseware;

import android.view.ViewTreeObserver;

final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ImageZoomTouchListener owner;

	ImageLayoutListener(ImageZoomTouchListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onGlobalLayout() {
		
		// The listener removes itself first, so the sizes are captured once and not again on later
		// layout passes.
		owner.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		
		owner.viewWidth = owner.imageView.getWidth();
        owner.viewHeight = owner.imageView.getHeight();
        owner.imageWidth = owner.imageView.getDrawable().getBounds().width();
        owner.imageHeight = owner.imageView.getDrawable().getBounds().height();
        
        owner.centerImage();
	}
}
