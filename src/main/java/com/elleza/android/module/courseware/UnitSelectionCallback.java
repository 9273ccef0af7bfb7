/*
 * Gives the unit picker the fragment's unit list. When a unit is chosen, it asks the fragment to
 * select that unit and load its first page.
 */
package com.elleza.android.module.courseware;

import com.elleza.android.module.mygroup.UnitProvider;
import com.elleza.android.module.mygroup.service.model.Unit;

import java.util.List;

final class UnitSelectionCallback extends UnitProvider {

	final CoursewareListFragment owner;

	UnitSelectionCallback(CoursewareListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final List<Unit> getUnits() {
		return owner.units;
	}
	
	@Override
	public final void selectUnit(int index) {
		owner.selectUnitAndLoadFirstPage(index);
	}

}
