/*
 * Plays level 3 of episode 2 with the helicopter aimed at the nearest plane until the level is
 * cleared, then checks the saved progress, the helipoints award and the level-finished dialog.
 * Progress and shield are written to the preference manager before the level starts. The checks
 * come in the order the game produces results: first the flags and stores set when the level is
 * cleared, then the dialog, which shows up only later.
 */
package com.zenlenix.hg.game;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.dialog.LevelFinishedDialog;
import com.zenlenix.hg.game.managers.CCPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A level of episode 2 (its own theme and tables) plays to its end; clearing the furthest level
 * stores the next one in the numbering across episodes: level + (episode - 1) * MAX_LEVEL + 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OtherEpisodeLevelTest {

	@Test
	public void episodeTwoLevelClearsAndUnlocksItsNext() {
		Context app = RuntimeEnvironment.getApplication();
		CCPreferenceManager prefs = CCPreferenceManager.getInstance();
		// Progress 18: level 3 of episode 2 is the furthest unlocked level.
		prefs.setStorePreferences(app, "level_to_load", 18);
		prefs.setStorePreferences(app, "shield", 500);
		// The game mode must follow the episode passed here, or the level would run on another
		// episode's theme and tables.
		StartGame game = Host.playLevel(2, 3);
		assertEquals(GameConstants.GameMode.EPISODE2, GameConstants.CURRENT_GAME_MODE);
		Helicopter heli = GameConstants.gPlayer;

		// Steps of 0.1 at most 600 times, re-aiming on every step, and stops as soon as the
		// cleared flag is set.
		for (int i = 0; i < 600 && !GameConstants.isLevelCleared; i++) {
			Host.idle(0.1);
			Host.aimAtNearestPlane(game);
		}
		assertTrue("level cleared", GameConstants.isLevelCleared);
		assertFalse(GameConstants.isGameOver);
		assertTrue(heli.getScore() > 0);
		// The expectation takes MAX_LEVEL as 15: level 3 plus (2 - 1) * 15 gives the stored 18,
		// and clearing it stores 19.
		assertEquals(3 + 15 + 1, prefs.getStorePreferences(app, "level_to_load"));
		// The test stores no helipoints beforehand, so the stored total must equal the bonus at
		// index 1 exactly.
		assertEquals(GameConstants.GameStat.LEVEL_COMPLET_BONUS[1], prefs.getStorePreferences(app, "helipoints"));

		Dialog dialog = null;
		// Polls the latest dialog after each step, because the finished dialog appears some time
		// after the cleared flag.
		for (int i = 0; i < 100 && !(dialog instanceof LevelFinishedDialog); i++) {
			Host.idle(0.1);
			dialog = ShadowDialog.getLatestDialog();
		}
		assertTrue(dialog instanceof LevelFinishedDialog);
		// The dialog shows the same bonus that was stored, as text.
		assertEquals(String.valueOf(GameConstants.GameStat.LEVEL_COMPLET_BONUS[1]),
				((TextView) dialog.findViewById(R.id.tv_helipoints_value)).getText().toString());
		assertTrue(dialog.findViewById(R.id.btn_next_level).isShown());
	}

}
