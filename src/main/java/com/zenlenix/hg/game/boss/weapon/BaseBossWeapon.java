/*
 * Base sprite for boss weapon parts that gives each one a red hit flash. Every constructor hands
 * its arguments to Sprite and then registers the shared hitModifier, so a new weapon plays the
 * flash once as soon as it starts updating.
 */
package com.zenlenix.hg.game.boss.weapon;

import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class BaseBossWeapon extends Sprite {

	protected RotationModifier mRotationModifier;
	/**
	 * The colour goes from white to red over 0.3 s as green and blue drop from 1 to 0, then back
	 * to white over 0.3 s, 0.6 s in all; subclasses rewind and re-register this instance on each
	 * hit.
	 */
	protected SequenceEntityModifier hitModifier = new SequenceEntityModifier(
			new ColorModifier(0.3f, 1, 1, 1, 0, 1, 0) ,
			new ColorModifier(0.3f, 1, 1, 0, 1, 0, 1) );
	
	public BaseBossWeapon(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		registerHitModifier();

	}

	public BaseBossWeapon(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		registerHitModifier();
		
	}

	public BaseBossWeapon(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		registerHitModifier();
	}

	public BaseBossWeapon(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
		registerHitModifier();
	}
	
	private void registerHitModifier(){
		
		registerEntityModifier(hitModifier);
	}

}
