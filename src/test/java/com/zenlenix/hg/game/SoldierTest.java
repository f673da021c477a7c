/*
 * Waits in survival for a soldier to appear, checks that it walks left, then brings the helicopter
 * down to shoot it and checks that its coin award is paid once. The soldier is found by scanning
 * the global soldier pool for a visible one.
 */
package com.zenlenix.hg.game;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.animatedSprites.Soldier;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoldierTest {

	/** In survival a soldier walks in along the ground, is shot down and pays its coins once. */
	@Test
	public void soldierWalksAndPaysOnce() {
		CCPreferenceManager.getInstance().setStorePreferences(RuntimeEnvironment.getApplication(), "shield", 500);
		StartGame game = Host.playSurvival();
		Helicopter heli = GameConstants.gPlayer;
		Soldier soldier = null;
		// Waits up to 1200 steps of 0.1; if several soldiers are visible in one pass, the last one
		// in the pool is kept.
		for (int i = 0; i < 1200 && soldier == null; i++) {
			Host.idle(0.1);
			for (Soldier s : GameConstants.gSoldier)
				if (s.isVisible())
					soldier = s;
		}
		assertNotNull("a soldier comes", soldier);
		float x = soldier.getX();
		Host.idle(0.5);
		// A smaller x after half a second means it moves to the left.
		assertTrue("it walks", soldier.isVisible() && soldier.getX() < x);
		assertTrue(soldier.isMoving());

		// A marked award tells this soldier's pay from that of other kills meanwhile.
		soldier.soldierKillCoins = 1000;
		int coins = heli.getCoins();
		// A downward drag of the camera's full height lowers the helicopter's line of fire to the
		// soldier.
		Host.drag(game, 0, GameConstants.CAMERA_HEIGHT);
		// Up to 150 frames of 1/30, about five seconds.
		for (int i = 0; i < 150 && soldier.isVisible(); i++)
			Host.idle(1 / 30.0);
		assertFalse("shot down", soldier.isVisible());
		Host.idle(1);
		// The tolerance of 100 lets small pay from other kills through, while a second payment of
		// 1000 would put the difference near 2000 and fail.
		assertEquals("paid once", 1000, heli.getCoins() - coins, 100);
	}
}
