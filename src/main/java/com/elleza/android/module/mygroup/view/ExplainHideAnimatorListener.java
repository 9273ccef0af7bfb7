/*
 * Completes a fade-out of the explain panel by setting it INVISIBLE, the state
 * ExplainToggleClickListener tests to choose between showing and hiding.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;
import android.widget.RelativeLayout;

final class ExplainHideAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	
	final ExplainToggleClickListener owner;
	private final RelativeLayout explainView;

	ExplainHideAnimatorListener(ExplainToggleClickListener owner, RelativeLayout explainView){
		this.owner = owner;
		this.explainView = explainView;
	}

	@Override
	public final void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
	}

	@Override
	public final void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
	}

	/**
	 * Only onAnimationEnd acts. INVISIBLE restores the state the toggle tests for its show branch.
	 */
	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
		// Setting this only at the end keeps the panel drawn while its alpha falls to 0 over the
		// 400 ms fade.
		explainView.setVisibility(View.INVISIBLE);
	}
}
