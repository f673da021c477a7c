/*
 * Plays level 14 of episode 1 while steering the helicopter into enemy planes and low over the
 * ground until its health is gone. It then checks the game-over state and the scene layer holding
 * the "Game Over" text. After that it waits for the finished dialog and checks its buttons, and
 * that progress and helipoints are unchanged. Private text fields are read by reflection through
 * Host.field.
 */
package com.zenlenix.hg.game;

import android.app.Dialog;
import android.content.Context;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.dialog.LevelFinishedDialog;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.gameobjects.EnemyAirPool;
import com.zenlenix.hg.game.managers.CCPreferenceManager;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The helicopter's health runs out: "Game Over", then the finished dialog without Next Level. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameOverTest {

	@Test
	public void helicopterOutOfHealthEndsTheGame() throws Exception {
		// Progress must reach 14 first, or level 14 stays locked and Host.follow finds no started
		// game.
		Context app = RuntimeEnvironment.getApplication();
		// Progress up to level 14 of episode 1: ten waves of three planes.
		CCPreferenceManager.getInstance().setStorePreferences(app, "level_to_load", 14);
		StartGame game = Host.playLevel(1, 14);
		Helicopter heli = GameConstants.gPlayer;

		// Flown into the planes, and low over the ground fire in between.
		for (int i = 0; i < 600 && !GameConstants.isGameOver; i++) {
			Host.idle(0.1);
			EnemyPlanes target = null;
			// Picks a visible plane left of x 640; the last one found wins, not the nearest.
			for (EnemyAirPool pool : EnemyAirPoolzList.getInstance().enemyAirPools)
				for (Object o : pool.getPoolBuffer())
					if (((EnemyPlanes) o).isVisible() && ((EnemyPlanes) o).getX() < 640)
						target = (EnemyPlanes) o;
			if (target != null)
				Host.drag(game, target.getX() - heli.getX(), target.getY() - heli.getY());
			else
				Host.drag(game, 0, GameConstants.CAMERA_HEIGHT - heli.getY());
		}
		assertTrue("game over", GameConstants.isGameOver);
		assertFalse(GameConstants.isLevelCleared);
		assertFalse(heli.isVisible());
		// The game-over text is expected on scene child 13, the layer LevelTest finds the
		// helicopter on.
		assertSame(GameConstants.gSceneGlobal.getChild(13),
				Host.field(Entity.class, "mParent", Host.field(StartGame.class, "mGameOverText", game)));
		// The level-cleared text has no parent, so it was never attached.
		assertNull(Host.field(Entity.class, "mParent", Host.field(StartGame.class, "mLevelClearedText", game)));

		Dialog dialog = null;
		// The dialog comes after a delay; this waits up to 5 s in 0.1 s steps.
		for (int i = 0; i < 50 && !(dialog instanceof LevelFinishedDialog); i++) {
			Host.idle(0.1);
			dialog = ShadowDialog.getLatestDialog();
		}
		assertTrue(dialog instanceof LevelFinishedDialog);
		assertTrue(dialog.findViewById(R.id.btn_play_again).isShown());
		assertTrue(dialog.findViewById(R.id.btn_back_lv_fn).isShown());
		// Next Level is hidden when the level was lost.
		assertFalse(dialog.findViewById(R.id.btn_next_level).isShown());
		// Nothing unlocked, no helipoints.
		assertFalse(dialog.findViewById(R.id.ll_3).isShown());
		// The stored progress stays at 14.
		assertEquals(14, CCPreferenceManager.getInstance().getStorePreferences(app, "level_to_load"));
		assertEquals(0, GameConstants.GameStat.HELIPOINTS_IN_HAND);
	}
}
