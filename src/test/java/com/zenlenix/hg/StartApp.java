/*
 * Walks the app through its startup screens under Robolectric, starting at Splash and following
 * each activity it asks for. The main looper's clock moves on in one-second steps, ten in all, and
 * each newly started activity becomes the current one. show renders the front activity's window
 * into a bitmap and writes it out as a PNG.
 */
package com.zenlenix.hg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenlenix.hg.game.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the host's part of starting the app. Launches Splash, lets the splash time pass on the
 * main looper's clock, follows each started activity and saves a PNG of each screen under target/.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start and resume, so its window exists before
		// show draws it.
		Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
		show(activity);
		// Each pass replaces activity, so a chain of hand-offs is followed; if nothing new starts,
		// the loop just runs out.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// getNextStartedActivity consumes the intent, so each start is followed once.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) continue;
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			// Building from the intent passes its extras on to the new activity.
			activity = Robolectric.buildActivity(type, next).setup().get();
			show(activity);
		}
	}

	static void show(Activity activity) throws Exception {
		// Runs pending main-looper work so layout is done before drawing.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, which a view without layout would report.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target", activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("In front: " + activity.getClass().getName() + "  (screen saved to " + png + ")");
	}
}
