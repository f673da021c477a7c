// Stand-in for AndEngine's TextureManager: remembers which atlases are loaded.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Only tracks a set, unlike AndEngine's TextureManager, which also queues uploads and frees for
 * the GL thread.
 */
public class TextureManager {
	private final HashSet<BitmapTextureAtlas> mLoaded = new HashSet<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return mLoaded.add(pTexture);
	}

	public void loadTextures(final BitmapTextureAtlas... pTextures) {
		for (final BitmapTextureAtlas texture : pTextures) {
			loadTexture(texture);
		}
	}

	public boolean unloadTexture(final BitmapTextureAtlas pTexture) {
		return mLoaded.remove(pTexture);
	}
}
