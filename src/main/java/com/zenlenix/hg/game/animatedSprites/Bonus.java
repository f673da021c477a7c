/*
 * A pickup sprite that sways down the screen and, when it touches the player, grants an effect
 * chosen by its bonusType. dropBonus starts the fall and swing modifiers, and onManagedUpdate
 * checks for a player collision each frame before the normal entity update. Health raises the
 * player's health up to the plane's total, and each other type sets one of the player's fire or
 * laser flags.
 */
package com.zenlenix.hg.game.animatedSprites;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.gameobjects.BonusTypeEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationAtModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class Bonus extends Sprite{
	private SequenceEntityModifier sequence;
	public BonusTypeEnum bonusType = null;
	
	public Bonus(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		setDefaultProps();
	}

	public Bonus(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		setDefaultProps();
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// After game over only the normal update runs, so no bonus can be collected.
		if(GameConstants.isGameOver){
			super.onManagedUpdate(pSecondsElapsed);
			return;
		}	
		if(isVisible() && collidesWith(GameConstants.gPlayer)){
			// Hiding the bonus first means its effect is applied once per drop.
			setVisible(false);

			if(bonusType == BonusTypeEnum.HEALTH){
					//health bonus
					if(null == GameConstants.gShield || !GameConstants.gShield.isVisible()){
						// No health is given while the shield is visible. Otherwise health is
						// capped: with a total of 100, current health of 80 and a bonus of 30, the
						// sum 110 exceeds the total, so health is set to 100.
						if((GameConstants.gPlayer.getHealthCurrent() + GameConstants.BONUS_HEALTH_INCREASE) >= GameConstants.TOTAL_HEALTH_PLAYER_PLANE){
							GameConstants.gPlayer.setHealthCurrentAbs(GameConstants.TOTAL_HEALTH_PLAYER_PLANE);
						}else{
							GameConstants.gPlayer.setHealthCurrentAbs(GameConstants.gPlayer.getHealthCurrent() + GameConstants.BONUS_HEALTH_INCREASE);
						}
					}
			} else if(bonusType == BonusTypeEnum.DOUBLE_BULLET){
				//double bullet bonus
					GameConstants.gPlayer.isDoubleFire = true;				
			}else if(bonusType == BonusTypeEnum.LASER_UP){
					GameConstants.gPlayer.isLaserUp = true;				
			}else if(bonusType == BonusTypeEnum.LASER_DOWN){
				GameConstants.gPlayer.isLaserDwn = true;				
			}else if(bonusType == BonusTypeEnum.LASER_DOWN_REAR){
				GameConstants.gPlayer.isLaserDwnRear = true;				
			}else if(bonusType == BonusTypeEnum.LASER_UP_REAR){
				GameConstants.gPlayer.isLaserUpRear = true;				
			}else if(bonusType == BonusTypeEnum.BULLET_TRIPLE){
					GameConstants.gPlayer.isTripleFire = true;			
			}else if(bonusType == BonusTypeEnum.BULLET_TETRA){
					GameConstants.gPlayer.isTetraFire = true;			
			}
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void dropBonus() {
		// The start x keeps the bonus one width clear of each side, and the 5 second move drops it
		// straight from the top to the camera height.
		float startX = MathUtils.random(mWidth, GameConstants.CAMERA_WIDTH - mWidth);
		final MoveModifier moveModifier = new MoveModifier(5, startX, startX, 0, GameConstants.CAMERA_HEIGHT, new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
					setVisible(true);

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
					setVisible(false);
					// Clearing the modifiers is posted to the update thread rather than done
					// inside this callback, which runs while the modifiers are being updated.
					GameConstants.gEngine.runOnUpdateThread(new Runnable(){

						@Override
						public void run() {
							clearEntityModifiers();	
						}
						
					});

			}
			
		});
		// The swing is a one second rotation from -35 to 35 degrees and back, pivoting at the top
		// centre.
		sequence = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// keep swinging until the fall has finished
				if(!moveModifier.isFinished()){
					sequence.reset();
				}
			}
			
		}, 
		new RotationAtModifier(1, -35, 35, mWidth*.5f, 0),
		new RotationAtModifier(1, 35, -35, mWidth*.5f, 0));
		
		// Both modifiers are removed from the entity when they finish, so a later dropBonus
		// registers fresh ones.
		moveModifier.setRemoveWhenFinished(true);
		sequence.setRemoveWhenFinished(true);
		registerEntityModifier(moveModifier);
		registerEntityModifier(sequence);
	}
	
	
	private void setDefaultProps(){
			
	}
	
	public void setBonusType(BonusTypeEnum bonusType){
		this.bonusType = bonusType;
	}
}
