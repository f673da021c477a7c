/*
 * Shared base for boss sprites. It declares a physics handler, a blast sprite, an on-screen flag,
 * and base and current health for subclasses to set up; the base class itself registers nothing
 * and leaves these null, false or zero. It also gives helpers that place the boss at its entry
 * point and start its animation at a fixed frame time.
 */
package com.zenlenix.hg.game.boss;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class BaseBoss extends AnimatedSprite {

	// ============================================
	// VARIABLES
	// ============================================

	/** The physics handler of the boss. */
	protected PhysicsHandler mPhyHndlr;

	protected AnimatedSprite mBlastSprite;
	protected boolean isOnScreen = false;
	/**
	 * Both health values stay at zero until a subclass assigns them.
	 */
	protected float baseHealth = 0;
	protected float health = 0;

	/** The default animation speed. */
	private final int ANIMATION_SPEED = 50;

	// ============================================
	// CONSTRUCTORS
	// ============================================

	public BaseBoss(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	public BaseBoss(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public BaseBoss(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public BaseBoss(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	// ============================================
	// METHODS
	// ============================================

	/**
	 * Places the boss just past the right edge of the camera, resting on its bottom.
	 */
	protected void setPositionOnScreen() {
		// Uses the scaled height so a scaled boss still has its lower edge on the camera's bottom
		// edge. An x of CAMERA_WIDTH keeps the boss just outside the view until it moves left.
		setPosition(GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT - getHeightScaled());
	}

	protected void startAnimating() {
		// AndEngine reads this value as the duration of each frame in milliseconds, so the frame
		// changes every 50 ms.
		animate(ANIMATION_SPEED);
	}
}
