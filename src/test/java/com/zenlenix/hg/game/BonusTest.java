/*
 * Plays survival, aiming at planes, until the helicopter has double fire, then watches for a shot
 * from the secondary bullet array.
 */
package com.zenlenix.hg.game;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.animatedSprites.Bonus;
import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.constants.GameConstants;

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
		// A large shield stock is committed before the game starts, so the helicopter outlasts the
		// long run.
		RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", 0).edit().putInt("shield", 100000).commit();
		StartGame game = Host.playSurvival();
		Helicopter heli = GameConstants.gPlayer;
		Bonus doubleFire = GameConstants.gBonuses[1];
		boolean dropped = false;
		// Up to 3000 steps of 0.1 s, 300 s of game time, stopping once double fire is set.
		for (int i = 0; i < 3000 && !heli.isDoubleFire; i++) {
			Host.idle(0.1);
			if (doubleFire.isVisible() && GameConstants.gCamera.isRectangularShapeVisible(doubleFire)) {
				dropped = true;
				// Dragging by the offset between bonus and helicopter puts the helicopter on the
				// bonus; continue keeps aiming from pulling it away.
				Host.drag(game, doubleFire.getX() - heli.getX(), doubleFire.getY() - heli.getY());
				continue;
			}
			Host.aimAtNearestPlane(game);
		}
		assertTrue("the bonus dropped at 200 points", dropped && heli.getScore() >= 200);
		assertTrue("caught", heli.isDoubleFire);
		boolean secondRow = false;
		// Allows 3 s, in 0.1 s steps, for a secondary shot to show.
		for (int i = 0; i < 30 && !secondRow; i++) {
			Host.idle(0.1);
			for (Bullet shot : GameConstants.gBulletSecondaryArray)
				secondRow |= shot.isVisible();
		}
		assertTrue("a second row of shots", secondRow);
	}
}
