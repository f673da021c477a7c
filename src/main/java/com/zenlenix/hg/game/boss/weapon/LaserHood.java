/*
 * Laser hood boss part that only turns toward an angle, clamped so it never rises above -28
 * degrees, and takes hits against health read from the boss health table. It places itself against
 * the boss's coordinates. On destruction it clears the boss laser flags, awards its score and
 * plays a blast that stays pinned to a point on the boss.
 */
package com.zenlenix.hg.game.boss.weapon;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class LaserHood extends BaseBossWeapon {

	private RotationModifier mRotationModifier;
	private DelayModifier delayModifier = null;
	public AnimatedSprite blastSprite = null;
	/**
	 * Row is the 1-based episode, column is level / 5 - 1 with integer division; healthBase and
	 * score copy it.
	 */
	public float health = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE - 1][GameConstants.GameLevels.CURRENT_LEVEL
			/ 5 - 1];
	public float healthBase = health;
	private float score = healthBase;
	private final float PIVOT_X = 29f, PIVOT_Y = 101;
	/**
	 * These are computed once during field setup, after the super constructor placed the sprite,
	 * so later moves do not update them.
	 */
	private final float[] GUN_LOWER_XY = convertLocalToSceneCoordinates(5f,
			79f), GUN_UPPER_XY = convertLocalToSceneCoordinates(23f, 49f);

	public LaserHood(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setDefaultProps();
	}

	public LaserHood(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	public LaserHood(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		setDefaultProps();
	}

	public LaserHood(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}

	private void setDefaultProps() {
		initBlastSprite();
	}

	// blast sprite is for boss
	private void initBlastSprite() {
		final CCTextureManager textureManager = CCTextureManager.getInstance();
		// The region is used directly, without a clone.
		blastSprite = new AnimatedSprite(0f, -GameConstants.CAMERA_HEIGHT,
				textureManager.mTTRBlastArtillery) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				try {
					// While updating, the blast stays at the boss's local point (117, 30), raised
					// by half its height. Any exception, such as a missing boss, is swallowed,
					// leaving the last position.
					final float[] points = GameConstants.gBossType1
							.convertLocalToSceneCoordinates(117f, 30f);
					setPosition(points[0], points[1] - mHeight * 0.5f);
				} catch (Exception e) {
				}
			}
		};
		blastSprite.setScale(2f);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(
				blastSprite);
	}

	public void setHealthRelative(final float pValue) {
		health -= pValue;
		// Unregister, reset and register again restart the hit effect from its start.
		unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		registerEntityModifier(hitModifier);
	}

	public void setHealthAbs(final float pValue) {
		// Sets health directly, without the hit effect.
		health = pValue;
	}

	private void setPivotPoints() {
		// The rotation centre is local to the hood, so it holds wherever the hood is placed.
		setRotationCenter(PIVOT_X, PIVOT_Y);
	}



	public void fireAt(final float angel) {
		// the hood never turns above -28 degrees
		float clampedAngel = angel > -28f ? -28f : angel;
		mRotationModifier = new RotationModifier(0.1f, getRotation(),
				clampedAngel);
		mRotationModifier.setRemoveWhenFinished(true);
		registerEntityModifier(mRotationModifier);
	}

	public void hitAnimate() {
		// Restarts the hit effect without changing health.
		unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		registerEntityModifier(hitModifier);
	}

	public void setAppearenceOnScreen() {
		// Places the hood at the boss's local point (122, 0) in scene coordinates.
		final float[] points = GameConstants.gBossType1
				.convertLocalToSceneCoordinates(122f, 0f);
		setPosition(points[0], points[1]);
	}

	public void destoryAnimate() {
		if (!GameConstants.isLevelCleared) {
		}
		GameConstants.isBossLaser = false;
		GameConstants.gBossLaserFire.setVisible(false);
		GameConstants.gPlayer.setScore(getScore());
		setVisible(false);
		GameConstants.gBossLaserFire.setVisible(false);
		// Copies the hood's position, but once updates resume the blast's own update moves it to
		// the boss point.
		blastSprite.setPosition(this);
		blastSprite.setIgnoreUpdate(false);
		blastSprite.setVisible(true);
		// Five frames over 700 ms in total play once; the listener then hides and pauses the
		// blast.
		blastSprite.animate(new long[] { 100, 100, 150, 150, 200 }, 0, 4, 0,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						blastSprite.setVisible(false);
						blastSprite.setIgnoreUpdate(true);
					}
				});
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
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
