// Stand-in for AndEngine's BaseSplashActivity: shows the splash image, then starts the follow-up activity.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public abstract class BaseSplashActivity extends Activity {
	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	protected abstract IBitmapTextureAtlasSource onGetSplashTextureAtlasSource();

	protected abstract float getSplashDuration();

	protected abstract float getSplashScaleFrom();

	protected abstract float getSplashScaleTo();

	protected abstract Class<? extends Activity> getFollowUpActivity();

	/** Shows the image (at its final scale) for getSplashDuration() seconds, then starts the follow-up and finishes. */
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final ImageView splash = new ImageView(this);
		splash.setImageBitmap(onGetSplashTextureAtlasSource().onLoadBitmap());
		splash.setScaleX(getSplashScaleTo());
		splash.setScaleY(getSplashScaleTo());
		setContentView(splash);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(BaseSplashActivity.this, getFollowUpActivity()));
				finish();
			}
		}, (long) (getSplashDuration() * 1000));
	}
}
