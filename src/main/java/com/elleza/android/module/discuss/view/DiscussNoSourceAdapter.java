/*
 * Renders topic rows exactly like its base adapter, but hides the from_tv source label on every
 * bound row. This works because bindExtras runs after the base has filled that label.
 */
package com.elleza.android.module.discuss.view;

import android.content.Context;
import android.view.View;

import com.elleza.android.R;
import com.elleza.android.module.discuss.service.model.Topic;

import java.util.List;

final class DiscussNoSourceAdapter extends  DiscussTopicAdapter {
 
    @Override
    protected final void bindExtras(Topic topic, View view)
    {
            view.findViewById(R.id.from_tv).setVisibility(View.GONE);
    }

	public DiscussNoSourceAdapter(DiscussFragment fragment, Context context,List list) {
		super(fragment, context, list);
		discussFragment = fragment;
	}
	
	final DiscussFragment discussFragment;
}
