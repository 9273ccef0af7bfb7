/*
 * Receives the search box text when the search button is clicked.
 */
package com.elleza.android.widegt;

public interface SearchListener {
	void onSearch(String keyword);
}
