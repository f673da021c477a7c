/*
 * Abstract base for single-frame air enemies. Each constructor sets fireAfterSec to 0 and builds a
 * hidden blast animation and hit sprite, attached to children 4 and 5 of
 * GameConstants.gSceneGlobal. Subclasses call setBullet to attach a hidden bullet to child 7 and
 * implement the movement and firing contract. The global scene must exist and have those children,
 * and the texture manager's blast, hit and bullet regions must be loaded before any instance is
 * built.
 */
package com.zenlenix.hg.game.gameobjects;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/** Models an air enemy in the game **/
public abstract class EnemyAir extends Sprite implements IFireable {

	// ===========================================================
	// Fields
	// ===========================================================

	protected float healthTotal;
	protected float healthCurrent;

	protected int score;

	/**
	 * Created only by setBullet, so it stays null until a subclass calls it.
	 */
	protected Bullet mBullet;
	protected AnimatedSprite blastSprite;
	protected Sprite hitSprite;
	
	protected float fireAfterSec;
	

	private CCTextureManager mTextureManager;
	// ===========================================================
	// Constructors
	// ===========================================================

	/** DO NOT instantiate this class; provided for generalization by derived concrete classes */
	public EnemyAir(final float pX, final float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		fireAfterSec = 0;
		// Must be assigned before initBlastSprite and initHitSprite, which read their textures
		// from it.
		mTextureManager =  CCTextureManager.getInstance();
		initBlastSprite();
		initHitSprite();
	}

	/** DO NOT instantiate this class; provided for generalization by derived concrete classes */
	public EnemyAir(final float pX, final float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		fireAfterSec = 0;
		mTextureManager =  CCTextureManager.getInstance();
		initBlastSprite();
		initHitSprite();
	}
	
	/** DO NOT instantiate this class; provided for generalization by derived concrete classes */
	public EnemyAir(final float pX, final float pY, TextureRegion pTextureRegion) {
		// Takes width and height from the texture region, so the sprite is drawn at the region's
		// own size.
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
		fireAfterSec = 0;
		mTextureManager =  CCTextureManager.getInstance();
		initBlastSprite();
		initHitSprite();
	}
	
	/** DO NOT instantiate this class; provided for generalization by derived concrete classes */
	public EnemyAir(final float pX, final float pY,
		TextureRegion pTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
			pTextureRegion, pRectangleVertexBuffer);
		fireAfterSec = 0;
		mTextureManager =  CCTextureManager.getInstance();
		initBlastSprite();
		initHitSprite();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	private void initBlastSprite() {
		// Parked one screen height above the top, hidden and skipped by updates, so it costs
		// nothing until a subclass shows it.
		blastSprite = new AnimatedSprite(0, -1 * (GameConstants.CAMERA_HEIGHT),
				mTextureManager.mTTRBlastTiled);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(4).attachChild(blastSprite);
	}
	
	private void initHitSprite() {
		hitSprite = new Sprite(0, -1 * (GameConstants.CAMERA_HEIGHT),
				mTextureManager.mTRHit);
		hitSprite.setVisible(false);
		hitSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(5).attachChild(hitSprite);
	}
	
	/**
	 * @param index for bullet type in bullet library
	 */
	protected void setBullet(int index) {
		// Starts one camera width left of the screen. The same index picks both the texture in
		// listTextureEnemyBullets and the damage from Util.getBulletDamage, so each index must be
		// valid in both.
		mBullet = new Bullet(-GameConstants.CAMERA_WIDTH, 0,
				CCTextureManager.getInstance().listTextureEnemyBullets.get(index));
		mBullet.setVisible(false);
		mBullet.setStrikeFactor(Util.getBulletDamage(index));
		GameConstants.gSceneGlobal.getChild(7).attachChild(mBullet);
	}

	/** Methods defining Enemy Movement Behaviour**/
	public abstract void startMoving();
	/**
	 * Subclasses supply these; nothing in this class calls them.
	 */
	public abstract boolean isMoving();
	public abstract void stopMoving();

	/** Methods defining Enemy AttackBehaviour **/
	public abstract void startFiring();
	public abstract boolean isFiring();
	public abstract void stopFiring();
}
