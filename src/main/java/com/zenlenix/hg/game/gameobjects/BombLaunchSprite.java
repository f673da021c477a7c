package com.zenlenix.hg.game.gameobjects;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * @description The launch button for the bomb which can be accessed anytime
 */
public class BombLaunchSprite extends OnScreenLauncherSprite {

	public BombLaunchSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
	
	public BombLaunchSprite(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
	}
	
	public BombLaunchSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}
	
	public BombLaunchSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pRectangleVertexBuffer);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// The superclass handler always runs first, and its return value is ignored.
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
		boolean isTouchEventHandled = false;
		// Only ACTION_DOWN launches a bomb, so one tap launches one bomb. Move and up events
		// return false.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			// Launch a bomb and get the number of bombs left
			int bombCount = GameConstants.gPlayer.launchBomb();
			setBombCountTextOnScreen(bombCount);
			// If no bombs are left, disable the bomb button
			if (bombCount <= 0) {

				super.setVisible(false); // Make the button invisible on screen
				super.setIgnoreUpdate(true);// and ignore all the update calls to
											// this sprite
				GameConstants.gBombCount
						.setVisible(false); // Also hide the bomb count text
			}
			isTouchEventHandled = true;
		}
		return isTouchEventHandled;
	}

	private void setBombCountTextOnScreen(int pBombCount) {
		GameConstants.gBombCount.setText(pBombCount + "");
	}
	
	/**
	 * This checks only whether gBombArray has entries. It does not use the count returned by
	 * launchBomb.
	 */
	public boolean hasBombs() {
		if (GameConstants.gBombArray.length > 0) {
			return true;
		}
		return false;
	}
}
