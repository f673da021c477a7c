package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BossType4FightTest extends BossFightBase {

	protected int episode() {
		return 4;
	}

	protected List<RectangularShape> parts() {
		List<RectangularShape> parts = visible(GameConstants.gBossType4FrontGun1, GameConstants.gBossType4FrontGun2,
				GameConstants.gBossType4FrontGun3, GameConstants.gBossType4.mRocketLauncher);
		if (!GameConstants.gBossType4BackGun1.isDestroyed())
			parts.add(GameConstants.gBossType4BackGun1);
		return parts;
	}

	protected float health() {
		return GameConstants.gBossType4FrontGun1.health + GameConstants.gBossType4FrontGun2.health
				+ GameConstants.gBossType4FrontGun3.health + GameConstants.gBossType4BackGun1.health
				+ GameConstants.gBossType4BackGun2.health + GameConstants.gBossType4.healthRocket;
	}

	protected int partsLeft() {
		return BossType4.totalChildern;
	}
}
