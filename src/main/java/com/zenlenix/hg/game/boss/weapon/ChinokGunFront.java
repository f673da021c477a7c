/*
 * Boss gun that turns toward a given angle and fires two pooled bullets at the player from two
 * gun-local points every 1.5 seconds. Health and score come from the boss health table. Taking
 * damage restarts a hit effect, and destoryAnimate awards the score, hides the gun and plays a
 * blast sprite.
 */
package com.zenlenix.hg.game.boss.weapon;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class ChinokGunFront extends BaseBossWeapon {

	private RotationModifier mRotationModifier;
	private DelayModifier delayModifier = null;
	public AnimatedSprite blastSprite = null;
	/**
	 * Row is the 1-based episode, column is level / 5 - 1 with integer division, so levels 10 to
	 * 14 use column 1.
	 */
	public float healthBase = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE - 1][GameConstants.GameLevels.CURRENT_LEVEL
			/ 5 - 1];
	public float health = healthBase;
	private float score = healthBase;

	// bullet related
	private float bulletFireAfter = 1.5f;
	private float bulletTimer = 0f;
	private int bulletIndex = 0;
	private final float VELOCITY = 300f;

	public ChinokGunFront(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setDefaultProps();
	}

	public ChinokGunFront(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	public ChinokGunFront(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		setDefaultProps();
	}

	public ChinokGunFront(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	private void setDefaultProps() {
		// initBlastSprite sets nothing, so blastSprite stays null until a caller assigns the
		// public field before destoryAnimate.
		initBlastSprite();
	}

	private void initBlastSprite() {
	}

	public void setHealthRelative(final float pValue) {
		health -= pValue;
		// Resets, then unregisters and registers again, so each hit restarts the effect.
		hitModifier.reset();
		unregisterEntityModifier(hitModifier);
		registerEntityModifier(hitModifier);
	}

	public void setHealthAbs(final float pValue) {
		// Sets health directly, without the hit effect.
		health = pValue;
	}

	public void setPivotPoints(float pivotX, float pivotY) {
		// The rotation centre is local to the gun, so it holds wherever the gun is placed.
		setRotationCenter(pivotX, pivotY);
	}

	public void fireAt(final float angel, final float pTimerScnds,
			final float[] cordsFire1, final float[] cordsFire2,
			final Bullet[] bulletArray) {
		// Every call registers a fresh 0.1 s turn from the current rotation, even if the angle is
		// unchanged.
		mRotationModifier = new RotationModifier(0.1f, getRotation(), angel);
		mRotationModifier.setRemoveWhenFinished(true);
		registerEntityModifier(mRotationModifier);
		bulletTimer += pTimerScnds;
		// Wraps against gBulletBossFrontFront's length; two shots per volley mean an even length
		// of 6 runs 0,1 then 2,3 then 4,5, then wraps to 0. bulletArray must be at least that
		// long.
		if (bulletIndex == GameConstants.gBulletBossFrontFront.length) {
			bulletIndex = 0;
		}
		// Resetting to 0 drops any time past 1.5 s; with 0.5 s calls the third call fires.
		if (bulletTimer >= bulletFireAfter) {
			fireGun(bulletArray[bulletIndex], angel, cordsFire1[0],
					cordsFire1[1]);
			bulletIndex++;
			fireGun(bulletArray[bulletIndex], angel, cordsFire2[0],
					cordsFire2[1]);
			bulletIndex++;
			bulletTimer = 0f;
		}

	}

	private void fireGun(final Bullet pBullet, final float pAngel, float x,
			float y) {
		pBullet.phyHandler.reset();
		pBullet.setVisible(true);
		// Fire points are local to the gun, so they move with its rotation.
		final float[] firePoints = convertLocalToSceneCoordinates(x, y);
		pBullet.setPosition(firePoints[0], firePoints[1]);
		final float[] velocity = Util.getVelocityAngle(firePoints[0], firePoints[1],
				GameConstants.gPlayer);
		pBullet.phyHandler.setVelocity(velocity[0] * VELOCITY, velocity[1]
				* VELOCITY);
		pBullet.setRotation(pAngel);
	}

	public void destoryAnimate() {
		if (!GameConstants.isLevelCleared) {
		}
		GameConstants.gPlayer.setScore(getScore());
		setVisible(false);
		blastSprite.setIgnoreUpdate(false);
		blastSprite.setVisible(true);
		// Five frames over 700 ms in total play once, after which the listener hides the blast and
		// pauses it.
		blastSprite.animate(new long[] { 100, 100, 150, 150, 200 }, 0, 4, 0,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						blastSprite.setVisible(false);
						blastSprite.setIgnoreUpdate(true);
					}
				});
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(float score) {
		this.score = score;
	}

	/**
	 * @return the score
	 */
	public float getScore() {
		return score;
	}
}
