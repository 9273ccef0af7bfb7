/*
 * Carries the server's reply to an update check: whether an upgrade exists, plus its version,
 * description and download location. The fields have getters only.
 */
package com.elleza.android.module.settings.service.model;

/**
 * 版本更新信息。
 * 
 * 
 */
public class UpdateInfo {
	/**
	 * 服务端发布的版本号
	 */
	private int versionCode;

	/**
	 * 是否有更新包
	 */
	private boolean hasUpgrade;

	/**
	 * 服务端发布的版本描述信息
	 */
	private String description;

	/**
	 * 更新包下载地址
	 */
	private String url;

	private int client;

	/**
	 * Returns the field named url, which UpdateChecker opens as the download page.
	 */
	public String getApkUrl() {
		return url;
	}

	public int getClient() {
		return client;
	}

	public String getDescription() {
		return description;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public boolean isHasUpgrade() {
		return hasUpgrade;
	}
}
