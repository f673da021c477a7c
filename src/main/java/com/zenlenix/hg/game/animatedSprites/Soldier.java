/*
 * A ground enemy that crosses the bottom of the camera once, from right to left, with a fixed
 * health of 10 and a coin reward derived from it. Each constructor calls setDefaultProps, which
 * sets health, then the reward, then starts a 400 ms-per-frame animation and the movement. Hiding
 * through the one-argument setVisible(false), or clearing the level, runs destoryAnimate, which
 * plays a shared blast sprite on a reusable half-second delay. Reaching the left edge hides the
 * soldier through the two-argument overload instead, so no blast plays and no coins are paid.
 */
package com.zenlenix.hg.game.animatedSprites;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gameobjects.EnemyEarth;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class Soldier extends EnemyEarth {

	/**
	 * Copies of the health values set in setHealthProps; volatile, so a write here is visible to
	 * other threads that read them.
	 */
	public volatile float health, healthBase;

	private MoveModifier moveModifier = null;
	private DelayModifier delayModifier = null;

	public int soldierKillCoins=0;
	public Soldier(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		setDefaultProps();
	}

	public Soldier(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		setDefaultProps();
	}

	@Override
	public void fire() {
	}

	@Override
	public void startFiring() {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (GameConstants.isLevelCleared) {
			if (this.isVisible()) {
				this.clearEntityModifiers();
				destoryAnimate();
			}
		}
	}

	@Override
	public void startMoving() {
		// The walk starts 0 to 50 pixels past the right edge and ends one width past the left
		// edge, so the sprite enters and leaves fully off screen; each crossing takes a random 4
		// to 8 s.
		final float startX = GameConstants.CAMERA_WIDTH + MathUtils.random(0, 50);
		final float endX = -getWidth();
		final float yAxis = GameConstants.CAMERA_HEIGHT - getHeight();

		moveModifier = new MoveModifier(MathUtils.random(4F, 8F), startX, endX, yAxis, yAxis, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				setVisible(true);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				setVisible(false, false);
			}
		});
		registerEntityModifier(moveModifier);
	}

	@Override
	public boolean isFiring() {
		return false;
	}

	@Override
	public boolean isMoving() {
		// Returns false until startMoving has created a modifier, then true until that modifier
		// reports finished.
		return (moveModifier == null ? false : !moveModifier.isFinished());
	}

	@Override
	public void stopFiring() {
	}

	@Override
	public void stopMoving() {
		// The removal is queued on the engine's update thread so the modifier list is not changed
		// while the entity updates; it removes every MoveModifier and leaves the blast delay
		// modifier in place.
		GameConstants.gEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				Soldier.this.unregisterEntityModifiers(new IEntityModifier.IEntityModifierMatcher() {
					@Override
					public boolean matches(IModifier<IEntity> pObject) {
						if (pObject instanceof MoveModifier) {
							return true;
						} else {
							return false;
						}
					}
				});
			}
		});
	}

	@Override
	public void reset() {
		// Health is restored before the base reset so the soldier comes back at full health.
		setHealthProps();
		super.reset();
	}

	@Override
	public void setVisible(boolean pVisible) {
		// Hiding this way both stops the walk and plays the explosion, and the explosion may award
		// coins.
		if (!pVisible) {
			stopMoving();
			destoryAnimate();
		}
		super.setVisible(pVisible);
	}

	/**
	 * Always hides and ignores both arguments; it does not stop movement or run destoryAnimate.
	 */
	public void setVisible(boolean pVisible, boolean destroy) {
		super.setVisible(false);
	}

	private void setDefaultProps() {
		setHealthProps();
		calculateKillCoinsAward();
		animate(400);
		startMoving();
		fire();
	}

	private void calculateKillCoinsAward(){
		// Must run after setHealthProps. With healthTotal 10 this is 15*5/100 + 0.5 = 1.25,
		// truncated to 1 coin.
		soldierKillCoins = (int)((healthTotal+5)*5/100f+0.5f);
		Util.Logger.printSOP("Enemy Solder Kill Coins "+soldierKillCoins);
	}
	public void setHealthProps() {
		healthTotal = 10;
		healthCurrent = healthTotal;
		this.health = healthCurrent;
		healthBase = healthTotal;
	}

	public void destoryAnimate() {
		
		// Centres the blast on the soldier's middle.
		blastSprite.setPosition(mX+mWidth*0.5f, mY+mHeight*0.5f);
		// Coins are paid only before the level is cleared and only while health is above zero.
		if(!GameConstants.isLevelCleared && healthCurrent>0)
			GameConstants.gPlayer.setCoins(soldierKillCoins);
		// The delay modifier is built once, and later explosions reset and re-register that same
		// instance.
		if (delayModifier == null) {
			blastSprite.setScale(-5);
			delayModifier = new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					// Only hides: the one-argument overload would run destoryAnimate again and pay
					// the coins twice.
					Soldier.this.setVisible(false, false);
					blastSprite.setIgnoreUpdate(false);
					blastSprite.setVisible(true);
					blastSprite.animate(200);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					blastSprite.setVisible(false);
					blastSprite.setIgnoreUpdate(true);
				}
			});
		} else {
			delayModifier.reset();
		}
		registerEntityModifier(delayModifier);
	}
}
