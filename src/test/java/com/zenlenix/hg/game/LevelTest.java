/*
 * Plays episode 1, level 1 from the menu until it is cleared, checking the controls, wave timing,
 * damage, score and soldiers. It then checks the stored progress, helipoints and cash, and the
 * finished dialog's values. Each dialog button is clicked, and the PlayAgain preferences are
 * checked after each process kill. Finally a new MainMenu is expected to start the stored level.
 * The run is kept stable with a shield stock and a fixed random seed, and it aims the helicopter's
 * gun by dragging on the render view.
 */
package com.zenlenix.hg.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.animatedSprites.Soldier;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.dialog.LevelFinishedDialog;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.menu.MainMenu;
import com.zenlenix.hg.game.menu.Store;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Episode 1 level 1 from the menu to "Level Cleared", the payout and the finished dialog's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelTest {

	@Test
	public void levelIsPlayedClearedAndPaidOut() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		CCPreferenceManager prefs = CCPreferenceManager.getInstance();
		// A shield in stock keeps the ground fire from ending this run early.
		prefs.setStorePreferences(app, "shield", 500);
		// A fixed seed, so that the random soldier waves bring soldiers on every run.
		((java.util.Random) Host.field(MathUtils.class, "RANDOM", null)).setSeed(1);
		StartGame game = Host.playLevel(1, 1);

		Helicopter heli = GameConstants.gPlayer;
		assertTrue(heli.isVisible() && GameConstants.gCamera.isRectangularShapeVisible(heli));
		// The helicopter sits on scene child 13, the layer the dialog checks below use for the
		// texts.
		assertSame(GameConstants.gSceneGlobal.getChild(13), Host.field(Entity.class, "mParent", heli));
		float x = heli.getX(), y = heli.getY();
		// The asserts expect a drag of (40, 100) to move the helicopter by the same amount in
		// scene units, within 0.5.
		Host.drag(game, 40, 100);
		assertEquals(x + 40, heli.getX(), 0.5f);
		assertEquals(y + 100, heli.getY(), 0.5f);
		Host.idle(0.5);
		boolean firing = false;
		for (Bullet b : GameConstants.gBulletArray)
			firing |= b.isVisible() && b.getX() > heli.getX() + heli.getWidth();
		assertTrue("the helicopter fires on its own", firing);

		// Wave k (pool k, row k of the table) comes at 3 (k + 1) seconds; the helicopter chases the planes.
		int rows = Util.gamePattern.length;
		// A zero entry means not yet seen; t starts at 0.5 to count the earlier idle.
		double[] firstSeen = new double[rows];
		boolean damaged = false, soldiers = false;
		double t = 0.5;
		// The 60 s cap ends the loop if the level never clears.
		while (!GameConstants.isLevelCleared && t < 60) {
			Host.idle(0.1);
			t += 0.1;
			EnemyPlanes target = null;
			for (Soldier soldier : GameConstants.gSoldier)
				soldiers |= soldier.isVisible();
			// Pool k is paired with row k of the level's pattern.
			for (int k = 0; k < rows; k++)
				for (Object o : EnemyAirPoolzList.getInstance().enemyAirPools[k].getPoolBuffer()) {
					EnemyPlanes p = (EnemyPlanes) o;
					if (!p.isVisible())
						continue;
					if (firstSeen[k] == 0)
						firstSeen[k] = t;
					// A plane is damaged when its health is below its row's starting value.
					damaged |= p.healthCurrentLocal < GameConstants.GameLevels.HEALTH_EP1_LEVEL1[k];
					// Targets the nearest plane more than 120 ahead of the helicopter.
					if (p.getX() > heli.getX() + 120 && (target == null || p.getX() < target.getX()))
						target = p;
				}
			if (target != null) {
				// gun is the gun point's height inside the helicopter. With gun 50, target y 200
				// and helicopter y 100, the drag is 200 + 4 - 50 - 100 = 54, putting the gun at
				// 204.
				float gun = heli.convertLocalToSceneCoordinates(120, 52 - GameConstants.aspectRation)[1] - heli.getY();
				Host.drag(game, 0, target.getY() + 4 - gun - heli.getY());
			}
		}
		assertTrue("level cleared", GameConstants.isLevelCleared);
		assertFalse(GameConstants.isGameOver);
		for (int k = 0; k < rows; k++)
			assertEquals("wave " + k, 3.0 * (k + 1), firstSeen[k], 0.25);
		assertTrue("hits take enemy health", damaged);
		assertTrue("kills add score", heli.getScore() > 0);
		assertTrue("soldiers come", soldiers);

		// Next level unlocked, the episode's helipoint bonus credited and saved.
		assertEquals(2, prefs.getStorePreferences(app, "level_to_load"));
		assertEquals(2, GameConstants.GameStat.HELIPOINTS_IN_HAND);
		assertEquals(2, prefs.getStorePreferences(app, "helipoints"));

		Dialog dialog = null;
		// The dialog comes after a delay; this waits up to 10 s in 0.1 s steps.
		for (int i = 0; i < 100 && !(dialog instanceof LevelFinishedDialog); i++) {
			Host.idle(0.1);
			dialog = ShadowDialog.getLatestDialog();
		}
		assertTrue(dialog instanceof LevelFinishedDialog);
		assertSame(GameConstants.gSceneGlobal.getChild(13),
				Host.field(Entity.class, "mParent", Host.field(StartGame.class, "mLevelClearedText", game)));
		// Cash is 55% of the score, truncated: a score of 130 gives 71.5, shown as 71.
		int score = (int) heli.getScore(), cash = (int) (score * 0.55f);
		assertEquals(String.valueOf(score), text(dialog, R.id.tv_score_value));
		assertEquals(String.valueOf(cash), text(dialog, R.id.tv_coins_value));
		assertEquals("2", text(dialog, R.id.tv_helipoints_value));
		assertEquals(cash, GameConstants.GameStat.CASH_IN_HAND);
		assertEquals(cash, prefs.getStorePreferences(app, "cash"));
		assertTrue(dialog.findViewById(R.id.btn_next_level).isShown());

		// Supply Room starts the Store from the game activity.
		assertTrue(dialog.findViewById(R.id.btn_supply_room).performClick());
		assertEquals(Store.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// Play Again kills the process after storing PlayAgain with the same level, 1.
		click(dialog, R.id.btn_play_again);
		assertPlayAgain(app, true, 1);
		// Back clears the PlayAgain flag.
		click(dialog, R.id.btn_back_lv_fn);
		assertFalse(prefs.getStorePreferences(app, "PlayAgain", false));
		// Next Level stores PlayAgain with level 2.
		click(dialog, R.id.btn_next_level);
		assertPlayAgain(app, true, 2);

		// The process comes back to the menu, which starts the stored level.
		MainMenu back = Host.start(MainMenu.class);
		// The new MainMenu reads the stored flag, starts level 2 at once and clears the flag.
		Intent next = shadowOf(back).getNextStartedActivity();
		assertEquals(StartGame.class.getName(), next.getComponent().getClassName());
		assertEquals(1, GameConstants.GameLevels.CURRENT_EPISODE);
		assertEquals(2, GameConstants.GameLevels.CURRENT_LEVEL);
		assertSame(GameConstants.GameLevels.EP1_LEVEL2, Util.gamePattern);
		assertFalse(prefs.getStorePreferences(app, "PlayAgain", false));
	}

	private static void assertPlayAgain(Context app, boolean playAgain, int level) {
		CCPreferenceManager prefs = CCPreferenceManager.getInstance();
		assertEquals(playAgain, prefs.getStorePreferences(app, "PlayAgain", false));
		assertEquals(level, prefs.getStorePreferences(app, "PlayAgainLevel"));
		assertEquals(1, prefs.getStorePreferences(app, "PlayAgainEpisode"));
	}

	/** A dialog button that ends the process. */
	private static void click(Dialog dialog, int id) {
		// Clearing first means the check sees only this click's kill.
		ShadowProcess.clearKilledProcesses();
		assertTrue(dialog.findViewById(id).performClick());
		assertTrue("process killed", ShadowProcess.wasKilled(Process.myPid()));
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
