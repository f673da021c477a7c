/*
 * Checks that a boot-completed broadcast brings up Airpush once. The Robolectric shadow replaces
 * the Airpush constructor and records each app id in a static list, and the test then counts that
 * list.
 */
package com.zenlenix.hg.bootreceiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * instrumentedPackages lets Robolectric rewrite the library's classes so the shadow can take the
 * constructor's place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BootReceiverTest.StartedAirpush.class, instrumentedPackages = "com.airpush.android")
public class BootReceiverTest {

	/**
	 * Static because the shadow has no handle on the test instance; nothing clears it between
	 * tests.
	 */
	static final List<String> started = new ArrayList<String>();

	/** Test side of Airpush: notes each start. */
	@Implements(Airpush.class)
	public static class StartedAirpush {
		@Implementation
		protected void __constructor__(Context context, String appId, String apiKey, boolean testMode) {
			started.add(appId);
		}
	}

	@Test
	public void bootStartsAirpush() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast reaches receivers through the main looper, so it must idle before the
		// count.
		ShadowLooper.idleMainLooper();
		assertEquals(1, started.size());
	}
}
