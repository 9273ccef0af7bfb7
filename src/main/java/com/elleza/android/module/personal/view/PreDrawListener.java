/*
 * Records the top layout's height into the fragment the first time the layout is drawn with a
 * non-zero height.
 */
package com.elleza.android.module.personal.view;

import android.view.ViewTreeObserver;

final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final PersonalInfoFragment owner;

	PreDrawListener(PersonalInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreDraw() {
		if (this.owner.topLayout.getHeight() > 0 && this.owner.topHeight == 0) {
			this.owner.topHeight = this.owner.topLayout.getHeight();
		}
		// Returning true lets the frame draw. The listener stays registered, but the topHeight
		// check stops later updates.
		return true;
	}
}
