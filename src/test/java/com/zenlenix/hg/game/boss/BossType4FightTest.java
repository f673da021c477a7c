/*
 * Fills in BossFightBase's hooks for the episode 4 boss: three front guns, the rocket launcher and
 * the first rear gun. It adds a per-frame damage check on the launcher, and a test that the rear
 * pair dies once the first gun's health is spent.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.StartGame;
import com.zenlenix.hg.game.boss.weapon.BossType4GunBack;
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
public class BossType4FightTest extends BossFightBase {

	protected int episode() {
		return 4;
	}

	protected List<RectangularShape> parts() {
		List<RectangularShape> parts = visible(GameConstants.gBossType4FrontGun1, GameConstants.gBossType4FrontGun2,
				GameConstants.gBossType4FrontGun3, GameConstants.gBossType4.mRocketLauncher);
		// Rear gun 1 is added while it is not destroyed, whether or not it is visible.
		if (!GameConstants.gBossType4BackGun1.isDestroyed())
			parts.add(GameConstants.gBossType4BackGun1);
		return parts;
	}

	protected float health() {
		// The sum also holds rear gun 2 and the launcher's own health, which is kept on the boss.
		return GameConstants.gBossType4FrontGun1.health + GameConstants.gBossType4FrontGun2.health
				+ GameConstants.gBossType4FrontGun3.health + GameConstants.gBossType4BackGun1.health
				+ GameConstants.gBossType4BackGun2.health + GameConstants.gBossType4.healthRocket;
	}

	protected int partsLeft() {
		return BossType4.totalChildern;
	}

	@Test
	public void shotsAtTheLauncherStrikeOnce() {
		// On every frame, the health lost may not exceed the strike of the shots that vanished
		// that frame.
		eachShotStrikesOnce(() -> GameConstants.gBossType4.mRocketLauncher);
	}

	/** The rear pair dies on the blow that spends its health, a bomb's as well as a bullet's. */
	@Test
	public void rearGunsDieWhenTheirHealthIsSpent() {
		StartGame game = startLevel();
		BossType4GunBack gun = GameConstants.gBossType4BackGun1;
		// Up to 900 steps of 0.1 lining up with the barrel's middle; the drag is clamped to 40, so
		// a gun 100 below the helicopter's y + 55 gives a drag of 40.
		for (int i = 0; i < 900 && gun.health > 0; i++) {
			float gunY = gun.mGunBarrel.convertLocalToSceneCoordinates(0, gun.mGunBarrel.getHeight() / 2)[1];
			Host.drag(game, 0, Math.max(-40, Math.min(40, gunY - 55 - GameConstants.gPlayer.getY())));
			Host.idle(0.1);
		}
		assertTrue(gun.health <= 0);
		// Spending gun 1's health also destroys gun 2.
		assertTrue(gun.isDestroyed() && GameConstants.gBossType4BackGun2.isDestroyed());
		// BossFightBase's startLevel resets only the end-of-game flags, so without this line the
		// other tests in this class would start with the count this game left.
		BossType4.totalChildern = 5; // as the next game's new process has it
	}
}
