// Stand-in for the Flurry analytics agent: events and errors go nowhere.
package com.flurry.android;

import java.util.Map;

public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void onEvent(String eventId) {
	}

	public static void onEvent(String eventId, Map<String, String> parameters) {
	}

	public static void onError(String errorId, String message, String errorClass) {
	}
}
