package com.elleza.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeUtil {

	/**
	 * These shared static formats must not be used from more than one thread at a time. They parse
	 * and format in the device's default time zone.
	 */
	private static final SimpleDateFormat parser = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat displayFormat = new SimpleDateFormat(
			"yyyy年MM月dd日  HH:mm");

	/**
	 * Milliseconds to add to device time to get GMT+8 time. For example, a device at UTC gives
	 * 28,800,000, and a device already at GMT+8 gives 0.
	 */
	public static int getChinaTimeOffset() {
		long currentMillis = System.currentTimeMillis();// 获得标准时间
		TimeZone zone = TimeZone.getTimeZone("GMT+8");// 获得中国时区
		return zone.getOffset(currentMillis)
				- TimeZone.getDefault().getOffset(currentMillis);
	}

	/**
	 * @param dateString
	 *            : 格式为 YYYY-MM-DD HH:mm:ss
	 * @param millisOffset
	 *            : 偏移 ms
	 */
	public static String formatRelativeTime(String dateString, long millisOffset) {
		Date date;
		if ((date = parseTime(dateString)) == null) {
			return "Unknown";
		}
		String result = "";
		long currentMs = System.currentTimeMillis();
		// millisOffset shifts "now" into the same zone as the parsed server time.
		long intervalMs = currentMs - date.getTime() + millisOffset;
		long dateOffsetDay = currentMs + millisOffset, dateMs = date.getTime();
		// The day difference uses whole days since the epoch, counted in the device's default time
		// zone. Now on day N+1 and
		// the date on day N gives 1, shown as "昨天". A negative value means a future date, which is
		// shown in full.
		TimeZone localZone = TimeZone.getDefault();
		int interval = (int) ((dateOffsetDay + localZone.getOffset(dateOffsetDay)) / 86400000)
				- (int) ((dateMs + localZone.getOffset(dateMs)) / 86400000);

		if (interval < 0) {
			result = displayFormat.format(date);
		} else if (interval == 0) {
			int hours = (int) (intervalMs / 3600000);
			if (hours == 0) {
				long minutes = intervalMs / 60000;
				// Less than a minute, or a slightly future time on the same day, shows "刚刚".
				if (minutes <= 0) {
					result = "刚刚";
				} else {
					result = minutes + "分钟前";
				}
			} else {
				result = "" + hours + "小时前";
			}
		} else if (interval == 1) {
			result = "昨天";
		} else if (interval == 2) {
			result = "前天";
		} else if (interval > 2 && interval <= 10) {
			result = interval + "天前";
		} else if (interval > 10) {
			result = displayFormat.format(date);
		}
		return result;
	}

	/**
	 * @param time
	 *            : 格式为 YYYY-MM-DD HH:mm:ss
	 * @return
	 */
	private static Date parseTime(String time) {
		try {
			return parser.parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param anotherTimeStr
	 *            : 格式为 YYYY-MM-DD HH:mm:ss
	 */
	public static boolean isWithinMinute(String currentTimeStr,
			String anotherTimeStr) {
		// Both strings must parse, because getTime is called on the results. Any time later than
		// currentTime also counts as within a minute.
		Date currentTime = parseTime(currentTimeStr);
		Date anotherTime = parseTime(anotherTimeStr);

		if (currentTime.getTime() - anotherTime.getTime() <= 60000) {
			return true;
		}
		return false;
	}
}
