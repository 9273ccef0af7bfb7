/*
 * Receives the chosen score and sends it on a background RatingSubmitThread. It thanks the user
 * with a toast at once, without waiting for the submission.
 */
package com.elleza.android.module.settings.view;

import com.elleza.android.widegt.RatingListener;

final class RatingSubmitCallback implements RatingListener {
	final RateClickListener outer;

	RatingSubmitCallback(RateClickListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onRate(int score) {
		(new RatingSubmitThread(this,score)).start();
		outer.outer.showToast("已收到您的评分，谢谢");
	}
}
