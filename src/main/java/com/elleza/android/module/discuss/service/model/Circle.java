/*
 * Read-only circle item with id, title, icon and post count; each field stays 0 or null when never
 * set.
 */
package com.elleza.android.module.discuss.service.model;

/**
 * 讨论圈子，圈子列表和推荐圈子列表中的一项
 */
public class Circle {
	private int id;

	private String title;

	private String icon;

	/**
	 * 圈子中的贴子数
	 */
	private int count;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public int getCount() {
		return count;
	}
}
