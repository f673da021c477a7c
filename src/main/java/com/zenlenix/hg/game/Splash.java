/*
 * Shows the splash image from the assets in landscape, growing it from nothing to full size over
 * three seconds, then hands over to the main menu activity. The AndEngine splash base class drives
 * this by calling the overridden getters.
 */
package com.zenlenix.hg.game;

import android.app.Activity;
import android.os.Bundle;

import com.heyzap.sdk.HeyzapLib;
import com.zenlenix.hg.game.menu.MainMenu;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class Splash extends BaseSplashActivity
{
  private final int SPLASH_DURATION_SEC = 3;
  private final Class<? extends Activity> nextActivity = MainMenu.class;
  private final EngineOptions.ScreenOrientation screenOrientation = EngineOptions.ScreenOrientation.LANDSCAPE;
  private final String backgroundImage = "gfx/splash.png";

  @Override
  protected Class<? extends Activity> getFollowUpActivity()
    {
	  return nextActivity;
    }

  @Override
  protected void onCreate(Bundle pSavedInstanceState) {
	    super.onCreate(pSavedInstanceState);
	    
	    // The Heyzap library is loaded after the base activity is created, with this activity as
	    // its context.
	    HeyzapLib.load(this);
	  }
  
  @Override
  protected EngineOptions.ScreenOrientation getScreenOrientation()
  {
	return screenOrientation;
  }

@Override
protected float getSplashDuration() {
	return SPLASH_DURATION_SEC;
}

@Override
protected IBitmapTextureAtlasSource onGetSplashTextureAtlasSource() {
	return 	new AssetBitmapTextureAtlasSource(this, backgroundImage);
}

@Override
protected float getSplashScaleFrom() {
	// A start scale of 0 and an end scale of 1 grow the image from invisible to its natural size.
	return 0;
}

@Override
protected float getSplashScaleTo() {
	return 1f;
}

}
