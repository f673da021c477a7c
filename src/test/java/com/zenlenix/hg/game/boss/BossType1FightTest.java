/*
 * Fills in BossFightBase's hooks for the episode 1 boss: its five gun and rocket parts, plus the
 * laser hood while the laser is on, with their summed health and the count of parts still
 * standing. It also tests the boss's back-off run.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BossType1FightTest extends BossFightBase {

	protected int episode() {
		return 1;
	}

	protected List<RectangularShape> parts() {
		List<RectangularShape> parts = visible(GameConstants.gBossGunFrontFront, GameConstants.gBossGunFrontRear,
				GameConstants.gBossGunBackFront, GameConstants.gBossGunBackRear, GameConstants.gBossRocketPod);
		// The hood is a target only while the laser flag is set and the hood is visible.
		if (GameConstants.isBossLaser && GameConstants.gBossLaserHood.isVisible())
			parts.add(GameConstants.gBossLaserHood);
		return parts;
	}

	protected float health() {
		// The sum covers all six parts, visible or not, so a part that is gone still counts with
		// the health it has left.
		return GameConstants.gBossGunFrontFront.health + GameConstants.gBossGunFrontRear.health
				+ GameConstants.gBossGunBackFront.health + GameConstants.gBossGunBackRear.health
				+ GameConstants.gBossRocketPod.health + GameConstants.gBossLaserHood.health;
	}

	protected int partsLeft() {
		// A static count, so its value stays in the shared process from one test to the next.
		return BossType1.totalChildern;
	}

	/** Five seconds after it stops mid-screen the boss backs off for four, then comes back to its line. */
	@Test
	public void bossBacksOffAndComesBack() {
		float[] x = bossRun(() -> GameConstants.gBossType1, 25);
		// x[0] is the farthest x after the boss first came to mid-screen; it has to be more than
		// 150 past the middle.
		assertTrue("backed off to " + x[0], x[0] > GameConstants.CAMERA_WIDTH / 2f + 150);
		assertTrue("came back to " + x[1], x[1] <= GameConstants.CAMERA_WIDTH / 2f);
	}
}
