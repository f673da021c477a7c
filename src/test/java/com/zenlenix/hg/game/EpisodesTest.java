/*
 * Exercises the Episodes screen reached from a new MainMenu. It has three panels shown one at a
 * time: the mode chooser, the episode list and the level grid. Episode and level views are found
 * by their number as a tag and clicked. A grid cell counts as unlocked when its number child is
 * visible. Progress is written to the level_to_load preference before the screen opens. Starting a
 * level is checked through the started intent and the static episode, level and pattern fields.
 */
package com.zenlenix.hg.game;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.menu.Episodes;
import com.zenlenix.hg.game.menu.MainMenu;
import com.zenlenix.hg.game.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Episodes screen: mode chooser, episode list, level grid locked by progress, back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EpisodesTest {

	/**
	 * With no stored progress, only level 1 of episode 1 opens.
	 */
	@Test
	public void newPlayerStartsEpisodeOneLevelOneAndNothingLocked() {
		Episodes ep = open();
		assertShown(ep, R.id.ll_mode_chooser, true);
		assertShown(ep, R.id.ll_episodes, false);
		// Choosing levels swaps the mode chooser for the episode list.
		Host.click(ep, R.id.iv_levels);
		assertShown(ep, R.id.ll_mode_chooser, false);
		assertShown(ep, R.id.ll_episodes, true);
		episode(ep, "1");
		assertShown(ep, R.id.ll_episodes, false);
		assertShown(ep, R.id.ll_levels, true);
		assertEquals(1, unlocked(ep));

		// The locked cell takes the click, but nothing starts and the screen stays.
		level(ep, "2");
		assertNull(shadowOf(ep).getNextStartedActivity());
		assertFalse(ep.isFinishing());

		level(ep, "1");
		Intent next = shadowOf(ep).getNextStartedActivity();
		assertEquals(StartGame.class.getName(), next.getComponent().getClassName());
		// Starting a level also finishes Episodes.
		assertTrue(ep.isFinishing());
		assertEquals(1, GameConstants.GameLevels.CURRENT_EPISODE);
		assertEquals(1, GameConstants.GameLevels.CURRENT_LEVEL);
		// The level's pattern is the same array object as the EP1_LEVEL1 constant.
		assertSame(GameConstants.GameLevels.EP1_LEVEL1, Util.gamePattern);
	}

	@Test
	public void survivalStartsTheGameInSurvivalMode() {
		Episodes ep = open();
		// Survival goes straight to the game without the episode list.
		Host.click(ep, R.id.iv_survival);
		assertEquals(StartGame.class.getName(), shadowOf(ep).getNextStartedActivity().getComponent().getClassName());
		assertEquals(GameConstants.GameMode.SURVIVAL, GameConstants.CURRENT_GAME_MODE);
		assertSame(GameConstants.GameLevels.SURVIVAL_MODE, Util.gamePattern);
	}

	@Test
	public void backStepsOutOneLayerAtATime() {
		Episodes ep = open();
		Host.click(ep, R.id.iv_levels);
		episode(ep, "1");
		Host.click(ep, R.id.ib_back_episodes);
		assertShown(ep, R.id.ll_levels, false);
		assertShown(ep, R.id.ll_episodes, true);
		Host.click(ep, R.id.ib_back_episodes);
		assertShown(ep, R.id.ll_episodes, false);
		assertShown(ep, R.id.ll_mode_chooser, true);
		assertFalse(ep.isFinishing());
		// The third back, from the mode chooser, finishes the activity.
		Host.click(ep, R.id.ib_back_episodes);
		assertTrue(ep.isFinishing());
	}

	/** Global progress (level_to_load, numbered across episodes) gives each episode its unlocked levels. */
	@Test
	public void progressUnlocksLevelsEpisodeByEpisode() {
		// 20: episode 1 cleared, episode 2 up to its level 5.
		CCPreferenceManager.getInstance().setStorePreferences(RuntimeEnvironment.getApplication(), "level_to_load", 20);
		// The progress is stored before opening, so the grid is built from 20.
		Episodes ep = open();
		Host.click(ep, R.id.iv_levels);
		assertEquals(15, unlockedIn(ep, "1"));
		assertEquals(5, unlockedIn(ep, "2"));
		// Episode 3 has no open level, so its level 1 starts nothing.
		assertEquals(0, unlockedIn(ep, "3"));
		episode(ep, "3");
		level(ep, "1");
		assertNull(shadowOf(ep).getNextStartedActivity());

		// 31: episode 2 cleared (level 15 of it included), episode 3 at its level 1.
		CCPreferenceManager.getInstance().setStorePreferences(RuntimeEnvironment.getApplication(), "level_to_load", 31);
		// A new screen is opened so the grid is built from the new value, 31: 30 levels cleared
		// plus level 1 of episode 3.
		ep = open();
		Host.click(ep, R.id.iv_levels);
		assertEquals(15, unlockedIn(ep, "2"));
		assertEquals(1, unlockedIn(ep, "3"));
		episode(ep, "3");
		level(ep, "1");
		assertEquals(StartGame.class.getName(), shadowOf(ep).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, GameConstants.GameLevels.CURRENT_EPISODE);
		assertSame(GameConstants.GameLevels.EP3_LEVEL1, Util.gamePattern);
	}

	/**
	 * Each call starts a new MainMenu, so each screen reads the current preferences.
	 */
	private static Episodes open() {
		MainMenu menu = Host.start(MainMenu.class);
		Host.click(menu, R.id.btn_play);
		return Host.follow(menu, Episodes.class);
	}

	private static void episode(Episodes ep, String tag) {
		// Fails if the tagged view has no click listener.
		assertTrue(ep.findViewById(R.id.ll_episodes).findViewWithTag(tag).performClick());
	}

	private static void level(Episodes ep, String tag) {
		assertTrue(ep.findViewById(R.id.tl_levels_layout).findViewWithTag(tag).performClick());
	}

	/** Opens the episode's grid, counts its unlocked levels and steps back to the episode list. */
	private static int unlockedIn(Episodes ep, String tag) {
		episode(ep, tag);
		int n = unlocked(ep);
		// Back returns to the episode list, so the next call can choose another episode.
		Host.click(ep, R.id.ib_back_episodes);
		return n;
	}

	/** Unlocked cells show their number (child 0); locked ones show the lock (child 1) alone. */
	private static int unlocked(Episodes ep) {
		int n = 0;
		// Cells are tagged 1 to MAX_LEVEL.
		for (int level = 1; level <= GameConstants.GameLevels.MAX_LEVEL; level++) {
			ViewGroup cell = ep.findViewById(R.id.tl_levels_layout).findViewWithTag(String.valueOf(level));
			boolean open = cell.getChildAt(0).getVisibility() == View.VISIBLE;
			// Exactly one of number and lock must show.
			assertEquals(open, cell.getChildAt(1).getVisibility() != View.VISIBLE);
			if (open) {
				// Open cells must form a prefix: with levels 1, 2 and 4 open, n reaches 3 at level
				// 4 and the check fails.
				assertEquals("levels unlock in order", level, ++n);
			}
		}
		return n;
	}

	private static void assertShown(Episodes ep, int id, boolean shown) {
		// isShown is false when the view or any ancestor is hidden.
		assertEquals(shown, ep.findViewById(id).isShown());
	}
}
