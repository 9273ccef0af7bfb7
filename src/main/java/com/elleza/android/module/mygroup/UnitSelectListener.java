/*
 * Closes the unit popup and passes the chosen item's id to the current tab's unit provider; items
 * must be Unit objects, and nothing is selected on tabs without a provider.
 */
package com.elleza.android.module.mygroup;

import com.elleza.android.module.mygroup.service.model.Unit;

final class UnitSelectListener implements ItemClickCallback {
	final NewMyGroupMainActivity activity;

	UnitSelectListener(final NewMyGroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final Object item) {
		if (activity.unitPopup != null) {
			activity.unitPopup.dismiss();
		}
		final UnitProvider unitProvider = activity.currentPage();
		if (unitProvider != null) {
			unitProvider.selectUnit(((Unit) item).getId());
		}
	}
}
