/*
 * Player helicopter sprite that keeps itself on screen, drives the health bar and the game-over
 * sequence, and fires pooled projectiles from repeating scene timers. Construction sets full
 * health, attaches a PhysicsHandler, starts the frame animation and calls fire(). fire() registers
 * a 0.2 s timer that cycles through the shared bullet and laser pools in GameConstants, then adds
 * a second timer for bombs or for the continuous beam, chosen by GameConstants.SELECTED_WEAPON.
 * Most state is shared through GameConstants: the projectile arrays, the scene, the player used
 * for muzzle coordinates, the health-bar sprite and the game activity. Each frame onManagedUpdate
 * clamps the position, updates the health bar, checks for game over, keeps the beam attached and
 * shows or hides the ad view by height. Timer and modifier callbacks read the pool cursors as
 * instance fields at the moment they run, not as captured values.
 */
package com.zenlenix.hg.game.animatedSprites;

import android.view.View;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.constants.GameConstants.GameMode;
import com.zenlenix.hg.game.constants.GameConstants.Weapons;
import com.zenlenix.hg.game.gameobjects.Player;
import com.zenlenix.hg.game.managers.CCSoundManager;
import com.zenlenix.hg.game.managers.CCSoundManager.SoundEnum;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * healthTotal, healthCurrent, score, coins, heliPoints, hitSprite and mBlastSprite are not
 * declared here and come from Player.
 */
public class Helicopter extends Player {
	/**
	 * Moves the helicopter itself; it is registered in setDefaultProps and given a velocity only
	 * by levelFinishedAnimation.
	 */
	private PhysicsHandler mPhyHandler;
	/**
	 * Public upgrade switches read on every fire tick, so setting one takes effect on the next 0.2
	 * s tick without registering a new timer.
	 */
	public boolean isDoubleFire = false;
	public boolean isTripleFire = false;
	public boolean isTetraFire = false;
	public boolean isLaserUp = false;
	public boolean isLaserUpRear = false;
	public boolean isLaserDwn = false;
	public boolean isLaserDwnRear = false;
	/**
	 * Read only by the bomb timer, which exists only when the selected weapon was above 0 and
	 * below DEATH_RAY when fire() ran.
	 */
	public boolean isBombContinuousUp = false;
	public boolean isBombContinuousDown = false;
	/**
	 * Next slot in the four bullet pools; it wraps to 0 when it reaches gBulletArray.length.
	 */
	private int indexBullets = 0;
	/**
	 * Next slot in the four laser pools; it wraps when it reaches gBulletLaserFrontUP.length, so
	 * the other three laser arrays must be at least that long.
	 */
	private int indexLaser = 0;
	/**
	 * Bomb pool cursors; they advance only when a bomb's delay modifier finishes, so each pool has
	 * one bomb in its delay phase at a time.
	 */
	private int indexBombContinuousUp = 0;
	/**
	 * In death-ray mode this cursor also picks the beam sprite, and nothing in that branch
	 * advances it.
	 */
	private int indexBombContinuousDwn = 0;
	/**
	 * Set on the first wrap of each pool, so projectile velocities are written only during the
	 * first pass through the pool.
	 */
	private boolean isBulletVelocitySet = false;
	private boolean isLaserVelocitySet = false;
	/**
	 * Armed together every fourth fire tick and cleared one by one when that laser kind fires, so
	 * an armed kind that is disabled stays armed.
	 */
	private boolean shouldFireLaserUP = false;
	private boolean shouldFireLaserUpRear = false;
	private boolean shouldFireLaserDwn = false;
	private boolean shouldFireLaserDwnRear = false;

	/**
	 * Threshold in seconds for the tick counter in setFireModifier: with 0.2 s ticks the counter
	 * reads 0, 0.2, 0.4, 0.6 and first exceeds 0.5 on the fourth tick, so lasers fire every 0.8 s.
	 */
	private float laserFireTime = 0.5f;

	/**
	 * Built on the first hit and reused; its 0.2 s length is how long hitSprite stays shown.
	 */
	private DelayModifier delayHitModifier = null;
	/**
	 * Red flash: the first ColorModifier fades green and blue from 1 to 0 over 0.3 s while red
	 * stays 1, and the second fades them back, 0.6 s in all.
	 */
	private SequenceEntityModifier hitModifier = new SequenceEntityModifier(
			new ColorModifier(0.3f, 1, 1, 1f, 0f, 1, 0), new ColorModifier(
					0.3f, 1, 1, 0f, 1f, 0, 1));

	/**
	 * Both constructors end in setDefaultProps, which calls fire(), so GameConstants.gSceneGlobal
	 * and every projectile array must already be set before a Helicopter is built.
	 */
	public Helicopter(float pX, float pY, float pTileWidth,
			float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		setDefaultProps();
	}

	public Helicopter(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setDefaultProps();
	}

	public float getHealthTotal() {
		return this.healthTotal;
	}

	public float getHealthCurrent() {
		return this.healthCurrent;
	}

	/**
	 * Subtracts despite its name, so a positive pHealth is damage; every call also vibrates the
	 * device.
	 */
	public void setHealthCurrentRelative(float pHealth) {
		healthCurrent -= pHealth;
		Util.vibrateOnHelicopterCollision();
	}

	public void setHealthCurrentAbs(float pHealth) {
		healthCurrent = pHealth;
	}

	/**
	 * Clamps the requested top-left corner into the camera rectangle unless the level is cleared.
	 * Example: with a camera width of 800 and a sprite width of 120, a request for x = 750 becomes
	 * 680.
	 */
	@Override
	public void setPosition(float pX, float pY) {
		if (!GameConstants.isLevelCleared) {
			if (pX < 0)
				pX = 0;
			else if ((mWidth + pX) > GameConstants.CAMERA_WIDTH)
				pX = GameConstants.CAMERA_WIDTH - mWidth;
			if (pY < 0)
				pY = 0;
			else if ((pY + mHeight) > GameConstants.CAMERA_HEIGHT)
				pY = GameConstants.CAMERA_HEIGHT - mHeight;
		}
		super.setPosition(pX, pY);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The superclass update runs first, so registered handlers, modifiers and animation have
		// acted before the checks below.
		super.onManagedUpdate(pSecondsElapsed);
		if (!GameConstants.isLevelCleared) {
			if ((mWidth + mX) > GameConstants.CAMERA_WIDTH) {
				setPosition(GameConstants.CAMERA_WIDTH - mWidth, mY);
			}
			if ((mY + mHeight) > GameConstants.CAMERA_HEIGHT) {
				setPosition(mX, mY + mHeight);
			}
		}
		// Bar width is the health percentage plus 26: with a total of 100 and health 50,
		// (int)(5000) / 100 + 26 = 76. Negative health still passes this test, so the bar keeps
		// shrinking and with a total of 100 reaches 0 at health -26.
		if (isVisible() && getHealthCurrent() <= GameConstants.TOTAL_HEALTH_PLAYER_PLANE) {
			GameConstants.gHealthFiller.setWidth(((int) (getHealthCurrent() * 100) / GameConstants.TOTAL_HEALTH_PLAYER_PLANE) + 26);
		} else {
			// While the helicopter is hidden, or health is above the total, health is pinned to
			// the total.
			setHealthCurrentAbs(GameConstants.TOTAL_HEALTH_PLAYER_PLANE);
		}

		// Game over when health truncated to int is -26 or lower. Hiding the sprite makes the
		// invisible branch above reset health to the total on the next frame, so this block does
		// not run again on the following frames.
		if ((int) healthCurrent + 26 <= 0 && !GameConstants.isGameOver) {
			setVisible(false);
			GameConstants.gHealthFiller.setWidth(0);
			CCSoundManager.playSound(SoundEnum.GAME_OVER);
			mBlastSprite.setPosition(this);
			mBlastSprite.setVisible(true);
			mBlastSprite.setIgnoreUpdate(false);
			// Blast frames last 100, 200 and 300 ms with a loop count of 2; when they end the
			// blast sprite is hidden and frozen again and game sounds are switched off.
			mBlastSprite.animate(new long[] { 100, 200, 300 }, 2,
					new IAnimationListener() {

						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							mBlastSprite.setVisible(false);
							mBlastSprite.setIgnoreUpdate(true);
							GameConstants.isSoundsOn = false;
						}
					});
			// Posted with runOnUpdateThread, so onGameOver and hideLaserWeapon run later on the
			// engine's update thread instead of in the middle of this entity's update.
			GameConstants.gStartGame.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					GameConstants.gStartGame.onGameOver(false);
					hideLaserWeapon();
				}
			});
		}
		// hitSprite stays centred on the helicopter every frame, whether or not it is shown.
		hitSprite.setPosition(mX + (mWidth * 0.5f), mY + (mHeight * 0.5f));

		// show laser attack with it's height
		showLaserWeapon();
		// The ad view is shown when the helicopter's top is at y = 70 or more and hidden above
		// that. Checking the current visibility first means a UI-thread runnable is posted only
		// when the state must change, and getPlayAdView() is null-checked here, not in the
		// runnables.
		if (mY >= 70
				&& GameConstants.gStartGame.getPlayAdView() != null
				&& GameConstants.gStartGame.getPlayAdView().getVisibility() == View.GONE) {
			showAdsViewOnScreen();
		} else if (mY < 70
				&& GameConstants.gStartGame.getPlayAdView() != null
				&& GameConstants.gStartGame.getPlayAdView().getVisibility() == View.VISIBLE) {
			hideAdsViewOnScreen();

		}

	};

	/**
	 * Used at game over; it acts only for DEATH_RAY and higher, the weapons that use the beam
	 * pair.
	 */
	private void hideLaserWeapon() {
		if (GameConstants.SELECTED_WEAPON >= Weapons.DEATH_RAY) {
			GameConstants.gBombContinuousDwnArray[indexBombContinuousDwn]
					.setVisible(false);
			GameConstants.gLaserBack.setVisible(false);
		}
	}

	/**
	 * Keeps the beam on the helicopter each frame without changing its visibility: gLaserBack sits
	 * four fifths across and five eighths down the sprite, the beam is centred vertically on it
	 * and stretched from the helicopter's middle to the right camera edge. Example: camera 800, x
	 * 100, width 120 gives a beam 800 - 160 = 640 wide.
	 */
	private void showLaserWeapon() {
		if (GameConstants.SELECTED_WEAPON >= Weapons.DEATH_RAY) {
			GameConstants.gLaserBack.setPosition(getX() + getWidth()
					- (getWidth() / 5), getY() + (getHeight() / 2)
					+ (getHeight() / 8));
			GameConstants.gBombContinuousDwnArray[indexBombContinuousDwn]
					.setPosition(
							GameConstants.gLaserBack.getX(),
							GameConstants.gLaserBack.getY()
									+ (GameConstants.gLaserBack.getHeight() / 2)
									- (GameConstants.gBombContinuousDwnArray[indexBombContinuousDwn]
											.getHeight() / 2));
			GameConstants.gBombContinuousDwnArray[indexBombContinuousDwn]
					.setWidth(GameConstants.CAMERA_WIDTH
							- (getX() + (getWidth() / 2)));
		}
	}

	/**
	 * Each call registers another repeating timer on the scene, and the constructor has already
	 * called it once.
	 */
	@Override
	public void fire() {
		setFireModifier();
	}

	@Override
	public float getScore() {
		return this.score;
	}

	/**
	 * Adds pScore to the running total and rewrites the text, with level and episode outside
	 * SURVIVAL mode. The text reads GameConstants.gPlayer's score, so it shows this total only
	 * when this helicopter is gPlayer.
	 */
	@Override
	public void setScore(float pScore) {
		this.score += pScore;
		if (GameConstants.CURRENT_GAME_MODE != GameMode.SURVIVAL) {
			GameConstants.gChangeableTextScore.setText("Score: "
					+ Integer.toString((int) GameConstants.gPlayer.getScore())
					+ " Level:" + GameConstants.GameLevels.CURRENT_LEVEL + "/"
					+ GameConstants.GameLevels.CURRENT_EPISODE);
		} else {
			GameConstants.gChangeableTextScore.setText("Score: "
					+ Integer.toString((int) GameConstants.gPlayer.getScore()));
		}
	}

	/**
	 * Adds pcoins to the total; a negative value subtracts.
	 */
	@Override
	public void setCoins(int pcoins) {
		this.coins += pcoins;
	}

	@Override
	public int getCoins() {
		return this.coins;
	}

	/**
	 * Registers one 0.2 s repeating timer that, on each tick while the game is not over, places
	 * the next pooled main bullet, any enabled extra bullets and any due lasers at muzzle points
	 * on gPlayer and then advances both cursors; startWeaponThrowing adds the weapon timer after
	 * it.
	 */
	private void setFireModifier() {
		final Bullet[] pBullet = GameConstants.gBulletArray;
		final Bullet[] pSecondaryBullet = GameConstants.gBulletSecondaryArray;
		final Bullet[] pTripleBullet = GameConstants.gBulletTripleArray;
		final Bullet[] pTetraBullet = GameConstants.gBulletTetraArray;
		final Bullet[] pLaserFrontUP = GameConstants.gBulletLaserFrontUP;
		final Bullet[] pLaserRearUp = GameConstants.gBulletLaserRearUP;
		final Bullet[] pLaserFrontDwn = GameConstants.gBulletLaserFrontDWN;
		final Bullet[] pLaserRearDwn = GameConstants.gBulletLaserRearDWN;

		GameConstants.gSceneGlobal.registerUpdateHandler(new TimerHandler(0.2f,
				true, new ITimerCallback() {

					// Seconds counted toward laserFireTime; each registered timer has its own
					// counter starting at 0.
					private float generalTimer = 0;

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (!GameConstants.isGameOver) {
							// Wrapping happens at the start of a tick, so a cursor may equal its
							// pool length between ticks; the first wrap also marks velocities as
							// set.
							if (indexBullets == pBullet.length) {
								indexBullets = 0;
								isBulletVelocitySet = true;
							}
							if (indexLaser == pLaserFrontUP.length) {
								indexLaser = 0;
								isLaserVelocitySet = true;
							}

							// First pass only: gives each slot its horizontal velocity. The
							// secondary, triple and tetra arrays share this index, so they need at
							// least gBulletArray.length entries.
							if (indexBullets < pBullet.length
									&& !isBulletVelocitySet) {
								pBullet[indexBullets].phyHandler
										.setVelocityX(pBullet[indexBullets]
												.getVelocity());// set velocity
																// if bullet is
																// reset.
								pSecondaryBullet[indexBullets].phyHandler
										.setVelocityX(pSecondaryBullet[indexBullets]
												.getVelocity());// set velocity
																// if bullet is
																// reset.
								pTripleBullet[indexBullets].phyHandler
										.setVelocityX(pTripleBullet[indexBullets]
												.getVelocity());// set velocity
																// if bullet is
																// reset.
								pTetraBullet[indexBullets].phyHandler
										.setVelocityX(pTetraBullet[indexBullets]
												.getVelocity());// set velocity
																// if bullet is
																// reset.
							}

							// Only laser slots 0 to 4 get a velocity, and only on the first pass.
							// With y growing downward, front up goes right and up, rear up left
							// and up, front down right and down, rear down left and down, each at
							// 45 degrees since both components use the same speed.
							if (indexLaser < 5 && !isLaserVelocitySet) {
								pLaserFrontUP[indexLaser].phyHandler
										.setVelocity(
												pLaserFrontUP[indexLaser]
														.getVelocity(),
												-pLaserFrontUP[indexLaser]
														.getVelocity());// set
																		// velocity
																		// if
																		// bullet
																		// is
																		// reset.
								pLaserRearUp[indexLaser].phyHandler
										.setVelocity(
												-pLaserRearUp[indexLaser]
														.getVelocity(),
												-pLaserRearUp[indexLaser]
														.getVelocity());// set
																		// velocity
																		// if
																		// bullet
																		// is
																		// reset.
								pLaserFrontDwn[indexLaser].phyHandler
										.setVelocity(
												pLaserFrontDwn[indexLaser]
														.getVelocity(),
												pLaserFrontDwn[indexLaser]
														.getVelocity());// set
																		// velocity
																		// if
																		// bullet
																		// is
																		// reset.
								pLaserRearDwn[indexLaser].phyHandler
										.setVelocity(
												-pLaserRearDwn[indexLaser]
														.getVelocity(),
												pLaserRearDwn[indexLaser]
														.getVelocity());// set
																		// velocity
																		// if
																		// bullet
																		// is
																		// reset.
							}

							// Muzzle points are local offsets on GameConstants.gPlayer converted
							// to scene coordinates, so they follow its position, scale and
							// rotation; aspectRation moves both points upward.
							final float[] points = GameConstants.gPlayer
									.convertLocalToSceneCoordinates(120, 52
											- GameConstants.aspectRation);
							final float pX = points[0];
							final float pY = points[1];

							final float[] pointsRear = GameConstants.gPlayer
									.convertLocalToSceneCoordinates(68, 40
											- GameConstants.aspectRation);
							final float pXR = pointsRear[0];
							final float pYR = pointsRear[1];

							// The main bullet slot is repositioned every tick whether or not it is
							// still flying, so the pool length limits how many are on screen.
							pBullet[indexBullets].setPosition(pX, pY);
							pBullet[indexBullets].setVisible(true);
							// Extra bullets share the main slot index and sit 10 px below, 10 px
							// above and 20 px above the main muzzle.
							if (isDoubleFire) {
								final float bulletX = pX;
								final float bulletY = pY + 10;
								pSecondaryBullet[indexBullets].setPosition(
										bulletX, bulletY);
								pSecondaryBullet[indexBullets].setVisible(true);
								pSecondaryBullet[indexBullets]
										.setIgnoreUpdate(false);
							}

							if (isTripleFire) {
								final float bulletX = pX;
								final float bulletY = pY - 10;
								pTripleBullet[indexBullets].setPosition(bulletX,
										bulletY);
								pTripleBullet[indexBullets].setVisible(true);
								pTripleBullet[indexBullets]
										.setIgnoreUpdate(false);
							}

							if (isTetraFire) {
								final float bulletX = pX;
								final float bulletY = pY - 20;
								pTetraBullet[indexBullets]
										.setPosition(bulletX, bulletY);
								pTetraBullet[indexBullets].setVisible(true);
								pTetraBullet[indexBullets].setIgnoreUpdate(false);
							}
							// Adds 0.2 s per tick; on the tick after it passes laserFireTime it
							// resets to 0 and arms all four laser kinds.
							if (generalTimer <= laserFireTime) {
								generalTimer += pTimerHandler
										.getTimerSeconds();
							} else {
								generalTimer = 0;
								shouldFireLaserUP = true;
								shouldFireLaserUpRear = true;
								shouldFireLaserDwn = true;
								shouldFireLaserDwnRear = true;
							}

							// A laser kind fires only when it is both enabled and armed, then
							// disarms; front lasers use the main muzzle, rear lasers the point at
							// (68, 40).
							if (isLaserUp && shouldFireLaserUP) {
								pLaserFrontUP[indexLaser]
										.setPosition(pX, pY);
								pLaserFrontUP[indexLaser].setVisible(true);
								pLaserFrontUP[indexLaser]
										.setIgnoreUpdate(false);
								shouldFireLaserUP = false;
							}

							if (isLaserUpRear && shouldFireLaserUpRear) {
								pLaserRearUp[indexLaser]
										.setPosition(pXR, pYR);
								pLaserRearUp[indexLaser]
										.setVisible(true);
								pLaserRearUp[indexLaser]
										.setIgnoreUpdate(false);
								shouldFireLaserUpRear = false;
							}

							if (isLaserDwn && shouldFireLaserDwn) {
								pLaserFrontDwn[indexLaser].setPosition(pX,
										pY);
								pLaserFrontDwn[indexLaser].setVisible(true);
								pLaserFrontDwn[indexLaser]
										.setIgnoreUpdate(false);
								shouldFireLaserDwn = false;
							}

							if (isLaserDwnRear && shouldFireLaserDwnRear) {
								pLaserRearDwn[indexLaser]
										.setPosition(pXR, pYR);
								pLaserRearDwn[indexLaser]
										.setVisible(true);
								pLaserRearDwn[indexLaser]
										.setIgnoreUpdate(false);
								shouldFireLaserDwnRear = false;
							}

							// Both cursors advance once per tick even when no laser fired, so
							// laser slots are used at the bullet rate.
							indexBullets++;
							indexLaser++;

						}

					}
				}));

		// The weapon timer is chosen here from SELECTED_WEAPON once; a later weapon change picks a
		// different branch only when fire() runs again.
		startWeaponThrowing();
	}

	/**
	 * Values above 0 and below DEATH_RAY get a 0.2 s bomb launcher for the up and down pools,
	 * DEATH_RAY and above get the beam timer, and any other value registers nothing.
	 */
	private void startWeaponThrowing() {
		final Bullet[] pBombContinuousUp = GameConstants.gBombContinuousUpArray;
		final Bullet[] pBombContinuousDwn = GameConstants.gBombContinuousDwnArray;

		if (GameConstants.SELECTED_WEAPON > 0
				&& GameConstants.SELECTED_WEAPON < Weapons.DEATH_RAY) {
			GameConstants.gSceneGlobal.registerUpdateHandler(new TimerHandler(
					0.2f, true, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							// Each tick either starts the current bomb's delay modifier or, if
							// that modifier is running, does nothing; the modifier is built once
							// per slot and then reused through reset().
							if (indexBombContinuousUp == pBombContinuousUp.length) {
								indexBombContinuousUp = 0;
							}
							if (indexBombContinuousDwn == pBombContinuousDwn.length) {
								indexBombContinuousDwn = 0;
							}

							if (isBombContinuousUp) {
								if (pBombContinuousUp[indexBombContinuousUp].mDelayModifier == null) {
									pBombContinuousUp[indexBombContinuousUp].mDelayModifier = new DelayModifier(
											pBombContinuousUp[indexBombContinuousUp]
													.getDelayTime(),
											new IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													// The listeners read indexBombContinuousUp when they
													// run, so they act on whichever slot is current; it
													// stays the launched slot because the cursor moves
													// only in onModifierFinished.
													pBombContinuousUp[indexBombContinuousUp].isModifierStarted = true;
													if (!pBombContinuousUp[indexBombContinuousUp]
															.isAnimationRunning()) {
														// Only these four weapons get frame animation, at
														// 100 ms per frame, and only when it is not already
														// running.
														if (GameConstants.SELECTED_WEAPON == Weapons.PULSE_CANNON
																|| GameConstants.SELECTED_WEAPON == Weapons.APACHE_MISSILES
																|| GameConstants.SELECTED_WEAPON == Weapons.AGM_BANSHEE
																|| GameConstants.SELECTED_WEAPON == Weapons.MICRO_MISSILES) {
															pBombContinuousUp[indexBombContinuousUp]
																	.animate(100);
														}
													}
													// Launch point is (70, 7) on gPlayer; the physics
													// handler is reset to clear the old velocity before
													// the upward speed is set, so the bomb rises for its
													// delay time.
													final float[] points = GameConstants.gPlayer
															.convertLocalToSceneCoordinates(
																	70, 7);
													pBombContinuousUp[indexBombContinuousUp]
															.setPosition(
																	points[0],
																	points[1]);
													pBombContinuousUp[indexBombContinuousUp]
															.setVisible(true);
													pBombContinuousUp[indexBombContinuousUp].phyHandler
															.reset();
													pBombContinuousUp[indexBombContinuousUp].phyHandler
															.setVelocityY(-pBombContinuousUp[indexBombContinuousUp]
																	.getVelocityY());
												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {
													// After the delay the bomb turns to horizontal
													// flight, and the cursor moves to the next slot,
													// wrapping at the pool length.
													pBombContinuousUp[indexBombContinuousUp].phyHandler
															.reset();
													pBombContinuousUp[indexBombContinuousUp].phyHandler
															.setVelocityX(pBombContinuousUp[indexBombContinuousUp]
																	.getVelocity());
													pBombContinuousUp[indexBombContinuousUp].isModifierStarted = false;
													indexBombContinuousUp++;
													if (indexBombContinuousUp == pBombContinuousUp.length) {
														indexBombContinuousUp = 0;
													}
												}
											});
									pBombContinuousUp[indexBombContinuousUp]
											.registerEntityModifier(pBombContinuousUp[indexBombContinuousUp].mDelayModifier);
								} else {
									// A finished slot is shown again and its modifier reset and
									// re-registered; a slot whose modifier is running is left
									// alone, so ticks do not restart a bomb already in flight.
									if (!pBombContinuousUp[indexBombContinuousUp].isModifierStarted) {
										pBombContinuousUp[indexBombContinuousUp]
												.setVisible(true);
										pBombContinuousUp[indexBombContinuousUp].mDelayModifier
												.reset();
										pBombContinuousUp[indexBombContinuousUp]
												.registerEntityModifier(pBombContinuousUp[indexBombContinuousUp].mDelayModifier);
									}
								}
							}

							// Works like the up pool but launches from each bomb's own starting
							// position and moves with positive y, downward.
							if (isBombContinuousDown) {
								if (pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier == null) {
									pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier = new DelayModifier(
											pBombContinuousDwn[indexBombContinuousDwn]
													.getDelayTime(),
											new IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

													pBombContinuousDwn[indexBombContinuousDwn].isModifierStarted = true;
													if (!pBombContinuousDwn[indexBombContinuousDwn]
															.isAnimationRunning()) {
														if (GameConstants.SELECTED_WEAPON == Weapons.PULSE_CANNON
																|| GameConstants.SELECTED_WEAPON == Weapons.APACHE_MISSILES
																|| GameConstants.SELECTED_WEAPON == Weapons.AGM_BANSHEE
																|| GameConstants.SELECTED_WEAPON == Weapons.MICRO_MISSILES) {
															pBombContinuousDwn[indexBombContinuousDwn]
																	.animate(100);
														}
													}

													// PLASMA_ARRAY bombs also spin once, 0 to 360
													// degrees over 1 s; the rotation modifier is built
													// once per bomb and reset on each launch.
													if (GameConstants.SELECTED_WEAPON == Weapons.PLASMA_ARRAY) {
														if (pBombContinuousDwn[indexBombContinuousDwn].mRotationModifier == null) {
															pBombContinuousDwn[indexBombContinuousDwn].mRotationModifier = new RotationModifier(
																	1.0f,
																	0, 360);
														}
														pBombContinuousDwn[indexBombContinuousDwn].mRotationModifier
																.reset();
														pBombContinuousDwn[indexBombContinuousDwn]
																.registerEntityModifier(pBombContinuousDwn[indexBombContinuousDwn].mRotationModifier);
													}

													final float[] points = GameConstants.gPlayer
															.convertLocalToSceneCoordinates(
																	pBombContinuousDwn[indexBombContinuousDwn]
																			.getStartingPostionX(),
																	pBombContinuousDwn[indexBombContinuousDwn]
																			.getStartingPostionY());
													pBombContinuousDwn[indexBombContinuousDwn]
															.setPosition(
																	points[0],
																	points[1]);
													pBombContinuousDwn[indexBombContinuousDwn]
															.setVisible(true);
													pBombContinuousDwn[indexBombContinuousDwn].phyHandler
															.reset();
													pBombContinuousDwn[indexBombContinuousDwn].phyHandler
															.setVelocityY(pBombContinuousDwn[indexBombContinuousDwn]
																	.getVelocityY());
												}

												@Override
												public void onModifierFinished(
														final IModifier<IEntity> pModifier,
														final IEntity pItem) {

													pBombContinuousDwn[indexBombContinuousDwn].phyHandler
															.reset();
													pBombContinuousDwn[indexBombContinuousDwn].phyHandler
															.setVelocityX(pBombContinuousDwn[indexBombContinuousDwn]
																	.getVelocity());
													pBombContinuousDwn[indexBombContinuousDwn].isModifierStarted = false;
													indexBombContinuousDwn++;
													if (indexBombContinuousDwn == pBombContinuousDwn.length) {
														indexBombContinuousDwn = 0;
													}
												}
											});
									pBombContinuousDwn[indexBombContinuousDwn]
											.registerEntityModifier(pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier);
								} else {
									if (!pBombContinuousDwn[indexBombContinuousDwn].isModifierStarted) {
										pBombContinuousDwn[indexBombContinuousDwn]
												.setVisible(true);
										pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier
												.reset();
										pBombContinuousDwn[indexBombContinuousDwn]
												.registerEntityModifier(pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier);
									}
								}
							}
						}
					}));
		} else if (GameConstants.SELECTED_WEAPON >= Weapons.DEATH_RAY) {
			// The timer period is the delay time of the down slot current at registration, the
			// same length as the beam's delay modifier, so each tick finds the previous beam
			// finished or nearly so.
			GameConstants.gSceneGlobal.registerUpdateHandler(new TimerHandler(
					pBombContinuousDwn[indexBombContinuousDwn].getDelayTime(),
					true, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							// The down cursor is never advanced here, so the same beam sprite is
							// used on every tick.
							if (pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier == null) {
								pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier = new DelayModifier(
										pBombContinuousDwn[indexBombContinuousDwn]
												.getDelayTime(),
										new IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {

												pBombContinuousDwn[indexBombContinuousDwn].isModifierStarted = true;
												// Same layout as showLaserWeapon, applied at start
												// so the beam appears in place before being made
												// visible.
												GameConstants.gLaserBack
														.setPosition(
																getX()
																		+ getWidth()
																		- (getWidth() / 5),
																getY()
																		+ (getHeight() / 2)
																		+ (getHeight() / 8));

												GameConstants.gBombContinuousDwnArray[indexBombContinuousDwn]
														.setPosition(
																GameConstants.gLaserBack
																		.getX(),
																GameConstants.gLaserBack
																		.getY()
																		+ (GameConstants.gLaserBack
																				.getHeight() / 2)
																		- (GameConstants.gBombContinuousDwnArray[indexBombContinuousDwn]
																				.getHeight() / 2));

												GameConstants.gBombContinuousDwnArray[indexBombContinuousDwn]
														.setWidth(GameConstants.CAMERA_WIDTH
																- (getX() + (getWidth() / 2)));

												GameConstants.gLaserBack
														.setVisible(true);
												pBombContinuousDwn[indexBombContinuousDwn]
														.setVisible(true);
											}

											@Override
											public void onModifierFinished(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {
												// Hides the beam and its back piece at the end of
												// each delay; the next tick sees isModifierStarted
												// false and restarts it, so the beam is off only
												// until that tick.
												pBombContinuousDwn[indexBombContinuousDwn]
														.setVisible(false);
												GameConstants.gLaserBack
														.setVisible(false);
												pBombContinuousDwn[indexBombContinuousDwn].isModifierStarted = false;
											}
										});
								pBombContinuousDwn[indexBombContinuousDwn]
										.registerEntityModifier(pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier);
							} else {
								if (!pBombContinuousDwn[indexBombContinuousDwn].isModifierStarted) {
									pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier
											.reset();
									pBombContinuousDwn[indexBombContinuousDwn]
											.registerEntityModifier(pBombContinuousDwn[indexBombContinuousDwn].mDelayModifier);
								}
							}
						}
					}));
		}
	}

	/**
	 * Health starts full and the physics handler is registered on this entity so its velocity
	 * moves the helicopter; frames change every 50 ms and fire() starts the weapon timers.
	 */
	private void setDefaultProps() {
		healthTotal = GameConstants.TOTAL_HEALTH_PLAYER_PLANE;
		healthCurrent = healthTotal;
		mPhyHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(mPhyHandler);
		animate(50);
		fire();
	}

	/**
	 * Two effects: hitSprite shown for 0.2 s, started only when no such display is running so
	 * repeated hits do not extend it; and the red flash, which every hit unregisters, resets and
	 * registers again so it restarts and is never registered twice.
	 */
	public void hitAnimate() {
		if (delayHitModifier == null || delayHitModifier.isFinished()) {
			if (delayHitModifier == null) {
				delayHitModifier = new DelayModifier(0.2f,
						new IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								hitSprite.setIgnoreUpdate(false);
								hitSprite.setVisible(true);
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								hitSprite.setVisible(false);
								hitSprite.setIgnoreUpdate(true);
							}
						});
			} else {
				delayHitModifier.reset();
			}
			this.registerEntityModifier(delayHitModifier);
		}
		this.unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		this.registerEntityModifier(hitModifier);
	}

	/**
	 * Moves left at 200 units per second for 0.5 s, 100 units, then right at 500 units per second
	 * with no stop here; while GameConstants.isLevelCleared is set, setPosition does not clamp, so
	 * this motion can carry the helicopter off screen.
	 */
	public void levelFinishedAnimation() {
		mPhyHandler.setVelocityX(-200f);
		DelayModifier delayModifier = new DelayModifier(0.5f,
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						mPhyHandler.reset();
						mPhyHandler.setVelocityX(500);
					}
				});
		// The modifier is created per call and removed when finished, so repeated calls do not
		// pile up registrations.
		delayModifier.setRemoveWhenFinished(true);
		this.registerEntityModifier(delayModifier);
	}

	/**
	 * it reduces all the current health
	 */
	public void destroyAnimate() {
		// Health drops by one full total through setHealthCurrentRelative, so the device also
		// vibrates; the game-over check in onManagedUpdate then applies as for any damage.
		setHealthCurrentRelative(GameConstants.TOTAL_HEALTH_PLAYER_PLANE);
	}

	@Override
	public int getHeliPoints() {
		return heliPoints;
	}

	/**
	 * Adds pHeliPoints to the total rather than replacing it.
	 */
	@Override
	public void setHeliPoints(int pHeliPoints) {
		heliPoints += pHeliPoints;
	}

	/**
	 * The view change is posted to the Android UI thread, which owns the ad view; anything thrown
	 * while posting is ignored.
	 */
	private void showAdsViewOnScreen() {
		try {
			GameConstants.gStartGame.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					GameConstants.gStartGame.getPlayAdView().setVisibility(
							View.VISIBLE);
				}
			});
		} catch (Throwable e) {
		}
	}

	/**
	 * Mirror of showAdsViewOnScreen, setting the ad view to GONE on the UI thread.
	 */
	private void hideAdsViewOnScreen() {
		try {
			GameConstants.gStartGame.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					GameConstants.gStartGame.getPlayAdView().setVisibility(
							View.GONE);
				}
			});
		} catch (Throwable e) {
		}
	}
}
