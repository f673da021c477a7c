/*
 * Plays survival until the helicopter falls, then answers the submit dialog with its neutral
 * button. It checks that the dialog closes, that the leaderboard's private score list stays empty,
 * and that no autoSubmit preference is stored.
 */
package com.zenlenix.hg.game;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.constants.GameConstants;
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

/** "I don't like fun" on the submit-score dialog submits nothing and is not remembered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SurvivalDeclineTest {

	@Test
	@SuppressWarnings("unchecked")
	public void declinedScoreIsNotSubmitted() throws Exception {
		StartGame game = Host.playSurvival();
		for (int i = 0; i < 3000 && !GameConstants.isGameOver; i++)
			Host.idle(0.1);
		Host.idle(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The neutral button is the declining answer.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Host.idle(1);
		assertFalse(dialog.isShowing());
		List<Long> submitted = (List<Long>) Host.field(GameConstants.LEADERBOARD.getClass(), "scores", GameConstants.LEADERBOARD);
		assertTrue(submitted.isEmpty());
		// Util.getPref gives "" here, so nothing was stored for the key.
		assertEquals("", Util.getPref(game, "autoSubmit"));
	}
}
