// Stand-in for AndEngine's IBitmapTextureAtlasSource: something that yields a bitmap.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	Bitmap onLoadBitmap();
}
