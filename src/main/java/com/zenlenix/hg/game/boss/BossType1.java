/*
 * A boss that stops when its x reaches half the camera width, backs off once, comes back, and
 * drives the guns, rocket pod and laser held in GameConstants. One 0.2 s repeating timer,
 * registered by setDefaultProps, advances two clocks: laserTimer runs from construction, and
 * totalTimePassed runs only while the boss is on screen. onManagedUpdate stops the boss at
 * maxOnScreenValue and sets isOnScreen, which lets the timer start counting; from then on the
 * timer sets the velocity through the physics handler. Weapons fire only after 1.5 s, and each gun
 * pair fires only while its aim angle toward the player is inside its window.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class BossType1 extends BaseBoss {

	// ============================================
	// VARIABLES
	// ============================================

	
	private float totalTimePassed=0;
	/**
	 * Seconds on screen before the boss backs off at 50 px/s, and before it turns back at -50
	 * px/s, so the retreat lasts 9 - 5 = 4 s.
	 */
	private float moveBackAfterSec=5;
	private float moveFwdAfterSec=9;
	private float maxOnScreenValue;
	/**
	 * laserTimer counts from construction and restarts on each laser show or hide; bossCommingTime
	 * is the laserTimer value at which isBossStartWorking turns on.
	 */
	private float laserTimer=0;
	private float bossCommingTime=1.5f;
	/**
	 * The laser stays hidden for 10 s, then shows for 2 s, and the cycle repeats.
	 */
	private float laserFireShowAfter=10;
	private float laserFireHideAfter=2;
	/**
	 * Percent of CAMERA_WIDTH at which the boss stops.
	 */
	private float maxOnscreenPrecent=50;
	
	/**
	 * Cleared after the first back-and-forth, so totalTimePassed stays at zero and the cycle runs
	 * only once.
	 */
	private boolean shouldIncrementTimer=true;
	private CCTextureManager mCCTextureManager=CCTextureManager.getInstance();
	private boolean isBossStartWorking;
	
	/**
	 * Static, so one count is shared by all instances; this class only ever decrements it.
	 */
	public static int totalChildern;
	
	// ============================================
	// CONSTRUCTORS
	// ============================================
	
	public BossType1(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		setDefaultProps();
	}


	public BossType1(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}


	public BossType1(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setDefaultProps();
	}


	public BossType1(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	// ============================================
	// METHODS
	// ============================================
	
	private final float MAX_ANGEL_ROTATION_FRONT_GUNS=60;
	/**
	 * Allowed range in degrees for the aim angle after the +90 offset. Outside this range the gun
	 * pair holds fire for that tick.
	 */
	private final float MAX_ANGEL_ROTATION_REAR_GUNS=100;
	private final float MIN_ANGEL_ROTATION_FRONT_GUNS=-7;
	private final float MIN_ANGEL_ROTATION_REAR_GUNS=-7;
	
	private void setDefaultProps() {
		//health for boss
		baseHealth = 100;
		health = baseHealth;
		
		// The physics handler must exist before the timer callbacks call setVelocityX on it.
		registerPhyHandler();
		initBlastSprite();
		calculateMaxOnScreen();
		setUpMoves();
	}

	private void initBlastSprite() {
		// The blast sprite is placed one camera height above the origin, hidden, and set to ignore
		// updates. Attaching it needs the global scene to already have a child at index 8.
		mBlastSprite = new AnimatedSprite(0, -GameConstants.CAMERA_HEIGHT, mCCTextureManager.mTTRBlastArtillery);
		mBlastSprite.setScale(4);
		mBlastSprite.setVisible(false);
		mBlastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(mBlastSprite);
	}

	private void registerPhyHandler() {
		mPhyHndlr = new PhysicsHandler(this);
		registerUpdateHandler(mPhyHndlr);
	}

	private void calculateMaxOnScreen() {
		// With the 50 percent setting and an 800 px wide camera, for example, this gives 400.
		maxOnScreenValue=GameConstants.CAMERA_WIDTH*maxOnscreenPrecent/100f;
	}

	public void setAppearOnScreen() {
		super.setPositionOnScreen();
	}

	public void animate() {
		super.startAnimating();
	}

	private void setUpMoves(){
		//factor by which we will devide the intial to slow down
		final float speedfactor=1/1.f;
		// speedfactor is 1/1 = 1, so the timer sets velocities of plus or minus 50 px/s.
		registerUpdateHandler(new TimerHandler(0.2F, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				if (!GameConstants.isGameOver) {
					
					//for Front Gun(Front)
					float angel = Util.getRotationAngle(GameConstants.gBossGunFrontFront.getX(), GameConstants.gBossGunFrontFront.getY(), GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
					
					// getTimerSeconds returns the 0.2 s interval, so each tick adds 0.2 s.
					if(isOnScreen && (shouldIncrementTimer))
						totalTimePassed+=pTimerHandler.getTimerSeconds();
					laserTimer+=pTimerHandler.getTimerSeconds();
						
					// Eight ticks give 0.2*8 = 1.6 s, the first value at or past 1.5, so weapons
					// may fire from then on; the flag is never cleared.
					if(laserTimer>=bossCommingTime && !isBossStartWorking)
						isBossStartWorking=true;
					
					// From 5 s the boss moves right. onManagedUpdate stops zeroing the velocity
					// here because totalTimePassed is no longer below moveBackAfterSec.
					if(totalTimePassed>=moveBackAfterSec){
						mPhyHndlr.setVelocityX(50*speedfactor);
					}	
					// At 9 s the velocity flips to the left and the clock returns to zero for
					// good, so the next time the boss reaches maxOnScreenValue it stops again.
					if(totalTimePassed>=moveFwdAfterSec){
						mPhyHndlr.setVelocityX(-50*speedfactor);
						totalTimePassed=0;
						shouldIncrementTimer=false;
					}		
					
					// The +90 offset is applied before the window check, and the offset angle is
					// what fireAt receives.
					angel += 90f;
					
					
					if((angel<=MAX_ANGEL_ROTATION_FRONT_GUNS && angel>=MIN_ANGEL_ROTATION_FRONT_GUNS)){
					if (GameConstants.isBossFrontGuns) {
						if (GameConstants.gBossGunFrontFront.isVisible()) {
							// Each visible gun in the window has its modifiers cleared on every
							// tick, even before isBossStartWorking is set.
							GameConstants.gBossGunFrontFront.clearEntityModifiers();
							if(isBossStartWorking)
								GameConstants.gBossGunFrontFront.fireAt(angel, pTimerHandler.getTimerSeconds(), new float[] { 13, 12 }, new float[] { 10, 20 }, GameConstants.gBulletBossFrontFront);
						}

						if (GameConstants.gBossGunFrontRear.isVisible()) {
							GameConstants.gBossGunFrontRear.clearEntityModifiers();
							if(isBossStartWorking)
								GameConstants.gBossGunFrontRear.fireAt(angel, pTimerHandler.getTimerSeconds(), new float[] { 8, 16 }, new float[] { 18, 4 }, GameConstants.gBulletBossFrontRear);
						}
						}
					}
				
					//for Back Gun(Rear)
					angel = Util.getRotationAngle(GameConstants.gBossGunBackRear.getX(), GameConstants.gBossGunBackRear.getY(), GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
					angel += 90f;
					
					
					
					if((angel<=MAX_ANGEL_ROTATION_REAR_GUNS && angel>=MIN_ANGEL_ROTATION_REAR_GUNS)){
						if (GameConstants.isBossBackGuns) {
							if (GameConstants.gBossGunBackRear.isVisible()) {
								GameConstants.gBossGunBackRear.clearEntityModifiers();
								if(isBossStartWorking)
								GameConstants.gBossGunBackRear.fireAt(angel, pTimerHandler.getTimerSeconds(), new float[] { 19, 5 }, new float[] { 12, 20 }, GameConstants.gBulletBossBackRear);
							}

							if (GameConstants.gBossGunBackFront.isVisible()) {
								GameConstants.gBossGunBackFront.clearEntityModifiers();
								if(isBossStartWorking)
								GameConstants.gBossGunBackFront.fireAt(angel, pTimerHandler.getTimerSeconds(), new float[] { 22, 26 }, new float[] { 8, 19 }, GameConstants.gBulletBossBackFront);
							}
						}
						}
					
					// Rockets Pod
					if (GameConstants.isBossRocket && GameConstants.gBossRocketPod.isVisible()) {
						// The rocket pod has no angle window; it aims at the player on every tick
						// while it is enabled and visible.
						angel = Util.getRotationAngle(GameConstants.gBossRocketPod.getX(),GameConstants.gBossRocketPod.getY(), GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
						angel += 90f;
						GameConstants.gBossRocketPod.clearEntityModifiers();
						if(isBossStartWorking)
							GameConstants.gBossRocketPod.fireAt(angel, pTimerHandler.getTimerSeconds());
					}
					
					
					//for Laser Gun(Side)
					if (GameConstants.isBossLaser  && isBossStartWorking) {
						// Showing or hiding restarts laserTimer, so the other test cannot pass in
						// the same tick.
						if (!GameConstants.gBossLaserFire.isVisible() && laserTimer>=laserFireShowAfter) {
							GameConstants.gBossLaserFire.setVisible(true);
							laserTimer=0;
						}
						if (GameConstants.gBossLaserFire.isVisible()&& laserTimer>=laserFireHideAfter) {
							GameConstants.gBossLaserFire.setVisible(false);
							laserTimer=0;
						}
					}
				}
			}
		}));
	}
	
	public void decrementChildCout(){
		totalChildern--;
	}

	public void destroyAnimate() {
		// Hides the laser fire, the rocket pod, the laser hood and the boss itself; the guns and
		// the blast sprite are left as they are.
		GameConstants.gBossLaserFire.setVisible(false);
		GameConstants.gBossRocketPod.setVisible(false);
		GameConstants.gBossLaserHood.setVisible(false);
		setVisible(false);
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Every frame at or left of the stop line zeroes the velocity and marks the boss as on
		// screen, except while the timer is backing the boss off.
		if (mX <= maxOnScreenValue && totalTimePassed < moveBackAfterSec) {
			mPhyHndlr.setVelocityX(0);
			isOnScreen = true;
		}
	}


	public float getHealthCurrent() {
		return health;
	}

	public float getHealthBase() {
		return baseHealth;
	}
	

	public AnimatedSprite getBlastSprite() {
		return mBlastSprite;
	}


	public PhysicsHandler getPhyHandler() {
		return mPhyHndlr;
	}
}
