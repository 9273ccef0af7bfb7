/*
 * Hides the soft keyboard of the window that holds the given view. If getting the manager or
 * hiding throws, the trace is printed, and if the manager was obtained, toggleSoftInput is called
 * instead.
 */
package com.elleza.android.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

	public static void hideKeyboard(Activity activity, View view) {
		if (activity != null) {
			InputMethodManager imm = null;
			try {
				imm = (InputMethodManager) activity
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

			} catch (Exception e) {
				e.printStackTrace();
				if (imm != null) {
					imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

}
