package com.elleza.android.module.mygroup.view;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Shows or hides the explain panel. The branch depends only on visibility, so a hidden panel must
 * be INVISIBLE, not GONE, or every tap takes the hide branch.
 */
final class ExplainToggleClickListener implements View.OnClickListener {
	
	final ExerciseEditFragment fragment;
	private final RelativeLayout explainView;
	
	ExplainToggleClickListener(ExerciseEditFragment fragment, RelativeLayout explainView){
		this.fragment = fragment;
		this.explainView = explainView;
	}

	@Override
	public final void onClick(View v) {
		if(explainView.getVisibility() == View.INVISIBLE){
	        com.d.a.t explainShowAnimator = com.d.a.t.a(explainView, "alpha", new float[]{1f});
	        explainShowAnimator.b(600);
	        explainShowAnimator.a(new ExplainShowAnimatorListener(this, explainView));
	        explainShowAnimator.a();
		}else{
	        com.d.a.t explainHideAnimator = com.d.a.t.a(explainView, "alpha", new float[]{0f});
			explainHideAnimator.b(400);
			explainHideAnimator.a(new ExplainHideAnimatorListener(this, explainView));
			explainHideAnimator.a();
		}
	}
}
