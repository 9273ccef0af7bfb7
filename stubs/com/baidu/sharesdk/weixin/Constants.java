/*
 * Stand-in for com.baidu.sharesdk.weixin.Constants (Baidu social share SDK): WeChat share kinds.
 */
package com.baidu.sharesdk.weixin;

public final class Constants {
	public static final class WeiXinShareType {
		public static final int IMAGE_PAGE = 2;

		private WeiXinShareType() {
		}
	}

	private Constants() {
	}
}
