// Stand-in for the OpenFeint leaderboard service: one local player, always signed in.
package com.openfeint.api;

import com.openfeint.internal.OpenFeintInternal;

public final class OpenFeint {

	private OpenFeint() {
	}

	public static boolean isUserLoggedIn() {
		return OpenFeintInternal.getInstance().isUserLoggedIn();
	}
}
