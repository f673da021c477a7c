// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the asset images.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
			final int pTexturePositionX, final int pTexturePositionY) {
		final int[] size = imageSize(pAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
		// This stub uses the position only for the bounds check, while AndEngine's region keeps it
		// as its place on the atlas.
		return new TextureRegion(pAtlas, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
			final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final int[] size = imageSize(pAtlas, pContext, pAssetPath, pTexturePositionX, pTexturePositionY);
		return new TiledTextureRegion(pAtlas, size[0], size[1], pTileColumns, pTileRows);
	}

	/** Reads the image's bounds; a missing or unreadable image, or one overflowing the atlas, throws. */
	private static int[] imageSize(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// This stub throws on a missing asset, while AndEngine only logs the failure and goes
			// on with a zero-sized source.
			throw new IllegalArgumentException("Image asset not found: " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + path);
		}
		if (pX + options.outWidth > pAtlas.getWidth() || pY + options.outHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException(path + " (" + options.outWidth + "x" + options.outHeight + " at " + pX + "," + pY
					+ ") must not exceed bounds of Texture (" + pAtlas.getWidth() + "x" + pAtlas.getHeight() + ")");
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
