/*
 * Toggles the explain panel from the title bar button. An INVISIBLE panel fades to alpha 1 over
 * 600 ms; otherwise it fades to 0 over 400 ms. The companion listeners switch visibility at the
 * start of a show or the end of a hide.
 */
package com.elleza.android.module.mygroup.view;

import android.view.View;
import android.widget.RelativeLayout;

final class ExplainToggleClickListener implements View.OnClickListener {
	
	final ExerciseEditFragment fragment;
	private final RelativeLayout explainView;
	
	ExplainToggleClickListener(ExerciseEditFragment fragment, RelativeLayout explainView){
		this.fragment = fragment;
		this.explainView = explainView;
	}

	@Override
	public final void onClick(View v) {
		// During a fade-out the panel is still VISIBLE, so a tap then starts another hide.
		if(explainView.getVisibility() == View.INVISIBLE){
	        // With a single target value, the animator starts from the current alpha, so a tap in
	        // mid-fade continues from the present level.
	        com.nineoldandroids.animation.ObjectAnimator explainShowAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(explainView, "alpha", new float[]{1f});
	        explainShowAnimator.setDuration(600);
	        explainShowAnimator.addListener(new ExplainShowAnimatorListener(this, explainView));
	        explainShowAnimator.start();
		}else{
	        com.nineoldandroids.animation.ObjectAnimator explainHideAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(explainView, "alpha", new float[]{0f});
			explainHideAnimator.setDuration(400);
			explainHideAnimator.addListener(new ExplainHideAnimatorListener(this, explainView));
			explainHideAnimator.start();
		}
	}
}
