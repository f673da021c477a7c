/*
 * Plays survival while aiming at the nearest plane until the helicopter falls, and keeps track of
 * the highest enemy pool index that showed a visible plane. It then checks the score, the stored
 * high score, and the submit dialog. Answering "Yes Always" submits the score, stores autoSubmit
 * and sets the activity result.
 */
package com.zenlenix.hg.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.openfeint.api.resource.Leaderboard;
import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.gameobjects.EnemyAirPool;
import com.zenlenix.hg.game.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SurvivalTest {

	/** Survival runs until the helicopter falls, keeps the high score and submits it once "Yes Always" is chosen. */
	@Test
	public void survivalEndsInHighScoreAndSubmitDialog() throws Exception {
		StartGame game = Host.playSurvival();
		assertEquals(GameConstants.GameMode.SURVIVAL, GameConstants.CURRENT_GAME_MODE);

		int lastWave = 0;
		for (int i = 0; i < 3000 && !GameConstants.isGameOver; i++) {
			// Aims before idling, so each step's shots use the plane positions from the step
			// before.
			Host.aimAtNearestPlane(game);
			EnemyAirPool[] pools = EnemyAirPoolzList.getInstance().enemyAirPools;
			// Each pool index stands for a wave; lastWave keeps the highest index seen with a
			// visible plane.
			for (int j = 0; j < pools.length; j++)
				for (Object plane : pools[j].getPoolBuffer())
					if (((EnemyPlanes) plane).isVisible())
						lastWave = Math.max(lastWave, j);
			Host.idle(0.1);
		}
		assertTrue("the helicopter falls in the end", GameConstants.isGameOver);
		assertFalse(GameConstants.isLevelCleared);
		float score = GameConstants.gPlayer.getScore();
		assertTrue("planes shot down score", score > 0);
		// A value of 2 or more means a third pool or a later one put planes on screen.
		assertTrue("later waves bring other planes", lastWave >= 2);
		// The high score is read from "HGpref" as a float and must equal the score exactly.
		assertEquals(score, game.getSharedPreferences("HGpref", Activity.MODE_PRIVATE).getFloat("HighScore", -1), 0);

		Host.idle(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to submit your scores?", shadowOf(dialog).getMessage().toString());
		// The submit list is still empty while the dialog waits for an answer.
		assertTrue("nothing is submitted before the answer", submitted().isEmpty());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes Always"
		Host.idle(1);
		assertFalse(dialog.isShowing());
		// The first submitted entry is the score truncated to a long.
		assertEquals(Long.valueOf((long) score), submitted().get(0));
		assertEquals("true", Util.getPref(game, "autoSubmit"));
		assertFalse(GameConstants.isInProgressSubmitScore);
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
	}

	@SuppressWarnings("unchecked")
	private static List<Long> submitted() throws Exception {
		// getDeclaredField needs "scores" to be declared on Leaderboard itself; setAccessible
		// opens it although it is private.
		java.lang.reflect.Field scores = Leaderboard.class.getDeclaredField("scores");
		scores.setAccessible(true);
		return (List<Long>) scores.get(GameConstants.LEADERBOARD);
	}
}
