/*
 * Caches the views of one contact picker row so GroupAdapter finds them once per inflation. The
 * member fields are filled, but the adapter keeps that section hidden.
 */
package com.elleza.android.module.notice.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GroupViewHolder {
	// 成员布局视图
	LinearLayout memberLayout;
	// 名称视图
	TextView nameView;
	// 分组复选按钮
	CheckBox memberCheckBox;
	// logo图
	ImageView iconView;
	// 布局视图
	RelativeLayout groupLayout;
	// 通讯录分组选择按钮
	CheckBox groupCheckBox;
	// 详情视图
	TextView groupDetailView;
}
