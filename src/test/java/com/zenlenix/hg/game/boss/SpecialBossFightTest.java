/*
 * Tests the special boss fought in episode 2, reading its tank guns, rocket pods and laser hoods
 * from GameConstants.gSpecialBoss. Health adds each part's value, each clamped at zero, and the
 * part count comes from the static SpecialBoss.totalChildren. The extra tests cover the boss's
 * back-off-and-return movement, where the blast plays when a gun or pod is destroyed, and the boss
 * still doing damage after the static weapon counts are raised mid-fight.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.boss.weapon.LaserHood;
import com.zenlenix.hg.game.boss.weapon.RocketPod;
import com.zenlenix.hg.game.boss.weapon.TankGun;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SpecialBossFightTest extends BossFightBase {

	protected int episode() {
		return 2;
	}

	protected List<RectangularShape> parts() {
		List<RectangularShape> parts = new ArrayList<RectangularShape>();
		// Parts are listed as guns, then pods, then hoods; all of them are filtered through
		// visible.
		parts.addAll(GameConstants.gSpecialBoss.getTankGun());
		parts.addAll(GameConstants.gSpecialBoss.getRocketPod());
		parts.addAll(GameConstants.gSpecialBoss.getLaserHood());
		return visible(parts.toArray(new RectangularShape[0]));
	}

	protected float health() {
		float health = 0;
		for (TankGun gun : GameConstants.gSpecialBoss.getTankGun())
			health += Math.max(0, gun.health);
		for (RocketPod pod : GameConstants.gSpecialBoss.getRocketPod())
			health += Math.max(0, pod.health);
		for (LaserHood hood : GameConstants.gSpecialBoss.getLaserHood())
			health += Math.max(0, hood.health);
		return health;
	}

	protected int partsLeft() {
		return SpecialBoss.totalChildren;
	}

	/** Five seconds after it stops mid-screen the boss backs off for four, then comes back to its line. */
	@Test
	public void bossBacksOffAndComesBack() {
		// x[0] is the position checked for the back-off and x[1] the position checked for the
		// return. With a camera width of 800, the first must be above 550 and the second at most
		// 400.
		float[] x = bossRun(() -> GameConstants.gSpecialBoss, 22);
		assertTrue("backed off to " + x[0], x[0] > GameConstants.CAMERA_WIDTH / 2f + 150);
		assertTrue("came back to " + x[1], x[1] <= GameConstants.CAMERA_WIDTH / 2f);
	}

	/** A destroyed gun's or pod's blast plays where the part was. */
	@Test
	public void destroyedPartsBlastInPlace() {
		startLevel();
		Host.idle(6);
		// The first gun and the first pod are destroyed in the same way: each gets its own health
		// through setHealthRelative, and then its destroy animation starts.
		TankGun gun = GameConstants.gSpecialBoss.getTankGun().get(0);
		RocketPod pod = GameConstants.gSpecialBoss.getRocketPod().get(0);
		gun.setHealthRelative(gun.health);
		gun.destoryAnimate();
		pod.setHealthRelative(pod.health);
		pod.destoryAnimate();
		// A tenth of a second is enough for both blast sprites to be placed and shown.
		Host.idle(0.1);
		assertBlastAt(gun.blastSprite, gun);
		assertBlastAt(pod.blastSprite, pod);
	}

	private static void assertBlastAt(AnimatedSprite blast, RectangularShape part) {
		assertTrue(blast.isVisible());
		// The blast counts as in place when it lies within 50 units of the part on both axes; the
		// message prints both positions when the check fails.
		assertTrue("blast at " + blast.getX() + ", " + blast.getY() + ", part at " + part.getX() + ", " + part.getY(),
				Math.abs(blast.getX() - part.getX()) < 50 && Math.abs(blast.getY() - part.getY()) < 50);
	}

	/** Counts raised after the boss is built are for later bosses; this one fights on with its own weapons. */
	@Test
	public void builtBossKeepsItsWeapons() {
		startLevel();
		Host.idle(3);
		// The static counts are raised three seconds into the fight, after the boss has been built
		// with its own weapons.
		SpecialBoss.setGunCount(3);
		SpecialBoss.setLaserCount(1);
		// The shield is sampled after the counts change, so any loss in the next three seconds
		// comes from the boss fighting on.
		float shield = GameConstants.gShield.getHealthCurrent();
		Host.idle(3);
		assertTrue(GameConstants.gShield.getHealthCurrent() < shield);
	}
}
