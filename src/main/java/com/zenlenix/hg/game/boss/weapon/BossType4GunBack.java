/*
 * Rear boss gun part that takes damage, holds a score and plays an explosion, but never fires a
 * bullet. The constructor reads health from the level table, then builds the barrel, the muzzle
 * flash and the blast sprite, in that order because the flash is attached to the barrel. The
 * barrel lives on its own scene layer and follows the base every frame, while the base itself
 * starts hidden. fireAt only cycles a timer, and destoryAnimate marks the gun destroyed, passes
 * its score to the player and plays the blast.
 */
package com.zenlenix.hg.game.boss.weapon;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BossType4GunBack extends BaseBossWeapon {

	private RotationModifier mRotationModifier;
	private AnimatedSprite mGunFlash = null;
	public AnimatedSprite mGunBarrel = null;
	private boolean isDestroyed = false;

	private final float[] barrelCords = { 0f, 0f };
	private final float[] barrelPivot = { 54f, 29f };

	private final float VELOCITY = 300;

	public final float MAX_ANGEL_ROTATION_FRONT_GUNS = 60;
	public final float MAX_ANGEL_ROTATION_REAR_GUNS = 100;

	public final float MIN_ANGEL_ROTATION_FRONT_GUNS = -7;
	public final float MIN_ANGEL_ROTATION_REAR_GUNS = -7;

	public final long GUN_FLASH_ANIMATION = 100;
	public final int GUN_FLASH_ANIMATION_REPEATE = 2;
	public float healthBase;
	public float health;
	private float score;

	public AnimatedSprite blastSprite = null;

	private final float fireAfter = 2.5f;
	private float fireTimer = 0.0f;
	private int bulletIndex = 0;

	public BossType4GunBack(float pX, float pY, TextureRegion pGunBase,
			TiledTextureRegion pGunBack, TiledTextureRegion pGunFlash) {
		super(pX, pY, pGunBase);
		// CURRENT_LEVEL/5 - 1 picks the column, so levels 5 to 9 use column 0 and level 10 uses
		// column 1; for episode 2, level 10 reads BOSS_HEALTH[1][1]. A level below 5 gives index
		// -1 and throws.
		healthBase = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE - 1][GameConstants.GameLevels.CURRENT_LEVEL/5 - 1];
		health = healthBase;
		this.score = healthBase;
		initBarrel(pGunBack);
		initGunFlash(pGunFlash);
		initBlastSprite();
		setVisible(false);
	}

	private void initBarrel(TiledTextureRegion mTexture) {
		mGunBarrel = new AnimatedSprite(0, 0, mTexture) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// keep the barrel attached to the gun base position
				float[] cords = BossType4GunBack.this.convertLocalToSceneCoordinates(barrelCords[0],
						barrelCords[1]);
				setPosition(cords[0], cords[1]);
			}
		};

		// The pivot is converted while the barrel still sits at (0, 0) and is unattached, before
		// the per-frame repositioning moves it.
		float[] pivot = mGunBarrel.convertLocalToSceneCoordinates(
				barrelPivot[0], barrelPivot[1]);
		mGunBarrel.setRotationCenter(pivot[0], pivot[1]);

		GameConstants.gSceneGlobal.getChild(8).attachChild(mGunBarrel);
	}

	/**
	 * advances the fire timer; this gun does not shoot
	 * 
	 * @param angel
	 */
	@SuppressWarnings("unused")
	public void fireAt(float angel, float pTimerScnds,
			Bullet[] bulletArray, float[] cords) {
		// Adds the elapsed seconds and clears the timer once it reaches 2.5; nothing is fired, and
		// the angle, bullets and cords are ignored.
		fireTimer += pTimerScnds;
		if (bulletIndex == GameConstants.gBulletBoss4BulletArray1.length)
			bulletIndex = 0;
		if (fireTimer >= fireAfter) {
			fireTimer = 0;
		}

	}

	private void initGunFlash(TiledTextureRegion pTexture) {
		mGunFlash = new AnimatedSprite(-12f, -6f, pTexture);
		mGunFlash.setVisible(false);
		mGunBarrel.attachChild(mGunFlash);
	}

	public boolean isDestroyed() {
		return isDestroyed;
	}

	public void setDestroyed() {
		this.isDestroyed = true;
	}

	private void initBlastSprite() {
		CCTextureManager textureManager = CCTextureManager.getInstance();
		// Starts one camera height above the origin, hidden and frozen, on its own clone of the
		// blast region so its frame changes do not show on other sprites that use the same region.
		blastSprite = new AnimatedSprite(0, -GameConstants.CAMERA_HEIGHT,
				textureManager.mTTRBlastArtillery.clone());
		blastSprite.setScale(2);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(5).attachChild(blastSprite);
	}

	public void destoryAnimate() {
		setDestroyed();
		GameConstants.gPlayer.setScore(getScore());
		this.mGunBarrel.setVisible(false);
		blastSprite.setIgnoreUpdate(false);
		blastSprite.setPosition(this);
		blastSprite.setVisible(true);
		blastSprite.animate(new long[] { 100, 100, 150, 150, 200 }, 0, 4, 2, // loop
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						// Hides and freezes the blast again after its last loop, so it stays idle
						// until the next destruction.
						blastSprite.setVisible(false);
						blastSprite.setIgnoreUpdate(true);
					}
				});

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
	public void setHealthRelative(float pValue){
		health-=pValue;
		// The shared flash is taken off and rewound, so every hit replays it once from white.
		unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		registerEntityModifier(hitModifier);
	}
}
