package com.zenlenix.hg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: does the host's part, starting activities the app asks for and letting time pass. */
public final class Host {

	private Host() {
	}

	public static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Starts the activity that the given one asked for last, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		if (!v.performClick())
			throw new AssertionError("nothing handled the click on " + activity.getResources().getResourceEntryName(id));
		idle(0);
	}

	/** Lets the main looper's clock run on by the given seconds (the game plays meanwhile). */
	public static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}
}
