/*
 * Renders topic rows like its base adapter and adds a marker for recommended topics. The top_tv
 * marker is shown only when getIsRecommended() returns exactly 1.
 */
package com.elleza.android.module.discuss.view;

import android.content.Context;
import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.discuss.service.model.Topic;

import java.util.List;

final class DiscussRecommendAdapter extends DiscussTopicAdapter {
	@Override
	protected final void bindExtras(Topic topic, View view) {
		// Both states are set on every bind because rows are recycled; otherwise a reused row
		// could keep the marker from its previous topic. INVISIBLE keeps the marker's space in the
		// layout.
		if (topic.getIsRecommended() == 1)
			view.findViewById(R.id.top_tv).setVisibility(View.VISIBLE);
		else
		view.findViewById(R.id.top_tv).setVisibility(View.INVISIBLE);
	}
	
	final DiscussFragment discussFragment;
	
	public DiscussRecommendAdapter(DiscussFragment fragment, Context context, List list) {
		super(fragment, context, list);
		discussFragment = fragment;
	}
  
}
