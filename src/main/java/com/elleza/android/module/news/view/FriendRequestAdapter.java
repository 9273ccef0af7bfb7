/*
 * Renders each friend request row with the user's head image and name. When no recycled view is
 * given, the row is inflated from the request item layout through the activity's inflater.
 */
package com.elleza.android.module.news.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.model.User;
import com.elleza.android.widegt.HeadView;

import java.util.List;

/** 
 * @Description: 好友请求列表
 */
final class FriendRequestAdapter extends ArrayAdapter<User> {
	final FriendRequestActivity activity;

	public FriendRequestAdapter(FriendRequestActivity activity, List<User> users) {
		// getView is overridden, so the base adapter never builds rows from this layout and the
		// text id 0.
		super(activity, R.layout.news_friend_request_list_item_mcampus, 0, users);
		this.activity = activity;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// A recycled view is reused as it is, and both fields below are overwritten for the new
		// user.
		if (view == null) {
			view = this.activity.inflater.inflate(R.layout.news_friend_request_list_item_mcampus, null, false);
		}
		User user = (User) getItem(index);
		((HeadView) view.findViewById(R.id.head_iv)).setHeadView(user);
		((TextView) view.findViewById(R.id.name_tv)).setText(user.getName());
		return view;
	}
}
