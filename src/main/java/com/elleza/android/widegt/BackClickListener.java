/*
 * Handles a titlebar back click by hiding the soft keyboard for the clicked view and then
 * finishing the Activity.
 */
package com.elleza.android.widegt;

import android.app.Activity;
import android.view.View;

import com.elleza.android.util.KeyboardUtils;

final class BackClickListener implements View.OnClickListener {
	final Titlebar titlebar;
	
	BackClickListener(Titlebar titlebar) {
		this.titlebar = titlebar;
	}
	
		@Override
		public final void onClick(View view) {
		// The click does nothing when the titlebar's context is not an Activity.
		if (titlebar.context instanceof Activity) {
			KeyboardUtils.hideKeyboard(
					(Activity) this.titlebar.context, view);
			((Activity) this.titlebar.context).finish();
		}

	}
}
