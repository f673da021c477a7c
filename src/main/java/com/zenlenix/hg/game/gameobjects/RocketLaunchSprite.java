/*
 * A rocket button. On each press it lets the parent update the global click flag, then launches
 * the player's next rocket. Once launchRocket returns index 0 or -1, it hides and freezes itself.
 */
package com.zenlenix.hg.game.gameobjects;

import android.view.MotionEvent;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class RocketLaunchSprite extends OnScreenLauncherSprite {

	public RocketLaunchSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public RocketLaunchSprite(float pX, float pY, TextureRegion pTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
	}

	public RocketLaunchSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public RocketLaunchSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean handled = true;
		// The parent runs first so the click flag and press point stay current. Its return value
		// is ignored, so only ACTION_DOWN is reported as handled here.
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			int rocketIndex = GameConstants.gPlayer.launchRocket();
			// the last rocket has been launched, hide the button
			if (rocketIndex <= 0) {
				this.setVisible(false);
				this.setIgnoreUpdate(true);
			}
		} else {
			handled = false;
		}
		return handled;
	}
	
	/**
	 * Checks only that the pool has any slots, not how many rockets remain.
	 */
	public boolean hasRockets(){
	return GameConstants.gRocketArray.length > 0;
	}
}
