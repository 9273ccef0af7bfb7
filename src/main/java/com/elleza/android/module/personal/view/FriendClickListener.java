/*
 * Opens the friend list for the user shown on the personal page. It first logs the
 * "click_personal_myFriends" analytics event through MobclickAgent, then starts
 * FriendListMainActivity with the fragment's userId as the "id" extra.
 */
package com.elleza.android.module.personal.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elleza.android.module.friend.view.FriendListMainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 查看好友.
 */
final class FriendClickListener implements View.OnClickListener {
	
	final PersonalMainFragment fragment;

	FriendClickListener(PersonalMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Activity activity = this.fragment.getActivity();
		// The event is recorded before the intent is built, so it counts each tap.
		MobclickAgent.onEvent(activity, "click_personal_myFriends");
		Intent intent = new Intent();
		intent.putExtra("id", this.fragment.userId);
		intent.setClass(activity, FriendListMainActivity.class);
		activity.startActivity(intent);
	}
}
