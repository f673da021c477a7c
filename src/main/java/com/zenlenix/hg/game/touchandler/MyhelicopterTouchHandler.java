/*
 * Drags the helicopter by the finger's movement. A down event records the finger position. Each
 * move event shifts the helicopter by the change since the last recorded position, then records
 * the new one. While GameConstants.isOnScreenClick or isLevelCleared is set, touches are ignored
 * and reported as unhandled.
 */
package com.zenlenix.hg.game.touchandler;

import android.view.MotionEvent;

import com.zenlenix.hg.game.animatedSprites.Helicopter;
import com.zenlenix.hg.game.constants.GameConstants;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/***
 * Class to handle the touch events on the Helicopter
 * 
 * 
 */
public class MyhelicopterTouchHandler implements Scene.IOnSceneTouchListener {
	private float mTouchX = 0;
	private float mTouchY = 0;
	private float mTouchOffsetX = 0;
	private float mTouchOffsetY = 0;

	private Helicopter mHelicopter;

	public MyhelicopterTouchHandler(Helicopter mHelicopter) {
		this.mHelicopter = mHelicopter;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning true consumes every touch that passes this check, including up events that do
		// nothing here.
		if (!GameConstants.isOnScreenClick && !GameConstants.isLevelCleared) {
			// Only the change between finger positions moves the helicopter, so it never jumps to
			// where the finger lands.
			if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {

				mTouchX = pSceneTouchEvent.getMotionEvent().getX();
				mTouchY = pSceneTouchEvent.getMotionEvent().getY();

			} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
				float newfingerPositionX = pSceneTouchEvent.getMotionEvent()
						.getX();

				float newfingerPositionY = pSceneTouchEvent.getMotionEvent()
						.getY();

				// For example, a last x of 100 and a new x of 130 give an offset of 30, so the
				// helicopter moves 30 to the right.
				mTouchOffsetX = (newfingerPositionX - mTouchX);
				mTouchOffsetY = (newfingerPositionY - mTouchY);
				mHelicopter.setPosition(mHelicopter.getX() + mTouchOffsetX,
						mHelicopter.getY() + mTouchOffsetY);

				// Storing the new position makes the next move apply only its own step; without
				// it, offsets would pile up from the down point.
				mTouchX = newfingerPositionX;
				mTouchY = newfingerPositionY;

			}
			return true;
		}
		return false;
	}

}
