/*
 * Checks every collision in the fifth boss fight on each engine update: boss bullets and the laser
 * against the player, player bullets and both bomb arrays against the five boss parts, and the
 * player against the boss body. Part health is kept in this single shared instance.
 * setHealthRelative lowers the matching counter, and a part at zero or less that is still visible
 * is destroyed and the boss's child count decremented. When that count is zero or less at the
 * start of an update, the boss destruction and level finish are triggered.
 */
package com.zenlenix.hg.game.boss.collisionHandler;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.boss.BossType5;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.Sprite;

public class BossType5CollisionHandler implements IUpdateHandler {

	/**
	 * There is only one instance, so the health fields keep whatever has been subtracted since it
	 * was created or last reset.
	 */
	private static BossType5CollisionHandler mCollisionHandler;
	/** Health of front big guns. */
	private int mFrontGun1Health = 1000;
	private int mFrontGun2Health = 1000;
	private int mFrontGun3Health = 1000;
	/**
	 * Back gun pod and laser point start at 4000 and 5000, so they need four and five times as
	 * many equal hits as a front gun: 80 and 100 hits of 50.
	 */
	private int mBackGunPodHealth = 4000;
	private int mLaserPointHealth = 5000;
	/** Strike factor of laser. */
	private int LASER_STRIKE_FACTOR = 1;

	/** Class constructor. Used internally. */
	private BossType5CollisionHandler() {

	}

	/** Length of array to check player collision with. */
	private int gun1FrontLength = GameConstants.gBulletBoss5BulletArray1.length;
	/**
	 * These lengths, like the one above, are read once when the single instance is built, because
	 * field initializers run as part of construction. Each GameConstants array must already exist
	 * at the first getInstance call, or construction throws a NullPointerException.
	 */
	private int gun2FrontLength = GameConstants.gBulletBoss5BulletArray2.length;
	private int gun3FrontLength = GameConstants.gBulletBoss5BulletArray3.length;
	private int backGunPodLength = GameConstants.gBulletBoss5BulletArray4.length;
	
	/**
	 * Bomb lengths are used only to check bombs against the boss parts, never against the player.
	 */
	private int bombContinuousUpLength = GameConstants.gBombContinuousUpArray.length;
	private int bombContinuousDownLength = GameConstants.gBombContinuousDwnArray.length;

	private int playerBulletsLength = GameConstants.gBulletArray.length;

	/** To access unique class instance. */
	public static BossType5CollisionHandler getInstance() {
		// Created lazily on the first call. Later calls return the same object with whatever
		// health it has left.
		if (mCollisionHandler == null) {
			mCollisionHandler = new BossType5CollisionHandler();
		}
		return mCollisionHandler;
	}

	/** Reduces the health of the given boss part by the given value. */
	public void setHealthRelative(int pValue, Sprite sprite) {
		// Parts are matched by reference identity against the static sprites of BossType5, and a
		// sprite matching none of them changes nothing. Health is not clamped, so 30 left minus a
		// hit of 50 gives -20.
		if (sprite == BossType5.mFrontGun1) {
			mFrontGun1Health -= pValue;

		} else if (sprite == BossType5.mFrontGun2) {
			mFrontGun2Health -= pValue;

		} else if (sprite == BossType5.mFrontGun3) {
			mFrontGun3Health -= pValue;

		} else if (sprite == BossType5.mBackGunPodSprite) {
			mBackGunPodHealth -= pValue;

		} else if (sprite == BossType5.mLaserPoint) {
			mLaserPointHealth -= pValue;

		}

	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Finish the level if there are no child parts left.
		if (BossType5.totalChildern <= 0) {
			// Runs at the start of the update, before this frame's collision checks.
			GameConstants.gBossType5.destroyAnimate();
			GameConstants.gStartGame.onLevelFinished();
		}

		Bullet bullet;

		for (int i = 0; i < gun1FrontLength; i++) {

			// Each boss bullet loop follows the same pattern. On game over, every bullet is hidden
			// without a collision test. Otherwise, a visible bullet touching the player is hidden,
			// and its strike factor goes to the shield when the shield is active, or else to the
			// player's health along with a hit animation.
			bullet = GameConstants.gBulletBoss5BulletArray1[i];

			// If gameOver, destroy boss bullets
			if (GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}

			if (bullet.isVisible() == true
					&& bullet.collidesWith(GameConstants.gPlayer)) {
				// Hiding the bullet first keeps it from hitting the player again on later updates
				// until it is made visible again.
				bullet.setVisible(false);

				if (GameConstants.isShield)
					GameConstants.gShield.handleCollision(bullet
							.getStrikeFactor());

				else {
					// Update player's health
					GameConstants.gPlayer.setHealthCurrentRelative(bullet
							.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
				continue;
			}

		}

		for (int i = 0; i < gun2FrontLength; i++) {
			bullet = GameConstants.gBulletBoss5BulletArray2[i];

			// If gameOver, destroy boss bullets
			if (GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}

			if (bullet.isVisible() == true
					&& bullet.collidesWith(GameConstants.gPlayer)) {

				bullet.setVisible(false);

				if (GameConstants.isShield)
					GameConstants.gShield.handleCollision(bullet
							.getStrikeFactor());

				else {
					// Update player's health
					GameConstants.gPlayer.setHealthCurrentRelative(bullet
							.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
				continue;
			}
		}

		for (int i = 0; i < gun3FrontLength; i++) {
			bullet = GameConstants.gBulletBoss5BulletArray3[i];

			// If gameOver, destroy boss bullets
			if (GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}

			if (bullet.isVisible() == true
					&& bullet.collidesWith(GameConstants.gPlayer)) {
				bullet.setVisible(false);

				if (GameConstants.isShield)
					GameConstants.gShield.handleCollision(bullet
							.getStrikeFactor());

				else {
					// Update player's health
					GameConstants.gPlayer.setHealthCurrentRelative(bullet
							.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
				continue;
			}

		}

		for (int i = 0; i < backGunPodLength; i++) {
			bullet = GameConstants.gBulletBoss5BulletArray4[i];

			// If gameOver, destroy boss bullets
			if (GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}

			if (bullet.isVisible() == true
					&& bullet.collidesWith(GameConstants.gPlayer)) {
				bullet.setVisible(false);
				// The back gun pod bullets also clear isModifier2Started here; the three front gun
				// arrays do not.
				bullet.isModifier2Started = false;

				if (GameConstants.isShield)
					GameConstants.gShield.handleCollision(bullet
							.getStrikeFactor());

				else {
					// Update player's health
					GameConstants.gPlayer.setHealthCurrentRelative(bullet
							.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
				continue;
			}

		}

		for (int i = 0; i < backGunPodLength; i++) {
			bullet = GameConstants.gBulletBoss5BulletArray4[i];

			// If gameOver, destroy boss bullets
			if (GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}

			if (bullet.isVisible() == true
					&& bullet.collidesWith(GameConstants.gPlayer)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				if (GameConstants.isShield)
					GameConstants.gShield.handleCollision(bullet
							.getStrikeFactor());

				else {
					// Update player's health
					GameConstants.gPlayer.setHealthCurrentRelative(bullet
							.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
				continue;
			}
		}

		// Laser contact skips the shield and passes a fixed 1 per update instead of a strike
		// factor, so damage grows with contact time: 60 updates of overlap pass 60 in total.
		if (BossType5.mLaser.isVisible()
				&& BossType5.mLaser.collidesWith(GameConstants.gPlayer)) {
			GameConstants.gPlayer.setHealthCurrentRelative(LASER_STRIKE_FACTOR);
			GameConstants.gPlayer.hitAnimate();
		}

		// /////////////////////CHECK BOSS HITS//////////////
		for (int i = 0; i < playerBulletsLength; i++) {
			bullet = GameConstants.gBulletArray[i];

			// If gameOver, destroy player bullets
			if (GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}

			// A bullet that hits one part is hidden, so the isVisible test fails for every part
			// checked after it in this iteration. One bullet therefore damages at most one part
			// per update, in the order front gun 1, front gun 2, front gun 3, back gun pod, laser
			// point. Hidden parts take no damage.
			if (bullet.isVisible() == true
					&& BossType5.mFrontGun1.isVisible()
					&& bullet.collidesWith(BossType5.mFrontGun1)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mFrontGun1);

				// The visibility test keeps a part that is already hidden from being destroyed or
				// counted a second time, even though its health stays at zero or below.
				if (mFrontGun1Health <= 0 && BossType5.mFrontGun1.isVisible()) {
					BossType5.destoryAnimate(BossType5.mFrontGun1);
					GameConstants.gBossType5.decrementChildCout();
				}

			}

			if (bullet.isVisible() == true
					&& BossType5.mFrontGun2.isVisible()
					&& bullet.collidesWith(BossType5.mFrontGun2)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mFrontGun2);

				if (mFrontGun2Health <= 0 && BossType5.mFrontGun2.isVisible()) {
					BossType5.destoryAnimate(BossType5.mFrontGun2);
					GameConstants.gBossType5.decrementChildCout();
				}

			}

			if (bullet.isVisible() == true
					&& BossType5.mFrontGun3.isVisible()
					&& bullet.collidesWith(BossType5.mFrontGun3)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mFrontGun3);

				if (mFrontGun3Health <= 0 && BossType5.mFrontGun3.isVisible()) {
					BossType5.destoryAnimate(BossType5.mFrontGun3);
					GameConstants.gBossType5.decrementChildCout();
				}
			}

			if (bullet.isVisible() == true
					&& BossType5.mBackGunPodSprite.isVisible()
					&& bullet.collidesWith(BossType5.mBackGunPodSprite)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mBackGunPodSprite);

				if (mBackGunPodHealth <= 0 && BossType5.mBackGunPodSprite.isVisible()) {
					BossType5.destoryAnimate(BossType5.mBackGunPodSprite);
					GameConstants.gBossType5.decrementChildCout();
				}

			}

			if (bullet.isVisible() == true
					&& BossType5.mLaserPoint.isVisible()
					&& bullet.collidesWith(BossType5.mLaserPoint)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mLaserPoint);

				if (mLaserPointHealth <= 0 && BossType5.mLaserPoint.isVisible()) {
					// Destroying the laser point also destroys the laser sprite, but the pair
					// lowers the child count by only one.
					BossType5.destoryAnimate(BossType5.mLaserPoint);
					BossType5.destoryAnimate(BossType5.mLaser);
					GameConstants.gBossType5.decrementChildCout();
				}
			}

		}
		// //////////////////////////////////////////
		
		// ///////////////////BOMB COLLISION CHECK////
		for (int i = 0; i < bombContinuousUpLength; i++) {
			// Bombs go through the same five part checks, in the same order, as player bullets,
			// but without the game-over hiding step.
			bullet = GameConstants.gBombContinuousUpArray[i];

			if (bullet.isVisible() == true
					&& BossType5.mFrontGun1.isVisible()
					&& bullet.collidesWith(BossType5.mFrontGun1)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mFrontGun1);

				if (mFrontGun1Health <= 0 && BossType5.mFrontGun1.isVisible()) {
					BossType5.destoryAnimate(BossType5.mFrontGun1);
					GameConstants.gBossType5.decrementChildCout();
				}

			}

			if (bullet.isVisible() == true
					&& BossType5.mFrontGun2.isVisible()
					&& bullet.collidesWith(BossType5.mFrontGun2)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mFrontGun2);

				if (mFrontGun2Health <= 0 && BossType5.mFrontGun2.isVisible()) {
					BossType5.destoryAnimate(BossType5.mFrontGun2);
					GameConstants.gBossType5.decrementChildCout();
				}

			}

			if (bullet.isVisible() == true
					&& BossType5.mFrontGun3.isVisible()
					&& bullet.collidesWith(BossType5.mFrontGun3)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mFrontGun3);

				if (mFrontGun3Health <= 0 && BossType5.mFrontGun3.isVisible()) {
					BossType5.destoryAnimate(BossType5.mFrontGun3);
					GameConstants.gBossType5.decrementChildCout();
				}
			}

			if (bullet.isVisible() == true
					&& BossType5.mBackGunPodSprite.isVisible()
					&& bullet.collidesWith(BossType5.mBackGunPodSprite)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mBackGunPodSprite);

				if (mBackGunPodHealth <= 0 && BossType5.mBackGunPodSprite.isVisible()) {
					BossType5.destoryAnimate(BossType5.mBackGunPodSprite);
					GameConstants.gBossType5.decrementChildCout();
				}

			}

			if (bullet.isVisible() == true
					&& BossType5.mLaserPoint.isVisible()
					&& bullet.collidesWith(BossType5.mLaserPoint)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mLaserPoint);

				if (mLaserPointHealth <= 0 && BossType5.mLaserPoint.isVisible()) {
					BossType5.destoryAnimate(BossType5.mLaserPoint);
					BossType5.destoryAnimate(BossType5.mLaser);
					GameConstants.gBossType5.decrementChildCout();
				}
			}

		}

		// Same checks as for the upward bombs, applied to the downward bomb array.
		for (int i = 0; i < bombContinuousDownLength; i++) {
			bullet = GameConstants.gBombContinuousDwnArray[i];

			if (bullet.isVisible() == true
					&& BossType5.mFrontGun1.isVisible()
					&& bullet.collidesWith(BossType5.mFrontGun1)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mFrontGun1);

				if (mFrontGun1Health <= 0 && BossType5.mFrontGun1.isVisible()) {
					BossType5.destoryAnimate(BossType5.mFrontGun1);
					GameConstants.gBossType5.decrementChildCout();
				}

			}

			if (bullet.isVisible() == true
					&& BossType5.mFrontGun2.isVisible()
					&& bullet.collidesWith(BossType5.mFrontGun2)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mFrontGun2);

				if (mFrontGun2Health <= 0 && BossType5.mFrontGun2.isVisible()) {
					BossType5.destoryAnimate(BossType5.mFrontGun2);
					GameConstants.gBossType5.decrementChildCout();
				}

			}

			if (bullet.isVisible() == true
					&& BossType5.mFrontGun3.isVisible()
					&& bullet.collidesWith(BossType5.mFrontGun3)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mFrontGun3);

				if (mFrontGun3Health <= 0 && BossType5.mFrontGun3.isVisible()) {
					BossType5.destoryAnimate(BossType5.mFrontGun3);
					GameConstants.gBossType5.decrementChildCout();
				}
			}

			if (bullet.isVisible() == true
					&& BossType5.mBackGunPodSprite.isVisible()
					&& bullet.collidesWith(BossType5.mBackGunPodSprite)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mBackGunPodSprite);

				if (mBackGunPodHealth <= 0 && BossType5.mBackGunPodSprite.isVisible()) {
					BossType5.destoryAnimate(BossType5.mBackGunPodSprite);
					GameConstants.gBossType5.decrementChildCout();
				}

			}

			if (bullet.isVisible() == true
					&& BossType5.mLaserPoint.isVisible()
					&& bullet.collidesWith(BossType5.mLaserPoint)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;

				setHealthRelative(bullet.getStrikeFactor(),BossType5.mLaserPoint);

				if (mLaserPointHealth <= 0 && BossType5.mLaserPoint.isVisible()) {
					BossType5.destoryAnimate(BossType5.mLaserPoint);
					BossType5.destoryAnimate(BossType5.mLaser);
					GameConstants.gBossType5.decrementChildCout();
				}
			}

		}
		// //////////////////////////////////////////
		
		/** Check for player collision with Boss. */
		if (GameConstants.gBossType5.isVisible()
				&& GameConstants.gPlayer
						.collidesWith(GameConstants.gBossType5)
				&& BossType5.totalChildern != 0) {
			// Touching the boss body destroys the player outright while the boss is visible and
			// the child count is nonzero. Once the count is exactly zero, the body is harmless.
			GameConstants.gPlayer.destroyAnimate();
		}

	}

	/**
	 * Restores the part health values, so a new fight starts with whole parts.
	 */
	@Override
	public void reset() {
		// Only health is restored here; the child count and the sprite visibility kept in
		// BossType5 are not touched.
		mFrontGun1Health = mFrontGun2Health = mFrontGun3Health = 1000;
		mBackGunPodHealth = 4000;
		mLaserPointHealth = 5000;
	}

}
