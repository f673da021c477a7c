/*
 * A projectile sprite that moves through a PhysicsHandler. Every constructor registers that
 * handler and sets a default strike factor of 10. The class also stores tuning values that callers
 * set and read (firing rate, accuracy, velocity, delay, vertical velocity and starting position);
 * the class itself acts on none of them. The public modifier fields and flags are driven from
 * outside. onManagedUpdate only clears isModifierStarted once the sprite is hidden or has left the
 * screen.
 */
package com.zenlenix.hg.game.gameobjects;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class HelicopterLaser extends AnimatedSprite {

	// ///////////////////////////////////////
	// ///GLOBAL VARIABLES/////////////////////
	// ///////////////////////////////////////

	private int strikeFactor;
	private float firingRate;
	private int accuracy;
	private float velocity;
	/**
	 * Volatile, because this flag is written in onManagedUpdate and can be read or set from other
	 * threads.
	 */
	public volatile boolean isModifierStarted = false;
	/**
	 * Created and registered in setDefaultProps. Any velocity set on it moves the sprite on each
	 * engine update.
	 */
	public PhysicsHandler phyHandler = null;
	public DelayModifier mDelayModifier = null;
	public RotationModifier mRotationModifier = null;
	public DelayModifier mDelayModifier2 = null;
	public volatile boolean isModifier2Started = false;
	public boolean isRocket = false;

	// ///missile delay////////////
	private float mDelayTime;
	private float mVelocityY;
	private float mStartingPostionX;
	private float mStartingPostionY;
	private float dx = 0, dy = 0;
	private boolean flag = false;

	public HelicopterLaser(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setDefaultProps();
	}

	public HelicopterLaser(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	public HelicopterLaser(float pX, float pY, TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		setDefaultProps();
	}

	public HelicopterLaser(float pX, float pY, TiledTextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	public int getStrikeFactor() {
		return strikeFactor;
	}

	public float getFiringRate() {
		return firingRate;
	}

	public void setFiringRate(float firingRate) {
		this.firingRate = firingRate;
	}

	public int getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(int accuracy) {
		this.accuracy = accuracy;
	}

	public float getVelocity() {
		return velocity;
	}

	public void setVelocity(float velocity) {
		this.velocity = velocity;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The parent update runs first, so the physics handler has already moved the sprite before
		// its bounds are checked.
		super.onManagedUpdate(pSecondsElapsed);

		if (isModifierStarted) {
			// The flag clears when the sprite is hidden or lies fully past the left, top or right
			// edge; the bottom edge is not checked. Example: with width 20 at x = -20, -20 + 20 =
			// 0 ≤ 0, so the flag clears.
			if ((mX + mWidth) <= 0 || (mY + mHeight) <= 0 || !mVisible || mX > GameConstants.CAMERA_WIDTH)
				isModifierStarted = false;
		}

	}

	/**
	 * Shared by all four constructors, so every instance starts with strike factor 10 and a live
	 * physics handler.
	 */
	private void setDefaultProps() {
		strikeFactor = 10;
		phyHandler = new PhysicsHandler(this);
		registerUpdateHandler(phyHandler);
	}

	public void setStrikeFactor(int damage) {
		this.strikeFactor = damage;
	}

	public void setDelayTime(float mDelayTime) {
		this.mDelayTime = mDelayTime;
	}

	public float getDelayTime() {
		return mDelayTime;
	}

	public void setVelocityY(float mVelocityY) {
		this.mVelocityY = mVelocityY;
	}

	public float getVelocityY() {
		return mVelocityY;
	}

	public void setStartingPostionX(float mStartingPostionX) {
		this.mStartingPostionX = mStartingPostionX;
	}

	public float getStartingPostionX() {
		return mStartingPostionX;
	}

	public void setStartingPostionY(float mStartingPostionY) {
		this.mStartingPostionY = mStartingPostionY;
	}

	public float getStartingPostionY() {
		return mStartingPostionY;
	}

}
