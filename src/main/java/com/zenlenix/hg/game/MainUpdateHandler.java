/*
 * Resolves combat once per engine update between the player's bullets and the enemy planes,
 * vehicles and soldiers, then between two more projectile arrays and the soldiers. The outer loop
 * walks every player bullet. For each visible bullet, and always for the first index, it scans the
 * plane pools, the vehicle array and the soldier array, applying hits, kills, score and player
 * damage. Fire timers and vehicle firing advance only on the first index, so they count once per
 * frame. All shared state lives in GameConstants and the pool singleton, and isGameOver and
 * isLevelCleared decide whether entities are hidden or sent to their destroy animations.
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
import org.anddev.andengine.util.MathUtils;

public class MainUpdateHandler implements IUpdateHandler{

	/**
	 * These counts and the pool list are read once, when the singleton is built, so the loops
	 * below keep using these lengths even if the arrays are later replaced.
	 */
	private int enemyAirPoolLength = EnemyAirPoolzList.getInstance().enemyAirPools.length;
	private EnemyAirPoolzList enemyAirPoolList = EnemyAirPoolzList.getInstance();
	private int vehiclesLength = GameConstants.gEnemyVehicles.length;
	private int soldierLength = GameConstants.gSoldier.length;
	
	private static MainUpdateHandler mUpdateHandler;

	/**
	 * Lazily creates the single instance on the first call. That call runs the field initializers,
	 * so the pool list and the GameConstants vehicle and soldier arrays must already exist.
	 */
	public static MainUpdateHandler getInstence(){
		if(mUpdateHandler == null){
			mUpdateHandler = new MainUpdateHandler();
		}
		return mUpdateHandler;
	}
	
	private MainUpdateHandler(){
		
	}
		@Override
	public void onUpdate(float pSecondsElapsed) {
		EnemyArtillery vehicles;
		EnemyPlanes enemyPlane;
		Soldier soldier;
		
		// With an empty bullet array the loop body never runs, so in that frame no plane or
		// vehicle fires and none of the enemy-player collisions below is checked.
		int lengthBullet = GameConstants.gBulletArray.length;
		for(int bulletIndex=0; bulletIndex < lengthBullet; bulletIndex++){
			Bullet bullet = GameConstants.gBulletArray[bulletIndex];
			// On game over each bullet is hidden, so every shot check below skips it. The player is
			// hidden too.
			if(GameConstants.isGameOver){
				bullet.setVisible(false);
				GameConstants.gPlayer.setVisible(false);
			}
			
			// The first pass runs even without a visible bullet, so enemy fire, collisions with the
			// player and level-clear cleanup happen once every frame.
			if(bullet.isVisible() || bulletIndex == 0){
				// enemy planes
				for(int enemyAirPbIndex=0; enemyAirPbIndex < enemyAirPoolLength; enemyAirPbIndex++){
					EnemyAirPool enemyAirPool = enemyAirPoolList.enemyAirPools[enemyAirPbIndex];
					
					int enemyPlaneLength = enemyAirPool.getPoolBuffer().size();

					for(int planeCount = 0; planeCount < enemyPlaneLength; planeCount++){
						enemyPlane = enemyAirPool.getPoolBuffer().get(planeCount);
						if(enemyPlane.isVisible()){
							if(GameConstants.isLevelCleared){
								enemyPlane.clearEntityModifiers();
								enemyPlane.destoryAnimate(false);
							}else{
								
								// The fire timer grows only on the first pass, so it counts real
								// seconds once per frame however many bullets are visible.
								if(bulletIndex == 0){
									enemyPlane.mElapsedFireSeconds += pSecondsElapsed;
								}
								// Once the timer reaches the plane's fire duration the fired latch
								// is released; with a 2 second duration and 0.5 s frames, it opens
								// on the fourth frame after a shot.
								if(enemyPlane.mElapsedFireSeconds >= enemyPlane.getFireAfterDuration()){
									enemyPlane.fired = false;
								}

								// A plane fires only when its right edge is left of the camera
								// width, and firing restarts its timer from zero.
								if(!enemyPlane.fired && enemyPlane.isVisible() && 
										((enemyPlane.getX() + enemyPlane.getWidth()) < GameConstants.CAMERA_WIDTH)){

									enemyPlane.fired = true;
									enemyPlane.fire();
									enemyPlane.mElapsedFireSeconds = 0;
								}
								
								if(bullet.isVisible() && enemyPlane.isVisible() && GameConstants.gCamera.isRectangularShapeVisible(enemyPlane)
										&& bullet.collidesWith(enemyPlane)){

									// The bullet is hidden at once, so it damages only one target.
									// The vehicle and soldier checks skip it.
									bullet.setVisible(false);

									enemyPlane.healthCurrentLocal = (enemyPlane.healthCurrentLocal - bullet.getStrikeFactor());

									if((enemyPlane.healthCurrentLocal <= 0) && enemyPlane.isVisible()){
										
										enemyPlane.clearEntityModifiers();
										enemyPlane.destoryAnimate(true);
										GameConstants.gPlayer.setScore(10.0f);
										// The break ends this pool's plane loop for the current
										// pass; later pools are still scanned.
										break;
									} else{
										enemyPlane.hitAnimate();
									}
								} else if (enemyPlane.isVisible() && !enemyPlane.isDestroyed && enemyPlane.collidesWith(GameConstants.gPlayer)){
									
									enemyPlane.isDestroyed = true;
									enemyPlane.clearEntityModifiers();
									enemyPlane.destoryAnimate(true);
									GameConstants.gPlayer.setScore(10.0f);
									if(GameConstants.isShield){
										GameConstants.gShield.handleCollision(10.0f);
									} else{
										GameConstants.gPlayer.setHealthCurrentRelative(10.0f);
										GameConstants.gPlayer.hitAnimate();
									}
								}
							}
						}
					}
				}
			}

			
			if(bullet.isVisible() || bulletIndex == 0){
				for(int vehicleCount =0; vehicleCount < vehiclesLength; vehicleCount++){
					vehicles =  GameConstants.gEnemyVehicles[vehicleCount];
					// On game over every vehicle is hidden before the visibility test, so none of
					// them fires or collides again.
					if(GameConstants.isGameOver){
						vehicles.setVisible(false);
					}
					
					if(vehicles.isVisible()){
						
						if(GameConstants.isLevelCleared){
							vehicles.clearEntityModifiers();
							vehicles.destoryAnimate();
						}else{
						
							// Firing is tried on the first pass only, and the random term makes it
							// less likely near the right edge: with a camera width of 800, a
							// vehicle at x 500 with width 100 fires when the random value in 0 to
							// 400 is below 200, about half the frames.
							if(bulletIndex == 0 && vehicles.isVisible() && ((vehicles.getX() + vehicles.getWidth() + 
									MathUtils.random(0.0f, GameConstants.CAMERA_WIDTH/2.0f)) < GameConstants.CAMERA_WIDTH)){
								vehicles.fire();
							}
							
							if(bullet.isVisible() && vehicles.isVisible() && GameConstants.gCamera.isRectangularShapeVisible(vehicles) && 
									vehicles.collidesWith(bullet)){
								bullet.setVisible(false);
								vehicles.healthCurrentLocal = (vehicles.healthCurrentLocal - bullet.getStrikeFactor());
								
								if(vehicles.isVisible() && (vehicles.healthCurrentLocal <= 0)){
									// A destroyed vehicle scores 20 and is simply hidden, with no
									// destroy animation.
									GameConstants.gPlayer.setScore(20.0f);
									vehicles.setVisible(false);
								}else{
									vehicles.hitAnimate();
								}
							}
							
							// This test runs even after a bullet hit in this pass. A vehicle that
							// touches the player is hidden, so its own strike factor is dealt
							// once, to the shield if it is raised.
							if(vehicles.isVisible() && vehicles.collidesWith(GameConstants.gPlayer)){
								vehicles.setVisible(false);
								if(GameConstants.isShield){
									GameConstants.gShield.handleCollision(vehicles.getStrikeFactor());
								} else{
									GameConstants.gPlayer.setHealthCurrentRelative(vehicles.getStrikeFactor());
									GameConstants.gPlayer.hitAnimate();
								}
							}
						}
					}
				}
			}
			
			if(bullet.isVisible() || bulletIndex == 0){
				// soldier
				for(int soldierCount = 0; soldierCount < soldierLength; soldierCount++){
					soldier = GameConstants.gSoldier[soldierCount];
					if(soldier.isVisible()){
						if(GameConstants.isLevelCleared){
							soldier.clearEntityModifiers();
							soldier.destoryAnimate();
						}else{
							if(GameConstants.isGameOver){
								soldier.setVisible(false);
							}
							
							if(bullet.isVisible() && soldier.isVisible() && 
									GameConstants.gCamera.isRectangularShapeVisible(soldier) && bullet.collidesWith(soldier)){

								soldier.health = (soldier.health - bullet.getStrikeFactor());

								// A soldier killed by the bullet scores 5, and the break ends the
								// soldier scan for this bullet.
								if(soldier.isVisible() && (soldier.health <= 0)){
									soldier.setVisible(false);
									GameConstants.gPlayer.setScore(5.0f);
									break;
								}
							}else if(soldier.isVisible() && GameConstants.gPlayer.collidesWith(soldier)){
								soldier.setVisible(false);
								if(GameConstants.isShield){
									GameConstants.gShield.handleCollision(5.0f);
								}else{
									GameConstants.gPlayer.setHealthCurrentRelative(5.0f);
									GameConstants.gPlayer.hitAnimate();
									break;
								}
							}
						}
					}
					
				}
					
			}
		}// bullet for loop ends
		
		// After the bullet loop, each visible soldier is tested against the front downward lasers.
		// A hit hides the laser, and once the soldier dies the break moves on to the next soldier.
		for(int soldierCount = 0; soldierCount < soldierLength; soldierCount++){
			soldier = GameConstants.gSoldier[soldierCount];
			if(soldier.isVisible()){
				if(GameConstants.isLevelCleared){
					soldier.clearEntityModifiers();
					soldier.destoryAnimate();
				}else{
					if(GameConstants.isGameOver){
						soldier.setVisible(false);
					}
					int laserDwnLength = GameConstants.gBulletLaserFrontDWN.length;
					for(int laserCount = 0; laserCount < laserDwnLength; laserCount++){
						Bullet laser = GameConstants.gBulletLaserFrontDWN[laserCount];
						
						if(laser.isVisible() && soldier.isVisible() 
								&& GameConstants.gCamera.isRectangularShapeVisible(soldier) && laser.collidesWith(soldier)){
							
							laser.setVisible(false);
							soldier.health = (soldier.health - laser.getStrikeFactor());
							if(soldier.health <= 0 && soldier.isVisible()){
								soldier.setVisible(false);
								GameConstants.gPlayer.setScore(5.0f);
								break;
							}
						}
					}
				}
				
			}
			
		}

		// Same pass for the secondary bullet array, with the same level-clear, game-over, damage
		// and score rules.
		for(int soldierCount = 0; soldierCount < soldierLength; soldierCount++){
			soldier = GameConstants.gSoldier[soldierCount];
			if(soldier.isVisible()){
				if(GameConstants.isLevelCleared){
					soldier.clearEntityModifiers();
					soldier.destoryAnimate();
				}else{
					if(GameConstants.isGameOver){
						soldier.setVisible(false);
					}
					int laserDwnLength = GameConstants.gBulletSecondaryArray.length;
					for(int laserCount = 0; laserCount < laserDwnLength; laserCount++){
						Bullet laser = GameConstants.gBulletSecondaryArray[laserCount];
						
						if(laser.isVisible() && soldier.isVisible() 
								&& GameConstants.gCamera.isRectangularShapeVisible(soldier) && laser.collidesWith(soldier)){
							
							laser.setVisible(false);
							soldier.health = (soldier.health - laser.getStrikeFactor());
							if(soldier.health <= 0 && soldier.isVisible()){
								soldier.setVisible(false);
								GameConstants.gPlayer.setScore(5.0f);
								break;
							}
						}
					}
				}
				
			}
			
		}
	}

	@Override
	public void reset() {
		
	}

}
