/*
 * Each frame, tests the up and down continuous-bomb bullets against visible enemy planes in every
 * air pool, then against soldiers, then vehicles. A hit hides the bomb and subtracts its strike
 * factor from the target's health. A target at or below zero is destroyed or hidden and setScore
 * gets 10 for a plane, 5 for a soldier and 20 for a vehicle; otherwise planes and vehicles play a
 * hit animation. Once GameConstants.isLevelCleared is set, visible targets are removed without
 * scoring. One lazily built instance caches the array lengths, so the global arrays must exist
 * before the first getInstence call.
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

public class CollisionHandlerBombContinuous implements IUpdateHandler {

	/**
	 * Lazily created instance that every getInstence caller shares.
	 */
	private static  CollisionHandlerBombContinuous mCHbombCnt = null;

	/**
	 * This count and the bullet and target counts below are read once in the constructor, so an
	 * array later replaced with a different length is not seen by onUpdate.
	 */
	private int enemyAirPoolLength; 

	private EnemyAirPoolzList poolList;
	private int  bombContinuousUpLength ;
	private int  bombContinuousDwnLength ;
	private int  soldierLength ;
	private int  vehiclesLength ;
	
	/**
	 * Private so instances come only from getInstence; it dereferences the pool list and the
	 * GameConstants arrays, so any of them being null at this point throws.
	 */
	private CollisionHandlerBombContinuous() {
		
		poolList = EnemyAirPoolzList.getInstance();
		enemyAirPoolLength = poolList.enemyAirPools.length;
		
		bombContinuousUpLength = GameConstants.gBombContinuousUpArray.length;
		bombContinuousDwnLength = GameConstants.gBombContinuousDwnArray.length;
		soldierLength = GameConstants.gSoldier.length;
		vehiclesLength = GameConstants.gEnemyVehicles.length;
		
	}

	public static CollisionHandlerBombContinuous getInstence() {

		if (mCHbombCnt == null) {

			mCHbombCnt = new CollisionHandlerBombContinuous();

		}
		return mCHbombCnt;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)  {
		// ===========ENEMY AIR==================
		EnemyPlanes enemyPlane;
		EnemyAirPool enemyPool;
		
		
		for (int i = 0; i < enemyAirPoolLength; i++) {

			enemyPool = poolList.enemyAirPools[i];

			// poolLength is taken once per pool before the loop starts, so the buffer size must
			// not change during this pass.
			for (int j = 0, poolLength = enemyPool.getPoolBuffer()
					.size(); j < poolLength; j++) {

				enemyPlane = enemyPool.getPoolBuffer().get(j);

				// ===========ENEMY AIR==================
				if (enemyPlane.isVisible()) 
				{
					
					// The level check is made per plane; when cleared, the else branch removes the
					// plane with destoryAnimate(false) and no score, and no bombs are tested
					// against it.
					if (!GameConstants.isLevelCleared) {
			
						// gBombContinuousUpArray=======
	
						for (int k = 0; k < bombContinuousUpLength; k++) {
	
							final Bullet bombContinuousUp = GameConstants.gBombContinuousUpArray[k];
	
							// Plane visibility is rechecked for each bomb because an earlier bomb
							// this frame may already have handled the plane; the camera test means
							// off-screen planes cannot be hit.
							if (bombContinuousUp.isVisible() && enemyPlane.isVisible()
									&& GameConstants.gCamera.isRectangularShapeVisible(enemyPlane)) {
	
								if (bombContinuousUp.collidesWith(enemyPlane)) {
	
									// Hiding the bomb consumes it, so one bomb damages at most one
									// target per frame; there is no break, so several bombs can
									// hit the same plane in one frame.
									bombContinuousUp.setVisible(false);
									
									enemyPlane.healthCurrentLocal -= bombContinuousUp.getStrikeFactor();
	
									// -----------HEALTH-----------
									if (enemyPlane.healthCurrentLocal <= 0
											&& enemyPlane.isVisible()) {
	
										// Removes the plane's running entity modifiers before the
										// death animation starts.
										enemyPlane.clearEntityModifiers();
										enemyPlane.destoryAnimate(true);
										GameConstants.gPlayer.setScore(10);
	
									} else {
	
										enemyPlane.hitAnimate();
	
									}//else
	
	
								}// isCollision
	
							}// my gCamera
	
						}//sub for 
	
						//-----------------gBombContinuousDwnArray---------------------------------
						for (int k = 0; k < bombContinuousDwnLength; k++) {
	
							final Bullet bombContinuousDwn = GameConstants.gBombContinuousDwnArray[k];
	
							if (bombContinuousDwn.isVisible() && enemyPlane.isVisible()
									&& GameConstants.gCamera.isRectangularShapeVisible(enemyPlane)) {
	
								if (bombContinuousDwn.collidesWith(enemyPlane)) {
	
									bombContinuousDwn.setVisible(false);
		
									enemyPlane.healthCurrentLocal -= bombContinuousDwn.getStrikeFactor();
	
									// -----------HEALTH-----------
									if (enemyPlane.healthCurrentLocal <= 0
											&& enemyPlane.isVisible()) {
	
										enemyPlane.clearEntityModifiers();
										enemyPlane.destoryAnimate(true);
										GameConstants.gPlayer.setScore(10);
	
									} else {
	
										enemyPlane.hitAnimate();
	
									}//else
									
								}// isCollision
	
							}// my gCamera
	
						}
	
					}//level clear
					else{
						
						// Level-cleared removal uses destoryAnimate(false) and passes nothing to
						// setScore.
						enemyPlane.clearEntityModifiers();
						enemyPlane.destoryAnimate(false);
						
					}
	
				}//visible enemy check
	
			}//small for of enemy pool buffer
	
		}//big for of  enemy air pool length

		// ===========ENEMY soldiers==================
		for (int l = 0; l < soldierLength; l++) {

			final Soldier soldiers = GameConstants.gSoldier[l]; 

			
			if (soldiers.isVisible()) 
			{
			
				if (!GameConstants.isLevelCleared) 
				{
							
				//-----------------gBombContinuousDwnArray---------------------------------
				for (int i = 0 ; i <bombContinuousDwnLength; i++) {

					final Bullet bombContinuousDwn = GameConstants.gBombContinuousDwnArray[i];

					if (bombContinuousDwn.isVisible() && soldiers.isVisible()
							&& GameConstants.gCamera.isRectangularShapeVisible(soldiers)) {

						if (bombContinuousDwn.collidesWith(soldiers)) {

							bombContinuousDwn.setVisible(false);
							
							soldiers.health -= bombContinuousDwn.getStrikeFactor();
	
							// -----------HEALTH-----------
							if (soldiers.health <= 0 && soldiers.isVisible()) 
							{
								soldiers.setVisible(false);		
								GameConstants.gPlayer.setScore(5);	
							} 
	
						}// isCollision
	
					}// my gCamera
	
				}			
				
				//-------gBombContinuousUPArray---------------------------
				for (int j = 0 ; j < bombContinuousUpLength; j++) {

					final Bullet bombContinuousUp = GameConstants.gBombContinuousUpArray[j];
	
					if (bombContinuousUp.isVisible() && soldiers.isVisible()
							&& GameConstants.gCamera.isRectangularShapeVisible(soldiers)) {
	
						if (bombContinuousUp.collidesWith(soldiers)) {
	
							bombContinuousUp.setVisible(false);
							
							soldiers.health -= bombContinuousUp.getStrikeFactor();
	
							// -----------HEALTH-----------
							if (soldiers.health <= 0 && soldiers.isVisible()) 
							{
								soldiers.setVisible(false);		
								GameConstants.gPlayer.setScore(5);	
							} 
	
						}// isCollision
	
					}// my gCamera
	
				}//small for gBombContinuousUPArray		
	
				}
				else
				{
					// A cleared level hides every visible soldier with no score.
					soldiers.setVisible(false);		
				}
			}

		}
		//--------vehiclesLength----------------------------------------------		
		for (int l = 0 ; l < vehiclesLength; l++) {

			final EnemyArtillery vehicles= GameConstants.gEnemyVehicles[l];
		
			if (vehicles.isVisible()) 
			{
			
				if (!GameConstants.isLevelCleared) 
				{
	
					//-------gBombContinuousUPArray---------------------------
					for (int j = 0 ; j < bombContinuousUpLength; j++) {
	
						final Bullet bombContinuousUp= GameConstants.gBombContinuousUpArray[j];
	
						if (bombContinuousUp.isVisible() && vehicles.isVisible()
								&& GameConstants.gCamera.isRectangularShapeVisible(vehicles)) {
	
							// Here the vehicle is the receiver of collidesWith, unlike the
							// bomb-first calls used for planes and soldiers.
							if (vehicles.collidesWith(bombContinuousUp)) {

	
								bombContinuousUp.setVisible(false);
						
								vehicles.healthCurrentLocal -= bombContinuousUp.getStrikeFactor();
	
	
							//-----------HEALTH-----------						
								if (vehicles.isVisible() && vehicles.healthCurrentLocal <= 0)
							  {
									GameConstants.gPlayer.setScore(20);
									vehicles.setVisible(false);
							  } 
								else {
	
									vehicles.hitAnimate();
	
								}
	
	
							}// isCollision
	
						}// my gCamera
	
					}//small for gBombContinuousUPArray		
	
					
					//-------gBombContinuousDwnArray---------------------------
					for (int j = 0 ; j < bombContinuousDwnLength; j++) {
	
						final Bullet bombContinuousDwn = GameConstants.gBombContinuousDwnArray[j];
	
						if (bombContinuousDwn.isVisible() && vehicles.isVisible()
								&& GameConstants.gCamera.isRectangularShapeVisible(vehicles)) {
	
							if (vehicles.collidesWith(bombContinuousDwn)) {
	
								bombContinuousDwn.setVisible(false);
						
								vehicles.healthCurrentLocal -= bombContinuousDwn.getStrikeFactor();
								
								if (vehicles.isVisible() && vehicles.healthCurrentLocal <= 0) 
								{
									
									GameConstants.gPlayer.setScore(20);
									vehicles.setVisible(false);												
									
								} 
								else {
	
									vehicles.hitAnimate();
	
								}
	
	
							}// isCollision
	
						}// my gCamera
	
					}//small for gBombContinuousDwnArray		
	
				}
				else
				{
					// A cleared level hides every visible vehicle with no score.
					vehicles.setVisible(false);
				}
				
			}//visible enemy VEHICLES
	
	
		}//big for of  enemy vehicles
	
	
}
	
	/**
	 * Nothing to reset; the only state is the singleton and the lengths cached at construction.
	 */
	@Override
	public void reset()
	{
		
	}

}
