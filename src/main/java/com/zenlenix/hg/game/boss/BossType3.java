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

/**
 * 
 * A boss type sprite
 * 
 */
public class BossType3 extends BaseBoss{
	// ===========================================================
	// Fields
	// ===========================================================
	public static int 					totalChildern = 0;
	
	private float maxOnScreenValue;
	
	private float totalTimePassed = 0f;
	private float moveBackAfterSec = 5f;
	private float moveFwdAfterSec  = 9f;
	
	private float laserFireShowAfter = 20f;
	private float laserFireHideAfter = 22f;
	private float maxOnscreenPrecent = 50f;
	
	/*
	 * MAX_ANGEL_ROTATION_FRONT_GUNS: +ve is clockwise
	 * MIN_ANGEL_ROTATION_FRONT_GUNS: -ve is anit-clockwise 
	 */
	private final float 				MAX_ANGEL_ROTATION_FRONT_GUNS = 60f, MAX_ANGEL_ROTATION_REAR_GUNS = 100f,
										MIN_ANGEL_ROTATION_FRONT_GUNS = -7f, MIN_ANGEL_ROTATION_REAR_GUNS = -7f; 
	
	private CCTextureManager mCCTextureManager = CCTextureManager.getInstance();
	// ===========================================================
	// Constructors
	// ===========================================================

	public BossType3(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		setDefaultProps();
	}

	public BossType3(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	public BossType3(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setDefaultProps();
	}

	public BossType3(float pX, float pY, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void setDefaultProps(){
		baseHealth = 100f;
		health = baseHealth;
		
		// The physics handler is registered before the timer, so it is updated first each frame.
		registerPhyHandler();
		initBlastSprite();
		calculateMaxOnScreen();
		setUpMoves();
	}
	
	private void initBlastSprite() {
		// Starts one camera height above the top, hidden and not updated until it is used.
		mBlastSprite = new AnimatedSprite(0,-GameConstants.CAMERA_HEIGHT, mCCTextureManager.mTTRBlastArtillery);
		mBlastSprite.setScale(4f);
		mBlastSprite.setVisible(false);
		mBlastSprite.setIgnoreUpdate(true);
		
		// The global scene must already have at least nine children when a boss is built.
		GameConstants.gSceneGlobal.getChild(8).attachChild(mBlastSprite);
	}
	
	private void calculateMaxOnScreen() {
		// For example, a camera width of 800 at 50 percent gives 400.
		maxOnScreenValue = (GameConstants.CAMERA_WIDTH * maxOnscreenPrecent) / 100f;
	}
	
	private boolean shouldIncrementTimer = true;
	private void setUpMoves() {
		registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The timer keeps ticking after game over but does nothing.
				if(!GameConstants.isGameOver){
				/* Getting the rotation angle of the turret so that it turret could rotate according to the
				 * player's position all the time	
				 */
				float angel = Util.getRotationAngle(GameConstants.gBossType3GunFront.getX(), GameConstants.gBossType3GunFront.getY(),
													GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
				
				/*
				 * When the boss type 3 is onscreen it moves back after 5 seconds and forth again after 9 seconds, once.
				 */
				if(isOnScreen && shouldIncrementTimer){
					// This adds the 0.1 second period of the timer on each tick, and only while
					// the boss is on screen.
					totalTimePassed += pTimerHandler.getTimerSeconds();
				}
				
				// Stays true from 5 up to 9 seconds, so velocity 50 is set again on every tick in
				// that window.
				if(totalTimePassed >= moveBackAfterSec){
					
					//Move back w/ velocity 50
					mPhyHndlr.setVelocityX(50f);
				}
				
				// Checked after the move-back branch, so on the tick that reaches 9 seconds the
				// -50 set here wins. Resetting the total and stopping the increment means the
				// back-and-forth happens only once.
				if(totalTimePassed >= moveFwdAfterSec){
					
					//Move ahead w/ velocity 50
					mPhyHndlr.setVelocityX(-50f);
					totalTimePassed = 0;
					shouldIncrementTimer = false;
				}
				
				/* Shift the angle by 90 degrees before checking it against the front guns' limit.
				 */
				angel += 90f;
				// The shifted angle must be at most 60 and front guns must be enabled. Both guns
				// aim with the angle measured from the front gun's position.
				if(angel <= MAX_ANGEL_ROTATION_FRONT_GUNS && GameConstants.isBossFrontGuns){
					
					//Front Gun
					if(GameConstants.gBossType3GunFront.isVisible()){
						// Drops any modifiers still running from the previous tick before fireAt
						// is called again.
						GameConstants.gBossType3GunFront.clearEntityModifiers();
						GameConstants.gBossType3GunFront.fireAt(angel, pTimerHandler.getTimerSeconds(), new float[] {7f, 16f}, new float[] {10f,20f}, GameConstants.gBulletBossFrontFront );	
					}
					
					//Back Gun   
					if(GameConstants.gBossType3GunBack.isVisible()){
						GameConstants.gBossType3GunBack.clearEntityModifiers();
						GameConstants.gBossType3GunBack.fireAt(angel, pTimerHandler.getTimerSeconds(), new float[] {8f, 16f}, new float[] {18f,4f}, GameConstants.gBulletBossFrontRear);
					}
				}
				/*
				 * angel - Does the rotation of the tile according to the player's position dynamically 
				 * pTimerHandler.getTimerSeconds() - the time between the period the timers run every time.
				 */
				
				float rocketTurretAngel = Util.getRotationAngle(GameConstants.gBossRocketPod.getX(), GameConstants.gBossRocketPod.getY(),
																GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
				// All six pods share this angle, measured from the first pod's position.
				rocketTurretAngel += 90f;
				
				/*
				 * Rocket pod 1
				 */
				GameConstants.gBossRocketPod.clearEntityModifiers();
				GameConstants.gBossRocketPod.fireAt(rocketTurretAngel, pTimerHandler.getTimerSeconds());
				 
				/*
				 * Rocket Pod 2 
				 */
				GameConstants.gBossRocketPod2.clearEntityModifiers();
				GameConstants.gBossRocketPod2.fireAt(rocketTurretAngel, pTimerHandler.getTimerSeconds(), GameConstants.gRocketBossArray2, new float[] {52f, 14f});
				
				/*
				 * Rocket Pod 3
				 */
				GameConstants.gBossRocketPod3.clearEntityModifiers();
				GameConstants.gBossRocketPod3.fireAt(rocketTurretAngel, pTimerHandler.getTimerSeconds(), GameConstants.gRocketBossArray3, new float[] {57f, 21f});
				
				/*
				 * Rocket Pod 4
				 */
				GameConstants.gBossRocketPod4.clearEntityModifiers();
				GameConstants.gBossRocketPod4.fireAt(rocketTurretAngel, pTimerHandler.getTimerSeconds(), GameConstants.gRocketBossArray4, new float[] {54f, 26f});
				
				/*
				 * Rocket Pod 5
				 */
				GameConstants.gBossRocketPod5.clearEntityModifiers();
				GameConstants.gBossRocketPod5.fireAt(rocketTurretAngel, pTimerHandler.getTimerSeconds(), GameConstants.gRocketBossArray5, new float[] {51f, 30f});
				
				/*
				 * Rocket Pod 6
				 */
				GameConstants.gBossRocketPod6.clearEntityModifiers();
				GameConstants.gBossRocketPod6.fireAt(rocketTurretAngel, pTimerHandler.getTimerSeconds(), GameConstants.gRocketBossArray6, new float[] {51f, 41f});
			 }
			}
		}));
	}
		
	/**
	 * Decrements the child count.
	 */
	public void decrementChildCout(){
		// Static, so all instances share one count.
		totalChildern--;
	}

	/**
	 * Only hides the sprite; its update handlers stay registered.
	 */
	public void destroyAnimate(){
		setVisible(false);
	}

	public void animate() {
		super.startAnimating();
	}

	public void setAppearOnScreen(){
		// Starts just past the right edge of the camera, at a y equal to its own height.
		setPosition(GameConstants.CAMERA_WIDTH, 0 + this.getHeight());
	}
	
	private void registerPhyHandler() {
		mPhyHndlr = new PhysicsHandler(this);
		registerUpdateHandler(mPhyHndlr);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Runs every frame after the physics step, so while the boss is at or left of this line
		// its velocity is forced to zero, except while the timer is backing it off. Crossing the
		// line is also the only place that sets isOnScreen, which starts the move timer.
		if(mX <= maxOnScreenValue && totalTimePassed < moveBackAfterSec){
			mPhyHndlr.setVelocityX(0);
			isOnScreen = true;
		}
	}

	//getter's and setter's
	public float getHealthCurrent(){
		return health;
	}
	
	public float getHealthBase(){
		return baseHealth;
	}
	
	public AnimatedSprite getBlastSprite(){
		return mBlastSprite;
	}
	
	public PhysicsHandler getPhyHandler(){
		return mPhyHndlr;
	}
}
