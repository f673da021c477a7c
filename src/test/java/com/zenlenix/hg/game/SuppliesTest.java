/*
 * Stores bombs, rockets and a shield in the "HGpref" preferences, starts level 1 of episode 1 and
 * presses the bomb and rocket buttons by tapping the render view at camera points. It then follows
 * the shield until it is used up, and watches the tanks until one fires. The stored counts are
 * read back after each step to see what was used and what stays.
 */
package com.zenlenix.hg.game;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.EnemyArtillery;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SuppliesTest {

	/** Bought bombs (capped by the copter), rockets and shield go into a level; tanks come and fire; the shield takes the hits first. */
	@Test
	public void suppliesInALevel() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", 0);
		// rocket_count is stored as a string, while bomb_count and shield are ints; the rocket
		// check later reads it back as the string "0".
		prefs.edit().putInt("bomb_count", 12).putString("rocket_count", "2").putInt("shield", 50).commit();
		StartGame game = Host.playLevel(1, 1);
		View view = game.findViewById(R.id.game_rendersurfaceview);
		// Of the 12 bombs stored, the copter takes only 10.
		assertEquals("copter 1 carries 10 bombs", 10, GameConstants.gBombArray.length);
		assertTrue(GameConstants.isShield);

		// Rockets: one a tap while any are left.
		TextureRegion rocketButton = CCTextureManager.getInstance().mTRRocketLaunch;
		TextureRegion bombButton = CCTextureManager.getInstance().mTRBombLaunch;
		// The bomb button is placed 1.2 of its height above the bottom edge, and the rocket button
		// one rocket-button height above that; the rocket tap lands at x equal to the rocket
		// button's width.
		float bombY = GameConstants.CAMERA_HEIGHT - bombButton.getHeight() * 1.2f;
		float rocketX = rocketButton.getWidth(), rocketY = bombY - rocketButton.getHeight();
		// Three taps against two rockets: the third finds none left.
		for (int i = 0; i < 3; i++)
			tap(view, rocketX, rocketY);
		assertTrue(GameConstants.gRocketArray[0].isVisible() && GameConstants.gRocketArray[1].isVisible());
		assertEquals("0", Util.getPref(game, "rocket_count"));

		// Bombs: ten taps empty the copter and hide the button; the two it could not carry stay stored.
		float bombX = bombButton.getWidth() * 0.7f, bombCenterY = bombY + bombButton.getHeight() / 2;
		// The first bomb shown is slot 9, the last one, and the stored count drops from 12 to 11.
		tap(view, bombX, bombCenterY);
		assertTrue(GameConstants.gBombArray[9].isVisible());
		assertEquals(11, prefs.getInt("bomb_count", -1));
		// Eleven bomb taps in all against ten carried: the stored count falls to 2, one per bomb
		// dropped, and the eleventh tap finds the button hidden.
		for (int i = 0; i < 10; i++)
			tap(view, bombX, bombCenterY);
		assertEquals(2, prefs.getInt("bomb_count", -1));
		assertFalse(GameConstants.gBombCount.isVisible());

		boolean tankSeen = false, tankFired = false;
		// Up to 300 steps of 0.1 while the shield lasts; health has to stay at the full 100 on
		// each step.
		for (int i = 0; i < 300 && GameConstants.isShield && !GameConstants.isLevelCleared; i++) {
			assertEquals("the shield takes the hits", 100f, GameConstants.gPlayer.getHealthCurrent(), 0);
			Host.idle(0.1);
			for (EnemyArtillery tank : GameConstants.gEnemyVehicles)
				tankSeen |= tank.isVisible();
			for (Bullet shell : GameConstants.gTankBulletArray)
				tankFired |= shell.isVisible();
		}
		assertFalse("the shield is used up", GameConstants.isShield);
		assertTrue(prefs.getInt("shield", 1) <= 0);
		// The shield may wear out before any tank shell is seen, so watching goes on until a shell
		// shows up or the game ends.
		for (int i = 0; i < 300 && !GameConstants.isGameOver && !tankFired; i++) {
			Host.idle(0.1);
			for (Bullet shell : GameConstants.gTankBulletArray)
				tankFired |= shell.isVisible();
			for (EnemyArtillery tank : GameConstants.gEnemyVehicles)
				tankSeen |= tank.isVisible();
		}
		assertTrue("a tank rolls in", tankSeen);
		assertTrue("a tank fires", tankFired);
	}

	/** A tap on the render view at camera point (x, y). */
	private static void tap(View view, float x, float y) {
		// Scales camera units to view pixels on each axis, so a point at half CAMERA_WIDTH lands
		// at half the view's width.
		float vx = x * view.getWidth() / GameConstants.CAMERA_WIDTH, vy = y * view.getHeight() / GameConstants.CAMERA_HEIGHT;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, vx, vy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		Host.idle(0);
	}
}
