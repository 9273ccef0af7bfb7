/*
 * Shared praise click handler that reads the ware from the clicked view's tag and asks the list
 * fragment to refresh its praise. Any other tag is ignored.
 */
package com.elleza.android.module.courseware;

import android.view.View;

import com.elleza.android.module.courseware.service.model.CourseWare;

final class WareTagClickListener implements View.OnClickListener {

	final WareListAdapter adapter;

	WareTagClickListener(WareListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		Object model = v.getTag();
		if (model instanceof CourseWare) {
			adapter.owner.refreshPraise((CourseWare)model);
		}
	}
}
