/*
 * Holds what one row of the settings list shows: its label, icon resource and click handler. It
 * also holds the two highlight flags that SettingsListAdapter reads to pick which marker image to
 * show.
 */
package com.elleza.android.module.settings.service.model;

import android.view.View.OnClickListener;

/**
 * 列表的数据
 * 
 * 
 */
public class SettingsModel {
	// 名称
	private String name;
	// 图片
	private int resourseId;
	// 是否有底纹
	private boolean light;
	// 是否有新的东西底纹
	private int lightMode = 1;
	// 颜色
	private int color;
	private OnClickListener listener;

	/**
	 * Leaves lightMode at its default of 1, so a row built with light true shows the plain
	 * highlight marker rather than the new-item marker.
	 */
	public SettingsModel(String name, int resourseId, OnClickListener listener,
			boolean light) {
		super();
		this.name = name;
		this.resourseId = resourseId;
		this.listener = listener;
		this.light = light;
	}

	/**
	 * Use this form for the new-item marker. lightMode 2 with light true shows it, and any value
	 * other than 1 or 2 hides both markers.
	 */
	public SettingsModel(String name, int resourseId, OnClickListener listener,
			boolean light, int lightMode) {
		super();
		this.name = name;
		this.resourseId = resourseId;
		this.listener = listener;
		this.light = light;
		this.lightMode = lightMode;

	}

	public SettingsModel() {
		super();
	}

	public int getColor() {
		return color;
	}

	/**
	 * The adapter reads this only when isLight() is true.
	 */
	public int getLightMode() {
		return lightMode;
	}

	public OnClickListener getListener() {
		return listener;
	}

	public String getName() {
		return name;
	}

	public int getResourseId() {
		return resourseId;
	}

	public boolean isLight() {
		return light;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setLight(boolean light) {
		this.light = light;
	}

	public void setLightMode(int lightMode) {
		this.lightMode = lightMode;
	}

	public void setListener(OnClickListener listener) {
		this.listener = listener;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setResourseId(int resourseId) {
		this.resourseId = resourseId;
	}

}
