// Stand-in for AndEngine's RectangularShape: a sized entity that collides and takes touches in scene space.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements Scene.ITouchArea {
	protected float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = mScaleCenterX = pWidth * 0.5f;
		mRotationCenterY = mScaleCenterY = pHeight * 0.5f;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	/** The four corners in scene coordinates, through every parent. */
	public float[] getSceneCorners() {
		final float[] corners = new float[8];
		final float[] xs = { 0, mWidth, mWidth, 0 }, ys = { 0, 0, mHeight, mHeight };
		for (int i = 0; i < 4; i++) {
			final float[] p = convertLocalToSceneCoordinates(xs[i], ys[i]);
			corners[2 * i] = p[0];
			corners[2 * i + 1] = p[1];
		}
		return corners;
	}

	/** Overlap of the two (possibly rotated) rectangles in scene space, by separating axes. */
	public boolean collidesWith(final RectangularShape pOther) {
		final float[] a = getSceneCorners(), b = pOther.getSceneCorners();
		return !separated(a, a, b) && !separated(b, a, b);
	}

	private static boolean separated(final float[] pAxesFrom, final float[] a, final float[] b) {
		for (int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float nx = -(pAxesFrom[2 * j + 1] - pAxesFrom[2 * i + 1]), ny = pAxesFrom[2 * j] - pAxesFrom[2 * i];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int k = 0; k < 4; k++) {
				final float pa = a[2 * k] * nx + a[2 * k + 1] * ny, pb = b[2 * k] * nx + b[2 * k + 1] * ny;
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}

	public boolean contains(final float pSceneX, final float pSceneY) {
		final float[] p = convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return p[0] >= 0 && p[0] <= mWidth && p[1] >= 0 && p[1] <= mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
