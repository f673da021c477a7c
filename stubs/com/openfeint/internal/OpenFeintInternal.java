// Stand-in for OpenFeint's internal session: holds the one local player, who is signed in.
package com.openfeint.internal;

public final class OpenFeintInternal {

	private static final OpenFeintInternal INSTANCE = new OpenFeintInternal();

	private OpenFeintInternal() {
	}

	public static OpenFeintInternal getInstance() {
		return INSTANCE;
	}

	public boolean isUserLoggedIn() {
		return true;
	}
}
