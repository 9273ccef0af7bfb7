/*
 * Opens the unit picker under the title-bar text button for tabs 0 to 2. Units come from the
 * current tab's UnitProvider, or form an empty list when there is none, and are laid out as a
 * paged grid with a dot indicator; choosing one goes to the activity's unitSelectListener. The
 * PopupWindow is created once and afterwards only gets new content.
 */
package com.elleza.android.module.mygroup;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.elleza.android.R;
import com.elleza.android.module.mygroup.service.model.Unit;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

final class UnitPopupClickListener implements View.OnClickListener {
	long lastDismissTime;

	final NewMyGroupMainActivity activity;

	UnitPopupClickListener(final NewMyGroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final NewMyGroupMainActivity oldActivity = this.activity;

		final NewMyGroupMainActivity activity = this.activity;
		List<Unit> units = null;
		UnitProvider unitProvider = null;
		activity.viewPager.getCurrentItem();
		unitProvider = activity.currentPage();
		if (unitProvider != null) {
			units = unitProvider.getUnits();
		}
		if (units == null) {
			units = new ArrayList<Unit>(0);
		}
		final ItemClickCallback unitSelectListener = this.activity.unitSelectListener;

		PagedGridConfig pagedGridConfig = new PagedGridConfig(oldActivity, units, unitSelectListener);
		View view = pagedGridConfig.inflater.inflate(R.layout.courseware_unit_select_mcampus, null,
				false);

		final ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp);
		viewPager.setAdapter(new PagedGridPagerAdapter(pagedGridConfig));
		final CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);

		// -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height; with a background set and
		// outside touches enabled, a tap outside the popup dismisses it.
		if (this.activity.unitPopup == null) {
			this.activity.unitPopup = new PopupWindow(view, -1, -2);
			this.activity.unitPopup.setBackgroundDrawable(new ColorDrawable(1342177280));
			this.activity.unitPopup.setOutsideTouchable(true);
			this.activity.unitPopup.setOnDismissListener(new UnitPopupDismissListener(this));
		} else {
			this.activity.unitPopup.setContentView(view);
			this.activity.unitPopup.update();
		}
		// A tap on the button while the popup is open first dismisses it, and skipping the show
		// within 300 ms of a dismissal keeps that same tap from reopening it: dismissed at t and
		// clicked at t+120 ms, it stays closed.
		final long delta = System.currentTimeMillis() - this.lastDismissTime;
		if (delta > 300L) {
			this.activity.unitPopup.showAsDropDown(this.activity.titleBar.getTxtBtn(), 0, 0);
		}
	}
}
