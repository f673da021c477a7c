/*
 * Boss cannon that turns its barrel, facing the opposite way when isRight is set, and fires
 * bullets from its own pool every 1.5 s. The constructor stores the pool and reads health from the
 * level table. If a pivot is given, it swaps in that pivot and a flash offset before building the
 * barrel, flash and blast, since those builders read the fields. The barrel is on scene layer 8
 * and follows the base each frame, and the blast is on layer 9. Damage flashes the barrel, and
 * destruction awards the score and plays a blast above the cannon.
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

public class BossType6Cannon extends BaseBossWeapon {

	private RotationModifier mRotationModifier;
	private AnimatedSprite mGunFlash = null;
	public Sprite mGunBarrel = null;
	public boolean isRight = true;
	private final float[] barrelCords = { -5f, -12f };
	private float[] barrelPivot = {
		19f, 11f
	};
	private float[] gunFlashCords = null;

	private final float VELOCITY = 300;

	public final long GUN_FLASH_ANIMATION = 100;
	public final int GUN_FLASH_ANIMATION_REPEATE = 2;
	public float healthBase;
	public float health;
	private float score;

	public AnimatedSprite blastSprite = null;

	private final float fireAfter = 1.5f;
	private float fireTimer = 0.0f;
	private int bulletIndex = 0;
	private final Bullet[] bulletArray;

	public BossType6Cannon(float pX, float pY, TextureRegion pGunBase, TextureRegion pGunBarrel, TiledTextureRegion pGunFlash, 
			Bullet[] pBullets, float[] barrelPivot) {
		super(pX, pY, pGunBase);
		bulletArray = pBullets;
		// Levels 5 to 9 use column 0 and level 10 uses column 1; below level 5 the index is -1 and
		// the lookup throws.
		healthBase = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE - 1][GameConstants.GameLevels.CURRENT_LEVEL/5 - 1];
		health = healthBase;
		this.score = healthBase;

		// A non-null pivot replaces the default (19, 11) and moves the flash to (-24, 0); with
		// null, the flash stays at (55, 0).
		if(barrelPivot != null){
			this.barrelPivot = barrelPivot;
			gunFlashCords = new float[]{-24.0f, 0.0f};
		}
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
				float[] cords = BossType6Cannon.this.convertLocalToSceneCoordinates(barrelCords[0],
						barrelCords[1]);
				setPosition(cords[0], cords[1]);
			}
		};

		// Unlike the two Boss Type 4 guns, this pivot is used as given, without converting it to
		// scene coordinates.
		mGunBarrel.setRotationCenter(barrelPivot[0], barrelPivot[1]);

		GameConstants.gSceneGlobal.getChild(8).attachChild(mGunBarrel);
	}

	/**
	 * fire the gun at angle angel from center of the object
	 * 
	 * @param angel
	 */
	@SuppressWarnings("unused")
	public  void fireAt(float angel, float pTimerScnds, 
			float[] cords) {
		float tempAngle = angel;
		// isRight adds 180 degrees to the barrel's target, so 30 becomes 210; the bullet still
		// gets the unadjusted angle as its rotation.
		if(isRight) {
			tempAngle +=180.0f;
		}
		if (mGunBarrel.getRotation() != tempAngle) {
			mRotationModifier = new RotationModifier(0.1f, mGunBarrel
					.getRotation(), tempAngle);
			mRotationModifier.setRemoveWhenFinished(true);
			mGunBarrel
					.registerEntityModifier(mRotationModifier);
		}
		fireTimer += pTimerScnds;
		// The wrap uses the pool's own length, so any pool size works; an empty pool throws when
		// the first shot reads index 0.
		if (bulletIndex >= bulletArray.length)
			bulletIndex = 0;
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
	 * Clears the bullet's physics and places it at the barrel-local point in scene space. It then
	 * scales the pair from Util.getVelocityAngle for that point and the player by 300.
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
		if(gunFlashCords == null)
			mGunFlash = new AnimatedSprite(55, 0, pTexture);
		else{
			mGunFlash = new AnimatedSprite(gunFlashCords[0], gunFlashCords[1] , pTexture);
		}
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

		GameConstants.gSceneGlobal.getChild(9).attachChild(blastSprite);
	}

	public void setHealthRelative(float pValue) {
		health -= pValue;
		// The hit flash plays on the barrel sprite instead of on the base.
		mGunBarrel.unregisterEntityModifier(hitModifier);
		hitModifier.reset();
		mGunBarrel.registerEntityModifier(hitModifier);
	}

	public void destoryAnimate() {
	GameConstants.gPlayer.setScore(getScore());
	this.setVisible(false);
	blastSprite.setIgnoreUpdate(false);
	blastSprite.setVisible(true);
	// Treats the cannon's own x and y as coordinates inside gBossType6 and converts them to scene
	// space, then lifts the blast by its own height so it sits above that point.
	float[] cords = GameConstants.gBossType6.convertLocalToSceneCoordinates(mX, mY);
	blastSprite.setPosition(cords[0], cords[1] - blastSprite.getHeight());
	// Loop count 0 here, where the Boss Type 4 guns pass 2, so this blast runs fewer times.
	blastSprite.animate(new long[] { 100, 100, 150, 150, 200 }, 0, 4, 0, // loop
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
	
	public void setBarrelPivot(float[] barrelPivot) {
		// Only replaces the field; the barrel's rotation center was already set in initBarrel, so
		// a later call does not move it.
		this.barrelPivot = barrelPivot;
	}
}
