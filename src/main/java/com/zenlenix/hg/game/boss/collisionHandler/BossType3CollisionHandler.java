/*
 * Runs once per engine update to settle collisions in the third boss fight, reading and changing
 * shared state held as static fields of GameConstants. Each frame it first checks whether the boss
 * has any parts left and, if none, plays the destroy animations and finishes the level. It then
 * tests every boss gun bullet and every rocket from six rocket arrays against the player, routing
 * damage to the shield when it is active. Finally it tests player bullets and both kinds of
 * continuous bomb against the front gun, back gun and rocket pod, removing each part whose health
 * drops to zero.
 */
package com.zenlenix.hg.game.boss.collisionHandler;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.boss.BossType3;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Registered as an update handler; one shared instance is reached through getInstance.
 */
public class BossType3CollisionHandler implements IUpdateHandler {
	
	
	/**
	 * Array lengths are cached once, so the bullet arrays must be created before the first
	 * getInstance call, and an array swapped in later is still walked with the old length.
	 */
	private  int gun1FrontLength ;
	private  int gun2FrontLength ;
	private  int rocketLength ;
	
	
	private  int bombContinuousUpLength ;
	private  int bombContinuousDownLength ;
	
	private  int playerBulletsLength ;
	
	
	

	/**
	 * Lazily created on first request and kept for the life of the process.
	 */
	private static BossType3CollisionHandler mCollisionHandler;

	public static BossType3CollisionHandler getInstance() {
		if (mCollisionHandler == null) {
			mCollisionHandler = new BossType3CollisionHandler();
		}
		return mCollisionHandler;
	}
	
	
	/**
	 * Reads the current length of each projectile array into the cached fields.
	 */
	private BossType3CollisionHandler(){
		 gun1FrontLength = GameConstants.gBulletBossFrontFront.length ;
		 gun2FrontLength = GameConstants.gBulletBossFrontRear.length ;
		 rocketLength = GameConstants.gRocketBossArray.length ;
		
		
		 bombContinuousUpLength = GameConstants.gBombContinuousUpArray.length ; 
		 bombContinuousDownLength = GameConstants.gBombContinuousDwnArray.length ;
		
		playerBulletsLength = GameConstants.gBulletArray.length;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// There is no return after the level ends, so the collision checks below still run in the
		// same frame.
		if  ( BossType3.totalChildern <= 0 ) {
			GameConstants.gBossType3.destroyAnimate();
			GameConstants.gBossRocketPod.destoryAnimateBig();			
			GameConstants.gStartGame.onLevelFinished() ;
		}
		
		for (int i = 0; i <gun1FrontLength ; i++) {
			Bullet mBullet = GameConstants.gBulletBossFrontFront[i];
			// Once the game is over, each boss bullet is hidden and no damage is applied.
			if (GameConstants.isGameOver) {
				mBullet.setVisible(false);
				continue;
			}
			// Hiding the bullet before applying damage means it can hit only once, even if it
			// still overlaps the player next frame.
			if (mBullet.isVisible()
					&& mBullet.collidesWith(GameConstants.gPlayer)) {
				mBullet.setVisible(false);
				// The shield takes the full strike factor in place of the player, and the player's
				// hit animation does not play.
				if (GameConstants.isShield) {
					GameConstants.gShield.handleCollision(mBullet.getStrikeFactor());
				} else {
					GameConstants.gPlayer.setHealthCurrentRelative(mBullet.getStrikeFactor());					
					GameConstants.gPlayer.hitAnimate();
				}						
			}
		}
		
		// Same rules as the front gun, applied to the rear gun's bullets.
		for (int i = 0; i <gun2FrontLength ; i++) {
			Bullet mBullet = GameConstants.gBulletBossFrontRear[i];
			if (GameConstants.isGameOver) {
				mBullet.setVisible(false);
				continue;
			}
			if (mBullet.isVisible()
					&& mBullet.collidesWith(GameConstants.gPlayer)) {
				mBullet.setVisible(false);
				if (GameConstants.isShield) {
					GameConstants.gShield.handleCollision(mBullet.getStrikeFactor());
				} else {
					GameConstants.gPlayer.setHealthCurrentRelative(mBullet.getStrikeFactor());					
					GameConstants.gPlayer.hitAnimate();
				}						
			}
		}		
		
		
		
		// All six rocket arrays are read with the same index, bounded only by the first array's
		// length, so each of the other five must hold at least rocketLength rockets. With
		// rocketLength 4, up to 24 rockets are checked per frame.
		for (int i = 0; i <rocketLength ; i++) {			
			Bullet mBullet = GameConstants.gRocketBossArray[i];
			if (GameConstants.isGameOver) {
				mBullet.setVisible(false);
				continue;
		}else
			checkBossRocketCollisionWithPlayer(mBullet);
			
		 // The continue in each game-over branch moves on to the next index, so the rockets after
		 // it at this index are not reached in that pass.
		 mBullet = GameConstants.gRocketBossArray2[i];
		 if (GameConstants.isGameOver) {
				mBullet.setVisible(false);
				continue;
		}
		checkBossRocketCollisionWithPlayer(mBullet);
		
		mBullet = GameConstants.gRocketBossArray3[i];
		if (GameConstants.isGameOver) {
			mBullet.setVisible(false);
			continue;
	}
	checkBossRocketCollisionWithPlayer(mBullet);
	
	mBullet = GameConstants.gRocketBossArray4[i];
	if (GameConstants.isGameOver) {
		mBullet.setVisible(false);
		continue;
}
	checkBossRocketCollisionWithPlayer(mBullet);

	mBullet = GameConstants.gRocketBossArray5[i];
	if (GameConstants.isGameOver) {
		mBullet.setVisible(false);
		continue;
}
	checkBossRocketCollisionWithPlayer(mBullet);

	mBullet = GameConstants.gRocketBossArray6[i];
	if (GameConstants.isGameOver) {
		mBullet.setVisible(false);
		continue;
}
	checkBossRocketCollisionWithPlayer(mBullet);

	}
		
  
		Bullet mBullet;
		// Player bullets are tested against the three boss parts in a fixed order: front gun, back
		// gun, then rocket pod.
		for (int count = 0 ; count < playerBulletsLength ; count++ ) {
			mBullet = GameConstants.gBulletArray[count];

			if (GameConstants.isGameOver) {
				mBullet.setVisible(false);
				continue;
			}
			
			// Because a bullet is hidden after its first hit, its later isVisible tests fail, so
			// one bullet damages at most one part per frame. Clearing isModifier2Started resets
			// the bullet's modifier state along with hiding it.
			if (mBullet.isVisible() &&  GameConstants.gBossType3GunFront.isVisible()
					&& mBullet.collidesWith( GameConstants.gBossType3GunFront)) {
				mBullet.setVisible(false);
				mBullet.isModifier2Started = false;
				GameConstants.gBossType3GunFront
						.setHealthRelative(mBullet.getStrikeFactor());

				// The isVisible test is meant to stop a part from being destroyed and counted
				// twice, but only if destoryAnimate hides it.
				if (GameConstants.gBossType3GunFront.health <= 0
						&&  GameConstants.gBossType3GunFront.isVisible()) {
					GameConstants.gBossType3GunFront.destoryAnimate();
					GameConstants.gBossType3.decrementChildCout();
				}

			}
			
			// Same damage and destroy rules, applied to the back gun.
			if (mBullet.isVisible() &&  GameConstants.gBossType3GunBack.isVisible()
					&& mBullet.collidesWith( GameConstants.gBossType3GunBack)) {
				mBullet.setVisible(false);
				mBullet.isModifier2Started = false;
				GameConstants.gBossType3GunBack
						.setHealthRelative(mBullet.getStrikeFactor());

				if (GameConstants.gBossType3GunBack.health <= 0
						&&  GameConstants.gBossType3GunBack.isVisible()) {
					GameConstants.gBossType3GunBack.destoryAnimate();
					GameConstants.gBossType3.decrementChildCout();
				}
			}
			// The rocket pod is the last part checked, so it is hit only by a bullet that missed
			// both guns this frame.
			if (mBullet.isVisible() &&  GameConstants.gBossRocketPod.isVisible()
					&& mBullet.collidesWith( GameConstants.gBossRocketPod)) {
				mBullet.setVisible(false);
				mBullet.isModifier2Started = false;
				GameConstants.gBossRocketPod
						.setHealthRelative(mBullet.getStrikeFactor());

				if (GameConstants.gBossRocketPod.health <= 0
						&&  GameConstants.gBossRocketPod.isVisible()) {
					GameConstants.gBossRocketPod.destoryAnimate();
					GameConstants.gBossType3.decrementChildCout();
				}
			}
		}

		
		// Upward bombs use the same three-part order and damage rules as player bullets, but this
		// loop has no game-over check.
		for (int i = 0; i < bombContinuousUpLength; i++) {
			Bullet b = GameConstants.gBombContinuousUpArray[i];
			if (b.isVisible()
					&&  GameConstants.gBossType3GunFront.isVisible()
					&& b.collidesWith( GameConstants.gBossType3GunFront)) {
				// Debug output naming the bomb direction and the part that was hit.
				Util.Logger.printSOP("<<<<Up>>>  <<<FrontGun>>> ");
				b.setVisible(false);
				b.isModifier2Started = false;

				 GameConstants.gBossType3GunFront
						.setHealthRelative(b.getStrikeFactor());

				if ( GameConstants.gBossType3GunFront.health <= 0
						&& GameConstants.gBossType3GunFront.isVisible()) {
					 GameConstants.gBossType3GunFront
							.destoryAnimate();
					GameConstants.gBossType3.decrementChildCout();
				}
			}
			
			if (b.isVisible()
					&&  GameConstants.gBossType3GunBack.isVisible()
					&& b.collidesWith( GameConstants.gBossType3GunBack)) {
				Util.Logger.printSOP("<<<<Up>>>  <<<BackGun>>> ");
				b.setVisible(false);
				b.isModifier2Started = false;

				 GameConstants.gBossType3GunBack
						.setHealthRelative(b.getStrikeFactor());

				if ( GameConstants.gBossType3GunBack.health <= 0
						&&   GameConstants.gBossType3GunBack.isVisible()) {
					  GameConstants.gBossType3GunBack
					.destoryAnimate();
					GameConstants.gBossType3.decrementChildCout();
				}
			}
			
				if (b.isVisible()
					&&   GameConstants.gBossRocketPod.isVisible()
					&& b.collidesWith(   GameConstants.gBossRocketPod)) {
				Util.Logger.printSOP("<<<<Up>>>  <<<RocketPod>>> ");
				b.setVisible(false);
				b.isModifier2Started = false;

				  GameConstants.gBossRocketPod
						.setHealthRelative(b.getStrikeFactor());

				if (  GameConstants.gBossRocketPod.health <= 0
						&&  GameConstants.gBossRocketPod.isVisible()) {
					  GameConstants.gBossRocketPod
							.destoryAnimate();
					GameConstants.gBossType3.decrementChildCout();
				}
			}
			
		}

		// Downward bombs are handled just like the upward ones, with their own log tags.
		for (int i = 0; i < bombContinuousDownLength; i++) {
			Bullet b =  GameConstants.gBombContinuousDwnArray[i];
			if (b.isVisible()
					&&  GameConstants.gBossType3GunFront.isVisible()
					&& b.collidesWith( GameConstants.gBossType3GunFront)) {
				Util.Logger.printSOP("<<<<Down>>>  <<<FrontGun>>> ");
				b.setVisible(false);
				b.isModifier2Started = false;

				 GameConstants.gBossType3GunFront
						.setHealthRelative(b.getStrikeFactor());

				if ( GameConstants.gBossType3GunFront.health <= 0
						&& GameConstants.gBossType3GunFront.isVisible()) {
					 GameConstants.gBossType3GunFront
							.destoryAnimate();
					GameConstants.gBossType3.decrementChildCout();
				}
			}
			
			if (b.isVisible()
					&&  GameConstants.gBossType3GunBack.isVisible()
					&& b.collidesWith( GameConstants.gBossType3GunBack)) {
				Util.Logger.printSOP("<<<<Down>>>  <<<BackGun>>> ");
				b.setVisible(false);
				b.isModifier2Started = false;

				 GameConstants.gBossType3GunBack
						.setHealthRelative(b.getStrikeFactor());

				if ( GameConstants.gBossType3GunBack.health <= 0
						&& GameConstants.gBossType3GunBack.isVisible()) {
					  GameConstants.gBossType3GunBack
					.destoryAnimate();
					GameConstants.gBossType3.decrementChildCout();
				}
			}
			
				if (b.isVisible()
					&&   GameConstants.gBossRocketPod.isVisible()
					&& b.collidesWith(   GameConstants.gBossRocketPod)) {
				Util.Logger.printSOP("<<<<Down>>>  <<<RocketPod>>> ");
				b.setVisible(false);
				b.isModifier2Started = false;

				  GameConstants.gBossRocketPod
						.setHealthRelative(b.getStrikeFactor());

				if (  GameConstants.gBossRocketPod.health <= 0
						&&  GameConstants.gBossRocketPod.isVisible()) {
					  GameConstants.gBossRocketPod
							.destoryAnimate();
					GameConstants.gBossType3.decrementChildCout();
				}
			}
			
		}
		
	}
	


	/**
	 * Nothing to reset; the cached lengths and the shared instance stay as they are.
	 */
	@Override
	public void reset() {
	}
	
	
	/**
	 * Used for every boss rocket. Unlike the gun-bullet checks in onUpdate, it also clears
	 * isModifier2Started when a rocket hits.
	 */
	private void checkBossRocketCollisionWithPlayer( Bullet b ){

		if (b.isVisible()
				&&  b.collidesWith( GameConstants.gPlayer)) {
			b.setVisible(false);
			b.isModifier2Started = false;

			// An active shield takes the hit, so the player's health and hit animation are left
			// untouched.
			if ( GameConstants.isShield) {
				GameConstants.gShield.handleCollision(b.getStrikeFactor());
			} else {
				GameConstants.gPlayer.setHealthCurrentRelative(b.getStrikeFactor());
				GameConstants.gPlayer.hitAnimate();
			}
		}

}
}
