/*
 * Boss gun that turns toward a given angle and fires two pooled bullets at the player from two
 * gun-local points every 1.5 seconds. Health and score come from the boss health table. Damage
 * restarts a hit effect, and destoryAnimate awards the score and plays a blast sprite.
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

public class ChinokGunBack extends BaseBossWeapon {

	private RotationModifier mRotationModifier;
	private DelayModifier delayModifier = null;
	public AnimatedSprite blastSprite = null;
	/**
	 * Row is the 1-based episode, column is level / 5 - 1 with integer division; score starts
	 * equal to that health.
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

	public ChinokGunBack(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setDefaultProps();
	}

	public ChinokGunBack(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	public ChinokGunBack(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		setDefaultProps();
	}

	public ChinokGunBack(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	private void setDefaultProps() {
		// initBlastSprite sets nothing, so blastSprite stays null until a caller assigns the
		// public field.
		initBlastSprite();
	}

	private void initBlastSprite() {
	}

	public void setHealthRelative(final float pValue) {
		health -= pValue;
		// Unregister, reset and register again, so a new hit restarts the effect from its start.
		unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		registerEntityModifier(hitModifier);
	}

	public void setHealthAbs(final float pValue) {
		// Sets health directly, without the hit effect.
		health = pValue;
	}

	public void setPivotPoints(float pivotX, float pivotY) {
		// The pivot is converted to scene coordinates at call time, so it depends on where the gun
		// stands then.
		final float[] pivotPoints = convertLocalToSceneCoordinates(pivotX,
				pivotY);
		setRotationCenter(pivotPoints[0], pivotPoints[1]);
	}

	public void fireAt(final float angel, final float pTimerScnds,
			final float[] cordsFire1, final float[] cordsFire2,
			final Bullet[] bulletArray) {
		// A new 0.1 s turn is registered on every call, even when the angle is unchanged.
		mRotationModifier = new RotationModifier(0.1f, getRotation(), angel);
		mRotationModifier.setRemoveWhenFinished(true);
		registerEntityModifier(mRotationModifier);
		bulletTimer += pTimerScnds;
		// Wraps against the length of GameConstants.gBulletBossFrontFront, not bulletArray. Each
		// volley adds two, so the index reaches that length exactly only if it is even. Example:
		// length 6 gives shots 0,1 then 2,3 then 4,5, then wraps to 0. bulletArray must be at
		// least that long.
		if (bulletIndex == GameConstants.gBulletBossFrontFront.length) {
			bulletIndex = 0;
		}
		// The timer resets to 0 after a volley, so any time past 1.5 s is dropped.
		if (bulletTimer >= bulletFireAfter) {
			// gun firing
			// gun 1
			fireGun(bulletArray[bulletIndex], angel, cordsFire1[0],
					cordsFire1[1]);
			bulletIndex++;
			// gun 2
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
		// Fire points are local to this gun, so they follow its current rotation.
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
		// Five frames over 700 ms in total play once; the listener then hides the blast and stops
		// its updates.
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
