/*
 * On click, calls toggleLoading(false) on the helper's dialog without notifying the rating
 * listener.
 */
package com.elleza.android.widegt;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	final RatingDialogHelper holder;

	public DismissClickListener(RatingDialogHelper holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.dialog.toggleLoading(false);
	}
}
