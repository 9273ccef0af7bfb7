/*
 * A clickable span for one mentioned user. A tap opens the personal info screen for the value
 * given to the superclass, using the TextView's context.
 */
package com.elleza.android.util;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.widegt.TextViewFixTouchConsume;

final class UserSpanClickListener extends NoUnderlineClickSpan {

	private final TextViewFixTouchConsume textView;

	UserSpanClickListener(final int value,
			final TextViewFixTouchConsume textView) {
		super(value);
		this.textView = textView;
	}

	@Override
	public final void onClick(View widget) {
		Navigator.startPersonalInfo(textView.getContext(),
				value);
	}
}
