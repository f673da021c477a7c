/*
 * Drives a survival game from the episodes screen through menu-key pause, leaving and returning to
 * the app, and the back-key dialog. Pause is judged in two ways: by whether the global scene's
 * private child scene is the game's pause scene, read through reflection, and by whether the first
 * bullet's x changes over one idle second. The steps build on one another, so moving one can break
 * the ones after it.
 */
package com.zenlenix.hg.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.menu.Episodes;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseTest {

	/** Menu key pauses and resumes; leaving the app pauses and stays paused on return; back asks, and yes ends the process. */
	@Test
	public void pauseResumeLeaveAndBack() throws Exception {
		Episodes episodes = Host.episodes();
		Host.click(episodes, R.id.iv_survival);
		// The survival button starts no game by itself; the recorded intent is launched by hand so
		// that StartGame gets the same extras.
		Intent next = shadowOf(episodes).getNextStartedActivity();
		assertEquals(StartGame.class.getName(), next.getComponent().getClassName());
		ActivityController<StartGame> controller = Robolectric.buildActivity(StartGame.class, next).setup();
		StartGame game = controller.get();
		Host.idle(1);
		assertRunning(game);

		key(game, KeyEvent.KEYCODE_MENU);
		assertPaused(game);
		key(game, KeyEvent.KEYCODE_MENU);
		assertRunning(game);

		// Leaving pauses the game, and resuming the activity does not unpause it; only the menu
		// key does.
		controller.userLeaving().pause();
		assertPaused(game);
		controller.resume();
		assertPaused(game);
		key(game, KeyEvent.KEYCODE_MENU);
		assertRunning(game);

		key(game, KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to go back to Main Menu?", shadowOf(dialog).getMessage().toString());
		// While the back dialog is open the game is stopped as well.
		assertFrozen();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "No"
		Host.idle(0);
		assertFalse(dialog.isShowing());
		assertMoving();

		key(game, KeyEvent.KEYCODE_BACK);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checked before "Yes" so that the kill seen afterwards can only come from that click.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Yes"
		Host.idle(0);
		// ShadowProcess records a kill of the current pid instead of ending the test JVM.
		assertTrue("the process ends, so the app starts again at the main menu", ShadowProcess.wasKilled(Process.myPid()));
	}

	private static void key(StartGame game, int code) {
		// A down and an up event make one full press.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		Host.idle(0);
	}

	private static void assertPaused(StartGame game) throws Exception {
		// Compared by identity with the private pause scene held by the game.
		assertTrue("pause scene shown", childScene() == field(StartGame.class, "mGamePauseScene").get(game));
		assertFrozen();
	}

	private static void assertRunning(StartGame game) throws Exception {
		assertTrue("no pause scene", childScene() == null);
		assertMoving();
	}

	/** The helicopter's shots stand still while the game is stopped. */
	private static void assertFrozen() {
		float before = shots();
		Host.idle(1);
		// A delta of 0 asks for exactly the same x.
		assertEquals(before, shots(), 0);
	}

	private static void assertMoving() {
		float before = shots();
		Host.idle(1);
		// Relies on bullet 0 being in flight and moving at some point within the idle second.
		assertNotEquals(before, shots(), 0);
	}

	private static float shots() {
		return GameConstants.gBulletArray[0].getX();
	}

	private static Object childScene() throws Exception {
		// mChildScene is private in AndEngine's Scene, so it is read through reflection on the
		// global scene.
		return field(Scene.class, "mChildScene").get(GameConstants.gSceneGlobal);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		// getDeclaredField finds only fields declared on that exact class, not inherited ones;
		// setAccessible opens private ones.
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
