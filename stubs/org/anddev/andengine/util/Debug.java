// Stand-in for AndEngine's Debug: logs to android.util.Log.
package org.anddev.andengine.util;

import android.util.Log;

public final class Debug {
	private Debug() {
	}

	public static void e(final String pMessage) {
		Log.e("AndEngine", pMessage);
	}
}
