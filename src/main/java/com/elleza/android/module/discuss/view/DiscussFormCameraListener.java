/*
 * Forwards a click on the form's camera control to the fragment's attach button, reusing the
 * attach button's click handling.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class DiscussFormCameraListener implements android.view.View.OnClickListener { 
	DiscussFormCameraListener(DiscussFormFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		fragment.attachButton.performClick();
	}
	  
	final DiscussFormFragment_ fragment;
}
