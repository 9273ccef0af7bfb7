/*
 * Stamps the dismissal time on the owning click listener, which will not reshow the popup for 300
 * ms after it.
 */
package com.elleza.android.module.mygroup;

import android.widget.PopupWindow;

final class UnitPopupDismissListener implements PopupWindow.OnDismissListener {
	final UnitPopupClickListener owner;

	UnitPopupDismissListener(final UnitPopupClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
		this.owner.lastDismissTime = System.currentTimeMillis();
	}
}
