/*
 * Each frame, tests the rear-down laser bullets against visible enemy planes from every air pool,
 * then soldiers, then vehicles. A hit hides the laser and lowers the target's health by its strike
 * factor; at zero or below the target is destroyed or hidden, setScore gets 10, 5 or 20, and the
 * laser loop breaks so no further laser is spent on it. When GameConstants.isLevelCleared is set,
 * visible targets are removed without scoring or laser tests. Lengths are read fresh every frame,
 * so the lazily built singleton caches nothing.
 */
package com.zenlenix.hg.game;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.EnemyArtillery;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.animatedSprites.Soldier;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.gameobjects.EnemyAirPool;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class CollisionHandlerLaserRearDown implements IUpdateHandler {

	/**
	 * Lazily created instance that every getInstence caller shares.
	 */
	private static CollisionHandlerLaserRearDown mUpdateHandler = null;

	private CollisionHandlerLaserRearDown() {
		
	}

	public static CollisionHandlerLaserRearDown getInstence() {

		if (mUpdateHandler == null) {

			mUpdateHandler = new CollisionHandlerLaserRearDown();

		}
		return mUpdateHandler;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		// ===========ENEMY AIR==================
				EnemyPlanes enemyPlane;
				EnemyAirPool enemyPool;
				
				// Read on every frame rather than cached, so a replaced pool array is picked up on
				// the next update.
				int enemyAirPoolLength = (EnemyAirPoolzList.getInstance().enemyAirPools.length);
				for (int i = 0; i < enemyAirPoolLength; i++) {
		
					enemyPool = EnemyAirPoolzList.getInstance().enemyAirPools[i];
		
					for (int j = 0, poolLength = enemyPool.getPoolBuffer().size(); j < poolLength; j++) {
		
						enemyPlane = enemyPool.getPoolBuffer().get(j);
		
						// ===========ENEMY AIR==================
						if (enemyPlane.isVisible()) {
							// When the level is cleared the plane is removed with
							// destoryAnimate(false), no score, and no lasers are tested.
							if(GameConstants.isLevelCleared){
								enemyPlane.clearEntityModifiers();
								enemyPlane.destoryAnimate(false);
							}
							else{
							for (int kj = 0, laserDwnLength = GameConstants.gBulletLaserRearDWN.length; kj < laserDwnLength; kj++) {
		
								final Bullet laserDwn = GameConstants.gBulletLaserRearDWN[kj];
								// The camera test means planes outside the view cannot be hit by
								// lasers.
								if (laserDwn.isVisible() && enemyPlane.isVisible()
										&& GameConstants.gCamera.isRectangularShapeVisible(enemyPlane)) {
		
									if (laserDwn.collidesWith(enemyPlane)) {
		
										laserDwn.setVisible(false);
										
										enemyPlane.healthCurrentLocal-=laserDwn.getStrikeFactor();
												
										// -----------HEALTH-----------
										if (enemyPlane.healthCurrentLocal <= 0
												&& enemyPlane.isVisible()) {
		
											enemyPlane.clearEntityModifiers();
											
											enemyPlane.destoryAnimate(true);	
											
											GameConstants.gPlayer.setScore(10);
		
											// Breaking after a kill leaves the remaining lasers
											// untouched for this plane, so an overlapping second
											// laser stays visible.
											break;
										} else {
		
											// Example: health 4 and strike factor 1 leave 3, so
											// only hitAnimate runs and the plane keeps moving.
											enemyPlane.hitAnimate();
											
										}//else of health <=0
		
									}//collsion of enemyplane
									
								} //visible check of enemyplane and gameCamera and laser
								
							}// big -for of game laser bullet logic
							}//else level clear
							
						}//visible enemy check

					}//small for of enemy pool buffer
		
				}//big for of  enemy air pool length
	
				// ===========ENEMY soldiers==================
				final Soldier[] mSoldiers = GameConstants.gSoldier;
				for (int i = 0, soldierLength = mSoldiers.length; i < soldierLength; i++) {
		
					final Soldier soldier = mSoldiers[i];
		
					if (soldier.isVisible()) {
						if(GameConstants.isLevelCleared){
							soldier.setVisible(false);
						}
						else{
							for (int j = 0,lasersubArray = GameConstants.gBulletLaserRearDWN.length; j < lasersubArray; j++) {
								final Bullet laserDwn = GameConstants.gBulletLaserRearDWN[j];
		
								if (laserDwn.isVisible() && soldier.isVisible()
										&& GameConstants.gCamera.isRectangularShapeVisible(soldier)) {
		
									if (laserDwn.collidesWith(soldier)) {
										
										laserDwn.setVisible(false);	
										
										soldier.health-=laserDwn.getStrikeFactor();
										
										// Soldiers get no hit animation; a kill hides them and
										// passes 5 to setScore.
										if(soldier.health <= 0 && soldier.isVisible())
										{
											soldier.setVisible(false);
											GameConstants.gPlayer.setScore(5);								
											break;
										}
									}
								}
							}//sub for of laserDwn
						}//else level clear
		
					}
		
				}// big for of enemy soldiers =====
		
				// ===========ENEMY TANKS==================
				for(int l = 0,vehicelArrayLength = GameConstants.gEnemyVehicles.length; 
						l <vehicelArrayLength; l++) {
		
					final EnemyArtillery vehicles = GameConstants.gEnemyVehicles[l];
		
					if (vehicles.isVisible()) {
						if(GameConstants.isLevelCleared){
							vehicles.setVisible(false);
						}
						else{
							for (int i = 0, laserDwnLength = GameConstants.gBulletLaserRearDWN.length; i < laserDwnLength; i++) {
								final Bullet laserDwn = GameConstants.gBulletLaserRearDWN[i];
								if (laserDwn.isVisible() && vehicles.isVisible()
										&& GameConstants.gCamera.isRectangularShapeVisible(vehicles)) {
		
									// The vehicle is the receiver of collidesWith here, unlike the
									// laser-first calls above.
									if (vehicles.collidesWith(laserDwn)) {
		
										laserDwn.setVisible(false);
										vehicles.healthCurrentLocal -= laserDwn.getStrikeFactor();
		
							//-----------HEALTH-----------						
										if (vehicles.isVisible()
												&& vehicles.healthCurrentLocal <= 0)
										{
											GameConstants.gPlayer.setScore(20);
											vehicles.setVisible(false);
											// Stops testing lasers once this vehicle is hidden and
											// scored with 20.
											break;
										} else {
		
											vehicles.hitAnimate();
		
										}
									}
		
								}
		
							}//sub for of if gamecamera and laser
						}//else of if level clear

					}//if (vehicles.isVisible()) 
		
				}// big for of enemy tanks =====

	}

	/**
	 * Nothing to reset; the handler keeps no per-frame state.
	 */
	@Override
	public void reset() {

	}

}
