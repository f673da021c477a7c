package com.zenlenix.hg.game;

import com.zenlenix.hg.Host;
import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.EnemyArtillery;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.animatedSprites.Soldier;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.gameobjects.EnemyAirPool;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CollisionRulesTest {

	@Test
	public void bulletDamageByIndex() {
		int[] damage = { 5, 7, 10, 12, 15, 17, 20, 30, 40 };
		for (int i = 0; i < damage.length; i++)
			assertEquals(damage[i], Util.getBulletDamage(i));
		assertEquals("no bullet 9: no damage", 0, Util.getBulletDamage(9));
		try {
			Util.getBulletDamage(10);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/** In a survival game: planes by score, enemy bullets by pool, the shield before the helicopter, a player's shot on a plane. */
	@Test
	public void collisionsInAGame() {
		RuntimeEnvironment.getApplication().getSharedPreferences("HGpref", 0).edit().putInt("shield", 5).commit();
		Host.playSurvival();
		EnemyAirPool[] pools = EnemyAirPoolzList.getInstance().enemyAirPools;

		// Survival planes come from the pools of the score's band.
		int pool = poolOf(Util.getPlanebyScore(150));
		assertTrue("pool " + pool, pool >= 3 && pool <= 5);
		pool = poolOf(Util.getPlanebyScore(0));
		assertTrue("pool " + pool, pool >= 0 && pool <= 3);

		// Pools 0-2 fire bullet 0, 3-5 bullet 1, 6 bullet 2, 7 bullet 3, 8 bullet 4, 9-12 bullet 5,
		// 13-14 bullet 6, 15-16 bullet 7, 17 and on bullet 8.
		int[] bulletOfPool = { 0, 0, 0, 1, 1, 1, 2, 3, 4, 5, 5, 5, 5, 6, 6, 7, 7, 8, 8 };
		for (int j = 0; j < pools.length; j++)
			assertEquals("pool " + j, Util.getBulletDamage(bulletOfPool[j]), plane(j).getBullet().getStrikeFactor());

		// An enemy bullet on the helicopter goes to the shield (5 points) while it lasts, then to the helicopter.
		assertTrue(GameConstants.isShield);
		shootPlayer(plane(0).getBullet()); // 5
		assertFalse("the shield took the 5 and is gone", GameConstants.isShield);
		assertEquals(100f, GameConstants.gPlayer.getHealthCurrent(), 0);
		shootPlayer(plane(3).getBullet()); // 7
		assertEquals(93f, GameConstants.gPlayer.getHealthCurrent(), 0);

		// The player's shot (10) takes a plane's health; the kill adds 10 to the score.
		EnemyPlanes target = plane(0);
		assertEquals(20f, target.healthCurrentLocal, 0);
		Bullet shot = GameConstants.gBulletArray[0];
		target.setPosition(500, shot.getY() + shot.getHeight() / 2 - target.getHeight() / 2);
		target.setVisible(true);
		for (int i = 0; i < 60 && target.healthCurrentLocal == 20f; i++)
			Host.idle(1 / 30.0);
		assertEquals(10f, target.healthCurrentLocal, 0);
		assertEquals(0f, GameConstants.gPlayer.getScore(), 0);
		for (int i = 0; i < 60 && target.healthCurrentLocal > 0; i++)
			Host.idle(1 / 30.0);
		assertEquals(0f, target.healthCurrentLocal, 0);
		assertEquals(10f, GameConstants.gPlayer.getScore(), 0);

		// A plane's fire timer (2 s for pool 7) keeps the clock's time, with many shots in flight or none.
		EnemyPlanes shooter = plane(7);
		shooter.setPosition(600, 300);
		shooter.setVisible(true);
		Host.idle(0.05);
		float timer = shooter.mElapsedFireSeconds;
		Host.idle(0.5);
		assertEquals(timer + 0.5f, shooter.mElapsedFireSeconds, 0.04f);
		timer = shooter.mElapsedFireSeconds;
		for (int i = 0; i < 30; i++) {
			for (Bullet spent : GameConstants.gBulletArray)
				spent.setVisible(false);
			Host.idle(0.01);
		}
		assertEquals(timer + 0.3f, shooter.mElapsedFireSeconds, 0.04f);

		// Triple and tetra shots (10 each) take a soldier's health (10) and a vehicle's.
		for (int i = 0; i < 2; i++) {
			Soldier soldier = GameConstants.gSoldier[i];
			soldier.setPosition(300 + 100 * i, soldier.getY());
			soldier.setVisible(true);
			shoot(i == 0 ? GameConstants.gBulletTripleArray[0] : GameConstants.gBulletTetraArray[0], soldier);
			assertEquals("soldier " + i, 0f, soldier.health, 0);
		}
		EnemyArtillery vehicle = GameConstants.gEnemyVehicles[0];
		vehicle.startMoving();
		vehicle.setPosition(500, vehicle.getY());
		float health = vehicle.healthCurrentLocal;
		shoot(GameConstants.gBulletTripleArray[1], vehicle);
		assertEquals(health - 10, vehicle.healthCurrentLocal, 0);
		shoot(GameConstants.gBulletTetraArray[1], vehicle);
		assertEquals(health - 20, vehicle.healthCurrentLocal, 0);
	}

	/** The shot lands on the target's middle. */
	private static void shoot(Bullet shot, RectangularShape target) {
		shot.setPosition(target.getX() + target.getWidth() / 2 - shot.getWidth() / 2, target.getY() + target.getHeight() / 2 - shot.getHeight() / 2);
		shot.setVisible(true);
		Host.idle(0.05);
		assertFalse("the shot is spent", shot.isVisible());
	}

	private static EnemyPlanes plane(int pool) {
		return (EnemyPlanes) EnemyAirPoolzList.getInstance().enemyAirPools[pool].getPoolBuffer().get(0);
	}

	private static int poolOf(EnemyPlanes plane) {
		EnemyAirPool[] pools = EnemyAirPoolzList.getInstance().enemyAirPools;
		for (int j = 0; j < pools.length; j++)
			if (pools[j].getPoolBuffer().contains(plane))
				return j;
		return -1;
	}

	private static void shootPlayer(Bullet bullet) {
		bullet.setPosition(GameConstants.gPlayer.getX() + GameConstants.gPlayer.getWidth() / 2, GameConstants.gPlayer.getY() + GameConstants.gPlayer.getHeight() / 2);
		bullet.setVisible(true);
		Host.idle(0.1);
	}
}
