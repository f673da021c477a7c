// Stand-in for the Heyzap SDK: it does nothing.
package com.heyzap.sdk;

import android.content.Context;

public final class HeyzapLib {

	private HeyzapLib() {
	}

	public static void load(Context context) {
	}
}
