/*
 * Drives the whole flow from the main menu into the store and back: it buys a bomb pack with
 * helipoints and then checks that the next level starts with the bought bombs. The Robolectric
 * controller pauses and stops the menu while the store is in front, then restarts and resumes it,
 * as Android does when a covering activity closes.
 */
package com.zenlenix.hg.game.menu;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BombsReachTheGameTest {

	@Test
	public void bombsBoughtInTheStoreReachTheNextGame() {
		// 100 helipoints is more than the 9 that the 10-bomb pack costs in the store.
		CCPreferenceManager.getInstance().setStorePreferences(RuntimeEnvironment.getApplication(), "helipoints", 100);
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
		MainMenu menu = controller.get();
		Host.click(menu, R.id.btn_supply_room);
		controller.pause().stop();
		Store store = Host.follow(menu, Store.class);
		Host.click(store, R.id.ib_bomb);
		// Tag "202" is the 10 Bombs item in the bomb panel.
		store.getWindow().getDecorView().findViewWithTag("202").performClick();
		Host.click(store, R.id.imgv_buy_item);
		store.finish();
		controller.restart().resume();

		Host.playLevel(1, 1);
		Host.idle(1);
		// The game's bomb array holds ten slots and the last one is filled, so the bought bombs
		// reached the level.
		assertEquals(10, GameConstants.gBombArray.length);
		assertNotNull(GameConstants.gBombArray[9]);
	}
}
