/*
 * Pairs a category with a list of WwkInfo entries; both are stored and returned as given, with no
 * null checks.
 */
package com.elleza.android.module.course.service.model;

import java.util.List;

public class WwkList {
	private WwkCategory category;
	private List<WwkInfo> list;
	public WwkCategory getCategory() {
		return category;
	}
	public List<WwkInfo> getList() {
		return list;
	}
	public void setCategory(WwkCategory category) {
		this.category = category;
	}
	public void setList(List<WwkInfo> list) {
		this.list = list;
	}
}
