/*
 * Runs the password change off the UI thread and posts the result back as a PasswordChangeUiTask,
 * which hides the loading indicator and shows the message.
 */
package com.elleza.android.module.settings.view;

import android.app.Activity;
import android.content.Context;

import com.elleza.android.module.personal.service.impl.CityService;

final class PasswordChangeThread extends Thread {
	final PasswordConfirmListener outer;
	private final String oldPassword;
	private final String newPassword;
	private final Context context;

	PasswordChangeThread(PasswordConfirmListener outer,String oldPassword, String newPassword,Context context) {
		this.outer = outer;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.context = context;
	}

	@Override
	public final void run() {
		String notice = CityService.getInstance().changePassword(oldPassword, newPassword);
		// A null notice from changePassword means success and is replaced by a fixed success text;
		// any other string is shown to the user unchanged.
		if (notice == null) {
			notice = "修改成功";
		}
		Activity activity0 = outer.outer.outer.getActivity();
		// The activity is reached through the confirm listener, click listener and fragment; when
		// the fragment has no activity, no UI task is posted.
		if (activity0 != null) {
			activity0.runOnUiThread(new PasswordChangeUiTask(this,context,notice));
		}

	}
}
