/*
 * Runs one boss that carries a spinning fan, four tires, a laser, a back gun pod with four
 * muzzles, and three front guns that sit on a separate scene layer. setAppearOnScreen puts it at
 * the right edge, and onManagedUpdate stops its horizontal motion at mid-screen. Construction
 * reads health from BOSS_HEALTH, builds the parts and registers a repeating 0.2 s timer. On each
 * tick the timer aims every visible gun at the player, fires pooled bullets through fireAt and
 * fireGun, and cycles the laser with a red pulse on the fan as a warning. The parts, the latest
 * boss, health, score and the blast sprite are static fields, so the static destoryAnimate can
 * blast one destroyed part, while destroyAnimate blasts and hides the whole boss.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import java.util.HashMap;

/**
 * Each new instance overwrites the static part sprites, instance, health and score, so those
 * fields always refer to the most recently built boss.
 */
public class BossType5 extends BaseBoss{

	/**
	 * Set from the base class's mBlastSprite, then replaced by the hidden sprite that
	 * initBlastSprite builds during setDefaultProps.
	 */
	private static AnimatedSprite blastSprite ;
	/**
	 * Starts at 5 and only goes down through decrementChildCout. It is static, so every boss of
	 * this type shares it.
	 */
	public static int totalChildern = 5;
	/**
	 * These are static so the static destoryAnimate and other classes can reach the parts. Each
	 * constructor call replaces them.
	 */
	public static Sprite mBackGunPodSprite = null;
	public static Sprite mFrontGun1 = null;
	public static Sprite mFrontGun2 = null;
	public static Sprite mFrontGun3 = null;
	public static Sprite mLaserPoint = null;
	public static Sprite mLaser =null;

	private CCTextureManager mCCTextureManager = CCTextureManager.getInstance();
	private AnimatedSprite mGunFlash;
	/** The one flash of each gun, made on its first fireAt. */
	private final HashMap<Sprite, AnimatedSprite> mGunFlashes = new HashMap<Sprite, AnimatedSprite>();
	
	/**
	 * destoryAnimate places the blast at this boss's position.
	 */
	private static BossType5 instance = null;
	/**
	 * This is evaluated once when the class loads. CURRENT_LEVEL must be at least 5: level 10
	 * gives column 1. setDefaultProps refreshes baseHealth, health and score for each new boss.
	 */
	public static float healthBase = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE - 1]
	                                                          	[(GameConstants.GameLevels.CURRENT_LEVEL/5) - 1];
	public static float health =  healthBase;
	private static float score = healthBase; 
	/**
	 * Holds only the latest turn started by fireAt. Each turn removes itself from its gun when it
	 * finishes.
	 */
	private RotationModifier mRotationModifier;
	
	private float maxOnscreenPrecent = 50.0f;
	private float maxOnScreenValue;

	private AnimatedSprite mFan = null;

	/**
	 * First green and blue fall from 1 to 0 over 0.3 s, which leaves the fan red, then both rise
	 * back to white over 0.3 s. The same instance is reused through reset.
	 */
	protected  SequenceEntityModifier hitModifier = 
			new SequenceEntityModifier(
										new ColorModifier(0.3f,1,1,1,0,1,0),
										new ColorModifier(0.3f,1,1,0,1,0,1)
										);

	private AnimatedSprite mTire1 = null;
	private AnimatedSprite mTire2 = null;
	private AnimatedSprite mTire3 = null;
	private AnimatedSprite mTire4 = null;

	//--------CONSTANTS
	private final float[] mFanCords = {143,3};
	private final float[] mBackGunPodCords = {207,-20};
	/**
	 * Three x,y pairs in boss-local coordinates: gun 1 uses indexes 0–1, gun 2 uses 2–3 and gun 3
	 * uses 4–5.
	 */
	private final float[] mFrontGunsCords = {-10,78,4,55,25,37};
	
	/**
	 * Four tire x positions, followed by the y that all four share.
	 */
	private final float[] mTireCords = {70,95,243,269,104};
	
	private final float[] mLaserPointCords = {130,6};
	/**
	 * Holds the beam's right end at x 130, one pixel below the laser point.
	 */
	private final float[] mLaserCords = {130,7};
	
	private final long FanRotationSpeed = 50L;
	private final long TireRotationSpeed = 50L;
	
	/**
	 * These bounds are compared after setupMoves adds 90 to a front gun's raw angle. The pod
	 * bounds are compared after it adds 150.
	 */
	public final float MAX_ANGEL_ROTATION_FRONT_GUNS = 180f;
	public final float MIN_ANGEL_ROTATION_FRONT_GUNS = -12f;
	
	public final float MAX_ANGEL_ROTATION_POD = 150f;
	public final float MIN_ANGEL_ROTATION_POD = -45f;
	
	/**
	 * Every fireAt call adds to this one timer, whichever gun makes the call.
	 */
	private float fireTimer = 0.0f;
	
	private int bulletIndex = 0;
	
	private final float fireAfter = 1.5f;
	
	
	/**
	 * setDefaultProps registers the setupMoves timer before any part exists. Its first tick comes
	 * only after 0.2 s of updates, and by then the constructor has built every sprite it reads.
	 */
	public BossType5(float pX, float pY, TiledTextureRegion pTiledTextureRegion, 
			TiledTextureRegion pFanTTR, TextureRegion pBackGunPodTR, 
			TextureRegion pFrontGunTR,
			TiledTextureRegion pTiresTTR,
			TextureRegion pLaserPoint,
			TextureRegion pLaser) {		
		super(pX, pY, pTiledTextureRegion);
		instance = this;
		blastSprite = mBlastSprite;		
		setDefaultProps();
		attachLaser(pLaserPoint,pLaser);		
		attachAndRotateFan(pFanTTR);		
		attachBackGunPod(pBackGunPodTR);
		attachFrontGuns(pFrontGunTR);
		attachAndRotateTires(pTiresTTR);
	}
	
	private void registerPhyHandler()
	{
		// onManagedUpdate zeroes this handler's x velocity to stop the boss.
		mPhyHndlr = new PhysicsHandler(this);
		registerUpdateHandler(mPhyHndlr);
	}
	
	private void initBlastSprite() {
		// The sprite is parked one screen height above the origin, hidden, with updates ignored so
		// its frames stay still until a destroy animation turns them on. It goes on scene layer 8.
		blastSprite  = new AnimatedSprite(0, -GameConstants.CAMERA_HEIGHT, mCCTextureManager.mTTRBlastArtillery);
		blastSprite.setScale(4);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(blastSprite);
	}
	
	public void decrementChildCout()
	{
		--totalChildern;
	}

	private void setDefaultProps() {
		// This uses the same lookup as healthBase: the episode picks the row and level/5 − 1 picks
		// the column, so levels 5–9 use column 0 and levels 10–14 use column 1.
		baseHealth = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE - 1]
                [(GameConstants.GameLevels.CURRENT_LEVEL/5) - 1];
		health = baseHealth;
		score = baseHealth;
		registerPhyHandler();
		initBlastSprite();
		calculateMaxOnScreen();
		setupMoves();
	}


	public static void destoryAnimate(Sprite sprite) {
		
		// Awards the score of the current boss, then hides the destroyed part.
		GameConstants.gPlayer.setScore(score);
		sprite.setVisible(false);
		
		blastSprite.setIgnoreUpdate(false);
		blastSprite.setVisible(true);
		blastSprite.setPosition(instance);
		// The five frame durations match tiles 0 to 4, with a loop count of 2. When the animation
		// ends, the sprite goes back to the hidden, non-updating state set up in initBlastSprite.
		blastSprite.animate(new long[]{100,100,150,150,200}, 0, 4, 2, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				blastSprite.setVisible(false);
				blastSprite.setIgnoreUpdate(true);
			}
		});
	}

	public void setAppearOnScreen() {
		// Leaves a gap of a quarter of its height below the boss. For example, with a camera
		// height of 480 and a sprite height of 200, y = 480 − 250 = 230, so the bottom edge is at
		// 430.
		setPosition(GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT - 
				(getHeight()+(getHeight()*0.25f)));
	}
	
	private void calculateMaxOnScreen() {
		// With a camera width of 800 this gives 400, and the boss stops once x ≤ 400.
		maxOnScreenValue = (GameConstants.CAMERA_WIDTH * (maxOnscreenPrecent)) / 100.0f;
	}
	
	private void attachAndRotateFan(TiledTextureRegion pFan)
	{
		mFan = new AnimatedSprite(mFanCords[0], mFanCords[1], pFan);
		
		// Plays every fan frame for 50 ms each, looping.
		mFan.animate(FanRotationSpeed);
		
		attachChild(mFan);
		
	}
	
	private void attachLaser(TextureRegion pLaserPoint, TextureRegion pLaser)
	{
		mLaserPoint = new Sprite(mLaserPointCords[0],mLaserPointCords[1],pLaserPoint);
		
		attachChild(mLaserPoint);
		
		mLaser = new Sprite(-10,-10,pLaser)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				super.onManagedUpdate(pSecondsElapsed);
				try{
					// The right end is kept at x 130, so with a width of 800 the beam's x becomes
					// −670 and it stretches a full screen width to the left. Any exception here is
					// swallowed.
					this.setPosition(mLaserCords[0]-mWidth,mLaserCords[1]);
				}catch (Exception e) {				
				}
			}
		};
		
		mLaser.setWidth(GameConstants.CAMERA_WIDTH);
		mLaser.setHeight(6);
		attachChild(mLaser);
			
		// The setupMoves timer shows and hides the beam.
		mLaser.setVisible(false);
	}

	private void attachAndRotateTires(TiledTextureRegion pTire) 
	{
		
		// All four tires share one texture, the same y and the same frame speed.
		mTire1 = new AnimatedSprite(mTireCords[0], mTireCords[4], pTire);
		mTire1.animate(TireRotationSpeed);
		attachChild(mTire1);
		
		mTire2 = new AnimatedSprite(mTireCords[1], mTireCords[4], pTire);
		mTire2.animate(TireRotationSpeed);
		attachChild(mTire2);
		
		mTire3 = new AnimatedSprite(mTireCords[2], mTireCords[4], pTire);
		mTire3.animate(TireRotationSpeed);
		attachChild(mTire3);
		
		mTire4 = new AnimatedSprite(mTireCords[3], mTireCords[4], pTire);
		mTire4.animate(TireRotationSpeed);
		attachChild(mTire4);
		
	}

	private void attachBackGunPod(TextureRegion pBackGunPod)
	{		
		mBackGunPodSprite = new Sprite(mBackGunPodCords[0],mBackGunPodCords[1],pBackGunPod);
		attachChild(mBackGunPodSprite);
	}
	
	private void attachFrontGuns(TextureRegion pFrontGun)
	{
		// The front guns are attached to scene layer 4, not to the boss. Each update copies the
		// scene position of their boss-local point onto them, so they move with the boss and their
		// getX and getY are scene coordinates. Until their first update they sit at the raw local
		// values.
		mFrontGun1 = new Sprite(mFrontGunsCords[0],mFrontGunsCords[1],pFrontGun)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				super.onManagedUpdate(pSecondsElapsed);
				float[] cords = BossType5.this.convertLocalToSceneCoordinates(mFrontGunsCords[0],mFrontGunsCords[1]);
				this.setPosition(cords[0],cords[1]);
			}
		};
		GameConstants.gSceneGlobal.getChild(4).attachChild(mFrontGun1);
		
		mFrontGun2 = new Sprite(mFrontGunsCords[2],mFrontGunsCords[3],pFrontGun)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				super.onManagedUpdate(pSecondsElapsed);
				float[] cords = BossType5.this.convertLocalToSceneCoordinates(mFrontGunsCords[2],mFrontGunsCords[3]);
				this.setPosition(cords[0],cords[1]);
			}
		};
		GameConstants.gSceneGlobal.getChild(4).attachChild(mFrontGun2);
		
		mFrontGun3 = new Sprite(mFrontGunsCords[4],mFrontGunsCords[5],pFrontGun)
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				super.onManagedUpdate(pSecondsElapsed);
				float[] cords = BossType5.this.convertLocalToSceneCoordinates(mFrontGunsCords[4],mFrontGunsCords[5]);
				this.setPosition(cords[0],cords[1]);
			}
		};
		GameConstants.gSceneGlobal.getChild(4).attachChild(mFrontGun3);
		
	}

	private void setupMoves()
	{
		// Every timer below advances by the fixed 0.2 s interval from getTimerSeconds, not by
		// measured frame time.
		registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback() {
						
			private float laserTimer = 0.0f;
			private float fanTimer = 0.0f;
			private float laserFireShowAfter = 5.0f;
			private float laserFireHideAfter = 3.0f;
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				if(!GameConstants.isGameOver)
				{			
					float angelFrontGun1 = Util.getRotationAngle(mFrontGun1.getX(), mFrontGun1.getY(),
																GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());				
					float angelFrontGun2 = Util.getRotationAngle(mFrontGun2.getX(), mFrontGun2.getY(),
																GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());				
					float angelFrontGun3 = Util.getRotationAngle(mFrontGun3.getX(), mFrontGun3.getY(),
																GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());				
					float angelBackGunPod = Util.getRotationAngle(mBackGunPodSprite.getX(), mBackGunPodSprite.getY(),
																GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());				

					// A raw angle of −60 becomes 30 for a front gun and 90 for the pod, both
					// inside their bounds. A raw angle of 100 becomes 190, so the front guns skip
					// that tick.
					angelFrontGun1+=90;
					angelFrontGun2+=90;
					angelFrontGun3+=90;
					angelBackGunPod+=150;
					
					if(angelFrontGun1<=MAX_ANGEL_ROTATION_FRONT_GUNS && angelFrontGun1>=MIN_ANGEL_ROTATION_FRONT_GUNS
							&& mFrontGun1.isVisible()) 
					{
						// Clears any turn left unfinished from the previous tick, so only the turn
						// fireAt adds now runs.
						mFrontGun1.clearEntityModifiers();
						fireAt(mFrontGun1,angelFrontGun1,pTimerHandler.getTimerSeconds(),GameConstants.gBulletBoss5BulletArray1,new float[]{-4,-4});
					}
					if(angelFrontGun2<=MAX_ANGEL_ROTATION_FRONT_GUNS && angelFrontGun2>=MIN_ANGEL_ROTATION_FRONT_GUNS
							&& mFrontGun2.isVisible()) 
					{
						mFrontGun2.clearEntityModifiers();
						fireAt(mFrontGun2,angelFrontGun2,pTimerHandler.getTimerSeconds(),GameConstants.gBulletBoss5BulletArray2,new float[]{-4,-4});
					}
					if(angelFrontGun3<=MAX_ANGEL_ROTATION_FRONT_GUNS && angelFrontGun3>=MIN_ANGEL_ROTATION_FRONT_GUNS
							&& mFrontGun3.isVisible())
					{
						mFrontGun3.clearEntityModifiers();
						fireAt(mFrontGun3,angelFrontGun3,pTimerHandler.getTimerSeconds(),GameConstants.gBulletBoss5BulletArray3,new float[]{-4,-4});
					}
					
					if(angelBackGunPod<=MAX_ANGEL_ROTATION_POD && angelBackGunPod>=MIN_ANGEL_ROTATION_POD
							&& mBackGunPodSprite.isVisible())
					{					
						mBackGunPodSprite.clearEntityModifiers();
						// fireTimer is shared, so at most one of these calls fires on a tick. If
						// the pod is the only gun in range, fireTimer reaches 0.8 after the first
						// tick and 1.6 on the fourth call of the second tick, so the shot comes
						// from muzzle (0,76).
						fireAt(mBackGunPodSprite,angelBackGunPod,pTimerHandler.getTimerSeconds(),GameConstants.gBulletBoss5BulletArray4,new float[]{38,8});
						fireAt(mBackGunPodSprite,angelBackGunPod,pTimerHandler.getTimerSeconds(),GameConstants.gBulletBoss5BulletArray4,new float[]{1,11});
						fireAt(mBackGunPodSprite,angelBackGunPod,pTimerHandler.getTimerSeconds(),GameConstants.gBulletBoss5BulletArray4,new float[]{34,72});
						fireAt(mBackGunPodSprite,angelBackGunPod,pTimerHandler.getTimerSeconds(),GameConstants.gBulletBoss5BulletArray4,new float[]{0,76});
					}
					
					if(mLaserPoint.isVisible())
					{				

						// Both timers are checked before they are increased. In the first cycle,
						// fanTimer reaches about 4 s after 20 ticks and starts the warning pulse,
						// and the beam appears about 1 s later. fanTimer keeps counting while the
						// beam is on.
						if(!mLaser.isVisible() && fanTimer>=laserFireShowAfter-1.0f)
						{
							fanTimer = 0.0f;
							makeReadyFireLaser();							
						}
						
						if(!mLaser.isVisible() && laserTimer>=laserFireShowAfter) 
						{
							laserTimer = 0.0f;
							mLaser.setVisible(true);
						}
						// Hides the beam after about 3 s of showing it, and restarts the count
						// toward the next show.
						if(mLaser.isVisible() && laserTimer >=laserFireHideAfter) 
						{
							laserTimer = 0.0f;
							mLaser.setVisible(false);
						}
						laserTimer+=pTimerHandler.getTimerSeconds();
						fanTimer+=pTimerHandler.getTimerSeconds();
					}
				}
			}
		}));		
	}

	public void destroyAnimate() {
				
		// Plays the blast at 300 ms per frame with a loop count of 3, then hides the whole boss.
		// The blast sprite itself is left visible.
		blastSprite.animate(300L, 3,new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				
				BossType5.this.setVisible(false);
			}
		});
		blastSprite.setVisible(true);
		blastSprite.setIgnoreUpdate(false);
		blastSprite.setPosition(this);
	}

	
	public void fireAt(Sprite sprite, float angel, float pTimerScnds, Bullet[] bulletArray, float[] cords)
	{
		// mGunFlash becomes this gun's flash. It is moved to the muzzle and shown if this call fires.
		initCannonFlash(sprite,cords);
		// The turn takes 0.1 s, and it starts only when the target differs from the current
		// rotation.
		if(sprite.getRotation() != angel) 
		{ 
			mRotationModifier = new RotationModifier(0.1f, sprite.getRotation(), angel);
			mRotationModifier.setRemoveWhenFinished(true);
			sprite.registerEntityModifier(mRotationModifier);
		}

		// If only gun 1 is in range, this adds 0.2 per tick and reaches 1.4 after 7 ticks and 1.6
		// on the 8th, so it fires every 1.6 s. With more guns in range it fills faster, and
		// whichever call crosses 1.5 fires.
		fireTimer+=pTimerScnds;
		// The index wraps before it is used, so the index used is at most length − 2. For a length
		// of 5, shots take 0, 1, 2, 3 and then 0 again. The four bullet arrays share this index.
		if(bulletIndex >= bulletArray.length-1)  
			bulletIndex = 0;

		if(fireTimer >= fireAfter)
		{
			// cords are in the gun's local space, because the flash is the gun's child and turns
			// with it.
			mGunFlash.setPosition(cords[0], cords[1]);
			mGunFlash.setVisible(true);
			mGunFlash.animate(100L, 2,new AnimatedSprite.IAnimationListener() {
				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					pAnimatedSprite.setVisible(false);
				}
			});

			fireGun(sprite,bulletArray[bulletIndex],angel,cords[0],cords[1]);
			bulletIndex++;
			fireTimer = 0.0f;
		}
	}

	private void fireGun(Sprite sprite,Bullet pBullet,float pAngel,float x, float y)
	{	
		// The bullet comes from a pool, so a bullet still in flight is pulled back to this muzzle.
		pBullet.phyHandler.reset();
		float[] firePoints = sprite.convertLocalToSceneCoordinates(x,y);
		pBullet.setPosition(firePoints[0], firePoints[1]);

		// Scales the direction toward the player by 300.
		float[] velocity = Util.getVelocityAngle(firePoints[0],firePoints[1],GameConstants.gPlayer);

		pBullet.phyHandler.setVelocity(velocity[0]*300, velocity[1]*300);

		pBullet.setRotation(pAngel);
		pBullet.setVisible(true);
	}

	private void initCannonFlash(Sprite sprite,float[] cords)
	{
		mGunFlash = mGunFlashes.get(sprite);
		if(mGunFlash != null)
			return;
		// The flash is created at the first call's cords, which for the pod is (38,8). fireAt
		// moves it for later muzzles.
		mGunFlash = new AnimatedSprite(cords[0],cords[1],mCCTextureManager.mTTRBoss5CannonFlash);
		mGunFlash.setVisible(false);
		sprite.attachChild(mGunFlash);
		mGunFlashes.put(sprite, mGunFlash);
	}
	
	 
	private void makeReadyFireLaser()
	{	
		// The same modifier instance is reused, so it is unregistered and reset before it is
		// registered again. This restarts the pulse from the start.
		mFan.unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		hitModifier.setRemoveWhenFinished(true);
		mFan.registerEntityModifier(hitModifier);
	}
	
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// Zeroing the velocity before super runs means the physics handler moves nothing this
		// frame.
		if(mX<=(maxOnScreenValue))
		{
			mPhyHndlr.setVelocityX(0);
			isOnScreen = true;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public float  getHealthCurrent()
	{
		return health;
	}
	
	public float getHealthBase()
	{
		return baseHealth;
	}
	
	/**
	 * Returns the base class's mBlastSprite, which is a different object from the static
	 * blastSprite that both destroy animations play.
	 */
	public AnimatedSprite getBlastSprite()
	{
		return mBlastSprite;
	}

	public PhysicsHandler getPhyHandler()
	{
		return mPhyHndlr;
	}
}
