package com.zenlenix.hg.game.animatedSprites;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gameobjects.EnemyAir;
import com.zenlenix.hg.game.managers.CCSoundManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * This class implements the enemy air planes, It has methods of firing, stopping enemies,
 * and playing the hit and blast animations of the planes
 *
 */
public class EnemyPlanes extends EnemyAir {
	
	public float healthCurrentLocal;			// A local variable which stores local level health of the enemy
    public float healthTotalLocal;				// A local variable which stores local level maximum health of the enemy
	public float mElapsedFireSeconds = 0.0f;	// A local variable which stores the update elapsed fire seconds of the enemy	
    public int enemyAirKillCoins = 0;           // An integer which stores the enemy air kill coins
    public boolean fired = false;				// A boolean variable which is set if the enemy is fired
    public boolean isDestroyed = false;			// A boolean variable which is set if the enemy is destroyed
    private DelayModifier delayModifier = null; // Entity Modifier object used in destoryAnimate()
    private DelayModifier delayHitModifier = null; // Entity Modifier object used in hitAnimate()
    public boolean isModifierStarted = false;
    
    public int planeIndex = 0;					// Plane index of the enemy
    public PhysicsHandler mPhyHandler = null;	// An object of physics handeler
    
    /**
     * Set in every constructor before setDefaultProps() and fixed for the plane's lifetime.
     */
    public final int moveTypeIndex;				// A final variable which is move type index
    
    /**
     * Constructor of that takes arguments of x, y, width , height, TextureRegion objects and move type index.
     * super calls with those arguments
     * setDefaultProps() method is called to set few default properties 
     * Then start moving the sprite
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param pTextureRegion
     * @param pMoveIndex
     */
    public EnemyPlanes(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion
			, final int pMoveIndex)
	{
		// Every constructor follows the same order: super, moveTypeIndex, setDefaultProps(), then
		// startMoving(), which is empty in this class.
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		moveTypeIndex = pMoveIndex;
		setDefaultProps();
		startMoving();
	}
    
    /**
     * Constructor of that takes arguments of x, y, width , height, TextureRegion objects RectangleVertexBuffer object and move type index.
     * super calls with those arguments
     * setDefaultProps() method is called to set few default properties
     * Then start moving the sprite
     * @param pX
     * @param pY
     * @param pWidth
     * @param pHeight
     * @param pTextureRegion
     * @param pRectangleVertexBuffer
     * @param pMoveIndex
     */
    public EnemyPlanes(final float pX, final float pY, final float pWidth, final float pHeight, final  TextureRegion pTextureRegion,
    		final RectangleVertexBuffer pRectangleVertexBuffer, final int pMoveIndex)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		moveTypeIndex = pMoveIndex;
		setDefaultProps();
		startMoving();
	}
    
    /**
     * Constructor of that takes arguments of x, y, TextureRegion object and move type index.
     * pTextureRegion.getWidth() & pTextureRegion.getHeight() is given as width and height of this sprite
     * setDefaultProps() method is called to set few default properties
     * Then start moving the sprite
     * @param pX
     * @param pY
     * @param pTextureRegion
     * @param pMoveIndex
     */
    public EnemyPlanes(final float pX, final float pY, final TextureRegion pTextureRegion
			, final int pMoveIndex)
	{
		// The plane takes its width and height from the texture region.
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
		moveTypeIndex = pMoveIndex;
		setDefaultProps();
		startMoving();
	}
    
    /**
     * Constructor of that takes arguments of x, y, TextureRegion object, RectangleVertexBuffer object and move type index.
     * pTextureRegion.getWidth() & pTextureRegion.getHeight() is given as width and height of this sprite
     * setDefaultProps() method is called to set few default properties
     * Then start moving the sprite
     * @param pX
     * @param pY
     * @param pTextureRegion
     * @param pRectangleVertexBuffer
     * @param pMoveIndex
     */
    public EnemyPlanes(final float pX, final float pY, final TextureRegion pTextureRegion
			, final RectangleVertexBuffer pRectangleVertexBuffer, final int pMoveIndex)
	{
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pRectangleVertexBuffer);
		moveTypeIndex = pMoveIndex;
		setDefaultProps();
		startMoving();
	}
    
    /**
     * Overrides the fire() method of EnemyAir to fire.
     * First, we get the bullet of this plane, then create a MoveModifier that moves it to the left of the screen,
     * with a listener that shows the bullet while it moves and hides it at the end.
     * Finally register the entity modifier to the bullet object.
     */
	@Override
	public void fire() {
		// mBullet comes from EnemyAir through setPlaneBullet(); if it is null, nothing fires.
		Bullet bullet = mBullet;
    	
        // Only if the bullet is valid, we should fire it
        if (bullet != null && !bullet.isModifierStarted) {
        	// Moves the bullet horizontally from this plane's x to just past the left edge (its
        	// width plus 20 px), at the plane's vertical centre, over a random 1.0 to 1.5 s. Going
        	// from x 800 to -40 in 1.2 s is 700 px/s.
        	MoveModifier bulletMoveModifier = new MoveModifier(MathUtils.random(1.0f, 1.5f), mX, -(bullet.getWidth() + 20), mY + mHeight * 0.5f, mY + mHeight * 0.5f, new IEntityModifier.IEntityModifierListener() {
            	@Override
                public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                	// The flag is set when the modifier first runs, not when it is registered. It
                	// is cleared at the end so the bullet can be fired again.
                	bullet.isModifierStarted = true;
                	bullet.setVisible(true);
                }

                @Override
                public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                	bullet.isModifierStarted = false;
                	bullet.setVisible(false);
                }
            });
        	// The same bullet is used for every shot, so finished modifiers are removed instead of
        	// piling up on it.
        	bulletMoveModifier.setRemoveWhenFinished(true);
        	bullet.registerEntityModifier(bulletMoveModifier);
        }
	}

	/**
     * This does nothing!! as we provide fire() method for the animation
     */
	@Override
	public void startFiring() {}

	/**
     * This does nothing!!as we don't provide fire() method for the animation
     */
	@Override
	public void stopFiring() {}

	/**
	 * Always return false
	 */
	@Override
	public boolean isFiring() {
		return false;
	}
	
	/**
     * This does nothing!!
     */
	@Override
	public void startMoving() {}

	/**
	 * The methods unregister any move modifier on this plane object 
	 * Also calls clearUpdateHandlers() to clear all the update handlers
	 */
	@Override
	public void stopMoving() {
		final EnemyPlanes plane = this;
		// Deferred to the update thread so the modifier and handler lists are not changed during
		// iteration. clearUpdateHandlers() also drops mPhyHandler, so physics must be registered
		// again before the plane can move.
		GameConstants.gEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				plane.unregisterEntityModifiers(new IEntityModifier.IEntityModifierMatcher() {
					@Override
					public boolean matches(final IModifier<IEntity> pObject) {
						return pObject instanceof MoveModifier;
					}
				});
				
		    	plane.clearUpdateHandlers();
			}
		});
	}

	/**
	 * Always return false
	 * @return
	 */
	@Override
	public boolean isMoving() {
		return false;
	}
	
	/**
	 * Sets the health properties again and then resets the sprite
	 */
	@Override
	public void reset() {
		// Health is restored before the parent reset; calculateKillCoinsAward() is not run again.
		setHealthProps();
		super.reset();
	}
	
	/**
	 * If plane is not visible, then it sets the fire and stopMoving() method
	 */
	@Override
	public void setVisible(boolean pVisible) {
		// Every hide clears fired and schedules stopMoving(), even for a plane that is already
		// hidden. This includes the hide from the blast's started callback and the exit at the
		// left edge.
		if(!pVisible) {
			fired = false;
			stopMoving();
		}
		super.setVisible(pVisible);
	}
	
	/**
	 * This method takes pSecondsElapsed as argument which is used to update the entity sprites as the sprite is updated.
	 * If the level is finished, and the sprite is visible then, remove the entity modifier, and start destoryAnimate() method
	 * As the plane move from right to left, if that goes out of screen then reset the stuff
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// If the level is finished, and the sprite is visibe then, remove the entity modifier, and start destoryAnimate()
		if (GameConstants.isLevelCleared && isVisible()) {
			// Runs every frame while the level is cleared and the plane is visible, passing false
			// so no coins are given. It stops once the blast's started callback hides the plane.
			clearEntityModifiers();			
			destoryAnimate(false);
		}
		
		// Keeps the hit flash on the plane's centre every frame, so the flash follows a moving
		// plane.
		hitSprite.setPosition( mX + mWidth * 0.5f, mY + mHeight * 0.5f );
		
		// The plane is fully past the left edge, so its physics and modifiers are removed and it
		// is hidden without sound, blast or coins.
		if(mX + mWidth < 0 && mVisible) {			
			// As the plane move from right to left, if that goes out of screen then reset the stuff
			unregisterUpdateHandler(mPhyHandler);	
			clearEntityModifiers();
			// A hit flash cut off here is ended as its finished callback would, and its modifier
			// dropped so the next hit starts a new one.
			hitSprite.setVisible(false);
			hitSprite.setIgnoreUpdate(true);
			delayHitModifier = null;
			setVisible(false);
			isModifierStarted = false;
		}
	}
	
	/**
	 * This method calls these methods - setHealthProps(), calculateKillCoinsAward()
	 * Then it constructs the physics handler, if not yet constructed
	 */
	private void setDefaultProps() {
		// Set the default props for the sprite
		setHealthProps();		
		
		// Calculate enemy coins
		calculateKillCoinsAward();
		
		// physics handler, created only once
		if(mPhyHandler == null) {
			// Created only once and not registered here; it is unregistered at the left edge and
			// by stopMoving().
			mPhyHandler = new PhysicsHandler(this);
		}
	}
	
	/**
	 * This method sets the health to 20 and its properties
	 */
	private void setHealthProps() {		
		// Every plane starts with 20 health, whatever the score.
		healthTotal = 20.0F;
		healthCurrent = healthTotal;
		healthCurrentLocal = healthCurrent;
		healthTotalLocal = healthTotal;
	}
	
	/**
	 * This method calculates the enemy kill coin by using the kill point factor.
	 * Add healthTotal and 10 and multiply it by the KILL_POINT_FACTOR
	 * Then divide the value by 100 to get the appropriate coins
	 * 
	 */
	private void calculateKillCoinsAward()
	{
		// Obtain the kill score
		enemyAirKillCoins = (int) ((healthTotal + 10.0F) * 5.00f / 100 + 0.5f); 
								
		// At construction healthTotal is 20, so (20 + 10) * 5 / 100 = 1.5, plus 0.5 is 2.0, and a
		// plane is worth 2 coins. Adding 0.5 before truncating rounds half up.
		Util.Logger.printSOP("Enemy Planes Kill Coins " + enemyAirKillCoins);
	}
	
	/**
	 * If the player destroyed it and the game is not in survival mode, we give the enemy kill coins to the player
	 * Then the destroy sound is played
	 * We ignore the hit box part on top of it
	 * Set the position of the blast sprite to this plane
	 * Then, we set IEntityModifierListener for the delayModifier
	 * When it is started, we set isModifiedStarted and setVisible as false
	 * Set the blast sprite as visible and not ignore update
	 * Start the blast animation of the sprite 
	 * When delayModifier is finished, we set isDestroyed as false and hide the blast sprite
	 * Then we start the modifier on the plane
	 */
	public void destoryAnimate(final boolean isPlayerDestroyedIt) 
	{
		// Coins are given only when the player caused the destruction and the mode is not
		// SURVIVAL; the sound below plays in every case.
		if(isPlayerDestroyedIt && GameConstants.CURRENT_GAME_MODE != GameConstants.GameMode.SURVIVAL) {
			GameConstants.gPlayer.setCoins(enemyAirKillCoins);			
		}
		
		CCSoundManager.playSound(CCSoundManager.SoundEnum.ENEMYPLANE_DESTROYED);
		
		// Ignore any hit box on top of it
		hitSprite.setVisible(false);
		// Any running hit flash is hidden at once so it does not overlap the blast. Its modifier is
		// dropped too, as the callers clear the plane's modifiers before it can finish.
		hitSprite.setIgnoreUpdate(true);
		delayHitModifier = null;
		// Now animate the blast
		blastSprite.setPosition(this);
		
		if(delayModifier == null) {
			// One DelayModifier is built on first use and reset on later runs. After 0.5 s the
			// finished callback hides the blast and stops its updates, which also ends the 100 ms
			// per frame animation.
			delayModifier = new DelayModifier(0.5F,new IEntityModifier.IEntityModifierListener() {
	            
	            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	            	isModifierStarted = false;
	            	// Goes through the override, which clears fired and schedules stopMoving().
	            	setVisible(false);
					blastSprite.setIgnoreUpdate(false);
					blastSprite.setVisible(true);
					blastSprite.animate(100);
	            }

	            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
	            	isDestroyed = false;
					blastSprite.setVisible(false);
					blastSprite.setIgnoreUpdate(true);
	            }
	            
	        });
		} else {
			delayModifier.reset();
		}
		
		registerEntityModifier(delayModifier);
	}
	
	
	public void hitAnimate() {
		
		// A new 0.2 s flash starts only when none exists yet or the previous one has finished, so
		// rapid hits do not stack; onManagedUpdate() keeps it positioned.
		if (delayHitModifier == null || delayHitModifier.isFinished()) {
			if (delayHitModifier == null) {
				delayHitModifier = new DelayModifier(0.2F, new IEntityModifier.IEntityModifierListener() {

					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Set the hit sprite as visible
						hitSprite.setIgnoreUpdate(false);
						hitSprite.setVisible(true);
					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Set the hit sprite as invisible
						hitSprite.setVisible(false);
						hitSprite.setIgnoreUpdate(true);
					}
				});
			} else {
				delayHitModifier.reset();
			}

			registerEntityModifier(delayHitModifier);
		}
	}
	
	/**
	 * All the entity modifier are made empty on the update thread using the clearEntityModifiers() method
	 */
	public void removeAllEntityModifiers() {
		final EnemyPlanes plane = this;
		// Deferred to the update thread. Unlike stopMoving(), this removes every modifier,
		// including hit and blast, but keeps the update handlers.
		GameConstants.gEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				plane.clearEntityModifiers();
				
			}
		});
	}
	
	/**
	 * This method sets the health to the given value.
	 * 
	 * @param pHealth
	 * Then, we set healthCurrent, healthTotal, healthCurrentLocal & healthTotalLocal variable
	 */
	public void setHealth(final float pHealth) {
		// Sets both total and current health; the kill coins are not recomputed for the new value.
		healthTotal = pHealth;
		healthCurrent = healthTotal;
		healthCurrentLocal = healthCurrent;
		healthTotalLocal = healthTotal;
	}
	
	/**
	 * This method reset the health
	 */
	public void resetHealth() {
		// Refills current health to the existing total, which is left unchanged.
		healthCurrent = healthTotal;
		healthCurrentLocal = healthCurrent;
		healthTotalLocal = healthTotal;
	}
	
	/**
	 * We set the bullet for this plane
	 * @param bulletIndex
	 */
	public void setPlaneBullet(final int bulletIndex) {
		setBullet(bulletIndex);
	}
	
	/**
	 * This method return the bullet for this plane
	 * @return
	 */
	public Bullet getBullet() {
		return mBullet;
	}
	
	/**
	 * Setting the sec in this plane
	 * @param sec
	 */
	public void setFireAfter(final float sec) {
		// Stored in fireAfterSec of the parent class; this class never reads it itself.
		fireAfterSec = sec;
	}
	
	/**
	 * returning the fire sec
	 * @return
	 */
	public float getFireAfterDuration() {
		return fireAfterSec;
	}
}
