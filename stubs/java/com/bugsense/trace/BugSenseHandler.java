/*
 * Gives the app's crash-report setup a call that returns at once.
 */
package com.bugsense.trace;

import android.content.Context;

/**
 * Stand-in for the BugSense crash-report service, which is not to be had here: it starts no
 * session and sends nothing.
 */
public final class BugSenseHandler {

	private BugSenseHandler() {
	}

	public static void initAndStartSession(Context context, String apiKey) {
	}
}
