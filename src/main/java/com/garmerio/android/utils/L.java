/*
 * Forwards debug, error and info messages to android.util.Log, using the YULE tag when none is
 * given.
 */
package com.garmerio.android.utils;

import android.util.Log;

public class L {
	public static final String DefaultTag = "YULE";
	/**
	 * Starts false, so every call stays silent until it is set true.
	 */
	public static boolean LogDebug;

	public static void d(String tag, String msg) {
		if (LogDebug)
			Log.d(tag, msg);
	}

	public static void d(String msg) {
		d(DefaultTag, msg);
	}

	public static void e(String tag, String msg) {
		if (LogDebug)
			Log.e(tag, msg);
	}

	public static void e(String msg) {
		e(DefaultTag, msg);
	}

	public static void i(String tag, String msg) {
		if (LogDebug)
			Log.i(tag, msg);
	}

	public static void i(String msg) {
		i(DefaultTag, msg);
	}

}
