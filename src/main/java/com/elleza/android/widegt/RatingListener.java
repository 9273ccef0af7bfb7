/*
 * Receives the star rating, truncated to a whole number, when submit is clicked.
 */
package com.elleza.android.widegt;

public interface RatingListener {
	void onRate(int ratingScore);
}
