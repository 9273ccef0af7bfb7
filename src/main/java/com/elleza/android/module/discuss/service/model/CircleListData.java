/*
 * Exposes the nested data object through one getter, so callers never touch CircleList.
 */
package com.elleza.android.module.discuss.service.model;

import com.elleza.android.app.model.BaseObject;

import java.util.List;

/**
 * 圈子列表接口返回的整个报文：data.circles 为圈子列表
 */
public class CircleListData extends BaseObject {
	private CircleList data;

	/**
	 * data 缺失时返回 null
	 */
	public List<Circle> getCircles() {
		return data == null ? null : data.circles;
	}

	/**
	 * Nested holder that mirrors the data object; only its circles list is read.
	 */
	static class CircleList {
		private List<Circle> circles;
	}
}
