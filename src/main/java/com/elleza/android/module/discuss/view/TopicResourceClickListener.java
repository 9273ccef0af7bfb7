package com.elleza.android.module.discuss.view;

import android.content.Context;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

/**
 * Opens the zoom screen for a row's attached image. The URL is captured when the row is bound, and
 * the context is taken from the adapter fragment's activity when the row is clicked.
 */
final class TopicResourceClickListener implements android.view.View.OnClickListener { 		 
	@Override
	public final void onClick(View view) {
		Navigator.startZoomImage((Context) adapter.fragment.getActivity(), resourceUrl);
	}
	
	private final String resourceUrl;
	
	TopicResourceClickListener(DiscussTopicAdapter discusstopicadapter, String s) {
		adapter = discusstopicadapter;
		resourceUrl = s;
	}

	final DiscussTopicAdapter adapter;
}
