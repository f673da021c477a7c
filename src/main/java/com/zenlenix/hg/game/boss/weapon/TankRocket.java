/*
 * A boss rocket sprite that moves by its own PhysicsHandler, so a velocity set on mPhyHandler
 * moves it every frame, and that plays a timed explosion when destroyed. It tracks health and
 * score like the boss weapons, but taking damage starts no hit effect.
 */
package com.zenlenix.hg.game.boss.weapon;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class TankRocket extends AnimatedSprite {
	public PhysicsHandler mPhyHandler; 
	private DelayModifier delayModifier = null;
	private AnimatedSprite blastSprite = null;
	
	public final float VELOCITY = 300f;
	public final float strikeDamage = 20f;
	
	/**
	 * The row is the episode minus one and the column is the level divided by five, minus one.
	 * health and score copy this value because of declaration order.
	 */
	public float healthBase = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE-1][(GameConstants.GameLevels.CURRENT_LEVEL/5)-1];
	public float health = healthBase;
	private float score = healthBase;
	
	public TankRocket(float pX, float pY, float pTileWidth,
			float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		setProps();
	}
	
	public TankRocket(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setProps();
	}
	
	private void setProps() {
		initBlastSprite();
		mPhyHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhyHandler);		        
	}
	
	private void initBlastSprite() {
		CCTextureManager textureManager = CCTextureManager.getInstance();
		blastSprite = new AnimatedSprite(0, -GameConstants.CAMERA_HEIGHT,
				textureManager.mTTRBlastArtillery);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(blastSprite);
	}

	public void setHealthRelative(float pValue) {
		health -= pValue;
	}
	
	public void setHealthAbs(float pValue) {
		health = pValue;
	}
	
	/**
	 * Awards the score and places the blast half a width to the right of the rocket's position and
	 * half a height above it. The single DelayModifier is built on the first call and reset on
	 * later ones. Its 0.7 s matches the blast frames' 100+100+150+150+200 = 700 ms, so the blast
	 * is hidden as its frames finish.
	 */
	public void destoryAnimate() {
		blastSprite.setPosition(mX+mWidth*0.5f, mY-mHeight*0.5f);
		if(!GameConstants.isLevelCleared)
		{
			
		}
		GameConstants.gPlayer.setScore(getScore());
		if (delayModifier == null) {
			delayModifier = new DelayModifier(0.7f,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// The rocket hides as soon as the delay starts, not when it ends.
							setVisible(false);
							blastSprite.setIgnoreUpdate(false);
							blastSprite.setVisible(true);
							blastSprite.animate(new long[] { 100, 100, 150,
									150, 200 }, 0, 4, 0);
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							blastSprite.setVisible(false);
							blastSprite.setIgnoreUpdate(true);
						}
					});
		} else
			delayModifier.reset();
		registerEntityModifier(delayModifier);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void setScore(float score) {
		this.score = score;
	}

	public float getScore() {
		return score;
	}
}
