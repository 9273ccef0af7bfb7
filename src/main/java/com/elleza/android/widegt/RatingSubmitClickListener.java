/*
 * On submit, passes the rating bar's value, truncated to an int, to the listener if one is set;
 * e.g. 3.5 stars becomes 3. It then calls toggleLoading(false) on the dialog either way.
 */
package com.elleza.android.widegt;

import android.view.View;
import android.widget.RatingBar;

public final class RatingSubmitClickListener implements View.OnClickListener {
	final RatingDialogHelper holder;
	private final RatingBar ratingBar;

	public RatingSubmitClickListener(RatingDialogHelper holder, RatingBar ratingBar) {
		this.holder = holder;
		this.ratingBar = ratingBar;
	}

	@Override
	public final void onClick(View view) {
		if (holder.listener != null) {
			RatingListener listener = holder.listener;
			int rating = (int) ratingBar.getRating();
			ratingBar.getMax();
			listener.onRate(rating);
		}
		holder.dialog.toggleLoading(false);
	}
}
