// Stand-in for AndEngine's AnimatedSprite: steps tile indices over frame durations (ms) and reports the end.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class AnimatedSprite extends BaseSprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTile;
	private int mFrame;
	private long mFrameElapsedMs;
	private float mMsRemainder;
	private int mPassesLeft; // < 0: loops forever
	private IAnimationListener mListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion, null);
	}

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion, pRectangleVertexBuffer);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pWidth, pHeight, pTiledTextureRegion, null);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pRectangleVertexBuffer);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) mTextureRegion;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	/** Loops over all tiles forever. */
	public void animate(final long pFrameDurationEach) {
		animate(pFrameDurationEach, -1, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		animate(pFrameDurationEach, pLoopCount, null);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pListener) {
		final long[] durations = new long[getTextureRegion().getTileCount()];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, pLoopCount, pListener);
	}

	public void animate(final long[] pFrameDurations, final int pLoopCount, final IAnimationListener pListener) {
		animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoopCount, pListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	/**
	 * Plays tiles first..last, one duration each. A loop count below 0 loops forever; otherwise the
	 * tiles play max(1, count) passes (0 and 1 play once, 2 twice, 3 three times), then the listener
	 * is told.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount,
			final IAnimationListener pListener) {
		// A durations array of another length is cut or padded with zeros here, whereas AndEngine
		// throws IllegalArgumentException when its length differs from the tile range.
		mFrameDurations = java.util.Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mFirstTile = pFirstTileIndex;
		mFrame = 0;
		mFrameElapsedMs = 0;
		mMsRemainder = 0;
		mPassesLeft = pLoopCount < 0 ? -1 : Math.max(1, pLoopCount);
		mListener = pListener;
		mCurrentTileIndex = mFirstTile;
		mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		final float ms = pSecondsElapsed * 1000 + mMsRemainder;
		mFrameElapsedMs += (long) ms;
		mMsRemainder = ms - (long) ms;
		while (mAnimationRunning && mFrameElapsedMs >= mFrameDurations[mFrame]) {
			mFrameElapsedMs -= mFrameDurations[mFrame];
			mFrame++;
			if (mFrame == mFrameDurations.length) {
				mFrame = 0;
				if (mPassesLeft > 0 && --mPassesLeft == 0) {
					mAnimationRunning = false;
					mFrame = mFrameDurations.length - 1;
				}
			}
			if (mFrameDurations[mFrame] <= 0 && mAnimationRunning) {
				break; // zero-length frames would never let time run out
			}
		}
		// The tile index is kept only in this field; AndEngine's AnimatedSprite also sets it as
		// the tiled texture region's current tile.
		mCurrentTileIndex = mFirstTile + mFrame;
		if (!mAnimationRunning && mListener != null) {
			final IAnimationListener listener = mListener;
			mListener = null;
			listener.onAnimationEnd(this);
		}
	}
}
