/*
 * Drives a boss tank gun that turns toward a given angle and, every 1.5 seconds, fires a pair of
 * bullets at the player from a pool the caller supplies. It also tracks its own health and score
 * and plays an explosion sprite when destroyed. fireAt and fireGunAtAngle are meant to be called
 * every frame with the elapsed time. They differ only in whether the two muzzle points are given
 * in the gun's local coordinates or in scene coordinates.
 */
package com.zenlenix.hg.game.boss.weapon;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class TankGun extends BaseBossWeapon {
	private RotationModifier mRotationModifier;
	private DelayModifier delayModifier = null;
	public AnimatedSprite blastSprite = null;
	/**
	 * The row is the episode minus one and the column is the level divided by five, minus one.
	 * health and score copy this value because they are declared after it.
	 */
	public float healthBase = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE-1][(GameConstants.GameLevels.CURRENT_LEVEL/5)-1];
	public float health = healthBase;
	private float score = healthBase;
	
	// gun specific params
	private float bulletFireAfter = 1.5f;
	private float bulletTimer = 0;
	private int bulletIndex = 0;
	
	/**
	 * Velocity of bullet 
	 */
	private final float VELOCITY = 300f;
	
	public TankGun(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setDefaultProps();
	}

	public TankGun(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}
	
	public TankGun(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		setDefaultProps();
	}

	public TankGun(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}
	
	private void setDefaultProps() {
		initBlastSprite();
	}
	
	private void initBlastSprite() {
		CCTextureManager textureManager = CCTextureManager.getInstance();
		blastSprite = new AnimatedSprite(0, -GameConstants.CAMERA_HEIGHT,
				textureManager.mTTRBlastArtillery);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(blastSprite);
	}
	
	public void setHealthRelative(float pValue) {
		health -= pValue;
		hitModifier.reset();
		unregisterEntityModifier(hitModifier);
        registerEntityModifier(hitModifier);
	}
	
	public void setHealthAbs(float pValue) {
		health = pValue;
	}
	
	public void setPivotPoints(float pivotX, float pivotY)
	{
		// Sets the point the gun turns around, which also changes where local muzzle points land
		// in the scene once the gun is rotated.
		setRotationCenter(pivotX, pivotY);
	}

	/**
	 * Rotate to the angle over 0.1 seconds and fire two bullets from the given local coordinates.
	 * @param angel
	 * @param pTimerScnds
	 */
	public void fireAt(float angel, float pTimerScnds, float[] cordsFire1, float[] cordsFire2, Bullet[] bulletArray) {
		// A fresh 0.1 s rotation from the current angle is registered on every call and removes
		// itself when done, so per-frame calls keep turning the gun toward the latest angle.
		mRotationModifier = new RotationModifier(0.1f, getRotation(),angel);
		mRotationModifier.setRemoveWhenFinished(true);
		registerEntityModifier(mRotationModifier);
		bulletTimer+=pTimerScnds;
		// The index moves by two per volley and wraps when it equals the length of
		// GameConstants.gBulletBossFrontFront, whatever array is passed. With a length of 6,
		// volleys use slots 0-1, 2-3 and 4-5, then 0-1 again.
		if(bulletIndex == GameConstants.gBulletBossFrontFront.length) bulletIndex = 0;
		if(bulletTimer>=bulletFireAfter)
		{
			fireGun(bulletArray[bulletIndex], angel, cordsFire1[0], cordsFire1[1]);
			bulletIndex++;
			fireGun(bulletArray[bulletIndex], angel, cordsFire2[0], cordsFire2[1]);
			bulletIndex++;
			bulletTimer = 0;
		}
	}
	
	/**
	 * Converts the local muzzle point to scene coordinates, places the bullet there and sends it
	 * toward the player, with the direction from getVelocityAngle scaled by 300. The bullet's
	 * rotation is the gun's target angle, not its flight direction.
	 */
	private void fireGun(Bullet pBullet, float pAngel, float x, float y)
	{
		pBullet.phyHandler.reset();
		final float[] firePoints = convertLocalToSceneCoordinates(x, y);
		pBullet.setPosition(firePoints[0],firePoints[1]);
		final float[] velocity = Util.getVelocityAngle(firePoints[0], firePoints[1], GameConstants.gPlayer);
		pBullet.phyHandler.setVelocity(velocity[0]*VELOCITY, velocity[1]*VELOCITY);
		pBullet.setRotation(pAngel);
		pBullet.setVisible(true);
	}

	/**
	 * Rotate to the angle over 0.1 seconds and fire two bullets from the given scene coordinates.
	 * @param angel
	 * @param pTimerScnds
	 */
	public void fireGunAtAngle(float angel, float pTimerScnds, float[] cordsFire1, float[] cordsFire2, Bullet[] bulletArray) {
		mRotationModifier = new RotationModifier(0.1f, getRotation(),angel);
		mRotationModifier.setRemoveWhenFinished(true);
		registerEntityModifier(mRotationModifier);
		bulletTimer+=pTimerScnds;
		if(bulletIndex == GameConstants.gBulletBossFrontFront.length) bulletIndex = 0;
		if(bulletTimer>=bulletFireAfter)
		{
			fire(bulletArray[bulletIndex], angel, cordsFire1[0], cordsFire1[1]);
			bulletIndex++;
			fire(bulletArray[bulletIndex], angel, cordsFire2[0], cordsFire2[1]);
			bulletIndex++;
			bulletTimer = 0;
		}
	}
	
	/**
	 * Same as fireGun, except the muzzle point is already in scene coordinates, so no conversion
	 * is made.
	 */
	private void fire(Bullet pBullet, float pAngel, float x, float y)
	{
		pBullet.phyHandler.reset();
		pBullet.setVisible(true);
		pBullet.setPosition(x,y);
		final float[] velocity = Util.getVelocityAngle(x, y, GameConstants.gPlayer);
		pBullet.phyHandler.setVelocity(velocity[0]*VELOCITY, velocity[1]*VELOCITY);
		pBullet.setRotation(pAngel);
	}

	/**
	 * Awards the score, hides the gun and plays the 700 ms five-frame blast at its position. The
	 * listener then hides the blast and stops its updates.
	 */
	public void destoryAnimate() {
		if(!GameConstants.isLevelCleared)
		{
			
		}
		GameConstants.gPlayer.setScore(getScore());
		setVisible(false);
		blastSprite.setPosition(this);
		blastSprite.setIgnoreUpdate(false);
		blastSprite.setVisible(true);
		blastSprite.animate(new long[] {100, 100, 150, 150, 200}, 0, 4,
				0, new AnimatedSprite.IAnimationListener(){

					@Override
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite) {
						blastSprite.setVisible(false);
						blastSprite.setIgnoreUpdate(true);
					}
			
		});
	}
	
	public void setScore(float score) {
		this.score = score;
	}

	public float getScore() {
		return score;
	}
}
