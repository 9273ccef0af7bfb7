/*
 * Default methods do nothing and return no units; subclasses such as ExamUnitProvider override
 * both.
 */
package com.elleza.android.module.mygroup;

import com.elleza.android.module.mygroup.service.model.Unit;

import java.util.List;

public class UnitProvider {
    public void selectUnit(int unitOrder) {
    }

    public List<Unit> getUnits() {
		return null;
	}
}
