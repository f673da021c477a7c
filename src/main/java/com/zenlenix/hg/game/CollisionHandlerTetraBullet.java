/*
 * Each frame, tests the tetra bullets against visible soldiers and vehicles only. Normally a hit
 * hides the bullet and subtracts its strike factor, and once health reaches zero the target is
 * hidden and setScore gets 5 for a soldier or 20 for a vehicle. While GameConstants.isBombLaunched
 * is set, every visible on-camera soldier and vehicle is instead hidden and scored. The flag is
 * cleared at the end of the frame, so one launch acts for a single update.
 */
package com.zenlenix.hg.game;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.EnemyArtillery;
import com.zenlenix.hg.game.animatedSprites.Soldier;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class CollisionHandlerTetraBullet implements IUpdateHandler {

	/**
	 * These lengths are cached once when getInstence first builds the instance.
	 */
	private int soldierLength ;
	private int vehiclesLength ;
	private int tetraBulletLength ;
	private static CollisionHandlerTetraBullet mUpdateHandler =null;

	private CollisionHandlerTetraBullet() {
	
		soldierLength = GameConstants.gSoldier.length;
		vehiclesLength = GameConstants.gEnemyVehicles.length;
		tetraBulletLength = GameConstants.gBulletTetraArray.length;
	}

	public static CollisionHandlerTetraBullet getInstence() {

		if (mUpdateHandler == null) {

			mUpdateHandler = new CollisionHandlerTetraBullet();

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

				for (int j = 0; j < tetraBulletLength; j++) {
					final Bullet tetraBullet = GameConstants.gBulletTetraArray[j];

					// The bomb branch sits inside the bullet loop, so it runs only when the tetra
					// array has at least one element; a target outside the camera view is left
					// alone by the bomb.
					if (!GameConstants.isBombLaunched
							&& tetraBullet.isVisible() && soldier.isVisible()
							&& GameConstants.gCamera
									.isRectangularShapeVisible(soldier)) {


						if (tetraBullet.collidesWith(soldier)) {

							tetraBullet.setVisible(false);
							soldier.health -= tetraBullet.getStrikeFactor();

							if (soldier.isVisible() && soldier.health <= 0) 
							{
								soldier.setVisible(false);
								GameConstants.gPlayer.setScore(5);

								break;
							}

						}//if collision
						
						
					} else if (GameConstants.isBombLaunched
							&& GameConstants.gCamera
									.isRectangularShapeVisible(soldier)) 
					{
						// Example: with the bomb flag set and three visible on-camera soldiers,
						// each is hidden and setScore(5) is called three times.
						soldier.setVisible(false);
						GameConstants.gPlayer.setScore(5);
						
						break;
					}//bomb lanched
					

				}//sub  for

			}//visible check

		}// big for of enemy soldiers =====

		// ===========ENEMY TANKS==================
		for (int k = 0; k < vehiclesLength; k++) {

			final EnemyArtillery vehicles = GameConstants.gEnemyVehicles[k];

			if (vehicles.isVisible()) {
			
				for (int l = 0; l < tetraBulletLength; l++) {
					final Bullet tetraBullet = GameConstants.gBulletTetraArray[l];

					if (!GameConstants.isBombLaunched
							&& tetraBullet.isVisible() && vehicles.isVisible()
							&& GameConstants.gCamera
									.isRectangularShapeVisible(vehicles)) {


						if (tetraBullet.collidesWith(vehicles)) 
						{

							tetraBullet.setVisible(false);
							vehicles.healthCurrentLocal -= tetraBullet.getStrikeFactor();

							// Example: vehicle health 6 and strike factor 4 leave 2, so hitAnimate
							// runs; the next hit leaves -2, hiding it for 20.
							if (vehicles.healthCurrentLocal <= 0
									&& vehicles.isVisible()) {

								vehicles.setVisible(false);

								GameConstants.gPlayer.setScore(20);
								break;

							} else {
						
								vehicles.hitAnimate();

							}
							

						}//if collision


					} else if (GameConstants.isBombLaunched
							&& GameConstants.gCamera
									.isRectangularShapeVisible(vehicles)) 
					{
					
						vehicles.setVisible(false);
						GameConstants.gPlayer.setScore(20);
						break;

					}//bomb launched
					

				}//sub for

			}// visible checl for enemy vehicles

		}// big for of enemy tanks =====
	
	//==========SETTING BOM LAUNCHED BOOLEANE =====
	if(GameConstants.isBombLaunched)
	{
		// Cleared only after both loops, so soldiers and vehicles see the same flag value in this
		// frame.
		GameConstants.isBombLaunched=false;
	}
	
	
	
	}

	@Override
	public void reset() {

	}

}
