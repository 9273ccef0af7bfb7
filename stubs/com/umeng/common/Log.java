package com.umeng.common;

/**
 * Stand-in for the Umeng SDK's logger (com.umeng.common.Log): writes to android.util.Log.
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
