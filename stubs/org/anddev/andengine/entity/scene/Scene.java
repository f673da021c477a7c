// Stand-in for AndEngine's Scene: the root entity; child scene, touch areas and scene touch listener.
package org.anddev.andengine.entity.scene;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public interface ITouchArea {
		boolean contains(float pSceneX, float pSceneY);

		float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private ParallaxBackground mBackground;
	private boolean mBackgroundEnabled = true;

	public void setBackground(final ParallaxBackground pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundTouchArea = null;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		mTouchAreaBindingEnabled = pEnabled;
		mBoundTouchArea = null;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	/** A modal-update child scene stops this scene's own update; the child scene is updated after it. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Scene child = mChildScene;
		if (child == null || !mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Dispatch of one touch in scene coordinates: the child scene first (a modal-touch one swallows
	 * it); then the area bound by an earlier ACTION_DOWN (binding enabled), else the registered
	 * areas containing the point, each given local coordinates; whatever no area consumed goes to
	 * the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pEvent) {
		final Scene child = mChildScene;
		if (child != null && (child.onSceneTouchEvent(pEvent) || mChildSceneModalTouch)) {
			return true;
		}
		final int action = pEvent.getAction();
		final boolean gestureEnds = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		if (mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN && mBoundTouchArea != null) {
			final ITouchArea bound = mBoundTouchArea;
			if (gestureEnds) {
				mBoundTouchArea = null;
			}
			if (touchArea(bound, pEvent)) {
				return true;
			}
		} else {
			for (final ITouchArea area : mTouchAreas.toArray(new ITouchArea[0])) {
				if (area.contains(pEvent.getX(), pEvent.getY()) && touchArea(area, pEvent)) {
					if (mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
						mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pEvent);
	}

	private static boolean touchArea(final ITouchArea pArea, final TouchEvent pEvent) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
		return pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
