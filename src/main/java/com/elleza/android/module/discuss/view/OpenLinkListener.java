/*
 * Click listener holding one url: a click passes it with the activity to Navigator.startZoomImage.
 */
package com.elleza.android.module.discuss.view;

import android.content.Context;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class OpenLinkListener implements View.OnClickListener {
	final DiscussHomeActivity activity;
	private final String url;

	OpenLinkListener(DiscussHomeActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		Navigator.startZoomImage((Context) activity, url);
	}
}
