/*
 * Abstract base for ground enemies that, while being constructed, creates a hidden artillery blast
 * animation and a hidden hit sprite and attaches them to fixed child layers of the global scene.
 * Subclasses supply movement and firing through the abstract start, stop and query methods, plus
 * fire() from IFireable. Every constructor calls initBlastSprite before initHitSprite, and that
 * order is required: initBlastSprite is what sets textureManager, which initHitSprite then reads.
 */
package com.zenlenix.hg.game.gameobjects;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;

import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class EnemyEarth extends AnimatedSprite implements IFireable {

	protected int score;
	protected float healthCurrent;
	protected float healthTotal;
	protected AnimatedSprite blastSprite;
	protected Sprite hitSprite;
	/**
	 * Starts as null. The texture lookup happens inside initBlastSprite, so initHitSprite must
	 * never run first.
	 */
	private CCTextureManager textureManager = null;

	public EnemyEarth(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		initBlastSprite();
		initHitSprite();
	}

	public EnemyEarth(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		initBlastSprite();
		initHitSprite();
	}

	public EnemyEarth(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion,
			List<? extends Weapon> pAttachedWeapons) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		initBlastSprite();
		initHitSprite();
	}

	public EnemyEarth(float pX, float pY, TiledTextureRegion pTiledTextureRegion, List<? extends Weapon> pAttachedWeapons) {
		super(pX, pY, pTiledTextureRegion);
		initBlastSprite();
		initHitSprite();
	}

	private void initBlastSprite() {
		textureManager = CCTextureManager.getInstance();
		// The sprite is parked one screen height above the visible area. It stays hidden and is
		// not updated until another part of the game shows it.
		blastSprite = new AnimatedSprite(0, -(GameConstants.CAMERA_HEIGHT), textureManager.mTTRBlastArtillery);
		blastSprite.setScale(2.0f);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);
		// Scene layers are found by index, so gSceneGlobal must already hold at least ten children
		// before any enemy is built.
		GameConstants.gSceneGlobal.getChild(8).attachChild(blastSprite);
	}

	private void initHitSprite() {
		hitSprite = new Sprite(0, -(GameConstants.CAMERA_HEIGHT), textureManager.mTRHit);
		hitSprite.setScale(1.5f);
		hitSprite.setVisible(false);
		hitSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(9).attachChild(hitSprite);
	}

	/**
	 * Movement and firing control are left to each concrete enemy.
	 */
	public abstract void startMoving();

	public abstract void stopMoving();

	public abstract void startFiring();

	public abstract void stopFiring();

	public abstract boolean isMoving();

	public abstract boolean isFiring();
}
