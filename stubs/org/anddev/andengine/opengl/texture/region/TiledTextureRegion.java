// Stand-in for AndEngine's TiledTextureRegion: an image cut into columns x rows tiles.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Has no position on its atlas and no current tile index, unlike AndEngine's TiledTextureRegion.
 */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final int pWidth, final int pHeight, final int pTileColumns,
			final int pTileRows) {
		super(pTexture, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileWidth() {
		return mWidth / mTileColumns;
	}

	public int getTileHeight() {
		return mHeight / mTileRows;
	}

	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public TiledTextureRegion clone() {
		final TiledTextureRegion copy = new TiledTextureRegion(mTexture, mWidth, mHeight, mTileColumns, mTileRows);
		copy.setFlippedHorizontal(mFlippedHorizontal);
		return copy;
	}
}
