/*
 * Static date helpers that format Date values with SimpleDateFormat patterns, parse strings back
 * to Date or milliseconds, convert second or millisecond timestamps, and render elapsed
 * milliseconds as clock strings. Each call builds its own formatter with the device's default time
 * zone, except timeToStr, which uses GMT. Parse failures are printed and answered with null, false
 * or the current time, depending on the method.
 */
package com.garmerio.android.utils;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间处理工具类
 * 
 */
public class DateUtil {

	/**
	 * 获取当前时间的字符串
	 */
	public static String getCurrTime() {
		return TimeParse(Calendar.getInstance().getTime());
	}

	// 自定义时间格式
	public static String getCurrTime(String format) {
		return TimeParse(Calendar.getInstance().getTime(), format);
	}

	public static String TimeParse(Date date) {
		// H, m and s are unpadded, so seven seconds past 9:05 prints as 9:5:7.
		return TimeParse(date, "yyyy-MM-dd H:m:s");
	}

	public static String TimeParseYMD(Date date) {
		return TimeParse(date, "yyyy-MM-dd");
	}

	public static String TimeParse(Date date, String parseStr) {
		SimpleDateFormat format = new SimpleDateFormat(parseStr);
		return format.format(date);
	}

	/**
	 * 
	 * @param cc_time
	 *            时间戳（毫秒）转时间字符串
	 * @param dateType
	 *            "yyyy-MM-dd HH:mm:ss"
	 */
	public static String getStrTime(String cc_time, String dateType) {
		String re_StrTime = "";
		if (null == cc_time || "".equals(cc_time)) {
			return re_StrTime;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(dateType);

		// A non-numeric string makes Long.valueOf throw NumberFormatException.
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time));

		return re_StrTime;

	}

	/**
	 * 秒级时间戳转Date
	 */
	public static Date getTimeDate(String cc_time) {
		Date date = null;
		if (null == cc_time || "".equals(cc_time)) {
			return date;
		}
		long lcc_time = Long.valueOf(cc_time);
		// Seconds are multiplied by 1000 because Date expects milliseconds.
		date = new Date(lcc_time * 1000L);
		return date;
	}

	/**
	 * 将时间戳转为时间字符串
	 *
	 * @param time
	 *            时间戳
	 *            毫秒
	 */
	public static String timeToStr(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		// GMT keeps the offset from being added, so 3725000 prints 01:02:05; HH wraps, so whole
		// days are dropped.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		String timeStr = sdf.format(time);
		return timeStr;
	}

	/**
	 *
	 * 获取时间字符串
	 * @param totalTime
	 *            毫秒
	 */
	public static String getTimeStr(int totalTime) {
		String timeStr;
		int hour;
		int minute;
		int second;
		// Milliseconds are truncated to whole seconds; anything below one second, including
		// negatives, returns "00:00".
		int betweenTime = totalTime / 1000;
		if (betweenTime <= 0) {
			return "00:00";
		}
		minute = betweenTime / 60;
		// Under an hour the result is mm:ss: 65000 ms gives 65 s, minute 1, second 5, so "01:05".
		if (minute < 60) {
			second = betweenTime - minute * 60;
			String tempStr = second + "";
			timeStr = (tempStr.length() == 1) ? "0" + tempStr : tempStr;
			tempStr = minute + "";
			timeStr = ((tempStr.length() == 1) ? "0" + minute : tempStr) + ":"
					+ timeStr;
			return timeStr;
		}
		// From an hour up the result is HH:mm:ss: 3725000 ms gives minute 62, hour 1, minute 2,
		// second 5, so "01:02:05"; hours past 99 simply grow wider.
		hour = minute / 60;
		{
			String tempStr = hour + "";
			timeStr = (tempStr.length() == 1) ? "0" + hour : tempStr;
			minute = minute - hour * 60;
			tempStr = minute + "";
			timeStr = timeStr + ":"
					+ ((tempStr.length() == 1) ? "0" + minute : tempStr);
			second = betweenTime - hour * 60 * 60 - minute * 60;
			tempStr = second + "";
			timeStr = timeStr + ":"
					+ ((tempStr.length() == 1) ? "0" + second : tempStr);
		}
		return timeStr;
	}

	/**
	 *
	 * 获取时间字符串
	 * @param totalTime
	 *            毫秒
	 */
	public static String getTimeStr(long totalTime) {
		String timeStr;
		long hour;
		long minute;
		long second;
		// A long version of the method above for values beyond int range, with the same steps and
		// output.
		long betweenTime = totalTime / 1000;
		if (betweenTime <= 0) {
			return "00:00";
		}
		minute = betweenTime / 60;
		if (minute < 60) {
			second = betweenTime - minute * 60;
			String tempStr = second + "";
			timeStr = (tempStr.length() == 1) ? "0" + tempStr : tempStr;
			tempStr = minute + "";
			timeStr = ((tempStr.length() == 1) ? "0" + minute : tempStr) + ":"
					+ timeStr;
			return timeStr;
		}
		hour = minute / 60;
		{
			String tempStr = hour + "";
			timeStr = (tempStr.length() == 1) ? "0" + hour : tempStr;
			minute = minute - hour * 60;
			tempStr = minute + "";
			timeStr = timeStr + ":"
					+ ((tempStr.length() == 1) ? "0" + minute : tempStr);
			second = betweenTime - hour * 60 * 60 - minute * 60;
			tempStr = second + "";
			timeStr = timeStr + ":"
					+ ((tempStr.length() == 1) ? "0" + second : tempStr);
		}
		return timeStr;
	}

	/**
	 * 前者时间大于后者返回true
	 */
	public static boolean compareData(String t1, String t2, SimpleDateFormat dateType) {
		Date d1 = null;
		Date d2 = null;

		try {
			d1 = dateType.parse(t1);
			d2 = dateType.parse(t2);
		} catch (ParseException e) {
			e.printStackTrace();
			// Unparseable input returns false, the same answer as equal or earlier times.
			return false;
		}
		return d1.getTime() > d2.getTime();
	}

	/**
	 * 字符串转时间
	 */
	public static long getStringToDate(String time, String dateType) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateType);
		// Starting from now means a failed parse returns the current time rather than failing.
		Date date = new Date();
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * 时间格式化 yyyy-MM-dd
	 */
	public static Date toTimeYMD(String str) {
		return toTime(str, "yyyy-MM-dd");
	}

	public static Date toTimeNYR(String str) {
		return toTime(str, "yyyy年MM月dd日");
	}

	/**
	 * 毫秒时间戳转Date
	 */
	public static Date toTime(Long input ) {
		return new Date(input);
	}

	public static Date toTime(String input) {
		return toTime(input,"yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 时间格式化 自定义
	 */
	public static Date toTime(String input, String format) {
		// Returns null when the input does not match the pattern.
		Date ret = null;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			ret = dateFormat.parse(input);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
