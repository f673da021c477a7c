/*
 * Runs once per engine update during the second special boss stage. First it ends the level when
 * the boss's remaining-part counter has dropped to zero. It then tests each boss projectile
 * against the player, and each player bullet and each bomb in both bomb arrays against the boss's
 * laser hoods, rocket pods and tank guns. Last, it tests the player's body against the boss. All
 * state it reads and changes lives in static fields of GameConstants and SpecialBoss; while the
 * game-over flag is set, every projectile the loops walk is hidden instead of tested.
 */
package com.zenlenix.hg.game.boss.collisionHandler;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.boss.SpecialBoss;
import com.zenlenix.hg.game.boss.weapon.LaserHood;
import com.zenlenix.hg.game.boss.weapon.RocketPod;
import com.zenlenix.hg.game.boss.weapon.TankGun;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Single shared update handler; the only state it holds itself is the array lengths read when the
 * instance is built.
 */
public class BossType2CollisionHandler implements IUpdateHandler {

    /** Singleton: **/
    private static BossType2CollisionHandler mCollisionHandler = null;
    /**
     * These lengths are read once, when the single instance is constructed. Loops that use a
     * cached length rely on the matching GameConstants array keeping that length afterwards: a
     * longer array would have its extra elements skipped, and a shorter one would throw.
     */
    private int gun1FrontLength = GameConstants.gBulletBoss2Front.length;
    private int gun2FrontLength = GameConstants.gBulletBoss2Center.length;
    private int gun3RearLength = GameConstants.gBulletBoss2Rear.length;
    private int bombContinuousUpLength = GameConstants.gBombContinuousUpArray.length;
    private int bombContinuousDownLength = GameConstants.gBombContinuousDwnArray.length;

    private int playerBulletsLength = GameConstants.gBulletArray.length;
    private int rocketLength = GameConstants.gRocketBossArray.length;

    /** Private default constructor: **/
    private BossType2CollisionHandler() {

    }

    /**
     * Lazily creates the instance on first call, without synchronization. The field initializers
     * read the GameConstants arrays, so the first call must come after those arrays exist, or
     * construction throws a NullPointerException.
     */
    public static BossType2CollisionHandler getInstance() {
        if (mCollisionHandler == null) {
            mCollisionHandler = new BossType2CollisionHandler();
        }
        return mCollisionHandler;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        // Nothing here guards against repeats, so while the counter stays at or below zero,
        // destroyAnimate and onLevelFinished run again on every update this handler receives. The
        // check runs before this frame's collision loops. If the last part is destroyed below
        // (counter 1 to 0), this branch fires on the next update, not this one.
        if (SpecialBoss.totalChildren <= 0) {
            GameConstants.gSpecialBoss.destroyAnimate();
            // Each rocket pod in the list gets the big destruction animation here, whether or not
            // it was already destroyed earlier by a hit.
            for (int i = 0; i < GameConstants.gSpecialBoss.getRocketPod().size(); i++) {
                GameConstants.gSpecialBoss.getRocketPod().get(i).destoryAnimateBig();
            }
            GameConstants.gStartGame.onLevelFinished();
        }
        // The three boss gun arrays and the boss rocket array are walked the same way: each
        // element is either hidden on game over or handed to checkBossWeaponCollisionWithPlayer.
        // These loops read the current array length rather than a cached one.
        for (int i = 0; i < GameConstants.gBulletBoss2Front.length; i++) {
            final Bullet bullet = GameConstants.gBulletBoss2Front[i];
            if (GameConstants.isGameOver) {
                bullet.setVisible(false);
            } else {
                checkBossWeaponCollisionWithPlayer(bullet);
            }
        }

        for (int i = 0; i < GameConstants.gBulletBoss2Center.length; i++) {
            final Bullet bullet = GameConstants.gBulletBoss2Center[i];
            if (GameConstants.isGameOver) {
                bullet.setVisible(false);
            } else {
                checkBossWeaponCollisionWithPlayer(bullet);
            }
        }
        for (int i = 0; i < GameConstants.gBulletBoss2Rear.length; i++) {
            final Bullet bullet = GameConstants.gBulletBoss2Rear[i];
            if (GameConstants.isGameOver) {
                bullet.setVisible(false);
            } else {
                checkBossWeaponCollisionWithPlayer(bullet);
            }
        }
        // Boss rockets are held as Bullet objects, so they go through the same player check and
        // strike-factor damage as gun bullets.
        for (int i = 0; i < GameConstants.gRocketBossArray.length; i++) {
            final Bullet bullet = GameConstants.gRocketBossArray[i];
            if (GameConstants.isGameOver) {
                bullet.setVisible(false);
            } else {
                checkBossWeaponCollisionWithPlayer(bullet);
            }
        }
        // Each player bullet is tested against hoods, then pods, then tank guns. Every test first
        // requires bullet.isVisible(), and a hit hides the bullet at once. So a bullet damages at
        // most one part per update: one that strikes a hood cannot also damage an overlapping pod
        // in the same frame.
        for (int i = 0; i < playerBulletsLength; i++) {
            final Bullet bullet = GameConstants.gBulletArray[i];
            if (!GameConstants.isGameOver) {
                /** Checks collision with laser hoods **/
                for (int j = 0; j < GameConstants.gSpecialBoss.getLaserHood().size(); j++) {
                    // Laser hoods can only be hit while isBossLaser is set. With the flag clear,
                    // bullets pass over hoods and go on to the pod and gun checks.
                    if (GameConstants.isBossLaser) {
                        if (bullet.isVisible() && GameConstants.gSpecialBoss.getLaserHood().get(j).isVisible()) {
                            if (bullet.collidesWith(GameConstants.gSpecialBoss.getLaserHood().get(j))) {
                                bullet.setVisible(false);
                                // Every hit path in this handler hides the bullet and clears this
                                // flag together.
                                bullet.isModifier2Started = false;
                                // The part's health is changed by the bullet's strike factor, and
                                // the following check then compares that health with zero.
                                GameConstants.gSpecialBoss.getLaserHood().get(j).setHealthRelative(bullet.getStrikeFactor());
                                // The part counts as destroyed only when its health is at or below
                                // zero and it is still visible. Only then does it play its
                                // destruction animation and lower the boss's part counter.
                                if (GameConstants.gSpecialBoss.getLaserHood().get(j).health <= 0 && GameConstants.gSpecialBoss.getLaserHood().get(j).isVisible()) {
                                    GameConstants.gSpecialBoss.getLaserHood().get(j).destoryAnimate();
                                    // This lowers SpecialBoss.totalChildren, the counter that the
                                    // top of onUpdate compares with zero to finish the level.
                                    GameConstants.gSpecialBoss.decrementChildCout();

                                }
                            }
                        }
                    }
                }
                /** Checks collision with laser hoods ends **/

                for (int j = 0; j < GameConstants.gSpecialBoss.getRocketPod().size(); j++) {
                    // Rocket pods are checked with no isBossLaser condition, so they can be
                    // damaged in any boss phase.
                    if (bullet.isVisible() && GameConstants.gSpecialBoss.getRocketPod().get(j).isVisible()) {
                        if (bullet.collidesWith(GameConstants.gSpecialBoss.getRocketPod().get(j))) {
                            bullet.setVisible(false);
                            bullet.isModifier2Started = false;
                            GameConstants.gSpecialBoss.getRocketPod().get(j).setHealthRelative(bullet.getStrikeFactor());
                            if (GameConstants.gSpecialBoss.getRocketPod().get(j).health <= 0 && GameConstants.gSpecialBoss.getRocketPod().get(j).isVisible()) {
                                GameConstants.gSpecialBoss.getRocketPod().get(j).destoryAnimate();
                                GameConstants.gSpecialBoss.decrementChildCout();
                            }
                        }
                    }
                }
                /** Checks collision with rocket pods ends **/


                for (int j = 0; j < GameConstants.gSpecialBoss.getTankGun().size(); j++) {
                    // Tank guns follow the same hit, damage and destroy steps as the hoods and
                    // pods above.
                    if (bullet.isVisible() && GameConstants.gSpecialBoss.getTankGun().get(j).isVisible()) {
                        if (bullet.collidesWith(GameConstants.gSpecialBoss.getTankGun().get(j))) {
                            bullet.setVisible(false);
                            bullet.isModifier2Started = false;
                            GameConstants.gSpecialBoss.getTankGun().get(j).setHealthRelative(bullet.getStrikeFactor());

                            if (GameConstants.gSpecialBoss.getTankGun().get(j).health <= 0 && GameConstants.gSpecialBoss.getTankGun().get(j).isVisible()) {
                                GameConstants.gSpecialBoss.getTankGun().get(j).destoryAnimate();
                                GameConstants.gSpecialBoss.decrementChildCout();
                            }
                        }
                    }
                }
            } else {
                // On game over, player bullets are only hidden; no part takes damage.
                bullet.setVisible(false);
            }
        }
        // Upward bombs go through the same three part checks as player bullets, including the
        // isBossLaser condition on hoods and the one-part-per-update limit.
        for (int i = 0; i < bombContinuousUpLength; i++) {
            final Bullet bullet = GameConstants.gBombContinuousUpArray[i];
            if (!GameConstants.isGameOver) {
                /** Checks collision with laser hoods **/
                for (int j = 0; j < GameConstants.gSpecialBoss.getLaserHood().size(); j++) {
                    if (GameConstants.isBossLaser) {
                        if (bullet.isVisible() && GameConstants.gSpecialBoss.getLaserHood().get(j).isVisible()) {
                            if (bullet.collidesWith(GameConstants.gSpecialBoss.getLaserHood().get(j))) {
                                bullet.setVisible(false);
                                bullet.isModifier2Started = false;
                                GameConstants.gSpecialBoss.getLaserHood().get(j).setHealthRelative(bullet.getStrikeFactor());
                                if (GameConstants.gSpecialBoss.getLaserHood().get(j).health <= 0 && GameConstants.gSpecialBoss.getLaserHood().get(j).isVisible()) {
                                    GameConstants.gSpecialBoss.getLaserHood().get(j).destoryAnimate();
                                    GameConstants.gSpecialBoss.decrementChildCout();

                                }
                            }
                        }
                    }
                }
                /** Checks collision with laser hoods ends **/

                for (int j = 0; j < GameConstants.gSpecialBoss.getRocketPod().size(); j++) {
                    if (bullet.isVisible() && GameConstants.gSpecialBoss.getRocketPod().get(j).isVisible()) {
                        if (bullet.collidesWith(GameConstants.gSpecialBoss.getRocketPod().get(j))) {
                            bullet.setVisible(false);
                            bullet.isModifier2Started = false;
                            GameConstants.gSpecialBoss.getRocketPod().get(j).setHealthRelative(bullet.getStrikeFactor());
                            if (GameConstants.gSpecialBoss.getRocketPod().get(j).health <= 0 && GameConstants.gSpecialBoss.getRocketPod().get(j).isVisible()) {
                                GameConstants.gSpecialBoss.getRocketPod().get(j).destoryAnimate();
                                GameConstants.gSpecialBoss.decrementChildCout();
                            }
                        }
                    }
                }
                /** Checks collision with rocket pods ends **/


                for (int j = 0; j < GameConstants.gSpecialBoss.getTankGun().size(); j++) {
                    if (bullet.isVisible() && GameConstants.gSpecialBoss.getTankGun().get(j).isVisible()) {
                        if (bullet.collidesWith(GameConstants.gSpecialBoss.getTankGun().get(j))) {
                            bullet.setVisible(false);
                            bullet.isModifier2Started = false;
                            GameConstants.gSpecialBoss.getTankGun().get(j).setHealthRelative(bullet.getStrikeFactor());
                            if (GameConstants.gSpecialBoss.getTankGun().get(j).health <= 0 && GameConstants.gSpecialBoss.getTankGun().get(j).isVisible()) {
                                GameConstants.gSpecialBoss.getTankGun().get(j).destoryAnimate();
                                GameConstants.gSpecialBoss.decrementChildCout();
                            }
                        }
                    }
                }
            } else {
                bullet.setVisible(false);
            }
        }
        // Downward bombs repeat the same three part checks once more, using the length cached at
        // construction.
        for (int i = 0; i < bombContinuousDownLength; i++) {
            final Bullet bullet = GameConstants.gBombContinuousDwnArray[i];
            if (!GameConstants.isGameOver) {
                /** Checks collision with laser hoods **/
                for (int j = 0; j < GameConstants.gSpecialBoss.getLaserHood().size(); j++) {
                    if (GameConstants.isBossLaser) {
                        if (bullet.isVisible() && GameConstants.gSpecialBoss.getLaserHood().get(j).isVisible()) {
                            if (bullet.collidesWith(GameConstants.gSpecialBoss.getLaserHood().get(j))) {
                                bullet.setVisible(false);
                                bullet.isModifier2Started = false;
                                GameConstants.gSpecialBoss.getLaserHood().get(j).setHealthRelative(bullet.getStrikeFactor());
                                if (GameConstants.gSpecialBoss.getLaserHood().get(j).health <= 0 && GameConstants.gSpecialBoss.getLaserHood().get(j).isVisible()) {
                                    GameConstants.gSpecialBoss.getLaserHood().get(j).destoryAnimate();
                                    GameConstants.gSpecialBoss.decrementChildCout();

                                }
                            }
                        }
                    }
                }
                /** Checks collision with laser hoods ends **/

                for (int j = 0; j < GameConstants.gSpecialBoss.getRocketPod().size(); j++) {
                    if (bullet.isVisible() && GameConstants.gSpecialBoss.getRocketPod().get(j).isVisible()) {
                        if (bullet.collidesWith(GameConstants.gSpecialBoss.getRocketPod().get(j))) {
                            bullet.setVisible(false);
                            bullet.isModifier2Started = false;
                            GameConstants.gSpecialBoss.getRocketPod().get(j).setHealthRelative(bullet.getStrikeFactor());
                            if (GameConstants.gSpecialBoss.getRocketPod().get(j).health <= 0 && GameConstants.gSpecialBoss.getRocketPod().get(j).isVisible()) {
                                GameConstants.gSpecialBoss.getRocketPod().get(j).destoryAnimate();
                                GameConstants.gSpecialBoss.decrementChildCout();
                            }
                        }
                    }
                }
                /** Checks collision with rocket pods ends **/


                for (int j = 0; j < GameConstants.gSpecialBoss.getTankGun().size(); j++) {
                    if (bullet.isVisible() && GameConstants.gSpecialBoss.getTankGun().get(j).isVisible()) {
                        if (bullet.collidesWith(GameConstants.gSpecialBoss.getTankGun().get(j))) {
                            bullet.setVisible(false);
                            bullet.isModifier2Started = false;
                            GameConstants.gSpecialBoss.getTankGun().get(j).setHealthRelative(bullet.getStrikeFactor());
                            if (GameConstants.gSpecialBoss.getTankGun().get(j).health <= 0 && GameConstants.gSpecialBoss.getTankGun().get(j).isVisible()) {
                                GameConstants.gSpecialBoss.getTankGun().get(j).destoryAnimate();
                                GameConstants.gSpecialBoss.decrementChildCout();
                            }
                        }
                    }
                }
            } else {
                bullet.setVisible(false);
            }

        }
        // The body contact check does not look at the game-over flag. While the player overlaps
        // the visible boss, the player's destroy animation is triggered again on every update.
        if (GameConstants.gSpecialBoss.isVisible()) {
            if (GameConstants.gPlayer.collidesWith(GameConstants.gSpecialBoss)) {
                GameConstants.gPlayer.destroyAnimate();
            }
        }

    }

    /**
     * Only hides the boss sprite; it does not touch the part counter, the weapons or the level
     * state.
     */
    public void destroyAnimate() {
        GameConstants.gSpecialBoss.setVisible(false);
    }

    /**
     * The method checks collision of a boss weapon bullet with the player
     *
     * @param bullet
     */
    private void checkBossWeaponCollisionWithPlayer(Bullet bullet) {
        // Hidden bullets are skipped, so pooled bullets that are not in flight never hit the
        // player.
        if (bullet.isVisible()) {
            // A hit hides the bullet first, so it can deal damage only once even if it still
            // overlaps the player on later updates.
            if (bullet.collidesWith(GameConstants.gPlayer)) {
                bullet.setVisible(false);
                bullet.isModifier2Started = false;
                // With the shield active, the whole strike factor goes to the shield and the
                // player's health is untouched. Otherwise, the player's health is changed by the
                // strike factor and the hit animation plays.
                if (GameConstants.isShield) {
                    GameConstants.gShield.handleCollision(bullet.getStrikeFactor());
                } else {
                    GameConstants.gPlayer.setHealthCurrentRelative(bullet.getStrikeFactor());
                    GameConstants.gPlayer.hitAnimate();
                }
            }
        }
    }

    /**
     * Nothing is reset. The singleton keeps its cached lengths, and all game state stays in
     * GameConstants.
     */
    @Override
    public void reset() {

    }
}
