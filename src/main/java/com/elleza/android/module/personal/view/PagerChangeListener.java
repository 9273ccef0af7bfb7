/*
 * Reacts to page changes of the profile pager by showing or hiding the back button and flipping
 * the arrow image around its Y axis.
 */
package com.elleza.android.module.personal.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

final class PagerChangeListener implements ViewPager.OnPageChangeListener {
	final PersonalInfoFragment owner;

	PagerChangeListener(PersonalInfoFragment owner) {
		this.owner = owner;
	}

	public final void onPageScrolled(int arg0, float arg1, int arg2) {}

	public final void onPageSelected(int position) {
		// Page 0 turns the arrow from 180 back to 0 degrees over 500 ms. The back button is hidden
		// here only for the own profile, because another user's page needs it to leave.
		if (position == 0) {
			if (!this.owner.isOtherUser) {
				this.owner.backButton.setVisibility(View.INVISIBLE);
			}
			ObjectAnimator animator = ObjectAnimator.ofFloat(this.owner.arrowImage, this.owner.rotationProperty, new float[] { 180, 0 });
			animator.setDuration(500);
			animator.start();

		} else {
			// Any other page turns the arrow from 0 to 180 degrees and shows the back button.
			this.owner.backButton.setVisibility(View.VISIBLE);
			ObjectAnimator animator = ObjectAnimator.ofFloat(this.owner.arrowImage, this.owner.rotationProperty, new float[] { 0, 180 });
			animator.setDuration(500);
			animator.start();
		}
	}

	public final void onPageScrollStateChanged(int arg0) {}
}
