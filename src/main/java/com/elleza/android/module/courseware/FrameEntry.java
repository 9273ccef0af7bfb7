/*
 * Holds one page: resource type, file paths and fallback drawables.
 */
package com.elleza.android.module.courseware;

final class FrameEntry {
	// 资源类型
	int type = 0;

	// 数据路径
	String dataPath;
	String bgPath;
	String iconPath;
	// 默认图片
	int defaultBg;
	int defaultIcon;
}
