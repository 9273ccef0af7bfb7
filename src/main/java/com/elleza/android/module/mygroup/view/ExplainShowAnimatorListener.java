package com.elleza.android.module.mygroup.view;

import android.view.View;
import android.widget.RelativeLayout;

final class ExplainShowAnimatorListener implements com.d.a.b {
	
	final ExplainToggleClickListener owner;
	private final RelativeLayout explainView;
	
	ExplainShowAnimatorListener(ExplainToggleClickListener owner, RelativeLayout explainView){
		this.owner = owner;
		this.explainView = explainView;
	}

	/**
	 * Only a(a_2) acts. Setting VISIBLE makes the next tap on the toggle take its hide branch.
	 */
	@Override
	public final void a(com.d.a.a_2 arg0) {
		explainView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b(com.d.a.a_2 arg0) {
	}
}
