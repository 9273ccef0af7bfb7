/*
 * Bundles a header view with the data and selectable flag for ListView.addHeaderView.
 */
package com.elleza.android.widegt;

import android.view.View;

final class HeaderItem {
	boolean selectable;
	Object data;
	View view;

	private HeaderItem() {
	}
}
