/*
 * Opens the action dialog for a tapped reply row. The Reply is read from the row's tag under the
 * layout id key, which ReplyListAdapter.getView stores; a row without that tag is ignored.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.discuss.service.model.Reply;

final class ReplyItemClickListener implements AdapterView.OnItemClickListener {
	final DiscussHomeActivity activity;

	ReplyItemClickListener(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Reply reply = (Reply) view.getTag(R.layout.discuss_home_list_item_mcampus);
		if (reply != null) {
		    new ReplyOperateHelper(activity, reply).show();
		}
	}
}
