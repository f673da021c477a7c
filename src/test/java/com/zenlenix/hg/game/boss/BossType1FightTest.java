package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BossType1FightTest extends BossFightBase {

	protected int episode() {
		return 1;
	}

	protected List<RectangularShape> parts() {
		List<RectangularShape> parts = visible(GameConstants.gBossGunFrontFront, GameConstants.gBossGunFrontRear,
				GameConstants.gBossGunBackFront, GameConstants.gBossGunBackRear, GameConstants.gBossRocketPod);
		if (GameConstants.isBossLaser && GameConstants.gBossLaserHood.isVisible())
			parts.add(GameConstants.gBossLaserHood);
		return parts;
	}

	protected float health() {
		return GameConstants.gBossGunFrontFront.health + GameConstants.gBossGunFrontRear.health
				+ GameConstants.gBossGunBackFront.health + GameConstants.gBossGunBackRear.health
				+ GameConstants.gBossRocketPod.health + GameConstants.gBossLaserHood.health;
	}

	protected int partsLeft() {
		return BossType1.totalChildern;
	}
}
