/*
 * Read-only record of one practice item: id, title, page url, thumbnail and intro text, with no
 * setters.
 */
package com.elleza.android.module.course.service.model;

/**
 * 专题下的一条每日练习，url 是在 WebView 中打开的页面。
 */
public class WwkInfo {
	private int id;
	private String title;
	private String url;
	private String bookCover; // 缩略图
	private String intro;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getBookCover() {
		return bookCover;
	}

	public String getIntro() {
		return intro;
	}
}
