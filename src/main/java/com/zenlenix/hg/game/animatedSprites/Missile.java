package com.zenlenix.hg.game.animatedSprites;

import com.zenlenix.hg.game.gameobjects.IFireable;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * This calss implements a missile using the bullet class
 * Only overriding of fire() method of the Bullet class is implemented in this class
 *
 */
public class Missile extends Bullet implements IFireable
{		
	/**
	 * Missile overrides fire() with an empty body, so calling fire() through IFireable does
	 * nothing; any movement has to be applied from outside.
	 */
	private Scene mScene;
	private MoveModifier moveModifier = null;
	
	/**
	 * Constructor of that takes arguments of x, y, width , height, TextureRegion objects used for super
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 * @param pTextureRegion
	 */
	public Missile(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTextureRegion)
	{
		// All four constructors only forward to the matching Bullet constructor; Missile adds no
		// setup of its own.
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}
	
	/**
	 * Constructor of that takes arguments of x, y, width , height, TextureRegion object and RectangleVertexBuffer used for super
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 * @param pTextureRegion
	 * @param pSpriteVertexBufferObject
	 */
	public Missile(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTextureRegion,
			final RectangleVertexBuffer pSpriteVertexBufferObject)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
	}
	
	/**
	 * Constructor of that takes arguments of x, y, TextureRegion objects used for super
	 * Both pWidth & pHeight are used from TextureRegion object used as width and height of the missile
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 */
	public Missile(final float pX, final float pY, final TiledTextureRegion pTextureRegion)
	{
		// The constructors without a size pass only the texture region on and leave the sizing to
		// Bullet.
		super(pX, pY, pTextureRegion);
	}
	
	/**
	 * Constructor of that takes arguments of x, y, TextureRegion object and RectangleVertexBuffer used for super
	 * Both pWidth & pHeight are used from TextureRegion object used as width and height of the missile
	 * @param pX
	 * @param pY
	 * @param pTextureRegion
	 * @param pSpriteVertexBufferObject
	 */
	public Missile(final float pX, final float pY, final TiledTextureRegion pTextureRegion, final RectangleVertexBuffer pSpriteVertexBufferObject) 
	{
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
	}
	

	/**
	 * Overrides the fire() method, this does nothing
     */
	@Override
	public void fire() {}
}
