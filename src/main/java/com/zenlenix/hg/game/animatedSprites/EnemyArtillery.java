package com.zenlenix.hg.game.animatedSprites;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gameobjects.EnemyEarth;
import com.zenlenix.hg.game.managers.CCSoundManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * A class that implements artillery enemy, it could be an enemy tank or enemy gun.
 * It moves from the right side of the screen to the left and fires bullets,
 * straight ahead in case of a tank, or aimed at the player in case of a gun.
 * It plays the hit and blast animations of the enemy.
 *
 */
public class EnemyArtillery extends EnemyEarth{
	
	private Bullet bullet = null;  					// An enemy instance of bullet (fired by tank or directed to helicopter)
	public float healthCurrentLocal;			// A local variable which stores local level health of the enemy
    public float healthTotalLocal;				// A local variable which stores local level maximum health of the enemy
	private int tankBulletLength = GameConstants.gTankBulletArray.length;  // Constant tankBulletLength 
	private float strikeFactor;						// It storest the value of the strike factor
	private DelayModifier delayModifier = null;		// Entity Modifier object used in destroyAnimate()
    private DelayModifier delayHitModifier = null;  // Entity Modifier object used in hitAnimate()
    public int enemyArtilleryKillCoins = 0;         // An integer which stores enemy artillery kill coins
    public PhysicsHandler phyHandler = null;        // An object of physics handeler
    private boolean isEnemyTank = false;			// A boolean variable which denotes whether enemy object is a tank or gun

    /**
     * Constructor of that takes arguments of x, y, width , height, TextureRegion objects.
     * super calls with those arguments
     * @param pX
     * @param pY
     * @param pTileWidth
     * @param pTileHeight
     * @param pTextureRegion
     * setDefaultProps set the initial props
     */
	public EnemyArtillery(final float pX, final float pY, final float pTileWidth, final float pTileHeight, 
			final TiledTextureRegion pTextureRegion)
	{
		super(pX, pY, pTileWidth, pTileHeight, pTextureRegion);
		setDefaultProps();
	}
	
	/**
     * Constructor of that takes arguments of x, y, and enemy object TiledTextureRegion objects.
     * super calls with those arguments
     * @param pX
     * @param pY
     * @param pTextureRegion
     */
	public EnemyArtillery(final float pX, final float pY, final TiledTextureRegion pTextureRegion)
	{
		super(pX, pY, pTextureRegion);
		setDefaultProps();
	}
	
	/**
	 * get the strike Factor
	 * @return
	 */
	public float getStrikeFactor() {
		return strikeFactor;
	}
	
	/**
	 * Override the fire() method of the parent class inorder to fire from enemy.
	 * First we find the next available bullet from the tank bullet array
	 * Then, we set the bullet position either straight for enemy tank or navigated towards player, 
	 * Then, we fire (here it is apply force i.e. velocity) towards player (in case of gun), and drive it to the left (in case of enemy tank)
	 */
	@Override
	public void fire() {
		// Picks the first hidden bullet from the shared tank bullet pool. If every bullet is
		// visible, the loop stops on the last element and the isModifierStarted check below
		// decides whether it fires. With an empty pool the bullet from the previous call is kept.
		for(int i = 0; i < tankBulletLength; i++ ) {
        	bullet = GameConstants.gTankBulletArray[i];
        	if( !bullet.isVisible() )
        		break;
        }
        // Only if the bullet is valid, we should fire it
        if (bullet != null && !bullet.isModifierStarted) {
        	if(isEnemyTank){
        		// Converts a fixed point in this sprite's local space to scene coordinates, so the
        		// shot leaves from the same spot on the tank wherever the tank is.
        		final float[] cords = convertLocalToSceneCoordinates(20, 6);
        		bullet.setPosition(cords[0], cords[1]);                    
				
				CCSoundManager.playSound(CCSoundManager.SoundEnum.TANK_FIRE);            				
				bullet.setVisible(true);
				// Tank shots are always drawn at -90 degrees and get only a horizontal velocity,
				// so they fly straight left at 300 px/s wherever the player is.
				bullet.setRotation(-90);
				// Marks the bullet as in flight; fire() never relaunches a bullet with this flag
				// set.
				bullet.isModifierStarted = true;
				// Drive it towards player
				bullet.phyHandler.setVelocityX(-300);
	        }else{
	        	// The barrel angle uses the top-left corners of this enemy and the player, while
	        	// the bullet direction below uses their centres.
	        	float ratationAngle = Util.getRotationAngle(mX, mY, GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
	            // Only turns the barrel when the angle has changed. The gun form needs child 0 to
	            // be a Sprite for this cast, and the tank form in startMoving() needs it to be an
	            // AnimatedSprite, so setEnemyTank() must match the attached child.
	            if( getChild(0).getRotation()!= ratationAngle ){
	                getChild(0).setRotationCenterX(((Sprite)getChild(0)).getWidth() * 0.5f);
	                getChild(0).setRotation(ratationAngle);
	            }
	        	
	        	bullet.setRotation(ratationAngle);	                	
	        	// Position
	        	bullet.setPosition(mX + mWidth * 0.5f, mY);
	        	final float[] points = getVelocityAngle();
	        	if( points != null ) {
	        		CCSoundManager.playSound(CCSoundManager.SoundEnum.TANK_FIRE);            				
					bullet.setVisible(true);
					bullet.isModifierStarted = true;
	        		// fire
					float BULLET_VELOCITY = 300.0f;
					// The unit vector times 300 gives a speed of 300 px/s in any direction; a
					// direction of (-0.6, -0.8) gives a velocity of (-180, -240).
					bullet.phyHandler.setVelocity(points[0]*BULLET_VELOCITY, points[1]*BULLET_VELOCITY);
	        	}
	        }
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
	 * Set the start position of the enemy to the right of the camera view, on the ground
	 * Then reset the physics handler and give the enemy a random velocity to the left
	 */
	@Override
	public void startMoving() 
	{		
		// X & Y coordinates
		final float startX = GameConstants.CAMERA_WIDTH + this.getWidth() + MathUtils.random(0, 200);
		final float endX = -this.getWidth();
		// startX puts the enemy one width plus 0 to 200 px beyond the right edge of the camera, so
		// enemies started together enter at different times. startY puts its bottom edge on the
		// bottom of the camera.
		float startY = GameConstants.CAMERA_HEIGHT - this.getHeight();
		
		// In case of tank, the height of its child sprite is subtracted as well.
		if(isEnemyTank) {
			// A tank is raised by the height of its child as well, which requires child 0 to be an
			// AnimatedSprite.
			startY -= ((AnimatedSprite)getChild(0)).getHeight(); 
		}
		
		Util.Logger.printSOP("<<<<<<<<<<< Starting X:" +startX + " & Starting Y:"+ startY + ">>>>>>>>>>>");
		
		// Finally set the position to the enemy sprite
		this.setPosition(startX, startY);
		// Clears any velocity left from an earlier run, so a reused enemy does not keep its old
		// speed.
		this.phyHandler.reset();
		// Random speed to the left between 50 and 150 px/s, both ends included.
		this.phyHandler.setVelocityX(-MathUtils.random(50, 150));
		this.setVisible(true);
	}

	/**
	 * This method unregisters any move modifier on the enemy object
	 * 
	 */
	@Override
	public void stopMoving() {
		final EnemyArtillery enemy = this;
		// Deferred to the update thread so the modifier list is not changed while the engine walks
		// it. The velocity from startMoving() is cleared and MoveModifiers are removed; the hit and
		// blast DelayModifiers keep running.
		GameConstants.gEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				enemy.phyHandler.reset();
				enemy.unregisterEntityModifiers(new IEntityModifier.IEntityModifierMatcher() {
					@Override
					public boolean matches(final IModifier<IEntity> pObject) {
						return pObject instanceof MoveModifier;
					}
				});
			}
		});
	}

	/**
	 * Always return false
	 */
	@Override
	public boolean isMoving() {
		return false;
	}
	
	/**
	 * This method overrides the setVisible method of the Shape class
	 * When it become in-visible from visible, then, we play the destroy sound and start the destroy animation
	 */
	@Override
	public void setVisible(boolean pVisible) {
		// Only the change from visible to hidden plays the sound and starts the blast. The blast's
		// started callback hides the enemy through setVisible(boolean, boolean), so no second
		// blast begins.
		if(isVisible() && !pVisible) {
			CCSoundManager.playSound(CCSoundManager.SoundEnum.ENEMYPLANE_DESTROYED);
			destoryAnimate();
		}
		super.setVisible(pVisible);
	}
	
	/**
	 * Sets the visibility of the sprite without displaying its hit & blast animated sprite
	 */
	public void setVisible(boolean pVisible, boolean destroyAnimate) {
		// Shows or hides with no sound, blast or coins; the second argument is not read.
		super.setVisible(pVisible);
	}
	
	/**
	 * This is the callback method which is called on every update of the engine
	 * If the level is finished, and the sprite is visibe then, remove the entity modifier, and start destoryAnimate() 
	 * If the enemy object goes out of the left side of the camera, then set invisible
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// If the level is finished, and the sprite is visibe then, remove the entity modifier, and start destoryAnimate()
		if (GameConstants.isLevelCleared && isVisible()) {
			// Runs every frame while the level is cleared and this enemy is visible. Pending hit
			// and blast modifiers are dropped first, and no coins are given because
			// destoryAnimate() checks isLevelCleared. It stops repeating once the blast's started
			// callback hides the enemy.
			clearEntityModifiers();			
			destoryAnimate();
		}
		
		if(isVisible() && mX < -mWidth) {
			// The right edge has passed the left border of the camera, so the enemy is hidden
			// quietly, with no blast and no coins.
			setVisible(false, false);
		}
	}
	
	
	/**
	 * Defaults to false, the gun. It selects the branch in fire() and the ground offset in
	 * startMoving(), so set it before either runs.
	 */
	public void setEnemyTank(boolean isEnemyTank) {
		this.isEnemyTank = isEnemyTank;
	}
	
	/**
	 * This method calls these methods - setHealthProps(), animate(200) if the texture has more than one tile, calculateKillCoinsAward()
	 * Then it constructs and registers the physics handler
	 */
	private void setDefaultProps() {
		// Set the default props for the sprite
		setHealthProps();	
		// setHealthProps() must run first because calculateKillCoinsAward() reads healthTotal and
		// strikeFactor. Only textures with several tiles are animated, at 200 ms per frame.
		if(getTextureRegion().getTileCount() > 1) {
			animate(200);
		}
		
		// Calculate enemy coins
		calculateKillCoinsAward();
		
		
		// physics handler for the movement
		phyHandler = new PhysicsHandler(this);
		// Registered on this enemy, so the velocity set in startMoving() moves it on every update.
		registerUpdateHandler(phyHandler);		
	}
	
	/**
	 * This method sets the health depending on the points of the player.
	 * If point less than or equal to 200, then we set this health from the integer array range of 0-4 randomly
	 * Or else, we set the health from the complete range of array
	 * Then, we set strikeFactor, healthCurrent, healthTotal, healthCurrentLocal & healthTotalLocal variable
	 */
	private void setHealthProps() {
					
		// Health Points
		int index = 0;
		// A score of 200 or less picks an index from 0 to 4 inclusive, so TOTAL_HEALTH_ARTILLERY
		// needs at least five entries. Above 200, any index can be picked.
		if (GameConstants.gPlayer.getScore() <= 200.0F)
			index = MathUtils.random(0, 4);
		else
			index = MathUtils.random(0, GameConstants.TOTAL_HEALTH_ARTILLERY.length - 1);

		healthTotal = GameConstants.TOTAL_HEALTH_ARTILLERY[index];
		// Every artillery enemy gets the same strike factor of 40.
		strikeFactor = 40.0F;
		healthCurrent = healthTotal;
		healthCurrentLocal = healthCurrent;
		healthTotalLocal = healthTotal;
		
		
	}
		
	
	
	/**
	 * This method calculates the enemy kill coin by using the kill point factor.
	 * Add healthTotal and strikeFactor and multiply it by the KILL_POINT_FACTOR
	 * Then divide the value by 100 to get the appropriate coins
	 * 
	 */
	private void calculateKillCoinsAward()
	{
		// Obtain the kill score
		enemyArtilleryKillCoins = (int) ((healthTotal + strikeFactor) * 5.00f / 100 + 0.5f); 
								
		// Coins are (healthTotal + strikeFactor) * 5 / 100, rounded half up by adding 0.5 before
		// truncating. A healthTotal of 110 gives 150 * 0.05 = 7.5, then 8.0, so 8 coins; a
		// healthTotal of 100 gives 7.0 + 0.5, so 7 coins.
		Util.Logger.printSOP("Enemy Artillery Kill Coins " + enemyArtilleryKillCoins);
	}
	
	/**
	 * This method rests health and its properties
	 */
	public void resetDiffLevel() {
		
		// Health Points
		int index = 0;
		// Works like setHealthProps(), except that above 200 points the index starts at 3.
		// strikeFactor and enemyArtilleryKillCoins are not recomputed and keep their construction
		// values.
		if (GameConstants.gPlayer.getScore() <= 200.0F)
			index = MathUtils.random(0, 4);
		else
			index = MathUtils.random(3, GameConstants.TOTAL_HEALTH_ARTILLERY.length - 1);

		healthTotal = GameConstants.TOTAL_HEALTH_ARTILLERY[index];
		healthCurrent = healthTotal;
		
		healthCurrentLocal = healthCurrent;
		healthTotalLocal = healthTotal;
	}
	
	/**
	 * It first sets the position of the blast animated sprite to the position of the enemy sprite
	 * If the level is not cleared and the enemy has health left, the kill coins are given to the player
	 * It maintains a DelayModifier object which is registered to the enemy object which runs just for 0.7f seconds
	 * When it is started, then we set that enemy as invisible, and we set the blast animated sprite as visible and ignoreUpdate false
	 * then an animate sprite object is set for the blaste
	 * When it is finished, then we set that blast animated sprite as invisible and ignoreUpdate true
	 */
	public void destoryAnimate() {
		
		// Now animate the blast
		blastSprite.setPosition(mX + mWidth * 0.5f, mY -  mHeight * 0.5f);
		// The player gets coins only while the level is running and this enemy still has health
		// left.
		if(!GameConstants.isLevelCleared && healthCurrent > 0.0f)
			GameConstants.gPlayer.setCoins(enemyArtilleryKillCoins);
		
		// One DelayModifier is built on first use and reset on later runs, so no new listener is
		// allocated for each destruction.
		if(delayModifier == null) {
			delayModifier = new DelayModifier(0.7F,new IEntityModifier.IEntityModifierListener() {
	            
	            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	            	// Next, set that enemy as invisible. An enemy still visible here (level cleared)
	            	// gets its destroy sound, but destoryAnimate() is not run a second time.
	            	if(isVisible())
	            		CCSoundManager.playSound(CCSoundManager.SoundEnum.ENEMYPLANE_DESTROYED);
	            	setVisible(false, false);
	            	
	            	// Set the blast sprite as visible
	            	blastSprite.setIgnoreUpdate(false);
					blastSprite.setVisible(true);
					// Frames 0 to 4 last 100+100+150+150+200 = 700 ms, the same as the 0.7 s
					// delay, after which the finished callback hides the blast.
					blastSprite.animate(new long[]{100, 100, 150, 150, 200}, 0, 4, 0);
	            }

	            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {		                	
					// Set the blast sprite as invisible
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
		
		// A new flash starts only when none exists yet or the previous one has finished, so hits
		// less than 0.2 s apart do not stack.
		if (delayHitModifier == null || delayHitModifier.isFinished()) {
			if (delayHitModifier == null) {
				delayHitModifier = new DelayModifier(0.2F,
						new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								// Set the hit sprite as visible
								hitSprite.setIgnoreUpdate(false);
								// The flash is placed once, on the enemy's centre when it starts,
								// and does not follow the enemy during its 0.2 s.
								hitSprite.setPosition(mX + mWidth * 0.5f, mY
										+ mHeight * 0.5f);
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
	 * Returns the unit vector from the center of this enemy towards the center of the player
	 */
	public float[] getVelocityAngle()
    {
		float mx   =  mX + mWidth * 0.5f;
		float my   =  mY + mHeight * 0.5f;
		float heliX = GameConstants.gPlayer.getX() + GameConstants.gPlayer.getWidth() * 0.5f;
		float heliY = GameConstants.gPlayer.getY() + GameConstants.gPlayer.getHeight() * 0.5f;

		float rx = heliX - mx;
		float ry = heliY - my;
		// Distance between the two centres; an offset of (30, -40) gives 50 and the unit vector
		// (0.6, -0.8).
		float rm = (float) Math.sqrt(Math.pow(rx, 2.0) + Math.pow(ry, 2.0));

		// If the centres coincide the length is 0 and both components become NaN; the returned
		// array itself is never null.
		float urx = rx/rm;
		float ury = ry/rm;

		final float[] velocityAngle = {urx, ury};
        return velocityAngle;
    }
}
