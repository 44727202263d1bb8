/*
 * Thin wrappers over android.util.Log that write error, debug or info messages only while
 * AppCredentials.loggedIn is true; the untagged variants use AppCredentials.packageName as the
 * tag.
 */
package com.dranevik.hellomeow.tool.util;

import com.dranevik.hellomeow.a.AppCredentials;

public class AppLogger {
	/**
	 * Concatenating with an empty string turns a null argument into the text "null" rather than
	 * passing null to Log.
	 */
	public static void logError(Object o) {
		if (AppCredentials.loggedIn)
			android.util.Log.e(AppCredentials.packageName, "" + o);
	}

	public static void logErrorWithTag(String tag, Object o) {
		if (AppCredentials.loggedIn)
			android.util.Log.e(tag, "" + o);
	}

	public static void logDebug(Object o) {
		if (AppCredentials.loggedIn)
			android.util.Log.d(AppCredentials.packageName, "" + o);
	}

	public static void logDebugWithTag(String tag, Object o) {
		if (AppCredentials.loggedIn)
			android.util.Log.d(tag, "" + o);
	}

	public static void logInfo(Object o) {
		if (AppCredentials.loggedIn)
			android.util.Log.i(AppCredentials.packageName, "" + o);
	}

	public static void logInfoWithTag(String tag, Object o) {
		if (AppCredentials.loggedIn)
			android.util.Log.i(tag, "" + o);
	}
}
