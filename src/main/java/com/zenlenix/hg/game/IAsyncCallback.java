/*
 * Callback pair for loading assets and reporting when loading completes.
 */
package com.zenlenix.hg.game;

public interface IAsyncCallback {
	public void onLoadAssets();

	public void onAssetLoadCompleted();
}
