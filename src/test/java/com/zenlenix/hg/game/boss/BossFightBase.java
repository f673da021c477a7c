package com.zenlenix.hg.game.boss;

import android.content.Context;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.StartGame;
import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.dialog.LevelFinishedDialog;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Plays one boss level from the main menu: the player holds supplies bought in the store (shields
 * and a weapon) and lines the helicopter up with one boss part after another until the boss falls.
 */
public abstract class BossFightBase {

	/** The first of the episode's boss levels (5, 10 and 15). */
	private static final int LEVEL = 5;

	protected abstract int episode();

	/** The boss's parts that can still be shot. */
	protected abstract List<RectangularShape> parts();

	/** The health left in all the boss's parts. */
	protected abstract float health();

	/** The count of parts the boss still needs destroyed. */
	protected abstract int partsLeft();

	/** A beam that burns the player's health past the shield, if the boss has one. */
	protected RectangularShape laser() {
		return null;
	}

	@Test
	public void bossFiresLosesPartsAndItsFallClearsTheLevel() {
		final int shield = 100000;
		StartGame game = startLevel();

		assertTrue(GameConstants.IS_BOSS_LEVEL);
		int partsAtStart = partsLeft();
		float healthAtStart = health();
		assertTrue(partsAtStart > 0 && healthAtStart > 0 && !parts().isEmpty());

		int target = 0;
		float lastHealth = healthAtStart;
		double unchanged = 0;
		for (int tick = 0; tick < 2000 && !(ShadowDialog.getLatestDialog() instanceof LevelFinishedDialog); tick++) {
			List<RectangularShape> parts = parts();
			if (!parts.isEmpty() && !GameConstants.isLevelCleared) {
				// A part that takes no damage for a while is covered by another: aim at the next.
				if (health() < lastHealth) {
					lastHealth = health();
					unchanged = 0;
				} else if ((unchanged += 0.1) > 2.5) {
					target++;
					unchanged = 0;
				}
				RectangularShape part = parts.get(target % parts.size());
				float partY = part.convertLocalToSceneCoordinates(part.getWidth() / 2, part.getHeight() / 2)[1];
				RectangularShape laser = laser();
				if (laser != null && laser.isVisible()) {
					// Out of the laser's way while it burns.
					float laserY = laser.convertLocalToSceneCoordinates(0, laser.getHeight() / 2)[1];
					partY = laserY + (laserY < GameConstants.CAMERA_HEIGHT / 2 ? 160 : -160);
				}
				Host.drag(game, 0, Math.max(-40, Math.min(40, partY - 55 - GameConstants.gPlayer.getY())));
			}
			Host.idle(0.1);
		}

		assertTrue("the boss fired on the player", GameConstants.gShield.getHealthCurrent() < shield);
		assertTrue("the boss lost health", health() < healthAtStart);
		assertTrue("the boss lost all its parts", partsLeft() <= 0);
		assertTrue(GameConstants.isLevelCleared);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LevelFinishedDialog);
		assertEquals((episode() - 1) * GameConstants.GameLevels.MAX_LEVEL + LEVEL + 1, RuntimeEnvironment.getApplication()
				.getSharedPreferences("HGpref", Context.MODE_PRIVATE).getInt("level_to_load", 0));
	}

	/** Visible parts of the given ones. */
	protected static List<RectangularShape> visible(RectangularShape... parts) {
		List<RectangularShape> list = new ArrayList<RectangularShape>();
		for (RectangularShape part : parts)
			if (part.isVisible())
				list.add(part);
		return list;
	}

	/**
	 * Holds the helicopter level with the given part while its shots and bombs fly, and checks on
	 * every frame that the boss loses no more health than the strike of the shots it stopped.
	 */
	protected void eachShotStrikesOnce(Supplier<RectangularShape> part) {
		StartGame game = startLevel();
		Bullet[][] pools = { GameConstants.gBulletArray, GameConstants.gBombContinuousUpArray,
				GameConstants.gBombContinuousDwnArray };
		float start = health();
		for (int frame = 0; frame < 900 && health() > start - 100; frame++) {
			float partY = part.get().convertLocalToSceneCoordinates(0, part.get().getHeight() / 2)[1];
			Host.drag(game, 0, Math.max(-40, Math.min(40, partY - 55 - GameConstants.gPlayer.getY())));
			List<Bullet> flying = new ArrayList<Bullet>();
			for (Bullet[] pool : pools)
				for (Bullet shot : pool)
					if (shot.isVisible())
						flying.add(shot);
			float before = health();
			Host.idle(1 / 30.0);
			float stopped = 0;
			for (Bullet shot : flying)
				if (!shot.isVisible())
					stopped += shot.getStrikeFactor();
			assertTrue("frame " + frame + ": lost " + (before - health()) + ", stopped " + stopped,
					before - health() <= stopped);
		}
		assertTrue("the shots struck", health() < start);
	}

	/**
	 * Starts the boss level with the fight's supplies. The game ends its process after each game, but
	 * the test methods of a class share one: the end-of-game flags are put back as a new process has
	 * them, and the same weapon keeps the weapon's pools as the other games left them.
	 */
	protected StartGame startLevel() {
		GameConstants.isLevelCleared = GameConstants.isGameOver = false;
		RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", Context.MODE_PRIVATE).edit()
				.putInt("level_to_load", (episode() - 1) * GameConstants.GameLevels.MAX_LEVEL + LEVEL)
				.putInt("shield", 100000).putInt("selected_weapon", GameConstants.Weapons.PULSE_CANNON).commit();
		return Host.playLevel(episode(), LEVEL);
	}

	/**
	 * Plays the boss level for the given seconds, the player idle, and returns the boss's farthest x
	 * after it first reached the middle of the screen, and its x at the end.
	 */
	protected float[] bossRun(Supplier<RectangularShape> boss, double seconds) {
		startLevel();
		float line = GameConstants.CAMERA_WIDTH / 2f, farthest = -1;
		for (double t = 0; t < seconds; t += 0.1) {
			Host.idle(0.1);
			if (farthest >= 0 || boss.get().getX() <= line)
				farthest = Math.max(farthest, boss.get().getX());
		}
		return new float[] { farthest, boss.get().getX() };
	}
}
