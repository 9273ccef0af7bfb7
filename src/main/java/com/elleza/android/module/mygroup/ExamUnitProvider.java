/*
 * Units come straight from the fragment's units list, and a selected unit order is passed to the
 * fragment's filterByUnit.
 */
package com.elleza.android.module.mygroup;

import com.elleza.android.module.mygroup.service.model.Unit;

import java.util.List;

final class ExamUnitProvider extends UnitProvider {
    final ExamFragment owner;

    ExamUnitProvider(ExamFragment owner) {
        this.owner = owner;
    }

    public final List<Unit> getUnits() {
        return owner.units;
    }

    public final void selectUnit(int unitOrder) {
        owner.filterByUnit(unitOrder);
    }
}
