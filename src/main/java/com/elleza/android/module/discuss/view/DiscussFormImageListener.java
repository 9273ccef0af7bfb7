/*
 * Opens the fragment's emoji panel when the form's emoji button is clicked, passing nothing from
 * the clicked view.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class DiscussFormImageListener implements android.view.View.OnClickListener { 
	DiscussFormImageListener(DiscussFormFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		fragment.showEmojiPanel();
	}
	  
	final DiscussFormFragment_ fragment;
}
