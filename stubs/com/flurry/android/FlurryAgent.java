// Stand-in for Flurry's FlurryAgent: sessions and events (with their parameters) kept in memory and logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlurryAgent {
	public static boolean sessionOpen;
	public static final List<String> events = new ArrayList<String>();

	/** Starts a session. */
	public static void onStartSession(Context context, String apiKey) {
		// The context and key are ignored and nothing leaves the device; Flurry's agent reports
		// the session to its servers under that key.
		sessionOpen = true;
		Log.i("Flurry", "session started");
	}

	/** Ends the session. */
	public static void onEndSession(Context context) {
		sessionOpen = false;
		Log.i("Flurry", "session ended");
	}

	/** Logs an event with its parameters. */
	public static void logEvent(String event, Map params) {
		events.add(event + " " + params);
		Log.i("Flurry", "event " + event + " " + params);
	}
}
