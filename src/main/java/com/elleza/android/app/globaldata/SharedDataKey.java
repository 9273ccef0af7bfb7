package com.elleza.android.app.globaldata;

/**
 * 本地用户配置信息键
 *
 */
public enum SharedDataKey {
	
	/**
	 * 用户资料信息:包含登录信息
	 */
	USER_INFO,
	
	PHONT_INFO,
	
	/**
	 * 时间戳信息
	 */
	TIME_STAMP,
	
	/**
	 * 存储启动的基本信息
	 */
	BASE_INFO,
	
	/**
	 * 课程信息
	 */
	COURSE_INFO

}
