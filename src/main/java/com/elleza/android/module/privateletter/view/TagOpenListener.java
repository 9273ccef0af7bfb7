/*
 * Opens the zoomed image screen for a tapped view. It passes the string form of the view's tag, so
 * the tag must be set and not null.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class TagOpenListener implements View.OnClickListener {
	final PrivateLetterDetailedListActivity activity;
	
	TagOpenListener(PrivateLetterDetailedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.startZoomImage(activity, v.getTag().toString());
	}
}
