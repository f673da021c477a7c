package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.boss.weapon.LaserHood;
import com.zenlenix.hg.game.boss.weapon.RocketPod;
import com.zenlenix.hg.game.boss.weapon.TankGun;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SpecialBossFightTest extends BossFightBase {

	protected int episode() {
		return 2;
	}

	protected List<RectangularShape> parts() {
		List<RectangularShape> parts = new ArrayList<RectangularShape>();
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
}
