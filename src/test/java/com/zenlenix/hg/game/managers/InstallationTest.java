/*
 * Checks that Installation.getIdentifier returns one non-null id for repeated calls and returns
 * the same id again after its static cache is cleared. Clearing the cache by reflection stands in
 * for a fresh process that has to read the id back from storage.
 */
package com.zenlenix.hg.game.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallationTest {

	@Test
	public void idIsKeptAcrossLaunches() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The cache is cleared before the first call, so that call reaches storage and does not
		// reuse an id left in the static by an earlier test.
		forgetCachedId();
		String id = Installation.getIdentifier(context);
		assertNotNull(id);
		assertEquals(id, Installation.getIdentifier(context));
		// A new process starts without the cached id and reads it back from storage.
		forgetCachedId();
		assertEquals(id, Installation.getIdentifier(context));
	}

	private static void forgetCachedId() throws Exception {
		Field cached = Installation.class.getDeclaredField("sID");
		cached.setAccessible(true);
		// The target argument is null because sID is static.
		cached.set(null, null);
	}
}
