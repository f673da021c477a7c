/*
 * A player projectile sprite moved by its own physics handler, with a default strike factor of 10
 * that the collision code reads. onManagedUpdate clears isModifierStarted once the bullet is
 * hidden or has fully passed the left, top or right edge of the screen. Delay, starting position
 * and vertical velocity are only stored here for other code to read.
 */
package com.zenlenix.hg.game.animatedSprites;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gameobjects.BaseBullet;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class Bullet extends BaseBullet {

	public volatile boolean isModifierStarted = false;
	public PhysicsHandler phyHandler = null;
	public DelayModifier mDelayModifier = null;
	public RotationModifier mRotationModifier = null;
	public DelayModifier mDelayModifier2 = null;
	public volatile boolean isModifier2Started = false;

	//rocket bullet fired to out side display
	public boolean isRocket = false;
	private float dx = 0, dy = 0;
	private boolean flag = false;
	private float mDelayTime;
	private float mStartingPostionX;
	private float mStartingPostionY;
	private float mVelocityY;

	public Bullet(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setDefaultProps();
	}

	public Bullet(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	public Bullet(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setDefaultProps();
	}

	public Bullet(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if(isModifierStarted){

			// Off screen means fully past the left or top edge, or with the left edge beyond the
			// camera width; the bottom edge is not tested.
			if((mX + mWidth ) <= 0 || (mY + mHeight ) <= 0 || !mVisible || mX > GameConstants.CAMERA_WIDTH){
				isModifierStarted = false;
			}					
		}
	}
	
	private void setDefaultProps(){
		strikeFactor = 10;
		// The physics handler is registered here, so any velocity set on phyHandler moves the
		// bullet every frame.
		phyHandler = new PhysicsHandler(this);
		registerUpdateHandler(phyHandler);
	}
	
	@Override
	public void setStrikeFactor(int aStrikeFactor){
		this.strikeFactor = aStrikeFactor;
	}

	/**
	 * Stored only; nothing in this class reads the delay, start position or vertical velocity.
	 */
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
