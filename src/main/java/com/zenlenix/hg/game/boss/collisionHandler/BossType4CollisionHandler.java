/*
 * Runs collision checks for the fourth boss fight as an engine update handler, once per frame
 * through onUpdate. Boss bullets and rockets are tested against the player, and damage goes to the
 * shield or to player health. Player bullets and both continuous bomb arrays are tested against
 * the boss's three front guns, the two rear guns and the rocket launcher. Each destroyed part
 * calls decrementChildCout, and the level finishes once BossType4.totalChildern is no longer
 * positive. All state is read from and written to static fields on GameConstants, so those objects
 * must exist before the first frame.
 */
package com.zenlenix.hg.game.boss.collisionHandler;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.boss.BossType4;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Lazily created singleton, and getInstance is the only way to get it because the constructor is
 * private.
 */
public class BossType4CollisionHandler implements IUpdateHandler {

	/**
	 * Holds the single instance that getInstance creates on its first call and returns on every
	 * call after that.
	 */
	private static BossType4CollisionHandler mCollisionHandler = null;
	/**
	 * Cached size of GameConstants.gBulletArray, which is read once in the constructor and bounds
	 * the player-bullet loop.
	 */
	private int 			   playerBulletsLength = 0;
	
	/**
	 * Loop bounds for the boss's three front-gun bullet pools, the rocket pool and the two bomb
	 * pools, all read once in the constructor.
	 */
	private int 			   gun1FrontLength = 0;
	private int 			   gun2FrontLength = 0;
	private int 			   gun3FrontLength = 0;
	private int 			   rocketLength = 0;
	private int 			   bombContinuousUpLength = 0;
	private int 			   bombContinuousDownLength = 0;
	
	/**
	 * Reads every pool's length, so each array on GameConstants must already be non-null when
	 * getInstance first runs, or a NullPointerException is thrown; later resizing of those arrays
	 * is not seen.
	 */
	private BossType4CollisionHandler() {
		
		gun1FrontLength  		 = GameConstants.gBulletBoss4BulletArray1.length;
		gun2FrontLength  		 = GameConstants.gBulletBoss4BulletArray2.length;
		gun3FrontLength  		 = GameConstants.gBulletBoss4BulletArray3.length;
		rocketLength 	 		 = GameConstants.gBulletBoss4Rocket.length;
		bombContinuousUpLength 	 = GameConstants.gBombContinuousUpArray.length;
		bombContinuousDownLength = GameConstants.gBombContinuousDwnArray.length; 
		playerBulletsLength		 = GameConstants.gBulletArray.length;
	}

	/**
	 * Returns the cached instance, so the constructor and its length reads run only once per
	 * process.
	 */
	public static BossType4CollisionHandler getInstance() {
		if(mCollisionHandler == null) {
			mCollisionHandler = new BossType4CollisionHandler();
		}
		return mCollisionHandler;
	}
	/**
	 * Every check runs on every frame, in this order: end-of-level test, enemy shots versus
	 * player, player shots versus boss parts, bombs versus boss parts, and body contact.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		//if boss is died
		if (BossType4.totalChildern <= 0) {
			//boss  destroy animation
			GameConstants.gBossType4.destroyAnimate();
			//level completed
			GameConstants.gStartGame.onLevelFinished();
		}
		
		/************ boss bullets - player collision **************/

		//player to enemy bullet check
		Bullet bullet;
		// Front gun 1 bullets; the loops for guns 2 and 3 below repeat this logic against their
		// own arrays.
		for(int i = 0; i < gun1FrontLength; ++i) {
			bullet = GameConstants.gBulletBoss4BulletArray1[i];
			// After game over, every pooled bullet is hidden on each frame and skipped, so nothing
			// is hit after the player loses.
			if(GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}
			// The visibility test comes first so hidden, idle pool entries are never
			// collision-tested.
			if(bullet.isVisible() && bullet.collidesWith(GameConstants.gPlayer)) {
				// Hiding the bullet before applying damage means it cannot hit the player again on
				// a later frame.
				bullet.setVisible(false);
				// With the shield active, the whole strike factor goes to the shield, and player
				// health and the hit animation are left alone.
				if(GameConstants.isShield)
					GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
				else {
					GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
			}
		}
		for(int i = 0; i < gun2FrontLength; ++i) {
			bullet = GameConstants.gBulletBoss4BulletArray2[i];
			if(GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}
			if(bullet.isVisible() && bullet.collidesWith(GameConstants.gPlayer)) {
				bullet.setVisible(false);
				if(GameConstants.isShield)
					GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
				else {
					GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
			}
		}
		for(int i = 0; i < gun3FrontLength; ++i) {
			bullet = GameConstants.gBulletBoss4BulletArray3[i];
			if(GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}
			if(bullet.isVisible() && bullet.collidesWith(GameConstants.gPlayer)) {
				bullet.setVisible(false);
				if(GameConstants.isShield)
					GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
				else {
					GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
			}
		}
		// Same as the gun loops, except a rocket hit also clears the bullet's isModifier2Started
		// flag.
		for(int i = 0; i < rocketLength; ++i) {
			bullet = GameConstants.gBulletBoss4Rocket[i];
			if(GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}
			if(bullet.isVisible() && bullet.collidesWith(GameConstants.gPlayer)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				if(GameConstants.isShield)
					GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
				else {
					GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
			}
		}
		//player's bullet with enemy collision check
		for(int i = 0; i < playerBulletsLength; ++i) {
			// Each player bullet is tested against all six boss parts in turn, and every test
			// requires bullet.isVisible(). Because a hit sets it false, one bullet damages at most
			// one part per frame.
			bullet = GameConstants.gBulletArray[i];
			// Player bullets are hidden and skipped after game over in the same way as the enemy
			// pools.
			if(GameConstants.isGameOver) {
				bullet.setVisible(false);
				continue;
			}
			
			// check for 'Gun 1' in front
			if(bullet.isVisible() && GameConstants.gBossType4FrontGun1.isVisible() && bullet.collidesWith(GameConstants.gBossType4FrontGun1)) {
				// Hides the bullet and clears its isModifier2Started flag, matching the handling
				// of every other boss-part hit.
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				// The strike factor is passed to setHealthRelative, and the part's health field is
				// then read for the destroy test.
				GameConstants.gBossType4FrontGun1.setHealthRelative(bullet.getStrikeFactor());
				// The second isVisible test limits the destroy animation and child decrement to a
				// part that is still shown at this point; a part already hidden is skipped.
				if(GameConstants.gBossType4FrontGun1.health <= 0 && GameConstants.gBossType4FrontGun1.isVisible()) {
					GameConstants.gBossType4FrontGun1.destoryAnimate();
					// Each front gun accounts for one decrementChildCout call when it is
					// destroyed.
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			
			// check for 'Gun 2' in front
			if(bullet.isVisible() && GameConstants.gBossType4FrontGun2.isVisible() && bullet.collidesWith(GameConstants.gBossType4FrontGun2)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4FrontGun2.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4FrontGun2.health <= 0 && GameConstants.gBossType4FrontGun2.isVisible()) {
					GameConstants.gBossType4FrontGun2.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			// check for 'Gun 3' in front
			if(bullet.isVisible() && GameConstants.gBossType4FrontGun3.isVisible() && bullet.collidesWith(GameConstants.gBossType4FrontGun3)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4FrontGun3.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4FrontGun3.health <= 0 && GameConstants.gBossType4FrontGun3.isVisible()) {
					GameConstants.gBossType4FrontGun3.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			//check for 'Gun 1' in rear
			if(bullet.isVisible() && !GameConstants.gBossType4BackGun1.isDestroyed() && bullet.collidesWith(GameConstants.gBossType4BackGun1)) {
				// Rear guns use isDestroyed() as their alive test, where the front guns and the
				// rocket launcher use visibility.
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4BackGun1.setHealthRelative(bullet.getStrikeFactor());
				// Killing either rear gun destroys both rear guns, as the lines below show.
				if(GameConstants.gBossType4BackGun1.health <= 0 && !GameConstants.gBossType4BackGun1.isDestroyed() ) {
					GameConstants.gBossType4BackGun1.destoryAnimate();
					// For example, if BackGun1 reaches zero health, BackGun1 and BackGun2 both get
					// destoryAnimate, but decrementChildCout is called only once, so the rear pair
					// counts as a single child.
					GameConstants.gBossType4BackGun2.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			//check for 'Gun 2' in rear
			if(bullet.isVisible() && !GameConstants.gBossType4BackGun2.isDestroyed() && bullet.collidesWith(GameConstants.gBossType4BackGun2)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4BackGun2.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4BackGun2.health <= 0 && !GameConstants.gBossType4BackGun2.isDestroyed()) {
					GameConstants.gBossType4BackGun2.destoryAnimate();
					// Mirrors the BackGun1 branch with the order reversed; this is again one
					// decrement for both rear guns.
					GameConstants.gBossType4BackGun1.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			
			//check for 'Rocket Launcher' in front
			if(bullet.isVisible() && GameConstants.gBossType4.mRocketLauncher.isVisible() && bullet.collidesWith(GameConstants.gBossType4.mRocketLauncher)) {
				// The rocket launcher keeps its health on the boss itself (healthRocket), not on
				// the launcher sprite.
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				// setHealthRelativeRocket applies the strike factor, and the branch below then
				// reads healthRocket.
				GameConstants.gBossType4.setHealthRelativeRocket(bullet.getStrikeFactor());
				if(GameConstants.gBossType4.healthRocket <= 0 && GameConstants.gBossType4.mRocketLauncher.isVisible()) {
					// Hiding the launcher first makes every later isVisible check on it fail. In
					// this frame, the remaining bullets and both bomb loops skip it, so
					// decrementChildCout runs once for it.
					GameConstants.gBossType4.mRocketLauncher.setVisible(false);
					GameConstants.gBossType4.destroyAnimateRocket();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
		}
			
		//player's bomb - Continuous UP with enemy collision check
		for(int i = 0; i < bombContinuousUpLength; ++i) {
			// Bomb pools are not checked against isGameOver, so bombs keep colliding with boss
			// parts after game over, unlike the bullet pools above.
			bullet = GameConstants.gBombContinuousUpArray[i];
			
			// check for 'Gun 1' in front
			if(bullet.isVisible() && GameConstants.gBossType4FrontGun1.isVisible() && bullet.collidesWith(GameConstants.gBossType4FrontGun1)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4FrontGun1.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4FrontGun1.health <= 0 && GameConstants.gBossType4FrontGun1.isVisible()) {
					GameConstants.gBossType4FrontGun1.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			
			// check for 'Gun 2' in front
			if(bullet.isVisible() && GameConstants.gBossType4FrontGun2.isVisible() && bullet.collidesWith(GameConstants.gBossType4FrontGun2)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4FrontGun2.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4FrontGun2.health <= 0 && GameConstants.gBossType4FrontGun2.isVisible()) {
					GameConstants.gBossType4FrontGun2.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			// check for 'Gun 3' in front
			if(bullet.isVisible() && GameConstants.gBossType4FrontGun3.isVisible() && bullet.collidesWith(GameConstants.gBossType4FrontGun3)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4FrontGun3.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4FrontGun3.health <= 0 && GameConstants.gBossType4FrontGun3.isVisible()) {
					GameConstants.gBossType4FrontGun3.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			//check for 'Gun 1' in rear
			if(bullet.isVisible() && !GameConstants.gBossType4BackGun1.isDestroyed() && bullet.collidesWith(GameConstants.gBossType4BackGun1)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4BackGun1.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4BackGun1.health <= 0 && !GameConstants.gBossType4BackGun1.isDestroyed()) {
					GameConstants.gBossType4BackGun1.destoryAnimate();
					GameConstants.gBossType4BackGun2.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			//check for 'Gun 2' in rear
			if(bullet.isVisible() && !GameConstants.gBossType4BackGun2.isDestroyed() && bullet.collidesWith(GameConstants.gBossType4BackGun2)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4BackGun2.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4BackGun2.health <= 0 && !GameConstants.gBossType4BackGun2.isDestroyed()) {
					GameConstants.gBossType4BackGun2.destoryAnimate();
					GameConstants.gBossType4BackGun1.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			
			//check for 'Rocket Launcher' in front
			if(bullet.isVisible() && GameConstants.gBossType4.mRocketLauncher.isVisible() && bullet.collidesWith(GameConstants.gBossType4.mRocketLauncher)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4.setHealthRelativeRocket(bullet.getStrikeFactor());
				if(GameConstants.gBossType4.healthRocket <= 0 && GameConstants.gBossType4.mRocketLauncher.isVisible()) {
					GameConstants.gBossType4.mRocketLauncher.setVisible(false);
					GameConstants.gBossType4.destroyAnimateRocket();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
		}	
		
		//player's bomb- Continuous Down with enemy collision check
		for(int i = 0; i < bombContinuousDownLength; ++i) {
			// Identical part-by-part checks for the downward continuous bombs, again without a
			// game-over check.
			bullet = GameConstants.gBombContinuousDwnArray[i];
			
			// check for 'Gun 1' in front
			if(bullet.isVisible() && GameConstants.gBossType4FrontGun1.isVisible() && bullet.collidesWith(GameConstants.gBossType4FrontGun1)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4FrontGun1.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4FrontGun1.health <= 0 && GameConstants.gBossType4FrontGun1.isVisible()) {
					GameConstants.gBossType4FrontGun1.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			
			// check for 'Gun 2' in front
			if(bullet.isVisible() && GameConstants.gBossType4FrontGun2.isVisible() && bullet.collidesWith(GameConstants.gBossType4FrontGun2)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4FrontGun2.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4FrontGun2.health <= 0 && GameConstants.gBossType4FrontGun2.isVisible()) {
					GameConstants.gBossType4FrontGun2.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			// check for 'Gun 3' in front
			if(bullet.isVisible() && GameConstants.gBossType4FrontGun3.isVisible() && bullet.collidesWith(GameConstants.gBossType4FrontGun3)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4FrontGun3.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4FrontGun3.health <= 0 && GameConstants.gBossType4FrontGun3.isVisible()) {
					GameConstants.gBossType4FrontGun3.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			//check for 'Gun 1' in rear
			if(bullet.isVisible() && !GameConstants.gBossType4BackGun1.isDestroyed() && bullet.collidesWith(GameConstants.gBossType4BackGun1)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4BackGun1.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4BackGun1.health <= 0 && !GameConstants.gBossType4BackGun1.isDestroyed()) {
					GameConstants.gBossType4BackGun1.destoryAnimate();
					GameConstants.gBossType4BackGun2.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			//check for 'Gun 2' in rear
			if(bullet.isVisible() && !GameConstants.gBossType4BackGun2.isDestroyed() && bullet.collidesWith(GameConstants.gBossType4BackGun2)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4BackGun2.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossType4BackGun2.health <= 0 && !GameConstants.gBossType4BackGun2.isDestroyed()) {
					GameConstants.gBossType4BackGun2.destoryAnimate();
					GameConstants.gBossType4BackGun1.destoryAnimate();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
			
			//check for 'Rocket Launcher' in front
			if(bullet.isVisible() && GameConstants.gBossType4.mRocketLauncher.isVisible() && bullet.collidesWith(GameConstants.gBossType4.mRocketLauncher)) {
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossType4.setHealthRelativeRocket(bullet.getStrikeFactor());
				if(GameConstants.gBossType4.healthRocket <= 0 && GameConstants.gBossType4.mRocketLauncher.isVisible()) {
					GameConstants.gBossType4.mRocketLauncher.setVisible(false);
					GameConstants.gBossType4.destroyAnimateRocket();
					GameConstants.gBossType4.decrementChildCout();
				}
			}
		}

		//player vs enemy
		if(GameConstants.gBossType4.isVisible() && GameConstants.gPlayer.collidesWith(GameConstants.gBossType4) && (BossType4.totalChildern != 0)) {
			// Touching the visible boss body destroys the player only while totalChildern is
			// nonzero, so body contact does nothing once the count reaches exactly zero.
			GameConstants.gPlayer.destroyAnimate();			
		}
	}

	/**
	 * No per-handler state is cleared on reset; the cached lengths and the singleton stay as they
	 * are.
	 */
	@Override
	public void reset() {
	}
}
