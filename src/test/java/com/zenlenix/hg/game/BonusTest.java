package com.zenlenix.hg.game;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.animatedSprites.Bonus;
import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.gameobjects.EnemyAirPool;
import com.zenlenix.hg.game.menu.Episodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** At 200 points the double-fire bonus drops; caught, it adds the second row of shots. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BonusTest {

	@Test
	public void caughtBonusChangesTheFire() {
		RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", 0).edit().putInt("shield", 100000).commit();
		Episodes episodes = Host.episodes();
		Host.click(episodes, R.id.iv_survival);
		StartGame game = Host.follow(episodes, StartGame.class);
		Helicopter heli = GameConstants.gPlayer;
		Bonus doubleFire = GameConstants.gBonuses[1];
		boolean dropped = false;
		for (int i = 0; i < 3000 && !heli.isDoubleFire; i++) {
			Host.idle(0.1);
			if (doubleFire.isVisible() && GameConstants.gCamera.isRectangularShapeVisible(doubleFire)) {
				dropped = true;
				Host.drag(game, doubleFire.getX() - heli.getX(), doubleFire.getY() - heli.getY());
				continue;
			}
			EnemyPlanes target = null;
			for (EnemyAirPool pool : EnemyAirPoolzList.getInstance().enemyAirPools)
				for (Object o : pool.getPoolBuffer()) {
					EnemyPlanes plane = (EnemyPlanes) o;
					if (plane.isVisible() && plane.getX() > heli.getX() + heli.getWidth()
							&& (target == null || plane.getX() < target.getX()))
						target = plane;
				}
			if (target != null)
				Host.drag(game, 0, target.getY() + target.getHeight() / 2 - heli.getY() - 51);
		}
		assertTrue("the bonus dropped at 200 points", dropped && heli.getScore() >= 200);
		assertTrue("caught", heli.isDoubleFire);
		boolean secondRow = false;
		for (int i = 0; i < 30 && !secondRow; i++) {
			Host.idle(0.1);
			for (Bullet shot : GameConstants.gBulletSecondaryArray)
				secondRow |= shot.isVisible();
		}
		assertTrue("a second row of shots", secondRow);
	}
}
