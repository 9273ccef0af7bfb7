/*
 * Drawable and dip height that ListPagerFragment applies as row dividers.
 */
package com.elleza.android.widegt;

import android.graphics.drawable.Drawable;

final class DividerStyle {
	Drawable drawable;
	float dividerHeight;
}
