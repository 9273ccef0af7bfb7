/*
 * Confirms the contact picker: on click it turns the activity's groups list into JSON with Gson.
 * It returns that JSON in the "data" extra with RESULT_OK and then finishes the activity.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

final class ConfirmSelectionListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		String s = (new Gson()).toJson(this.activity.groups);
		Intent intent = new Intent();
		intent.putExtra("data", s);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}

	final NoticeSelectContactActivity activity;

	ConfirmSelectionListener(NoticeSelectContactActivity activity) {
		this.activity = activity;
	}
}
