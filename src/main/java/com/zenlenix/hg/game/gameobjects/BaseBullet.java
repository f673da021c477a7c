package com.zenlenix.hg.game.gameobjects;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Animated sprite carrying strike factor, firing rate, accuracy and velocity. Each value is zero
 * until its setter is called, because no constructor sets them.
 */
public class BaseBullet extends AnimatedSprite {
	protected int strikeFactor;
	protected float firingRate;
	protected int accuracy;
	protected float velocity;

	public BaseBullet(float pX, float pY, TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public BaseBullet(float pX, float pY, TiledTextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
	}

	public BaseBullet(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public BaseBullet(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pRectangleVertexBuffer);
	}
	
	/**
	 * @return the strikeFactor
	 */
	public int getStrikeFactor() {
		return this.strikeFactor;
	}
	
	/**
	 * @param pStrikeFactor the strikeFactor to set
	 */
	public void setStrikeFactor(int pStrikeFactor) {
		this.strikeFactor = pStrikeFactor;
	}
	
	/**
	 * @return the firing rate
	 */
	public float getFiringRate() {
		return this.firingRate;
	}
	
	/**
	 * @param pFiringRate the firing rate to set
	 */
	public void setFiringRate(float pFiringRate) {
		this.firingRate = pFiringRate;
	}
	
	/**
	 * @return the accuracy
	 */
	public int getAccuracy() {
		return accuracy;
	}
	
	/**
	 * @param pAccuracy the accuracy to set
	 */
	public void setAccuracy(int pAccuracy) {
		this.accuracy = pAccuracy;
	}
	
	/**
	 * @return the velocity
	 */
	public float getVelocity() {
		return velocity;
	}
	
	/**
	 * @param pVelocity the velocity to set
	 */
	public void setVelocity(float pVelocity) {
		this.velocity = pVelocity;
	}
	

}
