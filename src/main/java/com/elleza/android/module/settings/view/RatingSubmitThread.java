/*
 * Submits one rating score through a new AppRatingService on a background thread; the value
 * submitRating returns is not used.
 */
package com.elleza.android.module.settings.view;

import com.elleza.android.module.settings.service.AppRatingService;

final class RatingSubmitThread extends Thread {
	
	final RatingSubmitCallback outer;
	private final int score;

	RatingSubmitThread(RatingSubmitCallback outer,int score) {
		this.outer = outer;
		this.score = score;
	}

	@Override
	public final void run() {
		AppRatingService.create().submitRating(score);
	}
}
