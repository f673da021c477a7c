/*
 * Tests the fifth-episode boss under Robolectric on an 800 by 480 landscape screen. The protected
 * methods give BossFightBase the episode number, the visible gun and laser-point sprites, the
 * laser, a health total and the remaining part count. The health total is read by reflection from
 * the collision handler's private fields. One extra test plays fifteen seconds and then checks
 * that each gun holds exactly one child entity.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.boss.collisionHandler.BossType5CollisionHandler;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BossType5FightTest extends BossFightBase {

	protected int episode() {
		return 5;
	}

	protected List<RectangularShape> parts() {
		return visible(BossType5.mFrontGun1, BossType5.mFrontGun2, BossType5.mFrontGun3, BossType5.mBackGunPodSprite,
				BossType5.mLaserPoint);
	}

	protected RectangularShape laser() {
		return BossType5.mLaser;
	}

	/** The collision handler keeps this boss's part health to itself. */
	protected float health() {
		float health = 0;
		for (Field field : BossType5CollisionHandler.class.getDeclaredFields()) {
			// Every declared field whose name ends in "Health" is counted, so any new field with
			// that suffix joins the total.
			if (field.getName().endsWith("Health")) {
				field.setAccessible(true);
				try {
					// Each value is clamped at zero so a part beaten past zero cannot pull the sum
					// down, e.g. fields of 30 and -5 add up to 30; getInt needs int fields and
					// reads the handler's singleton instance.
					health += Math.max(0, field.getInt(BossType5CollisionHandler.getInstance()));
				} catch (IllegalAccessException e) {
					// A reflection failure fails the test instead of quietly counting the field as
					// zero.
					throw new AssertionError(e);
				}
			}
		}
		return health;
	}

	protected int partsLeft() {
		return BossType5.totalChildern;
	}

	/** Each gun keeps one muzzle flash however often it aims. */
	@Test
	public void gunsKeepOneFlashEach() throws Exception {
		startLevel();
		Host.idle(15);
		// The engine's private mChildren list is read by reflection; a size of 1 after fifteen
		// seconds means repeated aiming did not stack extra flash children on a gun.
		for (RectangularShape gun : new RectangularShape[] { BossType5.mFrontGun1, BossType5.mFrontGun2,
				BossType5.mFrontGun3, BossType5.mBackGunPodSprite })
			assertEquals(1, ((List<?>) Host.field(Entity.class, "mChildren", gun)).size());
	}
}
