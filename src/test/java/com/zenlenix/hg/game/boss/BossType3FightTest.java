package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BossType3FightTest extends BossFightBase {

	protected int episode() {
		return 3;
	}

	protected List<RectangularShape> parts() {
		return visible(GameConstants.gBossType3GunFront, GameConstants.gBossType3GunBack, GameConstants.gBossRocketPod);
	}

	protected float health() {
		return GameConstants.gBossType3GunFront.health + GameConstants.gBossType3GunBack.health
				+ GameConstants.gBossRocketPod.health;
	}

	protected int partsLeft() {
		return BossType3.totalChildern;
	}
}
