/*
 * Drives one boss that enters from the bottom-right, stops once its x reaches half the camera
 * width, then bobs in place and attacks on a repeating 0.2 second timer. The constructor builds
 * the parts: a tail and a blast sprite placed in global scene children, and a window and rocket
 * launcher attached to the body. It also builds a laser that damages the player on contact and a
 * scrolling water background. Each timer tick aims three front guns from GameConstants at the
 * player, launches pooled rockets from GameConstants.gBulletBoss4Rocket in a delayed two-stage
 * flight, and cycles the laser while both back guns survive. The window blink modifier, its
 * finished flag and the child counter are static, so every instance shares them.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuadInOut;

public class BossType4 extends BaseBoss {
	
	/**
	 * Starts at 5 and is only lowered by decrementChildCout; being static, nothing in the
	 * constructor resets it for a new instance.
	 */
	public static  int totalChildern = 5;
	private static SequenceEntityModifier mWindowColorModifier = null;
	private static boolean mWindowModifierFinished = true;
	
	private CCTextureManager mCCTextureManager = CCTextureManager.getInstance();
	/**
	 * Percentage of the camera width where the entry stops: with a width of 800, maxOnScreenValue
	 * becomes 800 * 50 / 100 = 400.
	 */
	private float maxOnscreenPrecent = 50;
	private float maxOnScreenValue;
	
	private AnimatedSprite mTail = null;
	private AnimatedSprite mWindow = null;
	public Sprite mRocketLauncher = null;
	public Sprite mLaser2 = null;
	/**
	 * Same lookup as baseHealth: the column is level / 5 - 1, so level 10 reads column 1, and
	 * CURRENT_LEVEL must be at least 5 to keep the index non-negative.
	 */
	public float healthBaseRocket = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE -1][(GameConstants.GameLevels.CURRENT_LEVEL / 5) -1]; 
	public float healthRocket = healthBaseRocket;
	
	public AnimatedSprite blastSprite = null;
	/**
	 * Each ColorModifier is 0.3 s: the first drives green and blue from 1 to 0 (a red tint), the
	 * second brings them back to 1 (white).
	 */
	protected SequenceEntityModifier hitModifier =new SequenceEntityModifier(new ColorModifier(0.3f, 1, 1, 1, 0, 1, 0), new ColorModifier(0.3f, 1, 1, 0, 1, 0, 1));
	
	private  LoopEntityModifier mLoopWaterEffectModifier = null;
	
	/**
	 * Offset of the tail in the boss's local coordinates, converted to scene coordinates on every
	 * frame of the tail.
	 */
	private final float[] mTailCords = { 270, 30 };
	/**
	 * Milliseconds per tail frame passed to animate.
	 */
	private final long TailRotationSpeed = 50;
	private final int WINDOW_BLINK_COUNT = 3;
	private final int ROCKET_ANIMATION_SPEED = 100;
	private final int ROCKET_DESTROY_SCORE = 200;
	private final float LASER_ROTATION_ANGEL = 24;
	private final float BOSS_PADDING = 24;
	private int mBlinkCount = 0;
	
	public BossType4(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, TiledTextureRegion pTailTTR, TextureRegion pRocketLauncher, TextureRegion pLaser  ) {
		super(pX, pY, pTiledTextureRegion);
		// The timer registered in setDefaultProps reads mRocketLauncher and mLaser2, which the
		// later attach calls create; it only runs on engine updates after construction, by which
		// time both exist.
		setDefaultProps();
		attachAndRotateTail(pTailTTR);
		attachWindow();
		attachRocketLauncher(pRocketLauncher);
		attachLaser(pLaser);
		setWaterLayer();
	}
	
	private void registerPhyHandler() {
		mPhyHndlr = new PhysicsHandler(this);
		registerUpdateHandler(mPhyHndlr);		
	}

	private void initBlastSprite() {	
		// Placed one camera height above the top, hidden and skipped by updates until a destroy
		// method shows it; the cloned region keeps this sprite's tile state apart from other users
		// of mTTRBlastArtillery.
		mBlastSprite = new AnimatedSprite(0,
				-GameConstants.CAMERA_HEIGHT, mCCTextureManager.mTTRBlastArtillery.clone());
		mBlastSprite.setScale(4);		
		mBlastSprite.setVisible(false);
		mBlastSprite
				.setIgnoreUpdate(true);
		
		// Lives in a global scene child rather than under the boss, so destroyAnimate and
		// destroyAnimateRocket position it in scene coordinates.
		GameConstants.gSceneGlobal.getChild(5).attachChild(
				mBlastSprite);
		
	}
	
	private void setDefaultProps() {
		baseHealth = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE -1][(GameConstants.GameLevels.CURRENT_LEVEL / 5) -1];
		health = baseHealth;
		registerPhyHandler();
		initBlastSprite();
		calculateMaxOnScreen();
		setupMoves();
	}
	
	public void setAppearOnScreen(){
		// Puts the boss just past the bottom-right corner of the camera, 24 px below the bottom
		// edge; onManagedUpdate later stops the physics velocity once it is in place.
		setPosition(GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT + BOSS_PADDING);
	}
	
	private void calculateMaxOnScreen(){
		maxOnScreenValue = GameConstants.CAMERA_WIDTH * maxOnscreenPrecent / 100f;
	}
	
	private void attachAndRotateTail(TiledTextureRegion pTail){
		// The tail is not a child of the boss, so its override copies the boss's converted
		// position each frame.
		mTail = new AnimatedSprite(mTailCords[0], mTailCords[1] , pTail ){
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// follow the boss body
				float[] cords = BossType4.this.convertLocalToSceneCoordinates(mTailCords[0], mTailCords[1]);				
				setPosition(cords[0] , cords[1]);				
			}			
		};
		mTail.animate(TailRotationSpeed);
		GameConstants.gSceneGlobal.getChild(4).attachChild(mTail);
	}
	
	private void setupMoves() {
		
		// getTimerSeconds returns this 0.2 s interval on every tick, and the rocket and laser
		// timers add it as elapsed time.
		registerUpdateHandler(new TimerHandler(0.2f, true,
				new ITimerCallback() {
					// Laser cycle: hidden until laserTimer reaches 5.0 s, window blinks from 5.0 -
					// 0.9 = 4.1 s, then shown until the timer counts 3.0 s from its reset.
					private float laserTimer = 0;
					private float laserFireShowAfter = 5.0f;									
					private float blinkTime = 0.9f;
					private float laserFireHideAfter = 3.0f;		
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Nothing fires before the entry stops (isOnScreen) or after game over,
						// and laserTimer does not advance then either.
						if (!GameConstants.isGameOver && isOnScreen){							
							float angelFrontGun1 = Util.getRotationAngle(GameConstants.gBossType4FrontGun1.mGunBarrel
									.getX(), GameConstants.gBossType4FrontGun1.mGunBarrel.getY(),
									GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
							// The same +90 offset is applied to the launcher angle and to the
							// rocket rotation.
							angelFrontGun1 += 90;
							
							// All three front guns use the angle and limits taken from gun 1's
							// barrel, so when the player is outside that range none of them fires
							// this tick.
							if (angelFrontGun1 <= GameConstants.gBossType4FrontGun1.MAX_ANGLE_ROTATION_FRONT_GUNS
									&& angelFrontGun1 >= GameConstants.gBossType4FrontGun1.MIN_ANGLE_ROTATION_FRONT_GUNS) {
								
								if (GameConstants.gBossType4FrontGun1.isVisible()) {
									GameConstants.gBossType4FrontGun1.mGunBarrel
											.clearEntityModifiers();
									GameConstants.gBossType4FrontGun1.fireAt(angelFrontGun1, 
											pTimerHandler.getTimerSeconds(),
											GameConstants.gBulletBoss4BulletArray1, new float[] { 4, 6 });
  								}
								
								if (GameConstants.gBossType4FrontGun2.isVisible()) {
									GameConstants.gBossType4FrontGun2.mGunBarrel
											.clearEntityModifiers();
									GameConstants.gBossType4FrontGun2.fireAt(angelFrontGun1, 
											pTimerHandler.getTimerSeconds(),
											GameConstants.gBulletBoss4BulletArray2, new float[] { 4, 6 });
  								}
								
								if (GameConstants.gBossType4FrontGun3.isVisible()) {
									GameConstants.gBossType4FrontGun3.mGunBarrel
											.clearEntityModifiers();
									GameConstants.gBossType4FrontGun3.fireAt(angelFrontGun1, 
											pTimerHandler.getTimerSeconds(),
											GameConstants.gBulletBoss4BulletArray3, new float[] { 4, 6 });
  								}
							}							
								// The launcher stays visible until destroyAnimateRocket hides it;
								// fireRocket is called every tick and keeps its own 3.5 s delay.
								if (mRocketLauncher.isVisible()){									
									float angel = Util.getRotationAngle(
											mRocketLauncher.getX(),
											mRocketLauncher.getY(),
											GameConstants.gPlayer.getX(),
											GameConstants.gPlayer.getY());
									
									angel += 90;
									mRocketLauncher.clearEntityModifiers();
									
									fireRocket(angel,pTimerHandler.getTimerSeconds());
																		
								}
								
								// Once either back gun is destroyed, the laser's visibility is no
								// longer toggled here, so it keeps whichever state it had.
								if (!GameConstants.gBossType4BackGun1.isDestroyed() && !GameConstants.gBossType4BackGun2.isDestroyed()){
									
									// This holds on every tick from 4.1 s to 5.0 s, resetting
									// mBlinkCount each time; blinkWindows only starts a new
									// sequence when the previous one has finished.
									if (!mLaser2.isVisible() && laserTimer >= laserFireShowAfter - blinkTime) {
										mBlinkCount = 0;
										blinkWindows(WINDOW_BLINK_COUNT);
									}
									
									if (!mLaser2.isVisible() && laserTimer >= laserFireShowAfter) {
										laserTimer = 0;
										mLaser2.setVisible(true);
										setRandomLaserModifier();
									}
									
									// The show branch has just reset laserTimer to 0, so on that
									// same tick this check fails and the 3 s count starts from the
									// reveal.
									if (mLaser2.isVisible() && laserTimer >= laserFireHideAfter) {
										laserTimer = 0;
										mLaser2.setVisible(false);
									}
								}
																	
							laserTimer += pTimerHandler.getTimerSeconds();
						}
					}
				}));

	}
	
	private void attachWindow(){
		// As a child of the body, the window moves with the boss and with its bob modifier.
		mWindow = new AnimatedSprite(118, 54, mCCTextureManager.mTTRBoss4Window);
		attachChild(mWindow);
	}
	
	/**
	 * 
	 * @param repeate : how often the blink sequence is repeated
	 */
	public void blinkWindows(int repeate){
		// The flag is cleared by onModifierStarted and set by onModifierFinished, so a call made
		// while a sequence runs does nothing.
		if (mWindowModifierFinished) {
			mWindowColorModifier = new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							mWindowModifierFinished = false;
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							mWindowModifierFinished = true;
							// The fade leaves alpha at 0 and the color modifiers leave a tint, so
							// full white and opacity are restored before any replay.
							mWindow.setColor(1, 1, 1, 1);
							// Each run takes 0.9 s. With repeate 3 and mBlinkCount at 0, the
							// sequence is replayed at counts 0, 1, 2 and 3, giving five runs in
							// all.
							if (mBlinkCount <= repeate) {
								mBlinkCount++;
								mWindowColorModifier.reset();										
								mWindow.registerEntityModifier(mWindowColorModifier);
							}
							
						}
					},
					new ColorModifier(0.3f, 1, 1, 1, 0, 1, 0),
					new FadeOutModifier(0.3f),
					new ColorModifier(0.3f, 1, 1, 0, 1, 0, 1));

			mWindowColorModifier.reset();										
			mWindow.registerEntityModifier(mWindowColorModifier);
		}
	}
	
	private void attachRocketLauncher(TextureRegion textureRegion){
		// Attached to the body at (68, 14); its scene position feeds both the aim angle and the
		// rocket spawn point.
		mRocketLauncher = new Sprite(68, 14, textureRegion);
		attachChild(mRocketLauncher);
	}
	
	private void attachLaser(TextureRegion textureRegion){
		mLaser2 = new Sprite(0, 0, textureRegion) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				
				// Point (152, 53) of the boss is the laser's right end, because x is shifted left
				// by the full laser width.
				float[] cords_laser = GameConstants.gBossType4.convertLocalToSceneCoordinates(152, 53);
				mLaser2.setPosition(cords_laser[0] - mLaser2.getWidth(),
						cords_laser[1]);
				
				// Runs on every frame of overlap while visible, so the total effect on the player
				// grows with contact time and frame rate.
				if (mVisible && collidesWith(GameConstants.gPlayer)) {
					GameConstants.gPlayer.setHealthCurrentRelative(1);
					GameConstants.gPlayer.hitAnimate();
				}
			}
		};
		
		mLaser2.setVisible(false);
		// The laser spans the whole camera width and is 10 px tall.
		mLaser2.setWidth(GameConstants.CAMERA_WIDTH);
		mLaser2.setHeight(10);
		// With x and y at 0, the pivot is the bottom-right corner, the end fixed to the boss, so
		// rotations sweep the far end.
		mLaser2.setRotationCenter(mLaser2.getX() + mLaser2.getWidth(), mLaser2.getY() + mLaser2.getHeight());
		mLaser2.setRotation(LASER_ROTATION_ANGEL);
		
	}
	
	 /**
	  * fireRocket starts true, so the first call fires at once; after that a shot is allowed each
	  * time rocketTimer gathers 3.5 s, which is about 18 ticks of 0.2 s.
	  */
	 boolean fireRocket = true;
	 int indexRocket = 0;
	 float rocketFireDelay = 3.5f;
	 float rocketTimer = 0;
	 
	public void fireRocket(float angel, float pRocketTimer) {
		rocketTimer += pRocketTimer;
		// The index wraps when it reaches length, so every rocket in the pool is cycled.
		if (indexRocket == GameConstants.gBulletBoss4Rocket.length){
			indexRocket = 0;
		}
		
		if (rocketTimer >= rocketFireDelay){
			rocketTimer = 0;		
			fireRocket = true;
		}
		
		if (fireRocket){
			fireRocket = false;
		// The first use of a pool slot builds its DelayModifier; later uses reset and re-register
		// the stored one.
		if ((GameConstants.gBulletBoss4Rocket[indexRocket].mDelayModifier2 == null)) {

			// The listener reads indexRocket when each callback runs. The index only advances in
			// onModifierFinished, so both callbacks act on the same slot, and the pool moves on
			// only after a rocket is aimed.
			GameConstants.gBulletBoss4Rocket[indexRocket].mDelayModifier2 = new DelayModifier(
					2.0f,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							GameConstants.gBulletBoss4Rocket[indexRocket]
									.animate(ROCKET_ANIMATION_SPEED);
							GameConstants.gBulletBoss4Rocket[indexRocket].isModifier2Started = true;
							GameConstants.gBulletBoss4Rocket[indexRocket]
									.setRotation(0);													
							// The rocket appears at point (5, 7) of the launcher, animates and
							// drifts left at 100 px/s during the 2 s delay.
							float[] points = mRocketLauncher.convertLocalToSceneCoordinates(5				, 7);
							GameConstants.gBulletBoss4Rocket[indexRocket]
									.setPosition(points[0],points[1]);
							GameConstants.gBulletBoss4Rocket[indexRocket]
									.setVisible(true);
							GameConstants.gBulletBoss4Rocket[indexRocket].phyHandler
									.reset();
							GameConstants.gBulletBoss4Rocket[indexRocket].phyHandler
									.setVelocityX(-100);
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							GameConstants.gBulletBoss4Rocket[indexRocket].isModifier2Started = false;
							float[] velocity = Util.getVelocityAngle(
									GameConstants.gBulletBoss4Rocket[indexRocket],
									GameConstants.gPlayer);
							GameConstants.gBulletBoss4Rocket[indexRocket].phyHandler
									.reset();
							// After the delay the rocket is re-aimed at the player's current
							// position, with the direction from Util.getVelocityAngle scaled by
							// 500.
							GameConstants.gBulletBoss4Rocket[indexRocket].phyHandler
									.setVelocity(velocity[0] * 500,
											velocity[1] * 500);							

							float angelRocket = Util.getRotationAngle(
									GameConstants.gBulletBoss4Rocket[indexRocket]
											.getX(),
									GameConstants.gBulletBoss4Rocket[indexRocket]
											.getY(),
									GameConstants.gPlayer.getX(),
									GameConstants.gPlayer.getY());

							GameConstants.gBulletBoss4Rocket[indexRocket]
									.setRotation(90 + angelRocket);
							indexRocket++;
						}
					});

			GameConstants.gBulletBoss4Rocket[indexRocket]
					.registerEntityModifier(GameConstants.gBulletBoss4Rocket[indexRocket].mDelayModifier2);

		} else if (!GameConstants.gBulletBoss4Rocket[indexRocket].isModifier2Started) {
			GameConstants.gBulletBoss4Rocket[indexRocket]
					.registerEntityModifier(GameConstants.gBulletBoss4Rocket[indexRocket].mDelayModifier2);
			GameConstants.gBulletBoss4Rocket[indexRocket].mDelayModifier2.reset();

		}
	}
}
	
	public void destroyAnimate() {
		mBlastSprite.setScale(4);
		// Plays at 300 ms per frame with a loop count of 3; when the animation ends, the body and
		// the separately attached tail are hidden.
		mBlastSprite.animate(300, 3, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				BossType4.this.setVisible(false);
				BossType4.this.mTail.setVisible(false);
			}

		});
		mBlastSprite.setVisible(true);
		mBlastSprite
				.setIgnoreUpdate(false);
		// Copies the boss's x and y, so the scale-4 blast is centered from the body's top-left
		// corner.
		mBlastSprite.setPosition(this);
	}
	
	public void destroyAnimateRocket() {		
		// The shared blast sprite is scaled down here; destroyAnimate sets its 4 back.
		mBlastSprite.setScale(1.2f);
		GameConstants.gPlayer.setScore(ROCKET_DESTROY_SCORE);
		mRocketLauncher.setVisible(false);
		mBlastSprite
				.setIgnoreUpdate(false);		
		mBlastSprite.setVisible(true);		
		// Centered horizontally on the boss's top edge, in the same scene coordinates as the
		// body's mX and mY.
		mBlastSprite.setPosition(mX + mWidth * 0.5f, mY);
		// Five frame durations for tiles 0 to 4 with a loop count of 2; when it ends, the sprite
		// is hidden again and skipped by updates.
		mBlastSprite.animate(
				new long[] { 100, 100, 150, 150, 200 },
				0, 4, 2,
				new AnimatedSprite.IAnimationListener() {
							@Override
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite) {
						mBlastSprite.setVisible(false);									
						mBlastSprite.setIgnoreUpdate(true);		
					}
				});
	}
	
	/**
	 * Lowers the shared static count with no lower bound.
	 */
	public void decrementChildCout(){
		totalChildern--;
	}
	
	private float FOG_MOVING_SPEED = -5f;
	
	private void setWaterLayer() {
		// The water sprite sits on the camera's bottom edge.
		Sprite water = new Sprite(0, GameConstants.CAMERA_HEIGHT
				- mCCTextureManager.mTRLayer2.getHeight(),
				mCCTextureManager.mTRLayer2);

		Scene mScene2 = new Scene();
		GameConstants.gSceneGlobal.getChild(10).attachChild(mScene2);

		// The parallax value rises by 5 per second, and the entity factor of -5 shifts the water
		// by 5 * -5 = -25 units per second.
		AutoParallaxBackground autoParallaxBG = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBG.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(FOG_MOVING_SPEED,
				water));
		// With color disabled, the background draws only the water and does not fill the scene
		// with its black color first.
		autoParallaxBG.setColorEnabled(false);
		mScene2.setBackground(autoParallaxBG);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The horizontal entry stops once x reaches maxOnScreenValue, and that same frame enables
		// attacks and starts the bob.
		if (mX <= maxOnScreenValue && !isOnScreen){		
			mPhyHndlr.setVelocityX(0);
			isOnScreen = true;
			registerWaterEffectModifier();
		}
		// Stops the rise once the bottom edge is 24 px above the camera bottom: with a camera
		// height of 480 and a boss height of 200, that is y <= 256.
		if (mY <= GameConstants.CAMERA_HEIGHT - (this.getHeight() + BOSS_PADDING) && !isOnScreen){
			mPhyHndlr.setVelocityY(0);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	private void registerWaterEffectModifier() {
		
		  // The bob bounds are fixed from y at registration, so the boss swings between y + 7 and
		  // y - 7 at 1 s per leg, looping forever.
		  MoveYModifier modifier1 = new MoveYModifier(1.0f,
		  this.getY()+7,this.getY()-7,
		  EaseQuadInOut.getInstance());
		  
		  MoveYModifier modifier1_2 = new MoveYModifier(1.0f,
				  this.getY()-7,this.getY()+7,
				  EaseQuadInOut.getInstance());
		  
		  SequenceEntityModifier seq = new
		  SequenceEntityModifier(modifier1,modifier1_2);
		  mLoopWaterEffectModifier = new LoopEntityModifier(seq);
		  registerEntityModifier(mLoopWaterEffectModifier);
		 
	}
	
	public void removeWaterEffectModifier() {
		unregisterEntityModifier(mLoopWaterEffectModifier);
	}
	
	private void setRandomLaserModifier() {
		// Each reveal starts from the base 24 degrees, and any sweep left over from the last cycle
		// is cleared first.
		mLaser2.setRotation(LASER_ROTATION_ANGEL);
		mLaser2.clearEntityModifiers();

		// About a third of the draws (0 to 33) leave the laser still. Draws up to 66 sweep it up
		// by 0 to 70 degrees over 1 to 2.5 s. The rest swing it back by 0 to 20 degrees over 0.5
		// to 2.5 s.
		float value = MathUtils.random(0, 100);
		if (!(value <= 33)){
		if (value <= 66) {
			RotationModifier rotation = new RotationModifier(MathUtils.random(
					1.0f, 2.5f), mLaser2.getRotation(), mLaser2.getRotation()
					+ MathUtils.random(0, 70),
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}
					});
			// The modifier removes itself when done, so repeated reveals do not pile up finished
			// modifiers on the laser.
			rotation.setRemoveWhenFinished(true);
			mLaser2.registerEntityModifier(rotation);
		}else if(value <= 100){
			RotationModifier rotation = new RotationModifier(MathUtils.random(
					0.5f, 2.5f), mLaser2.getRotation(), mLaser2.getRotation()
					- MathUtils.random(0, 20),
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}
					});
			rotation.setRemoveWhenFinished(true);
			mLaser2.registerEntityModifier(rotation);
		}
		}
	}
	
	
	// PUBLIC METHODS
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
	
	public void setHealthRelativeRocket(float pValue) {
		// Only lowers healthRocket; reaching zero triggers nothing here.
		healthRocket -= pValue;
		// hitModifier is a single shared instance, taken off before it is registered again, so a new
		// hit restarts the flash rather than stacking.
		mRocketLauncher.unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		mRocketLauncher.registerEntityModifier(hitModifier);
	}
	
	public void setHealthAbsRocket(float pValue){
		// Overwrites the launcher health directly, without the hit flash that
		// setHealthRelativeRocket plays.
		healthRocket = pValue;
	}
}
