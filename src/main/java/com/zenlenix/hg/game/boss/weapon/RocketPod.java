/*
 * Drives a boss rocket pod: it launches homing rockets from a shared pool on a one-second cadence,
 * tracks its own health and score, and plays an explosion sprite when destroyed. fireAt is meant
 * to be called every frame with the elapsed time. Once per second it arms the next rocket's
 * reusable DelayModifier. That modifier's start callback lets the rocket drift left, and its
 * finish callback aims it at the player. The default rocket pool, the player, the boss bodies and
 * the scene layer that holds the blast are all static fields of GameConstants.
 */
package com.zenlenix.hg.game.boss.weapon;

import com.zenlenix.hg.game.animatedSprites.Bullet;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCTextureManager;
import com.zenlenix.hg.game.util.Util;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.modifier.IModifier;

public class RocketPod extends BaseBossWeapon {
	private RotationModifier mRotationModifier;
	private DelayModifier delayModifier = null;
	public AnimatedSprite blastSprite = null;
	/**
	 * Looked up once per instance. The row is the episode minus one and the column is the level
	 * divided by five, minus one, so levels 5 to 9 use column 0 and level 12 uses column 1.
	 */
	public float healthBase = GameConstants.BOSS_HEALTH[GameConstants.GameLevels.CURRENT_EPISODE-1][(GameConstants.GameLevels.CURRENT_LEVEL/5)-1];
	/**
	 * Initialisers run in declaration order, so health and score can copy healthBase only because
	 * they are declared after it.
	 */
	public float health = healthBase;
	private float score = healthBase;
	
	/**
	 * Starts true, so the first fireAt call launches a rocket at once instead of waiting a full
	 * rocketFireDelay.
	 */
	boolean fireRocket = true;		
	int indexRocket = 0;
	
	float rocketFireDelay = 1;
	float rocketTimer=0;
	
	public RocketPod(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setDefaultProps();
	}

	public RocketPod(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}
	
	public RocketPod(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		setDefaultProps();
	}

	public RocketPod(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
		setDefaultProps();
	}
	
	private void setDefaultProps() {
		initBlastSprite();
	}
	
	/**
	 * Builds the explosion sprite once per pod, parked one camera height above the origin, hidden
	 * and left out of updates until a destroy method wakes it. It is attached to the global
	 * scene's ninth child, so that layer must exist before a pod is constructed.
	 */
	private void initBlastSprite() {
		CCTextureManager textureManager = CCTextureManager.getInstance();
		blastSprite = new AnimatedSprite(0, -GameConstants.CAMERA_HEIGHT,
				textureManager.mTTRBlastArtillery) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// keep the blast on the pod's place on whichever boss is active
				try {
					if(GameConstants.gBossType1!=null)
					{
						float[] points = GameConstants.gBossType1.convertLocalToSceneCoordinates(115f, 30f);
						setPosition(points[0], points[1] - mHeight * 0.5f);
					} else {
						float[] points = GameConstants.gBossType3.convertLocalToSceneCoordinates(70f, 2f);
						setPosition(points[0], points[1] - mHeight * 0.5f);
					}	
				} catch (Exception e) {
				}
			}
		};
		blastSprite.setScale(2f);
		blastSprite.setVisible(false);
		blastSprite.setIgnoreUpdate(true);
		GameConstants.gSceneGlobal.getChild(8).attachChild(blastSprite);
	}
	
	public void setHealthRelative(float pValue) {
		health -= pValue;
		// Resetting, unregistering and re-registering restarts the hit effect from its beginning
		// on every hit, and keeps it registered once even when hits come faster than it runs.
		hitModifier.reset();
		unregisterEntityModifier(hitModifier);
        registerEntityModifier(hitModifier);
	}
	
	public void setHealthAbs(float pValue) {
		health = pValue;
	}

	public void fireAt(float angel, float pRocketTimer) {
			rocketTimer+=pRocketTimer;
			// The index returns to 0 on reaching the last slot, so with a pool of 5 rockets only
			// slots 0 to 3 are launched.
			if (indexRocket == GameConstants.gRocketBossArray.length - 1) {
				indexRocket = 0;
			}
			if (rocketTimer >= rocketFireDelay) {
				rocketTimer = 0;
				fireRocket = true;
			}
			if (fireRocket) {
				fireRocket = false;
				// Each rocket gets one DelayModifier, built on first use and then reused. Its
				// callbacks look up gRocketBossArray[indexRocket] when they run, not when they
				// were created.
				if(GameConstants.gRocketBossArray[indexRocket].mDelayModifier2==null)
				{
					GameConstants.gRocketBossArray[indexRocket].mDelayModifier2 = new DelayModifier(1f,new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// For the 1 s delay the rocket appears unrotated at local point (9, 9)
							// of the shared pod, drifting left at 100 units per second.
							GameConstants.gRocketBossArray[indexRocket].isModifier2Started = true;
							GameConstants.gRocketBossArray[indexRocket].setRotation(0);
							float[] points = GameConstants.gBossRocketPod.convertLocalToSceneCoordinates(9f, 9f);
							GameConstants.gRocketBossArray[indexRocket].setPosition(points[0], points[1]);
							GameConstants.gRocketBossArray[indexRocket].setVisible(true);
							GameConstants.gRocketBossArray[indexRocket].phyHandler.reset();
							GameConstants.gRocketBossArray[indexRocket].phyHandler.setVelocityX(-100);
							
						}
						
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							GameConstants.gRocketBossArray[indexRocket].isModifier2Started = false;
							// When the delay ends, the rocket is aimed at the player's position at
							// that moment with speed factor 500 and turned 90 degrees past the
							// computed angle. Only then does the index move to the next rocket.
							float[] velocity = Util.getVelocityAngle(GameConstants.gRocketBossArray[indexRocket], GameConstants.gPlayer);
							GameConstants.gRocketBossArray[indexRocket].phyHandler.reset();
							GameConstants.gRocketBossArray[indexRocket].phyHandler.setVelocity(velocity[0] * 500f, velocity[1] * 500f);
							float angelRocketPod = Util.getRotationAngle(GameConstants.gRocketBossArray[indexRocket].getX(), GameConstants.gRocketBossArray[indexRocket].getY(),
									GameConstants.gPlayer.getX(), GameConstants.gPlayer.getY());
							GameConstants.gRocketBossArray[indexRocket].setRotation(90 + angelRocketPod);
							indexRocket++;
						}
					});
					GameConstants.gRocketBossArray[indexRocket].registerEntityModifier(GameConstants.gRocketBossArray[indexRocket].mDelayModifier2);
				}
				else if(!GameConstants.gRocketBossArray[indexRocket].isModifier2Started)
				{
					GameConstants.gRocketBossArray[indexRocket].registerEntityModifier(GameConstants.gRocketBossArray[indexRocket].mDelayModifier2);
					GameConstants.gRocketBossArray[indexRocket].mDelayModifier2.reset();
				}
			}
		}
	
	/**
	 * Same cadence and launch sequence as the other fireAt, but the bullet pool and the launch
	 * point in the pod's local coordinates come from the caller and are captured by the listener.
	 * The index still wraps against gRocketBossArray's length.
	 */
	public void fireAt(float angel, float pRocketTimer, final Bullet[] pBullet, final float[] xy) {
		rocketTimer += pRocketTimer;
		if (indexRocket == GameConstants.gRocketBossArray.length - 1) {
			indexRocket = 0;
		}
		if (rocketTimer >= rocketFireDelay) {
			rocketTimer = 0;
			fireRocket = true;
		}
		if (fireRocket) {
			fireRocket = false;
			if (pBullet[indexRocket].mDelayModifier2 == null) {
				pBullet[indexRocket].mDelayModifier2 = new DelayModifier(1f, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						pBullet[indexRocket].isModifier2Started = true;
						pBullet[indexRocket].setRotation(0);
						float[] points = GameConstants.gBossRocketPod
								.convertLocalToSceneCoordinates(xy[0], xy[1]);
						pBullet[indexRocket].setPosition(points[0], points[1]);
						pBullet[indexRocket].setVisible(true);
						pBullet[indexRocket].phyHandler.reset();
						pBullet[indexRocket].phyHandler.setVelocityX(-100);

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pBullet[indexRocket].isModifier2Started = false;
						float[] velocity = Util.getVelocityAngle(
								pBullet[indexRocket], GameConstants.gPlayer);
						pBullet[indexRocket].phyHandler.reset();
						pBullet[indexRocket].phyHandler
								.setVelocity(velocity[0] * 500f,
										velocity[1] * 500f);
						float angelRocketPod = Util.getRotationAngle(
								pBullet[indexRocket].getX(),
								pBullet[indexRocket].getY(), GameConstants.gPlayer.getX(),
								GameConstants.gPlayer.getY());
						pBullet[indexRocket].setRotation(90 + angelRocketPod);
						indexRocket++;
					}
				});
				pBullet[indexRocket]
						.registerEntityModifier(pBullet[indexRocket].mDelayModifier2);
			} else if (!pBullet[indexRocket].isModifier2Started) {
				pBullet[indexRocket]
						.registerEntityModifier(pBullet[indexRocket].mDelayModifier2);
				pBullet[indexRocket].mDelayModifier2.reset();
			}
		}
	}
	
	/**
	 * Awards this pod's score to the player, hides the pod and plays the blast, whose five frames
	 * take 100+100+150+150+200 = 700 ms per pass. Turning updates on also turns on the tracking
	 * override, so on the next frame the blast moves from the pod's position to the boss's pod
	 * point.
	 */
	public void destoryAnimate() {
		if(!GameConstants.isLevelCleared)
		{
			
		}
		GameConstants.gPlayer.setScore(getScore());
		setVisible(false);
		blastSprite.setPosition(this);
		blastSprite.setIgnoreUpdate(false);
		blastSprite.setVisible(true);
		blastSprite.animate(new long[] {100, 100, 150, 150, 200}, 0, 4,
				2, new AnimatedSprite.IAnimationListener(){

					@Override
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite) {
						blastSprite.setVisible(false);
						blastSprite.setIgnoreUpdate(true);
					}
			
		});
	}
	
	/**
	 * Larger variant that neither awards score nor hides the pod. It leaves the blast at scale 4,
	 * so a later destoryAnimate also plays at that size.
	 */
	public void destoryAnimateBig() {
		blastSprite.setIgnoreUpdate(false);
		blastSprite.setVisible(true);
		blastSprite.setPosition(this);
		blastSprite.setScale(4f);
		blastSprite.animate(new long[] {100, 100, 150, 150, 200}, 0, 4,
				2, new AnimatedSprite.IAnimationListener(){

					@Override
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite) {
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
}
