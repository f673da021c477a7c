// Stand-in for the Airpush push-ad SDK: it does nothing.
package com.airpush.android;

import android.content.Context;

public class Airpush {

	public Airpush(Context context, String appId, String apiKey, boolean testMode) {
	}
}
