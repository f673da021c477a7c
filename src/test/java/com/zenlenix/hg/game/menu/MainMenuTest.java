/*
 * Tests the main menu: its buttons open Episodes, Store and BuyHeliPoints, and the Facebook like
 * button opens a page and rewards helipoints once. Billing becomes available after start, a stored
 * play-again request launches StartGame once, and stored supplies are loaded subject to the
 * selected copter's bomb capacity. Preferences go through the shared CCPreferenceManager
 * singleton.
 */
package com.zenlenix.hg.game.menu;

import android.content.Intent;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.StartGame;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainMenuTest {

	/**
	 * The preference manager is a singleton, so each test writes and reads the same stored values
	 * the menu uses.
	 */
	private final CCPreferenceManager prefs = CCPreferenceManager.getInstance();

	@Test
	public void eachButtonOpensItsScreen() {
		MainMenu menu = Host.start(MainMenu.class);
		Host.click(menu, R.id.btn_play);
		Host.follow(menu, Episodes.class);
		Host.click(menu, R.id.btn_supply_room);
		Host.follow(menu, Store.class);
		Host.click(menu, R.id.btn_helipoints);
		Host.follow(menu, BuyHeliPoints.class);
		// Opening the other screens must not close the menu.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void facebookLikeOpensThePageAndGivesHelipointsOnce() {
		MainMenu menu = Host.start(MainMenu.class);
		int before = GameConstants.GameStat.HELIPOINTS_IN_HAND;
		Host.click(menu, R.id.btn_fb_like);
		// The first click opens the page through an ACTION_VIEW intent.
		assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
		Host.click(menu, R.id.btn_fb_like);
		// After two clicks the balance has grown by exactly FB_LIKE_HELIPOINTS, both in memory and
		// in preferences, so the reward is given only once.
		assertEquals(before + GameConstants.FB_LIKE_HELIPOINTS, GameConstants.GameStat.HELIPOINTS_IN_HAND);
		assertEquals(before + GameConstants.FB_LIKE_HELIPOINTS, prefs.getStorePreferences(menu, "helipoints"));
	}

	@Test
	public void registersBilling() {
		Host.start(MainMenu.class);
		// A tenth of a second lets the billing check finish before the flag is read.
		Host.idle(0.1);
		assertTrue(GameConstants.isMarketBillingAvailable);
	}

	@Test
	public void playAgainStartsTheStoredLevelOnce() {
		// The three stored values ask for episode 2, level 3 to start straight away.
		prefs.setStorePreferences(RuntimeEnvironment.getApplication(), "PlayAgain", true);
		prefs.setStorePreferences(RuntimeEnvironment.getApplication(), "PlayAgainEpisode", 2);
		prefs.setStorePreferences(RuntimeEnvironment.getApplication(), "PlayAgainLevel", 3);
		MainMenu menu = Host.start(MainMenu.class);
		assertEquals(StartGame.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// Starting the menu sets the game mode, episode and level from the stored values before
		// StartGame is launched.
		assertEquals(GameConstants.GameMode.EPISODE2, GameConstants.CURRENT_GAME_MODE);
		assertEquals(2, GameConstants.GameLevels.CURRENT_EPISODE);
		assertEquals(3, GameConstants.GameLevels.CURRENT_LEVEL);
		// The flag is cleared once it has been used, so a second start does not replay the level.
		assertFalse(prefs.getStorePreferences(menu, "PlayAgain", false));
		Host.start(MainMenu.class);
		// The intent from the first start was already taken off the queue above, so null here
		// means the second start launched nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void loadsSuppliesCappedByTheCopter() {
		// 500 bombs are stored with copter 2 selected; the loaded array is cut to that copter's
		// bomb capacity.
		prefs.setStorePreferences(RuntimeEnvironment.getApplication(), "bomb_count", 500);
		prefs.setStorePreferences(RuntimeEnvironment.getApplication(), "selected_copter", 2);
		prefs.setStorePreferences(RuntimeEnvironment.getApplication(), "shield", 250);
		Host.start(MainMenu.class);
		assertEquals(GameConstants.GameStore.getCopterCapacityBomb(2), GameConstants.gBombArray.length);
		assertEquals(2, GameConstants.SELECTED_COPTER);
		// The stored shield value becomes the total shield health as is, and with no rockets
		// stored the rocket array is empty.
		assertEquals(250, GameConstants.TOTAL_HEALTH_SHIELD);
		assertEquals(0, GameConstants.gRocketArray.length);
	}
}
