/*
 * Opens PersonalDiscussActivity for the user shown on the personal page. It first logs the
 * "click_personal_topic" analytics event, then passes the fragment's userId as the "id" extra.
 */
package com.elleza.android.module.personal.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 查看我的讨论话题.
 */
final class TopicClickListener implements View.OnClickListener {
	
	final PersonalMainFragment fragment;

	TopicClickListener(PersonalMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Activity activity = this.fragment.getActivity();
		MobclickAgent.onEvent(activity, "click_personal_topic");
		Intent intent = new Intent();
		intent.putExtra("id", this.fragment.userId);
		intent.setClass(activity, PersonalDiscussActivity.class);
		activity.startActivity(intent);
	}
}
