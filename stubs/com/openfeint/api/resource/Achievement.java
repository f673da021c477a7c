// Stand-in for an OpenFeint achievement: unlock keeps it in memory and answers on the main looper.
package com.openfeint.api.resource;

import java.util.HashSet;
import java.util.Set;

import android.os.Handler;
import android.os.Looper;

public class Achievement {

	public abstract static class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public abstract void onFailure(String exceptionMessage);
	}

	private static final Set<String> UNLOCKED = new HashSet<String>();

	private final String resourceId;

	public Achievement(String resourceId) {
		this.resourceId = resourceId;
	}

	public void unlock(final UnlockCB cb) {
		final boolean newUnlock = UNLOCKED.add(resourceId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				cb.onSuccess(newUnlock);
			}
		});
	}
}
