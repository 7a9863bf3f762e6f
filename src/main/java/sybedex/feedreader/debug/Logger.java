package sybedex.feedreader.debug;

import android.util.Log;

public class Logger {

	/**
	 * Logs an error; the message may be null, as getLocalizedMessage() often is.
	 */
	public static void e(String tag, String message, Throwable t) {
		Log.e(tag, String.valueOf(message), t);
	}
}
