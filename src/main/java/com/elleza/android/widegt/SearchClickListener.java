/*
 * On click, clears the edit text's focus and passes its text to the search listener, if one is
 * set. Blank or whitespace-only text, e.g. "  ", is passed only when allowBlank is set.
 */
package com.elleza.android.widegt;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final SearchBar searchBar;

	SearchClickListener(SearchBar searchBar) {
		this.searchBar = searchBar;
	}

	@Override
	public final void onClick(View view) {
		this.searchBar.editText.clearFocus();
		if (this.searchBar.searchListener != null) {
			String keyword = this.searchBar.editText.getText().toString();
			if (this.searchBar.allowBlank || keyword != null
					&& keyword.trim().length() != 0) {
				this.searchBar.searchListener.onSearch(keyword);
			}
		}

	}
}
