/*
 * Holds one personal menu entry: label, icon resource, badge flag and click listener.
 * PersonalMenuAdapter reads these fields directly when it draws the row.
 */
package com.elleza.android.module.personal.view;

import android.view.View;

/**
 * 个人菜单列表项.
 */
final class PersonalMenuItem {
	
	final PersonalMainFragment owner;
	int iconRes;

	String label;

	boolean showBadge;

	View.OnClickListener clickListener;

	/**
	 * 
	 * @param iconRes
	 *            itemIcon
	 * @param label
	 *            item名称
	 * @param showBadge
	 *            是否显示提醒点
	 * @param clickListener
	 *            点击时事件监听器
	 */
	protected PersonalMenuItem(PersonalMainFragment owner,String label, int iconRes, boolean showBadge,
			View.OnClickListener clickListener) {
		// The parameter order puts the label before iconRes, which differs from the field order,
		// so callers pass the label second.
		this.owner = owner;
		this.label = label;
		this.iconRes = iconRes;
		this.showBadge = showBadge;
		this.clickListener = clickListener;
	}
}
