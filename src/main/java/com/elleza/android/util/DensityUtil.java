/*
 * Static helpers. The Context overload of dpToPx reads that context's display metrics and
 * delegates to the metrics overload; getItemSize builds on it with the fixed item size.
 */
package com.elleza.android.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕密度相关的换算, 以及复制文字到剪贴板。
 */
public final class DensityUtil {

	/** 弹出菜单中一项(图标)的边长, 单位 dp */
	private static final int MENU_ITEM_DP = 40;

	/**
	 * dp 换算为像素, 四舍五入。
	 */
	public static int dpToPx(DisplayMetrics metrics, float dp) {
		// Adding 0.5 before the int cast rounds to nearest for positive values: 15 dp at density
		// 1.5 is 22.5, plus 0.5 is 23.0, giving 23.
		return (int) (dp * metrics.density + 0.5F);
	}

	public static int dpToPx(Context context, float dp) {
		return dpToPx(context.getResources().getDisplayMetrics(), dp);
	}

	/**
	 * 弹出菜单一项的像素大小, 用于弹窗布局之前估算它的宽高。
	 */
	public static int getItemSize(Activity activity) {
		return dpToPx(activity, MENU_ITEM_DP);
	}

	/**
	 * 复制文字到系统剪贴板。
	 */
	public static void copyToClipboard(String text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip has a null label; the text replaces whatever the clipboard held.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}
}
