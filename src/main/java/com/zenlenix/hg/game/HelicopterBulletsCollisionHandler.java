/*
 * Runs once per engine update to resolve hits between projectiles and targets. Each pooled enemy's
 * own bullet is tested against the player, and each visible enemy plane is tested against four
 * player weapon groups in turn until it dies. Ground vehicles are hit only by front-down lasers
 * and secondary bullets. Enemy tank bullets are then tested against the player. An active shield
 * absorbs damage aimed at the player, and each target's healthCurrentLocal is reduced by the
 * projectile's strike factor until it reaches zero or below.
 */
package com.zenlenix.hg.game;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.animatedSprites.EnemyArtillery;
import com.zenlenix.hg.game.animatedSprites.EnemyPlanes;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gamelogic.EnemyAirPoolzList;
import com.zenlenix.hg.game.gameobjects.EnemyAirPool;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class HelicopterBulletsCollisionHandler implements IUpdateHandler {

    private HelicopterBulletsCollisionHandler() {


    }

    /**
     * The single shared instance, created lazily on the first getInstence call and reused
     * afterwards.
     */
    private static HelicopterBulletsCollisionHandler mUpdateHandler = null;

    public static HelicopterBulletsCollisionHandler getInstence() {

        if (mUpdateHandler == null) {
            mUpdateHandler = new HelicopterBulletsCollisionHandler();

        }
        return mUpdateHandler;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {

        /* Check collision with enemy bullet. */

        final int enemyAirPoolLength = EnemyAirPoolzList.getInstance().enemyAirPools.length;
        // Walks every plane held in every air pool, not only visible ones, because a pooled
        // plane's bullet can still be in flight.
        EnemyAirPool pool;
        for (int i = 0; i < enemyAirPoolLength; i++) {

            pool = EnemyAirPoolzList.getInstance().enemyAirPools[i];
            final int poolLength = pool.getPoolBuffer().size();
            EnemyPlanes enemyPlane;
            for (int ii = 0; ii < poolLength; ii++) {

                enemyPlane = pool.getPoolBuffer().get(ii);
                boolean isEnemyPlaneDestroyed = false;
                Bullet bulletEnemy = enemyPlane.getBullet();

                // A null or hidden bullet is skipped. Hiding it on a hit keeps one bullet from
                // doing damage on later frames.
                if (bulletEnemy != null && bulletEnemy.isVisible()
                        && bulletEnemy.collidesWith(GameConstants.gPlayer)) {
                    bulletEnemy.setVisible(false);
                    bulletEnemy.clearEntityModifiers();
                    // With the shield up, the shield takes the strike and the player's health is
                    // untouched.
                    if (GameConstants.isShield) {
                        GameConstants.gShield.handleCollision(bulletEnemy
                                .getStrikeFactor());
                    } else {
                        GameConstants.gPlayer.hitAnimate();
                        GameConstants.gPlayer.setHealthCurrentRelative(bulletEnemy
                                .getStrikeFactor());

                    }
                }

                if (enemyPlane.isVisible()) {
                    // Once the level is cleared, visible planes are removed with
                    // destoryAnimate(false) and no score. Kills by the player pass true and award
                    // points.
                    if (GameConstants.isLevelCleared) {
                        enemyPlane.clearEntityModifiers();
                        enemyPlane.destoryAnimate(false);
                    }else{

                        // The flag is set when a weapon group kills the plane, so later groups
                        // skip it. The break only leaves the current group's loop.
                        if(!isEnemyPlaneDestroyed){
                            final int laserupLength=GameConstants.gBulletLaserFrontUP.length;
                            Bullet laserUp;
                            for (int j = 0; j < laserupLength; j++) {

                                laserUp = GameConstants.gBulletLaserFrontUP[j];
                                // The camera check means planes that are off screen cannot be hit.
                                // The projectile is hidden on contact, so it counts only once.
                                if (laserUp.isVisible() && enemyPlane.isVisible()
                                        && GameConstants.gCamera
                                        .isRectangularShapeVisible(enemyPlane)
                                        && laserUp.collidesWith(enemyPlane)) {
                                    laserUp.setVisible(false);
                                    enemyPlane.healthCurrentLocal -= laserUp
                                            .getStrikeFactor();
                                    // Example: health 30 and a strike factor of 10 give hit
                                    // animations at 20 and 10, then destruction at 0 on the third
                                    // hit.
                                    if (enemyPlane.healthCurrentLocal <= 0
                                            && enemyPlane.isVisible()) {
                                        isEnemyPlaneDestroyed = true;
                                        enemyPlane.clearEntityModifiers();
                                        enemyPlane.destoryAnimate(true);
                                        // A plane kill passes 10 to setScore; artillery kills
                                        // below pass 20.
                                        GameConstants.gPlayer.setScore(10);

                                        break;
                                    } else {
                                        enemyPlane.hitAnimate();
                                    }

                                }
                            }
                        }
                        if(!isEnemyPlaneDestroyed){
                            final int laserRearUpLength=GameConstants.gBulletLaserRearUP.length;
                            Bullet laserRearUp;
                            for (int ij = 0; ij < laserRearUpLength; ij++) {

                                laserRearUp = GameConstants.gBulletLaserRearUP[ij];

                                if (laserRearUp.isVisible() && enemyPlane.isVisible()
                                        && GameConstants.gCamera
                                        .isRectangularShapeVisible(enemyPlane)
                                        && laserRearUp.collidesWith(enemyPlane)) {
                                    laserRearUp.setVisible(false);
                                    enemyPlane.healthCurrentLocal -= laserRearUp
                                            .getStrikeFactor();
                                    if (enemyPlane.healthCurrentLocal <= 0
                                            && enemyPlane.isVisible()) {
                                        isEnemyPlaneDestroyed = true;
                                        enemyPlane.clearEntityModifiers();
                                        enemyPlane.destoryAnimate(true);
                                        GameConstants.gPlayer.setScore(10);

                                        break;
                                    } else {
                                        enemyPlane.hitAnimate();
                                    }

                                }
                            }
                        }
                        if(!isEnemyPlaneDestroyed){
                            final int laserFrntDwnLength=GameConstants.gBulletLaserFrontDWN.length;
                            Bullet laserDwn;
                            for (int k = 0; k < laserFrntDwnLength; k++) {

                                laserDwn = GameConstants.gBulletLaserFrontDWN[k];
                                if (laserDwn.isVisible() && enemyPlane.isVisible()
                                        && GameConstants.gCamera
                                        .isRectangularShapeVisible(enemyPlane)
                                        && laserDwn.collidesWith(enemyPlane)) {

                                    laserDwn.setVisible(false);
                                    enemyPlane.healthCurrentLocal -= laserDwn
                                            .getStrikeFactor();
                                    if (enemyPlane.healthCurrentLocal <= 0
                                            && enemyPlane.isVisible()) {
                                        isEnemyPlaneDestroyed = true;
                                        enemyPlane.clearEntityModifiers();
                                        enemyPlane.destoryAnimate(true);
                                        GameConstants.gPlayer.setScore(10);

                                        break;
                                    } else {
                                        enemyPlane.hitAnimate();
                                    }
                                }
                            }
                        }

                        if(!isEnemyPlaneDestroyed){
                            Bullet bullet2;
                            final int bullet2Length=GameConstants.gBulletSecondaryArray.length;
                            for (int l = 0; l < bullet2Length; l++) {

                                bullet2 = GameConstants.gBulletSecondaryArray[l];
                                if (bullet2.isVisible() && enemyPlane.isVisible()
                                        && GameConstants.gCamera
                                        .isRectangularShapeVisible(enemyPlane)
                                        && bullet2.collidesWith(enemyPlane)) {
                                    bullet2.setVisible(false);
                                    enemyPlane.healthCurrentLocal -= bullet2
                                            .getStrikeFactor();
                                    if (enemyPlane.healthCurrentLocal <= 0
                                            && enemyPlane.isVisible()) {

                                        enemyPlane.clearEntityModifiers();
                                        enemyPlane.destoryAnimate(true);
                                        GameConstants.gPlayer.setScore(10);

                                        break;
                                    } else {
                                        enemyPlane.hitAnimate();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each visible vehicle is tested against front-down lasers and then secondary bullets. A
        // kill only hides the vehicle.
        final int eVehiclesLength=GameConstants.gEnemyVehicles.length;
        EnemyArtillery artillery;
        for (int m = 0; m < eVehiclesLength; m++) {
            artillery = GameConstants.gEnemyVehicles[m];
            if(artillery.isVisible()){
                final float laserDwnLength=GameConstants.gBulletLaserFrontDWN.length;
                Bullet laserDwn;
                for (int n = 0; n < laserDwnLength; n++) {

                    laserDwn = GameConstants.gBulletLaserFrontDWN[n];
                    if (laserDwn.isVisible() && artillery.isVisible()
                            && GameConstants.gCamera
                            .isRectangularShapeVisible(artillery)
                            && laserDwn.collidesWith(artillery)) {

                        laserDwn.setVisible(false);
                        artillery.healthCurrentLocal -= laserDwn
                                .getStrikeFactor();
                        if (artillery.healthCurrentLocal <= 0
                                && artillery.isVisible()) {
                            artillery.setVisible(false);
                            GameConstants.gPlayer.setScore(20);

                            break;
                        } else {
                            artillery.hitAnimate();
                        }
                    }
                }
                // The secondary loop still runs after a laser kill, but the isVisible test in its
                // condition stops it from hitting a vehicle already hidden.
                Bullet bullet2;
                final int bullet2s=GameConstants.gBulletSecondaryArray.length;
                for (int o = 0; o < bullet2s; o++) {

                    bullet2 = GameConstants.gBulletSecondaryArray[o];
                    if (bullet2.isVisible() && artillery.isVisible()
                            && GameConstants.gCamera
                            .isRectangularShapeVisible(artillery)
                            && bullet2.collidesWith(artillery)) {
                        bullet2.setVisible(false);
                        artillery.healthCurrentLocal -= bullet2
                                .getStrikeFactor();
                        if (artillery.healthCurrentLocal <= 0
                                && artillery.isVisible()) {

                            artillery.setVisible(false);
                            GameConstants.gPlayer.setScore(20);

                            break;
                        } else {
                            artillery.hitAnimate();
                        }

                    }
                }
            }
        }
        // At game over every tank bullet is hidden first, so none of them can hit the player
        // afterwards.
        final int tankBulletLength=GameConstants.gTankBulletArray.length;
        Bullet tankBullet;
        for (int q = 0; q < tankBulletLength; q++) {
            tankBullet = GameConstants.gTankBulletArray[q];
            if (GameConstants.isGameOver) {
                tankBullet.setVisible(false);
            }
            if (tankBullet.isVisible()
                    && tankBullet.collidesWith(GameConstants.gPlayer)) {
                tankBullet.setVisible(false);
                if(!GameConstants.isShield){
                    GameConstants.gPlayer.hitAnimate();
                    GameConstants.gPlayer.setHealthCurrentRelative(tankBullet
                            .getStrikeFactor());
                    // Returning ends this update, so the remaining tank bullets are tested on the
                    // next frame. The shield branch keeps looping instead.
                    return;
                    }else{
                    GameConstants.gShield.handleCollision(tankBullet
                            .getStrikeFactor());
                }
            }

        }

    }

    /**
     * No state is kept between frames, so there is nothing to reset.
     */
    @Override
    public void reset() {

    }
    
}
