/*
 * Sends an app star rating to the server as a query parameter on a request built through
 * ApiClient.
 */
package com.elleza.android.module.settings.service;

import com.elleza.android.app.ApiClient;

/**
 * APP评分服务。
 */
public final class AppRatingService extends ApiClient {
	public static AppRatingService create() {
		return new AppRatingService();
	}

	public final void submitRating(int rating) {
		// There is no range check, so a rating of 5 gives "user/app/evaluate?star=5" and any int
		// is sent as is; whatever fetchInt returns is ignored.
		String url = buildUrl("user/app/evaluate?star=" + rating);
		fetchInt(url);
	}
}
