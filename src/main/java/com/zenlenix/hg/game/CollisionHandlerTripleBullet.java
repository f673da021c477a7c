/*
 * Each frame, tests the triple bullets against visible soldiers and vehicles, then, only while
 * GameConstants.isRocketLaunched is set, destroys every visible on-camera enemy plane from the air
 * pools. A bullet hit hides the bullet and subtracts its strike factor; a target at zero or below
 * is hidden, 5 or 20 goes to setScore and the bullet loop breaks, while a damaged vehicle plays
 * its hit animation. With isLevelCleared set, soldiers and vehicles get destoryAnimate with no
 * score, and planes get destoryAnimate(false) only on a rocket frame. The rocket flag is cleared
 * at the end, so one launch acts on a single update.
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

public class CollisionHandlerTripleBullet implements IUpdateHandler {

	/**
	 * These counts are cached once in the constructor along with the pool list reference.
	 */
	private int soldierLength ;
	private int vehiclesLength ;
	private int tripleBulletLength ;
	private int enemyAirPoolLength ;

	private EnemyAirPoolzList enemyAirPoolList ;

	private static CollisionHandlerTripleBullet mUpdateHandler =null;
	
	private CollisionHandlerTripleBullet() {
	
		soldierLength = GameConstants.gSoldier.length;
		vehiclesLength = GameConstants.gEnemyVehicles.length;
		tripleBulletLength = GameConstants.gBulletTripleArray.length;
		enemyAirPoolLength = EnemyAirPoolzList.getInstance().enemyAirPools.length;
		
		enemyAirPoolList = EnemyAirPoolzList.getInstance();

	}

	public static CollisionHandlerTripleBullet getInstence() {

		if (mUpdateHandler == null) {

			mUpdateHandler = new CollisionHandlerTripleBullet();

		}
		return mUpdateHandler;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		
		// ===========ENEMY SOLDIERS==================
		final Soldier[] mSoldiers = GameConstants.gSoldier;
		
		for (int i = 0; i < soldierLength; i++) {

			final Soldier soldier = mSoldiers[i];

			if (soldier.isVisible()) {
	
				// When the level is cleared, soldiers get their modifiers cleared and
				// destoryAnimate() instead of being hidden, and no score is given; this runs again
				// on any later frame the soldier is still visible.
				if(GameConstants.isLevelCleared){
					soldier.clearEntityModifiers();
					soldier.destoryAnimate();
				}
				else{
				for (int j = 0; j < tripleBulletLength; j++) {
					final Bullet tripleBullet = GameConstants.gBulletTripleArray[j];
					if (tripleBullet.isVisible() && soldier.isVisible()
							&& GameConstants.gCamera
									.isRectangularShapeVisible(soldier)) {


						if (tripleBullet.collidesWith(soldier)) {

							tripleBullet.setVisible(false);
							soldier.health -= tripleBullet.getStrikeFactor();

							if (soldier.isVisible() && soldier.health <= 0) 
							{
								
								soldier.setVisible(false);
								
								GameConstants.gPlayer.setScore(5);

								// Stops testing further bullets against a soldier already hidden
								// and scored with 5.
								break;
							}

						}//if collision
						
						
					} 
				

				}//sub  for
				
				}//else level clear

			}//visible check

		}// big for of enemy soldiers =====

		// ===========ENEMY TANKS==================
		for (int k = 0; k < vehiclesLength; k++) {

			final EnemyArtillery vehicles = GameConstants.gEnemyVehicles[k];

			if (vehicles.isVisible()) {
				if(GameConstants.isLevelCleared){
					vehicles.clearEntityModifiers();
					vehicles.destoryAnimate();
				}
				else{
				for (int l = 0; l < tripleBulletLength; l++) 
				{
					final Bullet tripleBullet = GameConstants.gBulletTripleArray[l];

					if ( tripleBullet.isVisible() && vehicles.isVisible()
							&& GameConstants.gCamera
									.isRectangularShapeVisible(vehicles)) {


						if (tripleBullet.collidesWith(vehicles)) 
						{

							tripleBullet.setVisible(false);
							vehicles.healthCurrentLocal -= tripleBullet.getStrikeFactor();
							// Example: health 3 and strike factor 3 leave 0, so the vehicle is
							// hidden and 20 goes to setScore.
							if (vehicles.healthCurrentLocal <= 0&& vehicles.isVisible()) {

								vehicles.setVisible(false);
											
								GameConstants.gPlayer.setScore(20);
								break;

							} else {
						
								vehicles.hitAnimate();

							}
							
						}//if collision


					} 

				}//sub for
				
				}//else level clear

			}// visible checl for enemy vehicles

		}// big for of enemy tanks =====
		
		//enemy planes logic
		
		EnemyPlanes enemyPlane;
		EnemyAirPool enemyPool;

		// Planes are never tested against triple bullets; only a frame with the rocket flag set
		// touches them.
		if(GameConstants.isRocketLaunched)
		{	

			for (int i = 0; i < enemyAirPoolLength; i++) {

				enemyPool = enemyAirPoolList.enemyAirPools[i];

				for (int j = 0, poolBufferLength = enemyPool.getPoolBuffer()
						.size(); j < poolBufferLength; j++) {

					enemyPlane = enemyPool.getPoolBuffer().get(j);

					//ENEMY AIR

					if (enemyPlane.isVisible()) 
					{
						if(GameConstants.isLevelCleared)
						{
							enemyPlane.clearEntityModifiers();
							enemyPlane.destoryAnimate(false);
						}//level cleared check
						else//out side level cleared
						{
						
							// The camera test means planes outside the view survive the rocket and
							// keep their health.
							if (enemyPlane.isVisible() && GameConstants.gCamera
										.isRectangularShapeVisible(enemyPlane)) 
							{
											
								enemyPlane.clearEntityModifiers();
								enemyPlane.destoryAnimate(true);	
								// Example: four visible on-camera planes give four setScore(10)
								// calls in this frame.
								GameConstants.gPlayer.setScore(10);
									
							}//out side level cleared check			
							
						}//out side level cleared
					
					}//visible enemy check

				}//small for of enemy pool buffer
		
			}//big for of  enemy air pool length
		
		}//is rocket launch check
		
		
		//enemy plane logic end

	
	//reseting trigers
	if(GameConstants.isRocketLaunched)
	{
		// Cleared after the plane pass, so a rocket flag set after this handler has run is acted
		// on in the next update.
		GameConstants.isRocketLaunched=false;
	}
	

	}

	
	
	@Override
	public void reset() {

	}

}
