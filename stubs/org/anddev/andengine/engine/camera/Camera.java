// Stand-in for AndEngine's Camera: the visible rectangle of the scene; updates its HUD each frame.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.RectangularShape;

public class Camera {
	private float mMinX, mMaxX, mMinY, mMaxY;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mMinX = pX;
		mMaxX = pX + pWidth;
		mMinY = pY;
		mMaxY = pY + pHeight;
	}

	public float getMinX() {
		return mMinX;
	}

	public float getMinY() {
		return mMinY;
	}

	public float getWidth() {
		return mMaxX - mMinX;
	}

	public float getHeight() {
		return mMaxY - mMinY;
	}

	public float getCenterX() {
		return (mMinX + mMaxX) * 0.5f;
	}

	public float getCenterY() {
		return (mMinY + mMaxY) * 0.5f;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - getCenterX(), dY = pCenterY - getCenterY();
		mMinX += dX;
		mMaxX += dX;
		mMinY += dY;
		mMaxY += dY;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}

	/** True when the shape's scene bounds overlap the camera rectangle. */
	public boolean isRectangularShapeVisible(final RectangularShape pShape) {
		final float[] c = pShape.getSceneCorners();
		float minX = c[0], maxX = c[0], minY = c[1], maxY = c[1];
		for (int i = 1; i < 4; i++) {
			minX = Math.min(minX, c[2 * i]);
			maxX = Math.max(maxX, c[2 * i]);
			minY = Math.min(minY, c[2 * i + 1]);
			maxY = Math.max(maxY, c[2 * i + 1]);
		}
		return maxX >= mMinX && minX <= mMaxX && maxY >= mMinY && minY <= mMaxY;
	}

	/** Called by the engine once a frame, after the scene. */
	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
