/*
 * A boss sprite that carries a laser hood, a row of tank guns and a rocket pod. Each weapon is a
 * child sprite on scene layer 5 that follows the boss every frame by converting a boss-local point
 * to scene coordinates, and takes damage from player bullets on its own. Every constructor runs
 * the same setup, then starts a repeating 0.1 s timer. The timer drives the movement pattern (back
 * off, return, bob up and down) and all weapon fire. onManagedUpdate stops the entry slide and,
 * once the static child count reaches zero, hides the boss and finishes the level.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.boss.weapon.LaserHood;
import com.zenlenix.hg.game.boss.weapon.RocketPod;
import com.zenlenix.hg.game.boss.weapon.TankGun;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class SpecialBoss extends BaseBoss implements IUpdateHandler {

	/**
	 * Weapon counts are static, so they are shared by every boss instance and only take effect
	 * when the next constructor builds weapons.
	 */
	private static int mLaserCount = 1;
	private static int mGunCount = 3;
	private static int mRocketPodCount = 1;
	/**
	 * Number of weapon parts still standing; each destroyed weapon lowers it by one, and
	 * onManagedUpdate ends the fight when it reaches zero or below.
	 */
	public static int totalChildren = mLaserCount + mGunCount + mRocketPodCount;

	private ArrayList<LaserHood> mLasersList = new ArrayList<LaserHood>();
	private ArrayList<TankGun> mGunsList = new ArrayList<TankGun>();
	private ArrayList<RocketPod> mRocketPodsList = new ArrayList<RocketPod>();

	/**
	 * Move back after 5sec, forward after 9sec, up after 3sec, down after 3sec
	 */

	private float totalTimePassed = 0;
	/**
	 * Timings below are in seconds and are compared against sums of the 0.1 s timer ticks.
	 */
	private float moveBackAfterSec = 5;
	private float moveFwdAfterSec = 9;
	private float timeToMoveUp = 3;
	private float timeToMoveDown = 3;
	// Timer for laser
	private float laserTimer = 0;
	/**
	 * Seconds of laserTimer before isBossStartWorking turns on; no weapon fires before that.
	 */
	private float bossCommingTime = 1.5f;

	private float laserFireShowAfter = 5;
	private float laserFireHideAfter = 3;
	/**
	 * Derived once by calculateMaxOnScreen; the boss stops sliding left when its x reaches this
	 * value.
	 */
	private float maxOnScreenValue;
	private float maxOnscreenPrecent = 50f;

	/**
	 * Cleared after the first forward move, which freezes totalTimePassed at 0, so the
	 * back-and-forward cycle happens only once.
	 */
	private boolean shouldIncrementTimer = true;
	
	private CCTextureManager mCCTextureManager = CCTextureManager.getInstance();

	/**
	 * All four constructors keep this order: setDefaultProps creates mPhyHndlr, and
	 * initializeWeapons fills mGunsList, before setUpMoves starts a timer that reads both.
	 */
	public SpecialBoss(final float pX, final float pY, final float pTileWidth,
			final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);

		// Recomputes the shared child count from the current static counts, undoing decrements
		// left by an earlier boss.
		resetChildren();

		setDefaultProps();

		initializeWeapons();

		setUpMoves();
	}

	public SpecialBoss(final float pX, final float pY, final float pTileWidth,
			final float pTileHeight,
			final TiledTextureRegion pTiledTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion,
				pRectangleVertexBuffer);

		resetChildren();

		setDefaultProps();

		initializeWeapons();

		setUpMoves();
	}

	public SpecialBoss(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);

		resetChildren();

		setDefaultProps();

		initializeWeapons();

		setUpMoves();
	}

	public SpecialBoss(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);

		resetChildren();

		setDefaultProps();

		initializeWeapons();

		setUpMoves();
	}

	public static int getLaserCount() {
		return mLaserCount;
	}

	/**
	 * Affects only bosses built afterwards; totalChildren is recomputed in the constructor, not
	 * here.
	 */
	public static void setLaserCount(int mLaserCount) {
		SpecialBoss.mLaserCount = mLaserCount;
	}

	public static int getGunCount() {
		return mGunCount;
	}

	public static void setGunCount(int mGunCount) {
		SpecialBoss.mGunCount = mGunCount;
	}

	public static int getRocketPodCount() {
		return mRocketPodCount;
	}

	public static void setRocketPodCount(int mRocketPodCount) {
		SpecialBoss.mRocketPodCount = mRocketPodCount;
	}

	private void resetChildren() {
		SpecialBoss.totalChildren = mLaserCount + mGunCount + mRocketPodCount;
	}

	/**
	 * Each hood is stored in GameConstants.gBossLaserHood, so with more than one laser the global
	 * holds the last one, and the timer's laser logic only sees that one.
	 */
	private void initializeLaser() {
		/**
		 * Create a laser hood at the start of boss sprite
		 */
		for (int i = 0; i < mLaserCount; i++) {

			GameConstants.gBossLaserHood = new LaserHood(-100, -100,
					mCCTextureManager.mTRBossLaser) {

				// Each frame the hood pins itself to the boss's left edge at mid-height, then
				// checks every bullet in gBulletArray; every slot must hold a bullet. A hit hides
				// the bullet and subtracts its strike factor from health.
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {

					final float coords[] = SpecialBoss.this.convertLocalToSceneCoordinates(
							0, SpecialBoss.this.getHeight() / 2);

					this.setPosition(coords[0], coords[1]);

					for (int i = 0; i < GameConstants.gBulletArray.length; i++) {
						Bullet b = GameConstants.gBulletArray[i];
						if (b.isVisible() && this.isVisible()) {
							if (b.collidesWith(this)) {
								b.setVisible(false);
								health = health - b.getStrikeFactor();
								// At zero or below the weapon counts itself off the boss, shows
								// the blast, and slides down to CAMERA_HEIGHT over 0.5 s while
								// hidden. Hiding makes the isVisible check fail afterwards, so the
								// decrement happens once.
								if (health <= 0) {
									SpecialBoss.this.decrementChildCount();
									blastSprite.setPosition(this);
									destoryAnimate();
									this.registerEntityModifier(new MoveModifier(
											.5f, this.mX, this.mX, this.mY,
											GameConstants.CAMERA_HEIGHT));
									this.setVisible(false);
								}
							}
						}
					}
				}
			};

			/**
			 * attach laser hood to scene layer 5
			 */
			GameConstants.gSceneGlobal.getChild(5)
					.attachChild(GameConstants.gBossLaserHood);

			/**
			 * add to laser list
			 */
			mLasersList.add(GameConstants.gBossLaserHood);
		}
	}

	private void initializeGuns() {
		/**
		 * Create guns spaced along the boss sprite
		 */
		for (int i = 0; i < mGunCount; i++) {
			// Final copy of the loop index for the anonymous class; it places gun i at local x =
			// i*70+15, so three guns sit at 15, 85 and 155.
			final int index = i;
			
			TankGun g = new TankGun(-100, -100,
					mCCTextureManager.mTRBossGunFrontFront) {

				protected void onManagedUpdate(float pSecondsElapsed) {

					final float coords[] = SpecialBoss.this.convertLocalToSceneCoordinates(
							index * 70 + 15, SpecialBoss.this.getHeight() / 2);

					this.setPosition(coords[0], coords[1]);

					// Turns the gun toward the player; the +90 matches the offset added to the
					// firing angles in the timer.
					float angle = Util.getRotationAngle(this.mX, this.mY,
							GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
					this.setRotation(90 + angle);

					for (int i = 0; i < GameConstants.gBulletArray.length; i++) {
						Bullet b = GameConstants.gBulletArray[i];
						if (b.isVisible() && this.isVisible()) {
							if (b.collidesWith(this)) {
								b.setVisible(false);
								health = health - b.getStrikeFactor();
								if (health <= 0) {
									SpecialBoss.this.decrementChildCount();

									blastSprite.setPosition(this);
									destoryAnimate();
									this.registerEntityModifier(new MoveModifier(
											.5f, this.mX, this.mX, this.mY,
											GameConstants.CAMERA_HEIGHT));
									this.setVisible(false);
								}
							}
						}
					}
				}
			};

			/**
			 * attach gun to scene layer 5
			 */
			GameConstants.gSceneGlobal.getChild(5)
					.attachChild(g);

			/**
			 * add to gun list
			 */
			mGunsList.add(g);
		}
	}

	private void initializeRockets() {

		/**
		 * Create rocket pods positioned relative to the boss
		 */
		for (int i = 0; i < mRocketPodCount; i++) {

			GameConstants.gBossRocketPod = new RocketPod(-100, -100,
					mCCTextureManager.mTRBossRocketPod) {

				protected void onManagedUpdate(float pSecondsElapsed) {
					
					// Keeps the pod at the boss's top-right corner: local x is boss width minus
					// pod width, local y is 0.
					final float coords[] = SpecialBoss.this.convertLocalToSceneCoordinates(
							SpecialBoss.this.getWidth()-this.mWidth, 0);
					
					this.setPosition(coords[0], coords[1]);
					

					for (int i = 0; i < GameConstants.gBulletArray.length; i++) {
						Bullet b = GameConstants.gBulletArray[i];
						if (b.isVisible() && this.isVisible()) {
							if (b.collidesWith(this)) {
								b.setVisible(false);
								health = health - b.getStrikeFactor();
								if (health <= 0) {
									SpecialBoss.this.decrementChildCount();
									
									blastSprite.setPosition(this);
									destoryAnimate();
									this.registerEntityModifier(new MoveModifier(
											.5f, this.mX, this.mX, this.mY,
											GameConstants.CAMERA_HEIGHT));
									this.setVisible(false);
								}
							}
						}
					}

				}
			};

			/**
			 * attach rocket pod to scene layer 5
			 */
			GameConstants.gSceneGlobal.getChild(5)
					.attachChild(GameConstants.gBossRocketPod);

			/**
			 * add to rocket pod list
			 */
			mRocketPodsList.add(GameConstants.gBossRocketPod);
		}
	}

	private void initializeWeapons() {
		initializeLaser();
		initializeGuns();
		initializeRockets();
	}

	private boolean isBossStartWorking = false;
	private final float MAX_ANGEL_ROTATION_FRONT_GUNS = 60;
	private final float MAX_ANGEL_ROTATION_REAR_GUNS = 100;
	private final float MIN_ANGEL_ROTATION_FRONT_GUNS = -7;
	private final float MIN_ANGEL_ROTATION_REAR_GUNS = -7;

	private void setUpMoves() {

		// Repeating 0.1 s timer; getTimerSeconds() is added to the clocks each tick, so 50 ticks
		// make 5 s.
		this.registerUpdateHandler(new TimerHandler(0.1f, true,
				new ITimerCallback() {
					// Per-callback state: whether the last vertical switch was upward, and seconds
					// since that switch.
					private boolean movingUp = false;
					private float upDownTimePassed = 0;

					public void onTimePassed(final TimerHandler pTimerHandler) {

						if (GameConstants.isGameOver) {
							return;
						}

						// Reads gun 0 before any size check, so at least one gun must exist.
						float angleFront = Util.getRotationAngle(mGunsList.get(0).getX(),
								mGunsList.get(0).getY(), GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());

						/**
						 * if the boss is on screen start action
						 */

						if (isOnScreen && shouldIncrementTimer) {
							// Back-and-forward clock; it runs only while on screen and until the
							// first forward move.
							totalTimePassed += pTimerHandler.getTimerSeconds();
						}
						if (isOnScreen) {
							upDownTimePassed += pTimerHandler.getTimerSeconds();
						}

						/**
						 * increment laserTimer
						 */

						laserTimer += pTimerHandler.getTimerSeconds();

						if (laserTimer >= bossCommingTime && !isBossStartWorking) {
							isBossStartWorking = true;
						}

						// Worked example: once on screen, at 5 s velocity x becomes 50 and the
						// boss moves right. At 9 s it turns to -50, the clock resets and stops,
						// and onManagedUpdate zeroes the velocity again when x is back at
						// maxOnScreenValue.
						if (totalTimePassed >= moveBackAfterSec) {
							mPhyHndlr.setVelocityX(50);
						}

						if (totalTimePassed >= moveFwdAfterSec) {
							mPhyHndlr.setVelocityX(-50);
							totalTimePassed = 0;
							shouldIncrementTimer = false;
						}

						// Up and down alternate, each after 3 s on screen, on a clock of their own
						// so the back and forward moves still come; movingUp keeps the up move from
						// repeating, and each switch restarts the count.
						if (upDownTimePassed >= timeToMoveUp
								&& movingUp == false) {
							mPhyHndlr.setVelocityY(-50);
							movingUp = true;
							upDownTimePassed = 0;
						}

						// The up block above just reset the count to 0, so this cannot fire in the
						// same tick; the down move follows 3 s after the up move.
						if (upDownTimePassed >= timeToMoveDown) {
							mPhyHndlr.setVelocityY(50);
							movingUp = false;
							upDownTimePassed = 0;
						}

						/**
						 * update bullet location. that is fire the gun at boss
						 * location
						 */

						angleFront += 90;

						// Guns 0 and 1 fire only while this global flag is set, which then needs
						// at least two guns. Both use angleFront, taken from gun 0, so they fire
						// parallel.
						if (GameConstants.isBossFrontGuns) {

							if (mGunsList.get(0).isVisible()) {
								mGunsList.get(0).clearEntityModifiers();
								float gunX = mGunsList.get(0).getX();
								float gunCenterY = mGunsList.get(0).getY()
										+ mGunsList.get(0).getHeight() / 3;
								// Guns are tracked and cleared of modifiers from the start, but
								// fire only after bossCommingTime.
								if (isBossStartWorking) {
									mGunsList.get(0).fireGunAtAngle(angleFront,
											pTimerHandler.getTimerSeconds(),
											new float[] { gunX, gunCenterY },
											new float[] { gunX, gunCenterY },
											GameConstants.gBulletBoss2Front);
								}
							}

							if (mGunsList.get(1).isVisible()) {
								mGunsList.get(1).clearEntityModifiers();
								float gunX = mGunsList.get(1).getX();
								float gunCenterY = mGunsList.get(1).getY()
										+ mGunsList.get(0).getHeight() / 3;
								if (isBossStartWorking) {
									mGunsList.get(1).fireGunAtAngle(angleFront,
											pTimerHandler.getTimerSeconds(),
											new float[] { gunX, gunCenterY },
											new float[] { gunX, gunCenterY },
											GameConstants.gBulletBoss2Center);
								}
							}

						}

						// The rear gun needs a third gun and aims on its own angle from its own
						// position.
						if (mGunsList.size() > 2) {

							float angleBack = Util.getRotationAngle(mGunsList.get(2).getX(),
									mGunsList.get(2).getY(), GameConstants.gPlayer.getX(),
									GameConstants.gPlayer.getY())
									+ 90;

							// Fires only while the front angle, after the +90 offset, is at least
							// -7 degrees, the rear-guns flag is set and gun 2 is alive.
							if (angleFront >= -7 && GameConstants.isBossBackGuns && mGunsList.get(2).isVisible()) {
								mGunsList.get(2).clearEntityModifiers();
								float gunX = mGunsList.get(2).getX();
								float gunCenterY = mGunsList.get(2).getY()
										+ mGunsList.get(0).getHeight() / 3;
								if (isBossStartWorking) {
									mGunsList.get(2).fireGunAtAngle(angleBack,
											pTimerHandler.getTimerSeconds(),
											new float[] { gunX, gunCenterY },
											new float[] { gunX, gunCenterY },
											GameConstants.gBulletBoss2Rear);
								}
							}

						}

						if (mRocketPodsList.size() > 0 && mRocketPodsList.get(0).isVisible()) {
							float angelRocketPod = Util.getRotationAngle(
									mRocketPodsList.get(0).getX(), mRocketPodsList.get(0).getY(),
									GameConstants.gPlayer.getX(),
									GameConstants.gPlayer.getY()) + 90;
							mRocketPodsList.get(0).clearEntityModifiers();
							// Number of fire calls per tick grows with level: level 10 gives i = 0
							// and 1, so two calls each 0.1 s.
							for (int i = 0; i < GameConstants.GameLevels.CURRENT_LEVEL / 5; i++) {
								if (isBossStartWorking)
									mRocketPodsList.get(0).fireAt(angelRocketPod,
											pTimerHandler.getTimerSeconds());
							}
						}

						/**
						 * Update laser. that is the laser fire graphic. The
						 * laser fire graphic should get position where the
						 * laser hood is.
						 */
						if (isBossStartWorking) {

							// Laser cycle: while hidden, the fire graphic shows once laserTimer
							// reaches 5 s; while shown, it hides after 3 s. Each switch resets
							// laserTimer, so it alternates 5 s off and 3 s on.
							if (mLasersList.size() > 0
									&& GameConstants.gBossLaserHood.isVisible()) {

								if (!GameConstants.gBossLaserFire.isVisible()
										&& laserTimer >= laserFireShowAfter) {

									laserTimer = 0;

									// Fire y is the hood's top plus its height divided by 1.7; x
									// keeps the fire sprite's current x.
									float laserFireY = GameConstants.gBossLaserHood.getY()
											+ GameConstants.gBossLaserHood
													.getHeight()
											/ 1.7f;

									GameConstants.gBossLaserFire.setPosition(
											GameConstants.gBossLaserFire.getX(), laserFireY);
									GameConstants.gBossLaserFire.setVisible(true);
								}

								if (GameConstants.gBossLaserFire.isVisible()
										&& laserTimer >= laserFireHideAfter) {
									laserTimer = 0;
									GameConstants.gBossLaserFire.setVisible(false);
								}
							}

						}

					}
				}));
	}

	/**
	 * Health starts at 100; the weapons' hit code subtracts bullet strike factors from health.
	 */
	private void setDefaultProps() {

		baseHealth = 100f;
		health = baseHealth;

		registerPhyHandler();

		initBlastSprite();

		calculateMaxOnScreen();
	}

	/**
	 * Blast sprite is parked one screen height above the view, scaled 4x, hidden and frozen until
	 * a destruction uses it; layer 8 is above the weapons' layer 5.
	 */
	private void initBlastSprite() {
		GameConstants.gSBBlastSprite = new AnimatedSprite(0, -GameConstants.CAMERA_HEIGHT,
				mCCTextureManager.mTTRBlastArtillery);
		GameConstants.gSBBlastSprite.setScale(4f);
		GameConstants.gSBBlastSprite.setVisible(false);
		GameConstants.gSBBlastSprite.setIgnoreUpdate(true);

		// set blast sprite to a higher layer so that it appear well
		GameConstants.gSceneGlobal.getChild(8)
				.attachChild(GameConstants.gSBBlastSprite);
	}

	private void registerPhyHandler() {

		mPhyHndlr = new PhysicsHandler(this);
		registerUpdateHandler(mPhyHndlr);
	}

	/** Calculate the max allowed x as a percentage of GameConstants.CAMERA_WIDTH */

	private void calculateMaxOnScreen() {
		// Example: a camera width of 800 gives 800 * 50 / 100 = 400.
		maxOnScreenValue = GameConstants.CAMERA_WIDTH * maxOnscreenPrecent / 100;
	}

	public void setAppearOnScreen() {
		super.setPositionOnScreen();
	}

	public void animate() {
		super.startAnimating();
	}

	/**
	 * Called from each weapon's destruction code; it lowers the shared count that onManagedUpdate
	 * checks.
	 */
	public void decrementChildCount() {
		SpecialBoss.totalChildren--;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		/**
		 * Horizontal movement should stop once the boss has moved in to
		 * maxOnScreenValue, but not while the timer is backing it off
		 */

		if (mX <= maxOnScreenValue && totalTimePassed < moveBackAfterSec) {

			this.mPhyHndlr.setVelocityX(0);
			// setting is on screen value
			isOnScreen = true;
		}

		/**
		 * Destroy boss only when it is visible to user. Else it doesn't make
		 * sense
		 */

		if (isVisible() && totalChildren <= 0) {
			this.setVisible(false);

			Iterator<RocketPod> iterator = this.mRocketPodsList.iterator();
			if (iterator.hasNext()) {
				RocketPod r = iterator.next();
				// The first rocket pod is moved onto the boss to play the large explosion in its
				// place.
				r.setPosition(this);
				r.destoryAnimateBig();

				// call level finished
				GameConstants.gStartGame.onLevelFinished();
			}
		}

	}

	public float getHealthCurrent() {
		return health;
	}

	public float getHealthBase() {
		return baseHealth;
	}

	public AnimatedSprite getBlastSprite() {
		return GameConstants.gSBBlastSprite;
	}

	public PhysicsHandler getPhyHandler() {
		return mPhyHndlr;
	}

	/**
	 * Returns the list field itself, so callers see and can change the boss's weapon list.
	 */
	public ArrayList<LaserHood> getLaserHood() {
		return mLasersList;
	}

	public ArrayList<TankGun> getTankGun() {
		return mGunsList;
	}

	public ArrayList<RocketPod> getRocketPod() {
		return mRocketPodsList;
	}

	/**
	 * Only hides the boss sprite; weapons and the child count are left as they are.
	 */
	public void destroyAnimate() {
		this.setVisible(false);
	}

	/**
	 * Same effect as decrementChildCount: lowers the shared child count by one.
	 */
	public void decrementChildCout() {
		SpecialBoss.totalChildren--;
	}

}
