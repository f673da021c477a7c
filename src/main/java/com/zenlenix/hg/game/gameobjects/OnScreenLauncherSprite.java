/*
 * The press point is recorded from the raw MotionEvent and each move is measured against it.
 * Subclasses call this method first and then act on the same event.
 */
package com.zenlenix.hg.game.gameobjects;

import android.view.MotionEvent;

import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Button that sets GameConstants.isOnScreenClick while held and clears it on release, on a cancel
 * or when the finger drifts away.
 */
public class OnScreenLauncherSprite extends Sprite {

	/**
	 * Screen coordinates of the last ACTION_DOWN; drag distance is measured from here.
	 */
	private float mTouchX = 0;
	private float mTouchY = 0;
	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;

	public OnScreenLauncherSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public OnScreenLauncherSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
	}

	public OnScreenLauncherSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public OnScreenLauncherSprite(float pX, float pY, TextureRegion pTextureRegion,
			RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean handled = true;
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// Uses the MotionEvent's screen position rather than the local area coordinates passed
			// in, so offsets are measured in screen pixels.
			mTouchX = pSceneTouchEvent.getMotionEvent().getX();
			mTouchY = pSceneTouchEvent.getMotionEvent().getY();
			GameConstants.isOnScreenClick = true;
		} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
				|| pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
			GameConstants.isOnScreenClick = false;
		} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
			// dragging too far from the press point cancels the click
			final float x = pSceneTouchEvent.getMotionEvent().getX();
			final float y = pSceneTouchEvent.getMotionEvent().getY();
			mTouchOffsetX = x - mTouchX;
			mTouchOffsetY = y - mTouchY;
			// Cancels once either axis moves 100 or more in either direction. Example: a press at
			// (200, 300) and a move to (250, 410) give offsets 50 and 110; 110 ≥ 100, so the flag
			// clears. Moving back does not set the flag again; only a new ACTION_DOWN does.
			if ((mTouchOffsetX >= 100 || mTouchOffsetY >= 100) || (mTouchOffsetX <= -100 || mTouchOffsetY <= -100)) {
				GameConstants.isOnScreenClick = false;
				// False tells the engine that this area did not consume the move.
				handled = false;
			}
		} else {
			// Other actions leave the click flag as it was.
			handled = false;
		}
		return handled;
	}
}
