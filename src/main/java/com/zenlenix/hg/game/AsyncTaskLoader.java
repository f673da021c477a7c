package com.zenlenix.hg.game;

import android.os.AsyncTask;

/*
 * onLoadAssets() of every callback runs in the background;
 * onAssetLoadCompleted() runs afterwards on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, Void> {

	/**
	 * Kept from doInBackground so onPostExecute can reach the same callbacks.
	 */
	IAsyncCallback[] _params;

	@Override
	protected Void doInBackground(IAsyncCallback... params) {
		_params = params;
		for (IAsyncCallback c : params) {
			c.onLoadAssets();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// Runs only after every onLoadAssets call has returned.
		for (IAsyncCallback c : _params) {
			c.onAssetLoadCompleted();
		}

		super.onPostExecute(result);
	}

}
