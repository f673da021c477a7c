/*
 * Boss gun made of a base sprite and a separate barrel sprite that aims and fires pooled bullets
 * at the player, with health, score and a blast effect. The barrel sits on scene layer 8 and
 * re-pins itself to the base every frame, and the gun flash is a child of the barrel. fireAt is
 * meant to be called every frame: it turns the barrel, counts elapsed time and fires one bullet
 * every 1.5 seconds. destoryAnimate awards the score, hides the gun and plays the blast on layer
 * 9.
 */
package com.zenlenix.hg.game.boss.weapon;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BossType6GunFront extends BaseBossWeapon {

	private RotationModifier mRotationModifier;
	private AnimatedSprite mGunFlash = null;
	public Sprite mGunBarrel = null;
	private final float[] barrelCords = { -5f, -12f };
	private final float[] barrelPivot = { 19f, 11f };
	private final float VELOCITY = 300f;
	public final float MAX_ANGEL_ROTATION_FRONT_GUNS = 60f,
			MAX_ANGEL_ROTATION_REAR_GUNS = 100f;
	public final float MIN_ANGEL_ROTATION_FRONT_GUNS = -7f,
			MIN_ANGEL_ROTATION_REAR_GUNS = -7f;
	public final long GUN_FLASH_ANIMATION = 100;
	public final int GUN_FLASH_ANIMATION_REPEATE = 2;
	public float healthBase;
	public float health;
	private float score;
	public AnimatedSprite blastSprite;
	// fire related
	private final float fireAfter;
	private float fireTimer;
	// bullet related
	private int bulletIndex;
	private final Bullet[] bulletArray;

	public BossType6GunFront(final float pX, final float pY,
			final TextureRegion pGunBase, final TextureRegion pGunBarrel,
			final TiledTextureRegion pGunFlash, final Bullet[] pBullets) {
		super(pX, pY, pGunBase);
		// Row is the 1-based episode; the column is level / 5 - 1 with integer division, so levels
		// 5 to 9 read column 0 and levels 10 to 14 read column 1.
		healthBase = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE - 1][GameConstants.GameLevels.CURRENT_LEVEL
				/ 5 - 1];
		health = healthBase;
		// Destroying the gun awards its starting health as score.
		score = healthBase;
		blastSprite = null;
		// fire related
		fireAfter = 1.5f;
		fireTimer = 0f;
		// bullet related
		bulletIndex = 0;
		bulletArray = pBullets;
		// Order matters: initGunFlash attaches the flash to mGunBarrel, so the barrel must exist
		// first.
		initBarrel(pGunBarrel);
		initGunFlash(pGunFlash);
		initBlastSprite();
	}

	private void initBarrel(TextureRegion mTexture) {
		mGunBarrel = new Sprite(0, 0, mTexture) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// keep the barrel attached to the gun base
				final float[] cords = BossType6GunFront.this
						.convertLocalToSceneCoordinates(barrelCords[0],
								barrelCords[1]);
				setPosition(cords[0], cords[1]);
			}
		};
		// The pivot is converted while the barrel still sits at (0, 0) before its first update.
		final float[] pivot = mGunBarrel.convertLocalToSceneCoordinates(
				barrelPivot[0], barrelPivot[1]);
		mGunBarrel.setRotationCenter(pivot[0], pivot[1]);

		GameConstants.gSceneGlobal.getChild(8)
				.attachChild(mGunBarrel);
	}

	public void fireAt(final float angel, final float pTimerScnds,
			final float[] cords) {
		// A new 0.1 s turn is queued only when the angle changed; each finished modifier removes
		// itself.
		if (mGunBarrel.getRotation() != angel) {
			mRotationModifier = new RotationModifier(0.1f,
					mGunBarrel.getRotation(), angel);
			mRotationModifier.setRemoveWhenFinished(true);
			mGunBarrel.registerEntityModifier(mRotationModifier);
		}
		fireTimer += pTimerScnds;
		// Wrapping happens before indexing, so the index is always in range on use; the pool needs
		// at least one bullet.
		if (bulletIndex >= bulletArray.length) {
			bulletIndex = 0;
		}
		// Example: with 0.5 s per call the timer reads 0.5, 1.0, then 1.5 and fires on the third
		// call. Reset to 0 rather than reduced, so any time over 1.5 s is dropped.
		if (fireTimer >= fireAfter) {
			// visible the gun flash and animate it.
			mGunFlash.setVisible(true);
			// Flash plays at 100 ms per frame with a loop count of 2, then the listener hides it
			// again.
			mGunFlash.animate(GUN_FLASH_ANIMATION,
					GUN_FLASH_ANIMATION_REPEATE,
					new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							pAnimatedSprite.setVisible(false);
						}
					});
			fireGun(bulletArray[bulletIndex], angel, cords[0], cords[1]);
			bulletIndex++;
			fireTimer = 0f;
		}
	}

	private void fireGun(final Bullet pBullet, final float pAngel, float x,
			float y) {
		pBullet.phyHandler.reset();
		// The fire point is local to the barrel, so it turns with the barrel's rotation.
		final float[] firePoints = mGunBarrel.convertLocalToSceneCoordinates(x,
				y);
		pBullet.setPosition(firePoints[0], firePoints[1]);
		// Velocity is the pair Util.getVelocityAngle returns toward the player, with each part
		// scaled by 300.
		final float[] velocity = Util.getVelocityAngle(firePoints[0], firePoints[1],
				GameConstants.gPlayer);
		pBullet.phyHandler.setVelocity(velocity[0] * VELOCITY, velocity[1]
				* VELOCITY);
		pBullet.setRotation(pAngel);
		pBullet.setVisible(true);
	}

	private void initGunFlash(TiledTextureRegion pTexture) {
		mGunFlash = new AnimatedSprite(-12f, -6f, pTexture);
		mGunFlash.setVisible(false);
		mGunBarrel.attachChild(mGunFlash);
	}

	private void initBlastSprite() {
		final CCTextureManager textureManager = CCTextureManager.getInstance();
		// Uses its own clone of the tiled region so its frame state is not shared. It waits hidden
		// above the screen and skips updates until destoryAnimate.
		blastSprite = new AnimatedSprite(0f, -GameConstants.CAMERA_HEIGHT,
				textureManager.mTTRBlastArtillery.clone());
		blastSprite.setScale(2f);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(9)
				.attachChild(blastSprite);
	}

	public void setHealthRelative(final float pValue) {
		health -= pValue;
		// Unregistering and resetting before registering restarts the hit effect, even if it is
		// still running.
		unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		registerEntityModifier(hitModifier);
	}

	public void destoryAnimate() {
		GameConstants.gPlayer.setScore(getScore());
		setVisible(false);
		blastSprite.setIgnoreUpdate(false);
		blastSprite.setVisible(true);
		final float[] cords = GameConstants.gBossType6.convertLocalToSceneCoordinates(mX, mY);
		// Placed at the gun's position taken through the boss's coordinates, lifted by the blast's
		// height.
		blastSprite.setPosition(cords[0], cords[1] - blastSprite.getHeight());
		// Frames 0 to 4 run once for 700 ms in total, then the listener hides the blast and stops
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

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * also hides the gun barrel once health is used up
	 */
	@Override
	public void setVisible(final boolean pVisible) {
		super.setVisible(pVisible);
		// The barrel lives on another layer, so hiding the base alone would leave it showing. It
		// is hidden only once health is used up; showing the gun never makes the barrel visible
		// again.
		if (health <= 0) {
			mGunBarrel.setVisible(false);
		}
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
