/*
 * Opens PersonalInfoDynamicActivity for the user shown on the personal page, passing the
 * fragment's userId as the "id" extra.
 */
package com.elleza.android.module.personal.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 查看好友动态.
 */
final class DynamicClickListener implements View.OnClickListener {

	final PersonalMainFragment fragment;

	DynamicClickListener(PersonalMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		 // getActivity is non-null only while the fragment is attached. userId is filled in
		 // PersonalMainFragment.onAttach.
		 Activity activity = this.fragment.getActivity();

		 Intent intent = new Intent();
		 intent.putExtra("id", this.fragment.userId);
		 intent.setClass(activity,
				 PersonalInfoDynamicActivity.class);
		 activity.startActivity(intent);

	}
}
