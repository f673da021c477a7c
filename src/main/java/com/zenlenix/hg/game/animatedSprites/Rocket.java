package com.zenlenix.hg.game.animatedSprites;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * A class that implements rocket. 
 * It extends Animated Sprite to generate animations
 * Attach physics handler for it to provide physics
 * It hides itself once it reaches the right edge of the camera
 *
 */
public class Rocket extends AnimatedSprite
{
	/**
	 * volatile, so a write made on another thread is seen by the update thread that checks this
	 * flag in onManagedUpdate().
	 */
	public volatile boolean isMoving = false;		// A boolean variable which denotes the movement of the rocket
	
	public final int VELOCITY = 1200;				// Rocket velocity
	public final int LAUNCH_ANGEL = -90;			// Y axis angle
	public final float SHOOT_OUT_DELAY = .5f;		// A local variable for a delay
	public PhysicsHandler phyHandler = null;		// An object of physics handeler
    public SequenceEntityModifier sequence = null;	// An object of entity modifier
    
    public int strikeFactor;
	
	/**
	 * Constructor of that takes arguments of x, y, width , height, TextureRegion objects.
     * super calls with those arguments and setDefaultProps() is called to set the default properties
	 * @param pX
	 * @param pY
	 * @param pTileWidth
	 * @param pTileHeight
	 * @param pTiledTextureRegion
	 */
	public Rocket(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion)
	{
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		setDefaultProps();
	}
	
	/**
	 * Constructor of that takes arguments of x, y, width , height, TextureRegion objects RectangleVertexBuffer objects.
     * super calls with those arguments and setDefaultProps() is called to set the default properties
	 * @param pX
	 * @param pY
	 * @param pTileWidth
	 * @param pTileHeight
	 * @param pTiledTextureRegion
	 * @param pRectangleVertexBuffer
	 */
	public Rocket(final float pX, final float pY, final float pTileWidth, final float pTileHeight, 
			final TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer)
	{
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}
	
	/**
	 * Constructor of that takes arguments of x, y, TextureRegion object
     * super calls with those arguments and setDefaultProps() is called to set the default properties
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 */
	public Rocket(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion)
	{
		super(pX, pY, pTiledTextureRegion);
		setDefaultProps();
	}
	
	/**
	 * Constructor of that takes arguments of x, y, TextureRegion object and RectangleVertexBuffer object
     * super calls with those arguments and setDefaultProps() is called to set the default properties
	 * @param pX
	 * @param pY
	 * @param pTiledTextureRegion
	 * @param pRectangleVertexBuffer
	 */
	public Rocket(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, 
			RectangleVertexBuffer pRectangleVertexBuffer)
	{
		super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}
	
	/**
	 * This method takes pSecondsElapsed as argument which is used to update the rocket object as rocket is updated.
	 * If isMoving is true and the right edge of the rocket reaches the camera width,
	 * then the physics handler is reset, isMoving is set to false, the rocket stops updating and becomes invisible,
	 * and isRocketLaunched is set as true.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);		
		// Only a moving rocket is stopped, so one parked on screen is left alone. The stop happens
		// once the right edge reaches the camera width.
		if (isMoving && mX + mWidth >= GameConstants.CAMERA_WIDTH) {
			// Zeroes the velocity so a relaunch starts from rest.
			phyHandler.reset();		
			isMoving = false;
			// Stops all further updates, including this check and the physics handler; it must be
			// set back to false before the rocket can move again.
			setIgnoreUpdate(true);
			setVisible(false);
			// This global flag is set each time a rocket reaches the edge; nothing here clears it.
			GameConstants.isRocketLaunched = true;
		}
	}
	
	/**
	 * Sets the default strike factor and registers the physics handler
	 */
	private void setDefaultProps() {
		// The strike factor is 50 until setStrikeFactor() changes it.
		strikeFactor = 50;
		// One handler per rocket, created and registered only once, in the constructor.
		phyHandler = new PhysicsHandler(this);
		registerUpdateHandler(phyHandler);
	}
	
	/**
	 * Stored as given, with no range check.
	 */
	public void setStrikeFactor(int damage) {
		this.strikeFactor =  damage;
	}
}
