/*
 * Read-only recommendation item: type decides whether courseId or linkUrl applies, and imgUrl and
 * desc are for display only.
 */
package com.elleza.android.module.course.service.model;

/**
 * 课程广场的推荐条目：TYPE_COURSE 打开 courseId 对应的课程，TYPE_WEB 在浏览器中打开 linkUrl。
 */
public class CourseRecommend {
	/**
	 * The values expected in type; any other value matches neither constant.
	 */
	public static final int TYPE_COURSE = 1;
	public static final int TYPE_WEB = 2;

	private int type;
	private int courseId;
	private String linkUrl;
	private String imgUrl; // 推荐图片地址
	private String desc; // 图片下方的说明

	public int getType() {
		return type;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getDesc() {
		return desc;
	}
}
