// Stand-in for AndEngine's TextureRegion: the size of an image placed on an atlas.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
	protected final BitmapTextureAtlas mTexture;
	protected final int mWidth, mHeight;
	private final BufferObject mTextureBuffer = new BufferObject();
	protected boolean mFlippedHorizontal;

	public TextureRegion(final BitmapTextureAtlas pTexture, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * This stub only stores the flag, while AndEngine also updates the region's texture
	 * coordinates so it draws mirrored.
	 */
	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}

	public BufferObject getTextureBuffer() {
		return mTextureBuffer;
	}

	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}
}
