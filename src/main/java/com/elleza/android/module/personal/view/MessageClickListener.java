/*
 * Opens NewsMainActivity from the personal menu. Unlike the topic, friend and dynamic listeners,
 * it puts no extras on the intent.
 */
package com.elleza.android.module.personal.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elleza.android.module.news.view.NewsMainActivity;

/**
 * 查看我的消息.
 */
final class MessageClickListener implements View.OnClickListener {
	
	final PersonalMainFragment fragment;

	MessageClickListener(PersonalMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Activity activity = this.fragment.getActivity();

		Intent intent = new Intent();
		intent.setClass(activity, NewsMainActivity.class);
		activity.startActivity(intent);

	}
}
