/*
 * Prepares an Intent aimed at MostSearchResultActivity_ and keeps the context it was made with, so
 * the caller can start it.
 */
package com.elleza.android.module.course.view;

import android.content.Context;
import android.content.Intent;

public final class MostSearchResultIntentBuilder {
	Context context;
	final Intent intent;

	public MostSearchResultIntentBuilder(Context context) {
		this.context = context;
		this.intent = new Intent(context, MostSearchResultActivity_.class);
	}

}
