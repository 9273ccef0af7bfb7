/*
 * Holds what the rating click listeners share: the dialog they update and the rating callback.
 */
package com.elleza.android.widegt;

import com.elleza.android.util.PopupManager;

public final class RatingDialogHelper {
	public PopupManager dialog;
	public RatingListener listener;
}
