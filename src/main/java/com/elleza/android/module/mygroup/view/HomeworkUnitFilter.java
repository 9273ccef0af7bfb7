/*
 * Lets the unit picker read the course's units and switch the list to one unit, which restarts
 * paging at page 1.
 */
package com.elleza.android.module.mygroup.view;

import com.elleza.android.module.mygroup.UnitProvider;
import com.elleza.android.module.mygroup.service.model.Unit;

import java.util.List;

final class HomeworkUnitFilter extends UnitProvider{

	
	public List<Unit> getUnits() {		
		return fragment.units;
	}

	public void selectUnit(int id) {
		fragment.unitId = id;
		fragment.page = 0;
		fragment.list.clear();
		// The adapter learns of the cleared list on the handler's thread.
		HomeworkListFragment.handler.post(new NotifyAdapterRunnable(
				HomeworkUnitFilter.this));
		fragment.loadData(true);
	}

	HomeworkUnitFilter(HomeworkListFragment homeworkListFragment) {
		fragment = homeworkListFragment;
	}

	final HomeworkListFragment fragment;
}
