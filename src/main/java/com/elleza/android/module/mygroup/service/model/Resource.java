/*
 * Holds the two image addresses of a question picture, the full image and its thumbnail, with
 * getters only.
 */
package com.elleza.android.module.mygroup.service.model;

/**
 * 题目图片：原图与缩略图地址
 */
public class Resource {

	private String thumbnailUrl;
	private String url;

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public String getUrl() {
		return url;
	}
}
