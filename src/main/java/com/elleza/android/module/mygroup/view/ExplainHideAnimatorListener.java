package com.elleza.android.module.mygroup.view;

import android.view.View;
import android.widget.RelativeLayout;

final class ExplainHideAnimatorListener implements com.d.a.b {
	
	final ExplainToggleClickListener owner;
	private final RelativeLayout explainView;

	ExplainHideAnimatorListener(ExplainToggleClickListener owner, RelativeLayout explainView){
		this.owner = owner;
		this.explainView = explainView;
	}

	@Override
	public final void a(com.d.a.a_2 arg0) {
	}

	@Override
	public final void a() {
	}

	/**
	 * Only b(a_2) acts. INVISIBLE restores the state the toggle tests for its show branch.
	 */
	@Override
	public final void b(com.d.a.a_2 arg0) {
		explainView.setVisibility(View.INVISIBLE);
	}
}
