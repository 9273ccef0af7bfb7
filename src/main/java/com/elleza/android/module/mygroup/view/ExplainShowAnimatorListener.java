/*
 * Starts a fade-in of the explain panel by making it VISIBLE as soon as the animator starts, so
 * the rise of alpha to 1 can be seen.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;
import android.widget.RelativeLayout;

final class ExplainShowAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	
	final ExplainToggleClickListener owner;
	private final RelativeLayout explainView;
	
	ExplainShowAnimatorListener(ExplainToggleClickListener owner, RelativeLayout explainView){
		this.owner = owner;
		this.explainView = explainView;
	}

	/**
	 * Only onAnimationStart acts. Setting VISIBLE makes the next tap on the toggle take its hide branch.
	 */
	@Override
	public final void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
		// If this were set at the end, the panel would stay hidden for the whole 600 ms fade.
		explainView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
	}

	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
	}
}
