package com.elleza.android;

/**
 * 代码按下标读取的样式属性数组 (即 R.styleable 中的数组)。
 */
public final class StyleAttrs {
	/** 皮肤主题属性, 由 AppTheme.Classic / AppTheme.Colorful 设置 */
	public static final int[] skin = R.styleable.skin;
	/** HeadView: 0 = 点击是否打开个人资料 */
	public static final int[] HeadView = R.styleable.HeadView;
	/** ListEmptyView: 0 = 提示文字, 1 = 图片 */
	public static final int[] ListEmptyView = R.styleable.ListEmptyView;

	private StyleAttrs() {
	}
}
