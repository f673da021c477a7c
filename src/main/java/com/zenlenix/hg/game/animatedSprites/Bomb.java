/*
 * A falling bomb sprite moved by its own physics handler, whose velocity is set by other code.
 * Once it reaches the bottom of the camera it stops, hides itself and raises the bomb and rocket
 * launch flags in GameConstants.
 */
package com.zenlenix.hg.game.animatedSprites;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class Bomb extends AnimatedSprite {
	/**
	 * Volatile flag set by the code that launches the bomb; the bottom-edge check runs only while
	 * it is true.
	 */
	public volatile boolean isMoving = false;
	public final int BOMB_ROTATION = 0;
	public final int VELOCITY_INCREASE = 500;
	public final float SHOOT_OUT_DELAY = .5f;
	public int strikeFactor;
	public PhysicsHandler phyHandler = null;
	public SequenceEntityModifier sequence = null;
	/** The angle of the latest launch, read when the launch delay ends. */
	public float launchAngle;
	
	public Bomb(float pX, float pY, float pTileWidth, float pTileHeight,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		setDefaultProps();
	}

	public Bomb(float pX, float pY, float pTileWidth, float pTileHeight,
			TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion,
				pRectangleVertexBuffer);
		setDefaultProps();
	}

	public Bomb(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setDefaultProps();
	}

	public Bomb(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(isMoving){
			// Stops when the bottom edge reaches the camera height; with a 20 pixel tall bomb and
			// a 480 pixel camera, that is at y 460.
			if(mY + mHeight >= GameConstants.CAMERA_HEIGHT){
				phyHandler.reset();
				isMoving = false;
				// Ignoring updates halts both the physics handler and this method, so a relaunch
				// must clear that flag again.
				setIgnoreUpdate(true);
				setVisible(false);
				GameConstants.isBombLaunched = true;
				GameConstants.isRocketLaunched = true;
			}			
		}
	}

	private void setDefaultProps(){
		strikeFactor = 50;
		phyHandler = new PhysicsHandler(this);
		registerUpdateHandler(phyHandler);
	}
	
	public void setStrikeFactor(int aStrikeFactor){
		this.strikeFactor = aStrikeFactor;
	}
}
