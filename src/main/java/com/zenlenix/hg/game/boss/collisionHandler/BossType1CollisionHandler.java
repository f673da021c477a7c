/*
 * Resolves every collision in the first boss fight, once per engine tick, by reading and changing
 * shared game state held in static fields of GameConstants. Each tick follows a fixed order. It
 * first checks whether the boss has any parts left and, if none, ends the level. It then tests the
 * boss's four cannon bullet arrays and its rocket array against the player. Next it tests the
 * player's bullets and the upward and downward continuous bombs against each boss part, and last
 * it tests the player's body against the boss itself. Every array length is read once, when the
 * single instance is built, so all the arrays must exist before getInstance is first called.
 */
package com.zenlenix.hg.game.boss.collisionHandler;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.boss.BossType1;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * There is only one instance, and onUpdate is its only logic. It takes no arguments besides the
 * elapsed time, which it ignores, and works only through the globals, so it does nothing until it
 * is registered as an AndEngine update handler.
 */
public class BossType1CollisionHandler implements IUpdateHandler{
	/**
	 * The instance is created on the first call to getInstance and is never cleared here, so the
	 * cached lengths below last for the rest of the process.
	 */
	private static BossType1CollisionHandler mCollisionHandler = null;
	/**
	 * Each length is captured at construction and is not read again. For example, if
	 * gBulletBossFrontFront holds 10 bullets at that moment, every tick checks indices 0 to 9,
	 * even if the static array is later replaced by one of a different size.
	 */
	private int gun1FrontLength = GameConstants.gBulletBossFrontFront.length;
	private int gun2FrontLength = GameConstants.gBulletBossFrontRear.length;
	private int gun1BackLength = GameConstants.gBulletBossBackRear.length;
	private int gun2BackLength = GameConstants.gBulletBossBackFront.length;
	/**
	 * This is the rocket pool length. The rockets are handled like the cannon bullets, except that
	 * they also clear isModifier2Started when they hit.
	 */
	private int rocketLength = GameConstants.gRocketBossArray.length;
	/**
	 * These are the lengths of the two bomb pools. The bombs damage boss parts, not the player.
	 */
	private int bombContinuousUpLength = GameConstants.gBombContinuousUpArray.length;
	private int bombContinuousDownLength = GameConstants.gBombContinuousDwnArray.length;
	/**
	 * Player bullets are checked against all six boss parts in the loop that uses this length.
	 */
	private int playerBulletsLength = GameConstants.gBulletArray.length;

	/**
	 * The constructor is private, so the only way to get the handler is getInstance.
	 */
	private BossType1CollisionHandler(){

	}

	/**
	 * This uses lazy creation without synchronisation. If a GameConstants array is still null on
	 * the first call, the field initialisers throw a NullPointerException when they read its
	 * length.
	 */
	public static BossType1CollisionHandler getInstance(){
		if(mCollisionHandler == null)
			mCollisionHandler = new BossType1CollisionHandler();

		return mCollisionHandler;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		// The end of the fight is detected through the static child count, which the
		// decrementChildCout calls below lower as parts are destroyed. The test is not latched, so
		// while the count stays at or below zero, these three calls repeat on every tick.
		if(BossType1.totalChildern <= 0){
			GameConstants.gBossType1.destroyAnimate();
			GameConstants.gBossRocketPod.destoryAnimateBig();
			GameConstants.gStartGame.onLevelFinished();

		}

		
		//------------------Bullets fired by Boss1 guns---------------------------------------------//
		// Between player and top front cannon
		for(int i = 0; i < gun1FrontLength; i++){
			// Once the game is over, each enemy bullet is simply hidden and never tested against
			// the player, so no damage is dealt after game over.
			Bullet bullet = GameConstants.gBulletBossFrontFront[i];
			if(GameConstants.isGameOver)
				bullet.setVisible(false);
			else if(bullet.isVisible() && bullet.collidesWith(GameConstants.gPlayer)){
				// The bullet is hidden before any damage is applied, so the same bullet cannot
				// register a second hit on a later tick while it overlaps the player.
				bullet.setVisible(false);
				// While the shield is up, the whole strike factor goes to the shield. Player
				// health and the hit animation are left untouched.
				if(GameConstants.isShield){
					GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
				}
				else{
					// Without a shield, the strike factor is applied to the player's current
					// health, and then the hit animation plays.
					GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
			}
		}

		// Between player and bottom front cannon
		for(int i = 0; i < gun2FrontLength; i++){
			// The bottom front cannon follows the same rules as the top front cannon loop: hide on
			// game over, otherwise hide on contact and route the damage to the shield or the
			// player.
			Bullet bullet = GameConstants.gBulletBossFrontRear[i];
			if(GameConstants.isGameOver)
				bullet.setVisible(false);
			else if(bullet.isVisible() && bullet.collidesWith(GameConstants.gPlayer)){
				bullet.setVisible(false);
				if(GameConstants.isShield){
					GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
				}
				else{
					GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
			}

		}

		// Between player and top back cannon
		for(int i = 0; i < gun1BackLength; i++){
			// The top back cannon loop uses the same hit-and-damage rules as the front cannon
			// loops.
			Bullet bullet = GameConstants.gBulletBossBackRear[i];
			if(GameConstants.isGameOver)
				bullet.setVisible(false);
			else if(bullet.isVisible() && bullet.collidesWith(GameConstants.gPlayer)){
				bullet.setVisible(false);
				if(GameConstants.isShield){
					GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
				}
				else{
					GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
			}
		}
		// between player and bottom back cannon
		for(int i = 0; i < gun2BackLength; i++){
			// The bottom back cannon loop uses the same rules again, on its own bullet pool.
			Bullet bullet = GameConstants.gBulletBossBackFront[i];
			if(GameConstants.isGameOver)
				bullet.setVisible(false);
			else if(bullet.isVisible() && bullet.collidesWith(GameConstants.gPlayer)){
				bullet.setVisible(false);
				if(GameConstants.isShield){
					GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
				}
				else{
					GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
					GameConstants.gPlayer.hitAnimate();
				}
			}
		}

		//-------------------------- rockets fired from rocket pod of boss1 ------------------------------------------//
		// between player and bossRockets
		for(int i = 0; i < rocketLength; i++){
			Bullet bullet = GameConstants.gRocketBossArray[i];
			if(GameConstants.isGameOver)
				bullet.setVisible(false);
			else{
				if(bullet.isVisible() && bullet.collidesWith(GameConstants.gPlayer)){
					// On a hit, the rocket is hidden and its isModifier2Started flag is cleared,
					// which the four cannon loops above do not do. Damage then goes to the shield
					// or the player in the same way.
					bullet.setVisible(false);
					bullet.isModifier2Started = false;
					if(GameConstants.isShield){
						GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
					}
					else{
						GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
						GameConstants.gPlayer.hitAnimate();
					}
				}
			}
		}

		//------------------------------player bullets -----------------------//

		//Between player bullets and the parts of the boss
		for(int i = 0; i < playerBulletsLength; i++){
			// On game over, player bullets are hidden. Otherwise each bullet is tested against the
			// laser hood and then against five other parts, in a fixed order.
			Bullet bullet = GameConstants.gBulletArray[i];
			if(GameConstants.isGameOver)
				bullet.setVisible(false);
			else{

					//player bullets with boss laser hood
					if(GameConstants.isBossLaser){
						// The laser hood is only tested while isBossLaser is set. The other five
						// parts are tested whatever that flag is.
						if(bullet.isVisible() && GameConstants.gBossLaserHood.isVisible()  && bullet.collidesWith(GameConstants.gBossLaserHood)){
							bullet.setVisible(false);
							bullet.isModifier2Started = false;
							GameConstants.gBossLaserHood.setHealthRelative(bullet.getStrikeFactor());
							// A part is destroyed, and the child count lowered, only when its
							// health has reached zero or below and the part is still visible. A
							// part that is already hidden fails the outer test, so it is not
							// counted again.
							if(GameConstants.gBossLaserHood.health <= 0 && GameConstants.gBossLaserHood.isVisible()){
								GameConstants.gBossLaserHood.destoryAnimate();
								GameConstants.gBossType1.decrementChildCout();
							}
						}
					}
					// player bullets with missile pod of cannon holder.
					if(bullet.isVisible() && GameConstants.gBossRocketPod.isVisible()  && bullet.collidesWith(GameConstants.gBossRocketPod)){
						bullet.setVisible(false);
						bullet.isModifier2Started = false;
						GameConstants.gBossRocketPod.setHealthRelative(bullet.getStrikeFactor());
						if(GameConstants.gBossRocketPod.health <= 0 && GameConstants.gBossRocketPod.isVisible()){
							GameConstants.gBossRocketPod.destoryAnimate();
							GameConstants.gBossType1.decrementChildCout();
						}
					}
					// player bullets with front-rear cannon of cannon holder
					if(bullet.isVisible() && GameConstants.gBossGunFrontRear.isVisible()  && bullet.collidesWith(GameConstants.gBossGunFrontRear)){
						bullet.setVisible(false);
						bullet.isModifier2Started = false;
						GameConstants.gBossGunFrontRear.setHealthRelative(bullet.getStrikeFactor());
						if(GameConstants.gBossGunFrontRear.health <= 0 && GameConstants.gBossGunFrontRear.isVisible()){
							GameConstants.gBossGunFrontRear.destoryAnimate();
							GameConstants.gBossType1.decrementChildCout();
						}
					}
					// player bullets with front-front cannon of cannon holder
					if(bullet.isVisible() && GameConstants.gBossGunFrontFront.isVisible()  && bullet.collidesWith(GameConstants.gBossGunFrontFront)){
						bullet.setVisible(false);
						bullet.isModifier2Started = false;
						GameConstants.gBossGunFrontFront.setHealthRelative(bullet.getStrikeFactor());
						if(GameConstants.gBossGunFrontFront.health <= 0 && GameConstants.gBossGunFrontFront.isVisible()){
							GameConstants.gBossGunFrontFront.destoryAnimate();
							GameConstants.gBossType1.decrementChildCout();
						}
					}
					//player bullets with back front cannon of cannon holder
					if(bullet.isVisible() && GameConstants.gBossGunBackFront.isVisible()  && bullet.collidesWith(GameConstants.gBossGunBackFront)){
						bullet.setVisible(false);
						bullet.isModifier2Started = false;
						GameConstants.gBossGunBackFront.setHealthRelative(bullet.getStrikeFactor());
						if(GameConstants.gBossGunBackFront.health <= 0 && GameConstants.gBossGunBackFront.isVisible()){
							GameConstants.gBossGunBackFront.destoryAnimate();
							GameConstants.gBossType1.decrementChildCout();
						}
					}
					//player bullets with back rear cannon of cannon holder
					if(bullet.isVisible() && GameConstants.gBossGunBackRear.isVisible()  && bullet.collidesWith(GameConstants.gBossGunBackRear)){
						bullet.setVisible(false);
						bullet.isModifier2Started = false;
						GameConstants.gBossGunBackRear.setHealthRelative(bullet.getStrikeFactor());
						if(GameConstants.gBossGunBackRear.health <= 0 && GameConstants.gBossGunBackRear.isVisible()){
							GameConstants.gBossGunBackRear.destoryAnimate();
							GameConstants.gBossType1.decrementChildCout();
						}
					}
				
				}
			}
		
		//Between upward continuous bombs and the parts of the boss
		for(int i =0; i < bombContinuousUpLength; i++){
			// Upward bombs run the same six part tests in the same order as the player bullets,
			// each dealing its own strike factor. A bomb is spent by its first hit in this pass.
			Bullet bullet = GameConstants.gBombContinuousUpArray[i];
			if(GameConstants.isBossLaser){
				if(bullet.isVisible() && GameConstants.gBossLaserHood.isVisible()  && bullet.collidesWith(GameConstants.gBossLaserHood)){
					bullet.setVisible(false);
					bullet.isModifier2Started = false;
					GameConstants.gBossLaserHood.setHealthRelative(bullet.getStrikeFactor());
					if(GameConstants.gBossLaserHood.health <= 0 && GameConstants.gBossLaserHood.isVisible()){
						GameConstants.gBossLaserHood.destoryAnimate();
						GameConstants.gBossType1.decrementChildCout();
					}

				}
			}
			// bombs with missile pod of cannon holder.
			if(bullet.isVisible() && GameConstants.gBossRocketPod.isVisible()  && bullet.collidesWith(GameConstants.gBossRocketPod)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossRocketPod.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossRocketPod.health <= 0 && GameConstants.gBossRocketPod.isVisible()){
					GameConstants.gBossRocketPod.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}
			// bombs with front-rear cannon of cannon holder
			if(bullet.isVisible() && GameConstants.gBossGunFrontRear.isVisible()  && bullet.collidesWith(GameConstants.gBossGunFrontRear)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossGunFrontRear.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossGunFrontRear.health <= 0 && GameConstants.gBossGunFrontRear.isVisible()){
					GameConstants.gBossGunFrontRear.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}
			// bombs with front-front cannon of cannon holder
			if(bullet.isVisible() && GameConstants.gBossGunFrontFront.isVisible()  && bullet.collidesWith(GameConstants.gBossGunFrontFront)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossGunFrontFront.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossGunFrontFront.health <= 0 && GameConstants.gBossGunFrontFront.isVisible()){
					GameConstants.gBossGunFrontFront.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}
			//bombs with back front cannon of cannon holder
			if(bullet.isVisible() && GameConstants.gBossGunBackFront.isVisible()  && bullet.collidesWith(GameConstants.gBossGunBackFront)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossGunBackFront.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossGunBackFront.health <= 0 && GameConstants.gBossGunBackFront.isVisible()){
					GameConstants.gBossGunBackFront.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}
			//bombs with back rear cannon of cannon holder
			if(bullet.isVisible() && GameConstants.gBossGunBackRear.isVisible()  && bullet.collidesWith(GameConstants.gBossGunBackRear)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossGunBackRear.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossGunBackRear.health <= 0 && GameConstants.gBossGunBackRear.isVisible()){
					GameConstants.gBossGunBackRear.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}


		}

		//Between downward continuous bombs and the parts of the boss
		for(int i =0; i < bombContinuousDownLength; i++){
			// Downward bombs repeat the exact checks used for the upward bombs, on their own pool.
			Bullet bullet = GameConstants.gBombContinuousDwnArray[i];
			if(GameConstants.isBossLaser){
				if(bullet.isVisible() && GameConstants.gBossLaserHood.isVisible()  && bullet.collidesWith(GameConstants.gBossLaserHood)){
					bullet.setVisible(false);
					bullet.isModifier2Started = false;
					GameConstants.gBossLaserHood.setHealthRelative(bullet.getStrikeFactor());
					if(GameConstants.gBossLaserHood.health <= 0 && GameConstants.gBossLaserHood.isVisible()){
						GameConstants.gBossLaserHood.destoryAnimate();
						GameConstants.gBossType1.decrementChildCout();
					}

				}
			}

			// bombs with missile pod of cannon holder.
			if(bullet.isVisible() && GameConstants.gBossRocketPod.isVisible()  && bullet.collidesWith(GameConstants.gBossRocketPod)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossRocketPod.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossRocketPod.health <= 0 && GameConstants.gBossRocketPod.isVisible()){
					GameConstants.gBossRocketPod.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}
			// bombs with front-rear cannon of cannon holder
			if(bullet.isVisible() && GameConstants.gBossGunFrontRear.isVisible()  && bullet.collidesWith(GameConstants.gBossGunFrontRear)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossGunFrontRear.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossGunFrontRear.health <= 0 && GameConstants.gBossGunFrontRear.isVisible()){
					GameConstants.gBossGunFrontRear.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}
			// bombs with front-front cannon of cannon holder
			if(bullet.isVisible() && GameConstants.gBossGunFrontFront.isVisible()  && bullet.collidesWith(GameConstants.gBossGunFrontFront)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossGunFrontFront.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossGunFrontFront.health <= 0 && GameConstants.gBossGunFrontFront.isVisible()){
					GameConstants.gBossGunFrontFront.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}
			//bombs with back front cannon of cannon holder
			if(bullet.isVisible() && GameConstants.gBossGunBackFront.isVisible()  && bullet.collidesWith(GameConstants.gBossGunBackFront)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossGunBackFront.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossGunBackFront.health <= 0 && GameConstants.gBossGunBackFront.isVisible()){
					GameConstants.gBossGunBackFront.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}
			//bombs with back rear cannon of cannon holder
			if(bullet.isVisible() && GameConstants.gBossGunBackRear.isVisible()  && bullet.collidesWith(GameConstants.gBossGunBackRear)){
				bullet.setVisible(false);
				bullet.isModifier2Started = false;
				GameConstants.gBossGunBackRear.setHealthRelative(bullet.getStrikeFactor());
				if(GameConstants.gBossGunBackRear.health <= 0 && GameConstants.gBossGunBackRear.isVisible()){
					GameConstants.gBossGunBackRear.destoryAnimate();
					GameConstants.gBossType1.decrementChildCout();
				}

			}


		}
		//-------------------------Boss Type1 cannon collision with player-------------------------------------//
		if(GameConstants.gBossType1.isVisible() && GameConstants.gPlayer.collidesWith(GameConstants.gBossType1)){

			// Touching the visible boss body destroys the player outright. The shield flag and
			// player health are not consulted here.
			GameConstants.gPlayer.destroyAnimate();

		}
	}

	/**
	 * Nothing is cleared on reset, so the cached lengths and the single instance stay as they are.
	 */
	@Override
	public void reset() {

	}

}
