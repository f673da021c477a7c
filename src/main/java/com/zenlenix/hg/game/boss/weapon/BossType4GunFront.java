/*
 * Front boss gun part that turns its barrel toward a given angle and fires a pooled bullet every
 * 1.5 s. The constructor reads health from the level table, then builds the barrel on scene layer
 * 8, the muzzle flash as a child of that barrel, and the blast sprite on layer 5. Callers call
 * fireAt each frame with the elapsed time, a bullet array and a fire point in barrel coordinates.
 * The setVisible override keeps the detached barrel hidden once health is gone.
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

public class BossType4GunFront extends BaseBossWeapon {

	private RotationModifier mRotationModifier;
	private AnimatedSprite mGunFlash = null;
	public Sprite mGunBarrel = null;

	private final float[] barrelCords = { -5f, -12f };
	private final float[] barrelPivot = { 19f, 11f };

	private final float VELOCITY = 300;

	public final float MAX_ANGLE_ROTATION_FRONT_GUNS = 160;
	public final float MAX_ANGLE_ROTATION_REAR_GUNS = 100;

	public final float MIN_ANGLE_ROTATION_FRONT_GUNS = -7;
	public final float MIN_ANGLE_ROTATION_REAR_GUNS = -7;

	public final long GUN_FLASH_ANIMATION = 100;
	public final int GUN_FLASH_ANIMATION_REPEATE = 2;
	public float healthBase;
	public float health;
	private float score;

	public AnimatedSprite blastSprite = null;

	private final float fireAfter = 1.5f;
	private float fireTimer = 0.0f;
	private int bulletIndex = 0;

	public BossType4GunFront(float pX, float pY, TextureRegion pGunBase,
			TextureRegion pGunBarrel, TiledTextureRegion pGunFlash) {
		super(pX, pY, pGunBase);
		// Levels 5 to 9 use column 0 and level 10 uses column 1; below level 5 the index is -1 and
		// the lookup throws.
		healthBase = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE - 1][GameConstants.GameLevels.CURRENT_LEVEL/5 - 1];
		health = healthBase;
		this.score = healthBase;
		initBarrel(pGunBarrel);
		initGunFlash(pGunFlash);
		initBlastSprite();

	}

	private void initBarrel(TextureRegion mTexture) {
		mGunBarrel = new Sprite(0, 0, mTexture) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// keep the barrel attached to the gun base position
				float[] cords = BossType4GunFront.this.convertLocalToSceneCoordinates(barrelCords[0],
						barrelCords[1]);
				setPosition(cords[0], cords[1]);
			}
		};

		float[] pivot = mGunBarrel.convertLocalToSceneCoordinates(
				barrelPivot[0], barrelPivot[1]);
		mGunBarrel.setRotationCenter(pivot[0], pivot[1]);

		GameConstants.gSceneGlobal.getChild(8).attachChild(mGunBarrel);
	}

	/**
	 * fire the gun at angle angel from center of the object
	 * 
	 * @param angel
	 */
	@SuppressWarnings("unused")
	public  void fireAt(float angel, float pTimerScnds,
			Bullet[] bulletArray, float[] cords) {
		// A 0.1 s turn from the current rotation to the target is queued only when the angle has
		// changed, and it removes itself when done.
		if (mGunBarrel.getRotation() != angel) {
			mRotationModifier = new RotationModifier(0.1f, mGunBarrel
					.getRotation(), angel);
			mRotationModifier.setRemoveWhenFinished(true);
			mGunBarrel
					.registerEntityModifier(mRotationModifier);
		}
		fireTimer += pTimerScnds;
		// The wrap uses the length of gBulletBoss4BulletArray1 rather than bulletArray, so the
		// array passed in must hold at least that many bullets.
		if (bulletIndex == GameConstants.gBulletBoss4BulletArray1.length)
			bulletIndex = 0;
		// At 60 frames per second, about 0.0167 s each, a shot goes out roughly every 90 calls;
		// the timer is set back to 0, so any overshoot is dropped.
		if (fireTimer >= fireAfter) {
			mGunFlash.setVisible(true);
			mGunFlash.animate(GUN_FLASH_ANIMATION,
					GUN_FLASH_ANIMATION_REPEATE, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							pAnimatedSprite.setVisible(false);
						}
					});
			fireGun(bulletArray[bulletIndex], angel, cords[0], cords[1]);
			bulletIndex++;
			fireTimer = 0;
		}

	}

	/**
	 * Reuses a pooled bullet. It clears the bullet's physics and places it at the barrel-local
	 * point (x, y) in scene space, so the spawn point turns with the barrel. The velocity is the
	 * pair from Util.getVelocityAngle for that point and the player, scaled by 300. The angle sets
	 * only the sprite's rotation.
	 */
	private void fireGun(Bullet pBullet, float pAngel, float x, float y) {
		pBullet.phyHandler.reset();
		float[] firePoints = mGunBarrel.convertLocalToSceneCoordinates(x, y);
		pBullet.setPosition(firePoints[0], firePoints[1]);
		float[] velocity = Util.getVelocityAngle(firePoints[0], firePoints[1],
				GameConstants.gPlayer);
		pBullet.phyHandler.setVelocity(velocity[0] * VELOCITY, velocity[1]
				* VELOCITY);
		pBullet.setRotation(pAngel);
		pBullet.setVisible(true);

	}

	private void initGunFlash(TiledTextureRegion pTexture) {
		// As a child of the barrel, the flash moves and turns with it at offset (-12, -6).
		mGunFlash = new AnimatedSprite(-12, -6, pTexture);
		mGunFlash.setVisible(false);
		mGunBarrel.attachChild(mGunFlash);
	}
	 
	private void initBlastSprite() {
		CCTextureManager textureManager = CCTextureManager.getInstance();
		blastSprite = new AnimatedSprite(0, -GameConstants.CAMERA_HEIGHT,
				textureManager.mTTRBlastArtillery.clone());
		blastSprite.setScale(2);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);

		GameConstants.gSceneGlobal.getChild(5).attachChild(blastSprite);
	}

	public void setHealthRelative(float pValue) {
		health -= pValue;
		unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		registerEntityModifier(hitModifier);
	}

	public void destoryAnimate() {
	GameConstants.gPlayer.setScore(getScore());
	// This goes through the setVisible override, which also hides the barrel when health is 0 or
	// less.
	this.setVisible(false);
	blastSprite.setIgnoreUpdate(false);
	blastSprite.setVisible(true);
	blastSprite.setPosition(this);
	blastSprite.animate(new long[] { 100, 100, 150, 150, 200 }, 0, 4, 2, // loop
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

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		if(health<=0){
			mGunBarrel.setVisible(false);
		}
		
	}
	
	public void setScore(float score) {
		this.score = score;
	}

	public float getScore() {
		return score;
	}
}
