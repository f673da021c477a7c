/*
 * Fills in BossFightBase's hooks for the episode 3 boss, whose targets are its front gun, back gun
 * and rocket pod. It also tests the boss's back-off run and checks that the front gun turns about
 * a pivot point.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.boss.weapon.ChinokGunFront;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BossType3FightTest extends BossFightBase {

	protected int episode() {
		return 3;
	}

	protected List<RectangularShape> parts() {
		// Only the parts still visible are offered as targets.
		return visible(GameConstants.gBossType3GunFront, GameConstants.gBossType3GunBack, GameConstants.gBossRocketPod);
	}

	protected float health() {
		return GameConstants.gBossType3GunFront.health + GameConstants.gBossType3GunBack.health
				+ GameConstants.gBossRocketPod.health;
	}

	protected int partsLeft() {
		// A static count, so its value stays in the shared process between tests.
		return BossType3.totalChildern;
	}

	/** Five seconds after it stops mid-screen the boss backs off for four, then comes back to its line. */
	@Test
	public void bossBacksOffAndComesBack() {
		// Idles for 25 seconds: x[0] is the farthest x after mid-screen was reached, and x[1] is
		// the x at the end.
		float[] x = bossRun(() -> GameConstants.gBossType3, 25);
		assertTrue("backed off to " + x[0], x[0] > GameConstants.CAMERA_WIDTH / 2f + 150);
		assertTrue("came back to " + x[1], x[1] <= GameConstants.CAMERA_WIDTH / 2f);
	}

	/** A gun given its pivot where it stands on the boss turns about that pivot. */
	@Test
	public void gunTurnsAboutItsPivot() {
		startLevel();
		Host.idle(1);
		ChinokGunFront gun = GameConstants.gBossType3GunFront;
		// Sets the pivot, then records that local point in scene coordinates before turning the
		// gun.
		gun.setPivotPoints(81, 19);
		float[] pivot = gun.convertLocalToSceneCoordinates(81, 19);
		gun.setRotation(gun.getRotation() + 45);
		// After a 45-degree turn the pivot's scene point may move no more than 0.01 on each axis.
		assertArrayEquals(pivot, gun.convertLocalToSceneCoordinates(81, 19), 0.01f);
	}
}
