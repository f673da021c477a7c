/*
 * Defines a boss made of a body, front guns, two cannons and a rocket launcher. It fires at the
 * player from a shared timer. The constructor adds a physics handler, a hidden blast sprite and a
 * scrolling fog layer, then slides the boss up from below the screen. Six seconds into that move,
 * setupMoves starts a 0.2-second repeating timer that aims each weapon at GameConstants.gPlayer.
 * Each shot goes only if the angle falls in that weapon's range. Rockets come from the global pool
 * GameConstants.gBulletBoss6Rocket, and the launcher's health is tracked apart from the boss body.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.boss.weapon.BossType6Cannon;
import com.zenlenix.hg.game.boss.weapon.BossType6GunFront;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;

public class BossType6 extends BaseBoss {

	public static final float BOSS_LEFT_PADDING = 60.0f;

	/**
	 * Static, so one count is shared by every BossType6 instance and survives across them;
	 * decrementChildCout lowers it by one per call.
	 */
	public static int totalChildern = 11;

	private CCTextureManager mCCTextureManager = CCTextureManager.getInstance();

	private Sprite mFog = null;

	public ArrayList<BossType6GunFront> mFrontGuns = new ArrayList<BossType6GunFront>();
	public ArrayList<BossType6Cannon> mCannons = new ArrayList<BossType6Cannon>();
	public AnimatedSprite mRocketLauncher = null;

	// HP variables Rocket Launcher
	public float healthBaseRocket = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE - 1][(GameConstants.GameLevels.CURRENT_LEVEL / 5) - 1];
	/**
	 * Worked example of the index into BOSS_HEALTH: level 5 reads column 0 and level 10 reads
	 * column 1. This needs CURRENT_LEVEL of at least 5 and CURRENT_EPISODE of at least 1 when the
	 * boss is built.
	 */
	public float healthRocket = healthBaseRocket;

	private float RocketFireAfter = 4.0f;
	private float RocketFireTimer = 0;

	private boolean isDestroyed = false;

	/**
	 * ColorModifier takes duration, then from/to pairs for red, green and blue. The first step
	 * turns white (1,1,1) into red (1,0,0) over 0.3 s, and the second turns it back to white, so
	 * each hit flashes red for 0.6 s.
	 */
	protected SequenceEntityModifier hitModifier = new SequenceEntityModifier(new ColorModifier(0.3f, 1, 1, 1, 0, 1, 0), new ColorModifier(0.3f, 1, 1, 0, 1, 0, 1));

	// no of times animation should run while destroying the boss
	private final int DESTROY_ANIMATE_TIMES = 3;

	private final float FOG_MOVING_SPEED = -5.0f;

	private final float BOSS_BOTTOM_PADDING = 17.0f;

	private final float BOSS_APPEAR_TIME = 10.0f;

	private final float CAMERA_SHAKE_DURATION = 5.0f;
	private final float CAMERA_SHAKE_INTENSITY = 5.0f;

	public final float MAX_ANGLE_ROTATION_FRONT_LEFT_GUNS = 90.0f;
	public final float MIN_ANGLE_ROTATION_FRONT_RIGHT_GUNS = -7.0f;

	public final float MAX_ANGLE_ROTATION_CANNON_RIGHT = 215.0f;
	public final float MIN_ANGLE_ROTATION_CANNON_RIGHT = 90.0f;

	public final float MAX_ANGLE_ROTATION_CANNON_LEFT = 90.0f;
	public final float MIN_ANGLE_ROTATION_CANNON_LEFT = -25.0f;

	private final float ROCKET_LAUNCHER_MOVE_UP_DURATION = 1.0f;
	private final float ROCKET_LAUNCHER_MOVE_DOWN_DURATION = 1.0f;

	private final int ROCKET_DESTROY_SCORE = 200;

	public BossType6(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);

		registerPhyHandler();

		initBlastSprite();

		initFog();

		// init rocket launcher
		initRocketLauncher();
	}

	private void registerPhyHandler() {
		mPhyHndlr = new PhysicsHandler(this);
		registerUpdateHandler(mPhyHndlr);
	}

	private void initBlastSprite() {
		// Starts one camera height above the top edge, hidden and ignoring updates, so it costs
		// nothing until destroyAnimate or destroyAnimateRocket shows it.
		mBlastSprite = new AnimatedSprite(0, -GameConstants.CAMERA_HEIGHT, mCCTextureManager.mTTRBlastArtillery);

		mBlastSprite.setScale(4);
		mBlastSprite.setVisible(false);
		mBlastSprite.setIgnoreUpdate(true);

		// Attached to the global scene's child at index 5 rather than to the boss, so the blast
		// keeps its scene position no matter how the boss moves.
		GameConstants.gSceneGlobal.getChild(5).attachChild(mBlastSprite);
	}

	private void setupMoves() {
		registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				if (!GameConstants.isGameOver) {

					// Each visible front gun fires only when its aim angle (Util result plus 90)
					// lies between -7 and 90 degrees. Its modifiers are cleared first so a new
					// fireAt does not stack on an unfinished one.
					for (int i = 0; i < mFrontGuns.size(); i++) {
						float angelFire =
								Util.getRotationAngle(mFrontGuns.get(i).mGunBarrel.getX(), mFrontGuns.get(i).mGunBarrel.getY(), GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY()) + 90;
						// update angle rotation of bullet gun front
						if (angelFire <= MAX_ANGLE_ROTATION_FRONT_LEFT_GUNS && angelFire >= MIN_ANGLE_ROTATION_FRONT_RIGHT_GUNS) {
							if (mFrontGuns.get(i).isVisible()) {
								mFrontGuns.get(i).clearEntityModifiers();
								mFrontGuns.get(i).fireAt(angelFire, pTimerHandler.getTimerSeconds(), new float[] { 4.0f, 6.0f });
							}

						}
					}

					// Index 0 is the right cannon and index 1 the left, as set up in
					// attachCannons. At least two cannons must be attached before this timer
					// starts, or get(1) throws.
					float angleFire =
							Util.getRotationAngle(mCannons.get(0).mGunBarrel.getX(), mCannons.get(0).mGunBarrel.getY(), GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY()) + 90;
					if (mCannons.get(0).mGunBarrel.isVisible()) {
						// update angle rotation of bullet cannon right
						if (angleFire <= MAX_ANGLE_ROTATION_CANNON_RIGHT && angleFire >= MIN_ANGLE_ROTATION_CANNON_RIGHT) {
							mCannons.get(0).mGunBarrel.clearEntityModifiers();
							mCannons.get(0).fireAt(angleFire, pTimerHandler.getTimerSeconds(), new float[] { 55.0f, 10.0f });
						}
					}

					angleFire =
							Util.getRotationAngle(mCannons.get(1).mGunBarrel.getX(), mCannons.get(1).mGunBarrel.getY(), GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY()) + 90;
					if (mCannons.get(1).mGunBarrel.isVisible()) {
						// update angle rotation of bullet cannon left
						if (angleFire >= MIN_ANGLE_ROTATION_CANNON_LEFT && angleFire <= MAX_ANGLE_ROTATION_CANNON_LEFT) {
							mCannons.get(1).mGunBarrel.clearEntityModifiers();
							mCannons.get(1).fireAt(angleFire, pTimerHandler.getTimerSeconds(), new float[] { 55.0f, 10.0f });
						}
					}

					// fire rocket
					if (mRocketLauncher != null && mRocketLauncher.isVisible()) {
						// Adds 0.2 s per tick, so a rocket cycle begins after about 20 ticks,
						// roughly 4 s, and only while the launcher is visible.
						RocketFireTimer += pTimerHandler.getTimerSeconds();
						if (RocketFireTimer >= RocketFireAfter) {
							RocketFireTimer = 0;
							
							float angle = Util.getRotationAngle(mRocketLauncher.getX(), mRocketLauncher.getY(), GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
							
							// rocketFireDelay (3.5) is passed where shootRocket expects elapsed
							// time. Each call therefore adds 3.5 to rocketTimer, which reaches its
							// 3.5 threshold and sets fireRocket true on every call.
							fireRocket(angle, rocketFireDelay);
						}
					}
				}

			}
		}));
	}

	// animate boss destroy animate
	public void destroyAnimate() {
		// The flag makes repeat calls do nothing, so the blast starts only once.
		if (!isDestroyed) {
			isDestroyed = true;
			// setup animation for blast
			mBlastSprite.animate(200, DESTROY_ANIMATE_TIMES);
			mBlastSprite.setScale(4);
			mBlastSprite.setVisible(true);
			mBlastSprite.setIgnoreUpdate(false);
			mBlastSprite.setPosition(mX + mWidth * 0.5f, mY);
		}
	}

	public void decrementChildCout() {
		totalChildern--;
	}

	private void initFog() {
		mFog = new Sprite(0, GameConstants.CAMERA_HEIGHT - mCCTextureManager.mTRBoss6Fog.getHeight(), mCCTextureManager.mTRBoss6Fog);

		Scene mScene2 = new Scene();
		// The fog gets its own Scene on the global scene's child at index 10, so it draws in that
		// layer's order rather than with the boss.
		GameConstants.gSceneGlobal.getChild(10).attachChild(mScene2);

		// The change per second is +5 while the fog's parallax factor is -5. With colour disabled,
		// the background paints no fill colour over layers beneath.
		AutoParallaxBackground autoParallaxBG = new AutoParallaxBackground(0, 0, 0, -FOG_MOVING_SPEED);
		autoParallaxBG.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(FOG_MOVING_SPEED, mFog));
		autoParallaxBG.setColorEnabled(false);

		mScene2.setBackground(autoParallaxBG);
		appearBoss();
	}

	private void appearBoss() {
		// Eases the boss from its start Y to 17 px above the bottom of the camera over 10 s, with
		// EaseBackInOut overshooting slightly at both ends.
		MoveYModifier moveY = new MoveYModifier(BOSS_APPEAR_TIME, mY, GameConstants.CAMERA_HEIGHT - mHeight - BOSS_BOTTOM_PADDING, EaseBackInOut.getInstance());
		moveY.setRemoveWhenFinished(true);

		registerEntityModifier(moveY);

		// Runs for 6 s (10 - 4) alongside the move. At its start the camera shakes for 5 s. When
		// it ends, firing begins and the global parallax stops while the boss is still 4 s from
		// its resting place.
		DelayModifier mDelayModifier = new DelayModifier(BOSS_APPEAR_TIME - 4, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				GameConstants.gCamera.shake(CAMERA_SHAKE_DURATION, CAMERA_SHAKE_INTENSITY);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				setupMoves();
				GameConstants.autoParallaxBG.setParallaxChangePerSecond(0);
			}
		});

		mDelayModifier.setRemoveWhenFinished(true);

		registerEntityModifier(mDelayModifier);
	}

	/**
	 * @param cords
	 *            - array of x and y cords for each gun
	 */
	public void attachGuns(float[][] cords) {
		for (int i = 0; i < cords.length; i++) {
			// getBullets maps gun index i to its own global bullet array. This covers only indexes
			// 0 to 7, so a ninth or later gun receives null.
			mFrontGuns.add(getGun(cords[i], getBullets(i)));
		}

		for (int i = 0; i < mFrontGuns.size(); i++) {
			attachChild(mFrontGuns.get(i));
		}
	}

	public void attachCannons(float[][] cords) {
		for (int i = 0; i < cords.length; i++) {
			// Only the first coordinate pair builds the right cannon, with bullet array 9 and a
			// null offset. Every later pair builds a left cannon with array 10 and offset {47,
			// 11}, and clears isRight.
			if (i == 0) {
				// right cannon
				mCannons.add(new BossType6Cannon(cords[i][0], cords[i][1], mCCTextureManager.mTRBoss6CannonRight, mCCTextureManager.mTRBoss6CannonRight,
						mCCTextureManager.mTTRBoss6CannonFlashRight, GameConstants.gBulletBoss6BulletArray9, null));
				attachChild(mCannons.get(i));
				// Cannons start hidden. setupMoves checks the barrel's visibility, not the
				// cannon's, before firing.
				mCannons.get(i).setVisible(false);

			} else {
				// left cannon
				mCannons.add(new BossType6Cannon(cords[i][0], cords[i][1], mCCTextureManager.mTRBoss6CannonLeft, mCCTextureManager.mTRBoss6CannonLeft,
						mCCTextureManager.mTTRBoss6CannonFlashLeft, GameConstants.gBulletBoss6BulletArray10, new float[] { 47, 11 }));
				attachChild(mCannons.get(i));
				mCannons.get(i).setVisible(false);

				mCannons.get(i).isRight = false;
			}

		}
	}

	/**
	 * @param cords
	 *            - array of x and y cords
	 */
	private BossType6GunFront getGun(float[] cords, Bullet[] pBullet) {
		return new BossType6GunFront(cords[0], cords[1], mCCTextureManager.mTRBoss6GunBase, mCCTextureManager.mTRBoss6GunBarrel, mCCTextureManager.mTTRBoss6GunFlash,
				pBullet);
	}

	private Bullet[] getBullets(int pGunNumber) {
		Bullet[] mBullets = null;
		switch (pGunNumber) {
		case 0:
			mBullets = GameConstants.gBulletBoss6BulletArray1;
			break;
		case 1:
			mBullets = GameConstants.gBulletBoss6BulletArray2;
			break;
		case 2:
			mBullets = GameConstants.gBulletBoss6BulletArray3;
			break;
		case 3:
			mBullets = GameConstants.gBulletBoss6BulletArray4;
			break;
		case 4:
			mBullets = GameConstants.gBulletBoss6BulletArray5;
			break;
		case 5:
			mBullets = GameConstants.gBulletBoss6BulletArray6;
			break;
		case 6:
			mBullets = GameConstants.gBulletBoss6BulletArray7;
			break;
		case 7:
			mBullets = GameConstants.gBulletBoss6BulletArray8;
			break;
		}

		return mBullets;
	}

	private void initRocketLauncher() {

		// Placed in the boss's local coordinates, since it is attached as a child of the boss.
		mRocketLauncher = new AnimatedSprite(218, 5, mCCTextureManager.mTTRBoss6RocketsLauncher);
		attachChild(mRocketLauncher);

	}

	/**
	 * One rocket cycle: the launcher rises 35 px over 1 s, then a 0.5 s delay calls shootRocket at
	 * its start, then the launcher sinks 35 px over 1 s. That is 2.5 s in all, shorter than the 4
	 * s gap between cycles.
	 */
	private void fireRocket(final float angle, final float pTimerSeconds) {
		MoveYModifier moveY =
				new MoveYModifier(ROCKET_LAUNCHER_MOVE_UP_DURATION, mRocketLauncher.getY(), mRocketLauncher.getY() - 35, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						DelayModifier fireDelay = new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

								shootRocket(angle, pTimerSeconds);
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								MoveYModifier goDown =
										new MoveYModifier(ROCKET_LAUNCHER_MOVE_DOWN_DURATION, mRocketLauncher.getY(), mRocketLauncher.getY() + 35);
								goDown.setRemoveWhenFinished(true);
								mRocketLauncher.registerEntityModifier(goDown);

							}
						});
						fireDelay.setRemoveWhenFinished(true);
						mRocketLauncher.registerEntityModifier(fireDelay);

					}
				});
		moveY.setRemoveWhenFinished(true);
		mRocketLauncher.registerEntityModifier(moveY);

	}

	private boolean shouldFireRocket = false;
	boolean fireRocket = true;
	int indexRocket = 0;
	float rocketFireDelay = 3.5f;
	float rocketTimer = 0;

	public void shootRocket(float angel, float pRocketTimer) {

		rocketTimer += pRocketTimer;

		// The index returns to 0 once it equals length - 1, so rockets are taken from slots 0 to
		// length - 2.
		if (indexRocket == GameConstants.gBulletBoss6Rocket.length - 1)
			indexRocket = 0;

		if (rocketTimer >= rocketFireDelay) {
			rocketTimer = 0;
			fireRocket = true;
		}

		if (fireRocket) {

			fireRocket = false;

			// Each pooled rocket builds its 2 s delay modifier once and reuses it later. The
			// listeners read indexRocket when they run, not when the modifier was made.
			if (GameConstants.gBulletBoss6Rocket[indexRocket].mDelayModifier2 == null) {
				GameConstants.gBulletBoss6Rocket[indexRocket].mDelayModifier2 = new DelayModifier(2, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						GameConstants.gBulletBoss6Rocket[indexRocket].isModifier2Started = true;
						GameConstants.gBulletBoss6Rocket[indexRocket].setRotation(0);
						// Point (21, 10) in launcher space is turned into scene coordinates,
						// because rockets live in the scene, not under the launcher. The rocket
						// then climbs at 100 px/s for the 2 s delay.
						float[] points = mRocketLauncher.convertLocalToSceneCoordinates(21, 10);
						GameConstants.gBulletBoss6Rocket[indexRocket].setPosition(points[0], points[1]);
						GameConstants.gBulletBoss6Rocket[indexRocket].setVisible(true);
						GameConstants.gBulletBoss6Rocket[indexRocket].phyHandler.reset();
						GameConstants.gBulletBoss6Rocket[indexRocket].phyHandler.setVelocityY(-100);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						GameConstants.gBulletBoss6Rocket[indexRocket].isModifier2Started = false;
						// Assuming Util.getVelocityAngle gives a per-axis direction toward the
						// player, it is scaled by 500 to set the rocket's speed. The rocket is
						// rotated to face the player, and indexRocket moves on to the next pooled
						// rocket.
						float[] velocity = Util.getVelocityAngle(GameConstants.gBulletBoss6Rocket[indexRocket], GameConstants.gPlayer);
						GameConstants.gBulletBoss6Rocket[indexRocket].phyHandler.reset();
						// 500 is rocket speed
						GameConstants.gBulletBoss6Rocket[indexRocket].phyHandler.setVelocity(velocity[0] * 500, velocity[1] * 500);

						// Calculate angle and
						// rotate
						float angelRocket =
								Util.getRotationAngle(GameConstants.gBulletBoss6Rocket[indexRocket].getX(), GameConstants.gBulletBoss6Rocket[indexRocket].getY(), GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());

						GameConstants.gBulletBoss6Rocket[indexRocket].setRotation(angelRocket);

						indexRocket++;
					}

				});
				GameConstants.gBulletBoss6Rocket[indexRocket].registerEntityModifier(GameConstants.gBulletBoss6Rocket[indexRocket].mDelayModifier2);
			} else {
				// A rocket whose delay is still running is skipped. Otherwise the same modifier is
				// registered again and reset so it plays from the start.
				if (!GameConstants.gBulletBoss6Rocket[indexRocket].isModifier2Started) {
					GameConstants.gBulletBoss6Rocket[indexRocket].registerEntityModifier(GameConstants.gBulletBoss6Rocket[indexRocket].mDelayModifier2);
					GameConstants.gBulletBoss6Rocket[indexRocket].mDelayModifier2.reset();
				}
			}
		}
	}

	public void destroyAnimateRocket() {
		// setup animation for blast
		mBlastSprite.setScale(2);
		GameConstants.gPlayer.setScore(ROCKET_DESTROY_SCORE);
		mRocketLauncher.setVisible(false);
		mBlastSprite.setIgnoreUpdate(false);
		mBlastSprite.setVisible(true);

		float[] cords = convertLocalToSceneCoordinates(mRocketLauncher.getX(), mRocketLauncher.getY());
		mBlastSprite.setPosition(cords[0], cords[1] - mBlastSprite.getHeight());

		// Plays frames 0 to 4 with the listed millisecond durations and a loop count of 1. The
		// listener then hides the blast and stops its updates until it is next used.
		mBlastSprite.animate(new long[] { 100, 100, 150, 150, 200 }, 0, 4, 1, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				mBlastSprite.setVisible(false);
				mBlastSprite.setIgnoreUpdate(true);

			}
		});

	}

	public PhysicsHandler getPhyHandler() {
		return mPhyHndlr;
	}

	public void setHealthRelativeRocket(float pValue) {
		healthRocket -= pValue;
		// setup animation
		hitModifier.reset();
		mRocketLauncher.unregisterEntityModifier(hitModifier);
		mRocketLauncher.registerEntityModifier(hitModifier);
	}

	public void setHealthAbsRocket(float pValue) {
		// Sets health directly with no flash, unlike setHealthRelativeRocket, which subtracts
		// damage and plays hitModifier.
		healthRocket = pValue;
	}

}
