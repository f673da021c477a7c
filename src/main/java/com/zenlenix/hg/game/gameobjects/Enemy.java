package com.zenlenix.hg.game.gameobjects;

import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Models the common attributes and behaviours of anything considered as an 'Enemy' */
public abstract class Enemy extends AnimatedSprite implements IFireable {

	// ===========================================================
	// Fields
	// ===========================================================

	protected List<? extends Weapon> attachedWeapons;

	/**
	 * healthTotal is the maximum and healthCurrent the remaining health. No code here sets either.
	 */
	protected float healthTotal;
	protected float healthCurrent;

	protected int score;

	/**< Defines the type of bonus that will be spawned for the player 
	 * if a player kills this enemy */ 
	protected BonusTypeEnum mBonusType; 

	/**< Defines the type of unit for identification during interaction */
	protected UnitTypeEnum mUnitType;

	// ===========================================================
	// Constructors
	// ===========================================================

	/** DO NOT instantiate this class; provided for generalization by derived concrete classes */
	public Enemy(final float pX, final float pY, float pWidth, float pHeight,
			TiledTextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	/** DO NOT instantiate this class; provided for generalization by derived concrete classes */
	public Enemy(final float pX, final float pY, TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	/**
	 * Contructor for initializing the sprite and weapons
	 * @param pX
	 * @param pY
	 * @param width
	 * @param height
	 * @param pTiledTextureRegion
	 * @param weapons
	 */
	public Enemy(final float pX, final float pY, float width, float height,
			TiledTextureRegion pTiledTextureRegion, List<? extends Weapon> weapons) {
		// The constructors without weapons leave attachedWeapons null. The list passed in is
		// stored as given.
		this(pX, pY, width, height, pTiledTextureRegion);
		this.attachedWeapons = weapons;
	}

	/**
	 * Contructor for initializing the sprite and weapons
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 * @param weapons
	 */
	public Enemy(final float pX, final float pY, TiledTextureRegion pTiledTextureRegion,
			List<? extends Weapon> weapons) {
		this(pX, pY, pTiledTextureRegion);
		this.attachedWeapons = weapons;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/** Methods defining Enemy Movement Behaviour**/
	public abstract void startMoving();
	/**
	 * Subclasses supply movement and firing behaviour.
	 */
	public abstract boolean isMoving();
	public abstract void stopMoving();

	/** Methods defining Enemy AttackBehaviour **/
	public abstract void startFiring();
	public abstract boolean isFiring();
	public abstract void stopFiring();
}
