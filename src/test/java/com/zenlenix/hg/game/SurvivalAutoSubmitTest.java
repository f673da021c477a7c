/*
 * Stores the "Yes Always" answer as an autoSubmit preference, plays survival until the helicopter
 * falls, and checks that the score reaches the leaderboard without a dialog. The leaderboard's
 * private score list is read through reflection.
 */
package com.zenlenix.hg.game;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** After "Yes Always", a later survival game submits its score without asking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SurvivalAutoSubmitTest {

	@Test
	@SuppressWarnings("unchecked")
	public void yesAlwaysIsRemembered() throws Exception {
		// "true" is the value the dialog's "Yes Always" button stores.
		Util.savePref(RuntimeEnvironment.getApplication(), "autoSubmit", "true");
		Host.playSurvival();
		// Up to 3000 steps of 0.1, with nobody steering.
		for (int i = 0; i < 3000 && !GameConstants.isGameOver; i++)
			Host.idle(0.1);
		assertTrue(GameConstants.isGameOver);
		Host.idle(1);
		// No alert dialog at all was created.
		assertNull("no question asked", ShadowAlertDialog.getLatestAlertDialog());
		List<Long> submitted = (List<Long>) Host.field(GameConstants.LEADERBOARD.getClass(), "scores", GameConstants.LEADERBOARD);
		// The score is stored as a float and truncated to a long for the submitted entry.
		assertEquals(Long.valueOf((long) GameConstants.gPlayer.getScore()), submitted.get(0));
	}
}
