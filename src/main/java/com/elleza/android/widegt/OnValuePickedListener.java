/*
 * Receives the value part of a picked titlebar dropdown entry.
 */
package com.elleza.android.widegt;

public interface OnValuePickedListener {
	void onValuePicked(String s);
}
