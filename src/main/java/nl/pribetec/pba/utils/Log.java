/*
 * Sends error lines to the Android log under the tag PBA.
 */
package nl.pribetec.pba.utils;

/**
 * The app's log: every line goes to the Android log under one tag.
 */
public final class Log {
	private static final String TAG = "PBA";

	private Log() {
	}

	public static void e(String message) {
		// String.valueOf makes a null message appear as "null".
		android.util.Log.e(TAG, String.valueOf(message));
	}
}
