/*
 * Abstract base for animated sprites that implement IFireable, carrying total and current health,
 * a score, a blast sprite, a hit sprite and the position given at construction. Each constructor
 * passes its size and texture arguments on to AnimatedSprite first and then records pX and pY. The
 * overloads that take a weapon list delegate to the matching constructor without that list.
 */
package com.zenlenix.hg.game.gameobjects;

import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class Unit  extends AnimatedSprite implements IFireable
		{

	/**
	 * Health is a float pair, total and current, for subclasses to compare and update.
	 */
	protected float healthTotal;	
	protected float healthCurrent;
	protected int score;
	protected AnimatedSprite mBlastSprite;
	protected float positionX;
	protected float positionY;
	protected Sprite hitSprite;
	
	public Unit(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		 super(pX, pY, pTiledTextureRegion);
		 // Kept separately from the sprite's own coordinates; nothing here updates it when the
		 // sprite moves.
		 positionX = pX;
		 positionY = pY;
		 
	}
	
	public Unit(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY,pTileWidth,pTileHeight, pTiledTextureRegion);
		positionX = pX;
		positionY = pY;
	}


	/** 
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 * @param pAttachedWeapons
	 */
	public Unit(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final List<? extends Weapon> pAttachedWeapons){
		this(pX, pY, pTiledTextureRegion);
		
	}
	
	public Unit(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion, final List<? extends Weapon> pAttachedWeapons){
		this(pX, pY, pTileWidth,pTileHeight,pTiledTextureRegion);		
	}
}
