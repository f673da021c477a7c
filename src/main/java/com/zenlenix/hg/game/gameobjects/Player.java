/*
 * An abstract player unit that keeps countdown indices into the global bomb and rocket pools.
 * launchBomb and launchRocket take the pooled sprite at the current index, reset its physics,
 * place it at the player's x and mid-height, and start it moving. Each also registers a 0.5 s
 * delay, after which the projectile switches to a second velocity. Each then lowers its index and
 * the stored count. The constructors add a hidden blast sprite and a hidden hit sprite to scene
 * layers 13 and 3. Score, heli points and coins are left to subclasses.
 */
package com.zenlenix.hg.game.gameobjects;

import android.content.Context;
import android.content.SharedPreferences;

import com.flurry.android.FlurryAgent;
import com.zenlenix.hg.game.animatedSprites.Bomb;
import com.zenlenix.hg.game.animatedSprites.Rocket;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCPreferenceManager;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class Player extends Unit {

	// ===========================================================
	// Fields
	// ===========================================================

	protected float score;
	protected int heliPoints;
	protected int coins;
	/**
	 * Pools are used from the last slot down to 0, and the index ends at -1. Example: with 3
	 * bombs, launches use slots 2, 1 and 0; later calls do nothing until resetBombIndex runs.
	 */
	protected int bombIndex = GameConstants.gBombArray.length - 1;
	protected int rocketIndex = GameConstants.gRocketArray.length - 1;
	private SharedPreferences mSharedPref;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Player(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
		positionX = pX;
		positionY = pY;
		initBlastSprite();
		initHitSprite();
	}

	public Player(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		positionX = pX;
		positionY = pY;
		initBlastSprite();
		initHitSprite();
	}

	public Player(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion,
			List<? extends Weapon> pAttachedWeapons) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pAttachedWeapons);
		initBlastSprite();
		initHitSprite();
	}

	public Player(float pX, float pY, TiledTextureRegion pTiledTextureRegion, List<? extends Weapon> pAttachedWeapons) {
		super(pX, pY, pTiledTextureRegion, pAttachedWeapons);
		initBlastSprite();
		initHitSprite();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void initBlastSprite() {

		// Parked one screen width left of the visible area until shown.
		mBlastSprite = new AnimatedSprite(-GameConstants.CAMERA_WIDTH, 0,
				CCTextureManager.getInstance().mTTRBlastTiled);
		mBlastSprite.setVisible(false);
		mBlastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(13).attachChild(mBlastSprite);
	}

	private void initHitSprite() {
		hitSprite = new Sprite(0, -(GameConstants.CAMERA_HEIGHT), CCTextureManager.getInstance().mTRHit);
		hitSprite.setVisible(false);
		hitSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(3).attachChild(hitSprite);
	}

	public int launchBomb() {
		// The index is captured before the decrement, so the caller gets the slot just used, or -1
		// when none was left.
		int launchedIndex = bombIndex;
		try {
			if (bombIndex >= 0) {
				final Bomb mBomb = GameConstants.gBombArray[bombIndex];
				mBomb.phyHandler.reset();
				// The bomb drops from the player's x at half the player's height.
				mBomb.setPosition(mX, mY + this.mHeight * 0.5f);
				mBomb.isMoving = true;
				mBomb.setIgnoreUpdate(false);
				mBomb.setVisible(true);

				// The angle is passed to setVelocity and also stored in launchAngle, so the
				// delayed listener can build the second velocity from it.
				final float rotationAngel = Util.getRotationAngle(mX, mY + mHeight, GameConstants.CAMERA_WIDTH,
						GameConstants.CAMERA_HEIGHT);
				mBomb.phyHandler.setVelocity(rotationAngel);
				mBomb.launchAngle = rotationAngel;

				// The sequence and its listener are built only on a bomb's first launch. After the
				// delay the listener reads the angle of the bomb's latest launch.
				if (mBomb.sequence == null)
					mBomb.sequence = new SequenceEntityModifier(new DelayModifier(0.5f,
							new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							mBomb.setRotation(0);
							// After the 0.5 s delay the bomb's rotation is cleared and its
							// velocity becomes the launch value plus 500.
							mBomb.phyHandler.setVelocity(mBomb.launchAngle + 500f);
							mBomb.animate(100);

						}
					}));
				// The same modifier object is reused on each launch of this bomb, so it is reset
				// before being registered again, letting the delay restart from zero.
				mBomb.sequence.reset();
				mBomb.registerEntityModifier(mBomb.sequence);
			}
		} catch (IndexOutOfBoundsException iob) {
			// The error is logged and reported, and the finally block below still moves the index
			// on.
			Util.Logger.printStackTrace(iob);
			FlurryAgent.onError("launchBomb", iob.getLocalizedMessage(), iob.toString());
		} finally {

			// The decrement runs even when the launch threw, so a failing slot is skipped rather
			// than retried. The stored bomb_count is read, lowered by one and written back for
			// each launch.
			if (bombIndex >= 0) {
				bombIndex--;

				int remainingBombs = CCPreferenceManager.getInstance().getStorePreferences(GameConstants.gStartGame,
						"bomb_count");

				CCPreferenceManager.getInstance().setStorePreferences(GameConstants.gStartGame, "bomb_count",
						remainingBombs - 1);
			}
		}

		return launchedIndex;

	}

	/**
	 * Must be called before a new round can launch bombs again once the index has reached -1.
	 */
	public void resetBombIndex() {
		bombIndex = GameConstants.gBombArray.length - 1;
	}

	/**
	 * Works like launchBomb: the rocket first gets a velocity of -90, then after 0.5 s its physics
	 * is reset and only the X velocity is set to 1200.
	 */
	public int launchRocket() {
		int launchedIndex = rocketIndex;
		try {
			if (rocketIndex >= 0) {
				final Rocket mRocket = GameConstants.gRocketArray[rocketIndex];
				mRocket.phyHandler.reset();
				mRocket.setPosition(mX, mY + this.mHeight * 0.5f);
				mRocket.isMoving = true;
				mRocket.setIgnoreUpdate(false);
				mRocket.setVisible(true);
				mRocket.phyHandler.setVelocity(-90);
				if (mRocket.sequence == null)
					mRocket.sequence = new SequenceEntityModifier(new DelayModifier(0.5f,
							new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							mRocket.phyHandler.reset();
							mRocket.phyHandler.setVelocityX(1200f);
							mRocket.animate(100);

						}
					}));
				mRocket.sequence.reset();
				mRocket.registerEntityModifier(mRocket.sequence);
			}
		} catch (IndexOutOfBoundsException iob) {
			Util.Logger.printStackTrace(iob);
			FlurryAgent.onError("launchRocket", iob.getLocalizedMessage(), iob.toString());
		} finally {

			if (rocketIndex >= 0) {
				rocketIndex--;

				if (mSharedPref == null) {
					mSharedPref = GameConstants.gStartGame.getSharedPreferences("HGpref", Context.MODE_PRIVATE);
				}

				// The rocket total lives in a global counter and is stored as a string under
				// rocket_count through Util, unlike bomb_count.
				GameConstants.TOTAL_ROCKET_COUNT--;
				Util.savePref(GameConstants.gStartGame, "rocket_count",
						String.valueOf(GameConstants.TOTAL_ROCKET_COUNT));
			}
		}

		return launchedIndex;

	}

	/**
	 * Restores the index to the last rocket slot.
	 */
	public void resetRocket() {
		rocketIndex = GameConstants.gRocketArray.length - 1;
	}

	/**
	 * Score, heli points and coins are stored and reported by concrete players.
	 */
	public abstract float getScore();

	public abstract void setScore(float pValue);

	public abstract int getHeliPoints();

	public abstract void setHeliPoints(int pValue);

	public abstract int getCoins();

	public abstract void setCoins(int pValue);

}
