// Stand-in for the AdMob banner view: an empty View that never shows an ad.
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** Used when a layout names the view as a <com.google.ads.AdView> tag. */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Nothing is fetched, so the view stays empty. */
	public void loadAd(AdRequest request) {
	}
}
