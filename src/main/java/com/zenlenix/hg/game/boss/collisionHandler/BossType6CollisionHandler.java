/*
 * Runs the collision checks for the sixth boss fight on each engine update. Health for the rocket
 * launcher, front guns and cannons lives on the boss object in GameConstants, so this single
 * shared instance holds only array lengths. Helpers test the player against ten boss bullet arrays
 * and the rocket bullets, then test each player bullet and bomb against the boss weapons and the
 * rocket launcher. A part at zero health or less that is still visible is destroyed and the child
 * count decremented, and a count at zero or less ends the level.
 */
package com.zenlenix.hg.game.boss.collisionHandler;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.boss.BossType6;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class BossType6CollisionHandler implements IUpdateHandler{
	
	private static BossType6CollisionHandler mCollisionHandler;
	
	/** Class constructor. Used internally. */
	private BossType6CollisionHandler(){
		
	}
	
	/** Length of array to check player collision with. */
	private int rocketLength = GameConstants.gBulletBoss6Rocket.length;
	
	/**
	 * These lengths are captured once when the single instance is built, so the GameConstants
	 * arrays must exist by the first getInstance call. The ten boss bullet arrays are instead
	 * measured on every call to checkPlayerCollisionWith.
	 */
	private int bombContinuousUpLength = GameConstants.gBombContinuousUpArray.length;
	private int bombContinuousDownLength = GameConstants.gBombContinuousDwnArray.length; 
		
	private int playerBulletsLength = GameConstants.gBulletArray.length;
	
	/** To access unique class instance. */
	public static BossType6CollisionHandler getInstance(){
		if(mCollisionHandler == null){
			mCollisionHandler = new BossType6CollisionHandler();
		}
		return mCollisionHandler;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Finish the level if there are no child parts left.
		if(BossType6.totalChildern <= 0){
			GameConstants.gBossType6.destroyAnimate();
			GameConstants.gStartGame.onLevelFinished();
		}
		
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray1);
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray2);
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray3);
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray4);
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray5);
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray6);
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray7);
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray8);
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray9);
		checkPlayerCollisionWith(GameConstants.gBulletBoss6BulletArray10);
		// Any exception or error thrown while checking rocket bullets is discarded, so the player
		// bullet and bomb checks below still run in this update.
		try
		{
			checkPlayerCollisionWithBossRocket();
		} catch(Throwable th){}
		
		/** Boss Weapons collision check. */
		Bullet bullet;
		// Only player bullets are hidden on game over; the bomb loops below have no such step.
		for(int i=0; i < playerBulletsLength; i++){
			bullet = GameConstants.gBulletArray[i];
			
			// If gameOver, destroy player bullets
			if(GameConstants.isGameOver){
				bullet.setVisible(false);
				continue;
			}
			
			/** Check for player bullet collision with boss. */
			checkBossWeaponsCollisionWith(bullet);
			// Runs after the weapons check, so a bullet already spent on a front gun or cannon is
			// invisible and cannot also damage the rocket launcher in the same update.
			checkBossRocketCollisionWith(bullet);
		}
		
		for(int i=0; i < bombContinuousUpLength; i++){
			bullet = GameConstants.gBombContinuousUpArray[i];
			checkBossWeaponsCollisionWith(bullet);
			checkBossRocketCollisionWith(bullet);
		}
		
		for(int i=0; i < bombContinuousDownLength; i++){
			bullet = GameConstants.gBombContinuousDwnArray[i];
			checkBossWeaponsCollisionWith(bullet);
			checkBossRocketCollisionWith(bullet);
		}
	}
	
	/** Check for player bullet collision with boss rocket. */
	private void checkBossRocketCollisionWith(Bullet pBullet){
		if(pBullet.isVisible() == true
				&& GameConstants.gBossType6.mRocketLauncher.isVisible() == true
				&& pBullet.collidesWith(GameConstants.gBossType6.mRocketLauncher)){							
			pBullet.setVisible(false);
			pBullet.isModifier2Started = false;
			GameConstants.gBossType6.setHealthRelativeRocket(pBullet.getStrikeFactor());
			
			if(GameConstants.gBossType6.healthRocket <= 0 && GameConstants.gBossType6.mRocketLauncher.isVisible()){
				// Hiding the launcher before its destroy animation makes the visibility test fail
				// from then on, so it is destroyed and counted only once.
				GameConstants.gBossType6.mRocketLauncher.setVisible(false);
				GameConstants.gBossType6.destroyAnimateRocket();
				GameConstants.gBossType6.decrementChildCout();
			}						
		}
	}
	
	/** Check for player bullet collision with boss weapons. */
	private void checkBossWeaponsCollisionWith(Bullet pBullet){

		/** Check collision with front guns. */
		for(int j=0; j < GameConstants.gBossType6.mFrontGuns.size(); j++){
			// Front guns are tested in list order, then cannon barrels. The first hit hides the
			// bullet, so one bullet damages at most one part per update. Each gun and cannon keeps
			// its own health.
			if(pBullet.isVisible() == true 
				&& GameConstants.gBossType6.mFrontGuns.get(j).isVisible() 
				&& pBullet.collidesWith(GameConstants.gBossType6.mFrontGuns.get(j))){
				pBullet.setVisible(false);
				pBullet.isModifier2Started = false;
				
				GameConstants.gBossType6.mFrontGuns.get(j).setHealthRelative(pBullet.getStrikeFactor());
				if(GameConstants.gBossType6.mFrontGuns.get(j).health <= 0 && GameConstants.gBossType6.mFrontGuns.get(j).isVisible()){
					GameConstants.gBossType6.mFrontGuns.get(j).destoryAnimate();
					GameConstants.gBossType6.decrementChildCout();
				}						
			}
		}
			
		/** Check collision with cannons guns. */
		for(int i = 0; i < GameConstants.gBossType6.mCannons.size(); i++){
			/** Check for collision with gun barrels. */
			if(pBullet.isVisible() == true 
				&& GameConstants.gBossType6.mCannons.get(i).mGunBarrel.isVisible() 
				&& pBullet.collidesWith(GameConstants.gBossType6.mCannons.get(i).mGunBarrel)){
				pBullet.setVisible(false);
				pBullet.isModifier2Started = false;
				
				// A cannon is hit through its gun barrel sprite, and its destruction also requires
				// that barrel to still be visible.
				GameConstants.gBossType6.mCannons.get(i).setHealthRelative(pBullet.getStrikeFactor());
				if(GameConstants.gBossType6.mCannons.get(i).health <= 0 && GameConstants.gBossType6.mCannons.get(i).mGunBarrel.isVisible()){
					GameConstants.gBossType6.mCannons.get(i).destoryAnimate();
					GameConstants.gBossType6.decrementChildCout();
				}						
			}
		
		}
	}
	
	/** Check player collision with Boss Bullets. */
	private void checkPlayerCollisionWith(Bullet[] pBulletArray ){
		Bullet mBullet;
		for(int i=0; i < pBulletArray.length; i++){
			mBullet = pBulletArray[i];
			
			// If game over, destroy enemy bullets.
			if(GameConstants.isGameOver){
				mBullet.setVisible(false);
				continue;
			}
			
			// A visible bullet touching the player is hidden, then its strike factor goes to the
			// shield if active, or else to player health with a blink. Unlike the rocket check,
			// isModifier2Started is left unchanged.
			if(mBullet.isVisible() == true && mBullet.collidesWith(GameConstants.gPlayer)){
				mBullet.setVisible(false);
				// Code to handle player collision with bullet
				if(GameConstants.isShield)
					GameConstants.gShield.handleCollision(mBullet.getStrikeFactor());
				
				else{
				// Update player's health
				GameConstants.gPlayer.setHealthCurrentRelative(mBullet.getStrikeFactor());
				
				// Blink player.
				GameConstants.gPlayer.hitAnimate();
				}
			}			
		}
	}
	
	/** Check player collision with Boss Rocket Bullets. */
	private void checkPlayerCollisionWithBossRocket(){
		Bullet mBullet;
		for(int i=0; i < rocketLength; i++){
			mBullet = GameConstants.gBulletBoss6Rocket[i];
			
			// If game over, destroy enemy bullets.
			if(GameConstants.isGameOver){
				mBullet.setVisible(false);
				continue;
			}
			
			if(mBullet.isVisible() == true && mBullet.collidesWith(GameConstants.gPlayer)){
				mBullet.setVisible(false);
				// Rocket bullets also clear isModifier2Started, which checkPlayerCollisionWith
				// does not do for the ten bullet arrays.
				mBullet.isModifier2Started = false;

				// Code to handle player collision with bullet
				if(GameConstants.isShield)
					GameConstants.gShield.handleCollision(mBullet.getStrikeFactor());
				
				else{
				// Update player's health
				GameConstants.gPlayer.setHealthCurrentRelative(mBullet.getStrikeFactor());
				
				// Blink player.
				GameConstants.gPlayer.hitAnimate();
				}
				continue;
			}
			
		}
	}

	/**
	 * Nothing to restore, since the per-fight health is kept on the boss objects rather than in
	 * this handler.
	 */
	@Override
	public void reset() {
		
	}

}
