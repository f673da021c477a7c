// Stand-in for AndEngine's AssetBitmapTextureAtlasSource: decodes an image from the app's assets.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.util.Debug;

/**
 * Knows no image size, unlike AndEngine's source, which reads the image's width and height when
 * constructed.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final Context mContext;
	private final String mAssetPath;

	public AssetBitmapTextureAtlasSource(final Context pContext, final String pAssetPath) {
		mContext = pContext;
		mAssetPath = pAssetPath;
	}

	public Bitmap onLoadBitmap() {
		try (InputStream in = mContext.getAssets().open(mAssetPath)) {
			return BitmapFactory.decodeStream(in);
		} catch (final IOException e) {
			Debug.e("Failed loading asset " + mAssetPath + ": " + e);
			return null;
		}
	}
}
