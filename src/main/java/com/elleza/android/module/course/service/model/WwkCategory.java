/*
 * Read-only record of one topic: id, title and two image URLs describe it, and the integer type
 * alone decides how it is presented.
 */
package com.elleza.android.module.course.service.model;

/**
 * 微微课专题。type 为 2 的专题以一个网页展示，其他类型以练习列表展示。
 */
public class WwkCategory {
	private int id;
	private String title;
	private String icon; // 广场上的小图
	private String largeIcon; // 专题主页的头图
	private int type;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getLargeIcon() {
		return largeIcon;
	}

	public int getType() {
		return type;
	}
}
