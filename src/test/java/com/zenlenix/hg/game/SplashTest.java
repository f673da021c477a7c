/*
 * Starts the splash screen and checks that it opens the main menu only after about three seconds,
 * finishing itself once it does.
 */
package com.zenlenix.hg.game;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.menu.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SplashTest {

	@Test
	public void splashOpensMainMenuAfterThreeSeconds() {
		Splash splash = Host.start(Splash.class);
		Host.idle(2.5);
		// At 2.5 seconds no activity has been started yet.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());
		// Another second, 3.5 in all, lets the menu start.
		Host.idle(1);
		MainMenu menu = Host.follow(splash, MainMenu.class);
		assertTrue(splash.isFinishing());
		assertFalse(menu.isFinishing());
	}
}
