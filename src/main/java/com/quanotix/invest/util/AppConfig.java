package com.quanotix.invest.util;

import android.util.Log;

/**
 * 应用配置与日志开关
 * 
 * isTest comes from the string resource "test" at start; debugEnabled is switched by tapping the
 * main title. Info and debug lines are written only while one of them is on; errors always are.
 */
public class AppConfig {

	public static boolean isTest = false;
	public static boolean debugEnabled = false;

	private static boolean logging() {
		return isTest || debugEnabled;
	}

	public static void i(String tag, String msg) {
		if (logging()) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		if (logging()) {
			Log.d(tag, msg);
		}
	}

	public static void logInfo(String tag, String msg) {
		i(tag, msg);
	}

	public static void logError(String tag, String msg) {
		e(tag, msg);
	}
}
