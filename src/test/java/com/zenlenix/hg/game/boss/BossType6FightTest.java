/*
 * Tests the sixth-episode boss, whose parts come from the live boss object kept in
 * GameConstants.gBossType6. The part list joins the front guns, each cannon's barrel and the
 * rocket launcher. Health adds the launcher's, each front gun's and each cannon's values, each
 * clamped at zero. Two extra tests check that a shot at the launcher strikes once and that the
 * left cannon's aim holds when the right cannon is destroyed.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.boss.weapon.BossType6Cannon;
import com.zenlenix.hg.game.boss.weapon.BossType6GunFront;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BossType6FightTest extends BossFightBase {

	protected int episode() {
		return 6;
	}

	protected List<RectangularShape> parts() {
		// The ArrayList constructor copies the front guns, so adding barrels and the launcher
		// leaves the boss's own list unchanged.
		List<RectangularShape> parts = new ArrayList<RectangularShape>(GameConstants.gBossType6.mFrontGuns);
		for (BossType6Cannon cannon : GameConstants.gBossType6.mCannons)
			parts.add(cannon.mGunBarrel);
		parts.add(GameConstants.gBossType6.mRocketLauncher);
		return visible(parts.toArray(new RectangularShape[0]));
	}

	protected float health() {
		// Each part's health is clamped at zero, so an overkilled part counts as zero and does not
		// reduce the total.
		float health = Math.max(0, GameConstants.gBossType6.healthRocket);
		for (BossType6GunFront gun : GameConstants.gBossType6.mFrontGuns)
			health += Math.max(0, gun.health);
		for (BossType6Cannon cannon : GameConstants.gBossType6.mCannons)
			health += Math.max(0, cannon.health);
		return health;
	}

	protected int partsLeft() {
		return BossType6.totalChildern;
	}

	@Test
	public void shotsAtTheLauncherStrikeOnce() {
		// The supplier is given to the shared check rather than the launcher itself, which lets
		// the check read the launcher only once the level has built it.
		eachShotStrikesOnce(() -> GameConstants.gBossType6.mRocketLauncher);
	}

	/** With the right cannon destroyed, the left one keeps to its own aim. */
	@Test
	public void leftCannonAimsOnItsOwn() {
		// A static field can still hold a value from an earlier test run in the same JVM, so it is
		// set here before the level is built.
		BossType6.totalChildern = 11; // as a new process has it
		startLevel();
		Host.idle(11);
		// Index 0 is taken as the right cannon and index 1 as the left.
		BossType6Cannon right = GameConstants.gBossType6.mCannons.get(0), left = GameConstants.gBossType6.mCannons.get(1);
		float aim = left.mGunBarrel.getRotation();
		// The right cannon gets its own current health through setHealthRelative and then starts
		// its destroy animation; one second of play lets any effect on the left barrel show.
		right.setHealthRelative(right.health);
		right.destoryAnimate();
		Host.idle(1);
		// The left barrel may drift by at most 0.5 from the rotation it had before the right
		// cannon went down.
		assertEquals(aim, left.mGunBarrel.getRotation(), 0.5f);
	}
}
