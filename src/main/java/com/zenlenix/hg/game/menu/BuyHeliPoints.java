/*
 * Shows the player's cash and heli-point balances and lets them buy point packages through in-app
 * billing, open a sponsor offer wall, or turn points into cash in an overlay. Balances live in the
 * static GameConstants.GameStat fields, so the screen reads them and writes them back there. The
 * public handlers each take the tapped View; buyHeliPoints reads the package from its tag. The
 * conversion overlay previews cash as the text changes and applies it only when the convert button
 * is pressed, then refreshes the balance labels.
 */
package com.zenlenix.hg.game.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.zenlenix.hg.R;
import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.managers.CCFontManager;
import com.zenlenix.hg.game.managers.Installation;
import com.zenlenix.hg.game.util.Util;

import java.util.HashMap;

import net.robotmedia.billing.BillingController;

/**
 * Screen to buy heli points and convert them to cash.
 */
public class BuyHeliPoints extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before the setup helpers, because each one looks up views with
		// findViewById and would get null otherwise.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_helipoints);
		setGameStats();
		setTypeFaces();
		initAds();
	}

	private void setTypeFaces() {

		// Every ID here must exist in the layout, or the cast result is null and setTypeface
		// throws, aborting onCreate.
		int numberRID[] = { R.id.textView3, R.id.textView4, R.id.textView5,
				R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9,
				R.id.textView10, R.id.textView11, R.id.textView12,
				R.id.tv_heli_free, R.id.tv_heli_spon, R.id.txt_helipoints,
				R.id.txt_tab_here, R.id.txt_to_get_free };

		Typeface font = CCFontManager.getTypefaceMenu(this);
		for (int i = 0; i < numberRID.length; i++) {
			((TextView) findViewById(numberRID[i])).setTypeface(font);
		}
		((TextView) findViewById(R.id.tv_obtaining_cash)).setTypeface(font);
		((EditText) findViewById(R.id.etxt_helipoints)).setTypeface(font);

	}

	public void sponsarpay(View v) {
		initSponsorPayOfferWall();
	}

	private void initSponsorPayOfferWall() {
		try {
			// The offer wall is built with the identifier from Installation; any Throwable is
			// swallowed, so a failure leaves the screen unchanged with no message.
			Intent offerWallIntent = SponsorPayPublisher
					.getIntentForOfferWallActivity(this, Installation
							.getIdentifier(this));
			startActivityForResult(offerWallIntent, 255);
		} catch (Throwable e) {
		}
	}

	/**
	 * Concatenating with "" turns the numeric balances into text; this is called again after a
	 * conversion so the labels match the new balances.
	 */
	public void setGameStats() {
		((TextView) findViewById(R.id.tv_cash)).setText(""
				+ GameConstants.GameStat.CASH_IN_HAND);
		((TextView) findViewById(R.id.tv_helipoints)).setText(""
				+ GameConstants.GameStat.HELIPOINTS_IN_HAND);
	}

	public void buyHeliPoints(View v) {

		try {
			HashMap<String, String> eventVal = new HashMap<String, String>();
			// The analytics event is wrapped separately so that a failure there does not stop the
			// purchase below.
			eventVal.put("Packages", v.getTag().toString() + " HP");
			FlurryAgent.onEvent("HP Screen", eventVal);
		} catch (Exception ex) {
		}
		// This activity is stored in the shared static field before the purchase request is made.
		GameConstants.gBuyHeliPoints = this;
		// The product ID is "aa" plus the tag, e.g. tag "40" gives "aa40"; the five tags below are
		// remapped, e.g. tag "28" gives "aa25" rather than "aa28".
		String id = "aa" + v.getTag().toString();
		if (v.getTag().toString().equalsIgnoreCase("" + 11)) {
			id = "aa" + 10;
		}
		if (v.getTag().toString().equalsIgnoreCase("" + 28)) {
			id = "aa" + 25;
		}
		if (v.getTag().toString().equalsIgnoreCase("" + 69)) {
			id = "aa" + 65;
		}
		if (v.getTag().toString().equalsIgnoreCase("" + 132)) {
			id = "aa" + 125;
		}
		if (v.getTag().toString().equalsIgnoreCase("" + 384)) {
			id = "aa" + 375;
		}
		if (GameConstants.isMarketBillingAvailable) {
			Util.showProgressDialog(BuyHeliPoints.this,
					"Purchase in progress, Waiting for Android Market response...",
					getString(R.string.app_name), true);
			try {
				// In debug mode the real ID is kept in TEMP_MARKET_ITEM_ID and the request uses
				// Google Play's static test product "android.test.purchased" instead.
				if (GameConstants.IS_DEBUG_MODE) {
					GameConstants.TEMP_MARKET_ITEM_ID = id;
					id = "android.test.purchased";
				}
				BillingController.requestPurchase(this, id, true);
				Util.Logger.printSOP("<<< Item ID For Buying -- " + id
						+ ">>>>>");
			} catch (Exception ex) {
				Util.Logger.printStackTrace(ex);
				Util.showDialog(getString(R.string.market_unavailable), this,
						false);

			} catch (Throwable e) {

				Util.showDialog(getString(R.string.market_unavailable), this,
						false);
				e.printStackTrace();

			}
		} else {
			Util.showDialog(getString(R.string.market_unavailable), this, false);
		}
	}

	/**
	 * Each opening shows the overlay, prefills the field with the whole balance, and sets the
	 * listeners again, replacing those from any earlier opening.
	 */
	public void showConverHeliPointsToCash(View v) {
		findViewById(R.id.rl_conver_helipoints).setVisibility(View.VISIBLE);
		// The empty listener makes the overlay clickable, so taps on it are consumed instead of
		// reaching the buttons underneath.
		findViewById(R.id.rl_conver_helipoints).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
		((EditText) findViewById(R.id.etxt_helipoints))
				.setText(""
						+ GameConstants.GameStat.HELIPOINTS_IN_HAND);
		((TextView) findViewById(R.id.tv_obtaining_cash)).setText("");
		findViewById(R.id.btn_convert_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						findViewById(R.id.rl_conver_helipoints).setVisibility(
								View.GONE);
					}
				});
		findViewById(R.id.btn_convert_cash).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						convertHeliPointsToCash();
					}
				});
		((EditText) findViewById(R.id.etxt_helipoints))
				.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						convertHeliPointsToCashOnKeyPress();
						return false;
					}
				});
		// Shows the preview for the prefilled balance right away, e.g. a balance of 3 shows 330.
		convertHeliPointsToCashOnKeyPress();
	}

	/**
	 * Converts the entered heli points at 110 cash each, so 5 points give 550 cash. Input below
	 * zero or above the balance, or text that does not parse as an int, changes nothing and only
	 * shows a message.
	 */
	private void convertHeliPointsToCash() {
		try {
			int x = Integer.parseInt(((EditText) findViewById(R.id.etxt_helipoints))
					.getText().toString());
			if (0 <= x && x <= GameConstants.GameStat.HELIPOINTS_IN_HAND) {
				// The points are deducted by passing the negated amount, and only then is x reused
				// as the cash total: entering 5 gives setHelipoints(-5) then setCash(550).
				GameConstants.GameStat.setHelipoints((-x));
				x = x * 110;
				GameConstants.GameStat.setCash(x);
				((TextView) findViewById(R.id.tv_obtaining_cash))
						.setText("" + x);
				findViewById(R.id.rl_conver_helipoints).setVisibility(
						View.GONE);
				setGameStats();
			} else {
				((TextView) findViewById(R.id.tv_obtaining_cash))
						.setText("Amount Exced From Current HeliPoints");
			}
		} catch (Exception ex) {
			((TextView) findViewById(R.id.tv_obtaining_cash))
					.setText("Sorry! Wrong HeliPoints");
		}
	}

	/**
	 * Only previews the result and changes no balance; any int is accepted here, so "-2" shows
	 * -220, while empty or non-numeric text shows the error message. Inputs above 19522579
	 * overflow int when multiplied by 110.
	 */
	synchronized private void convertHeliPointsToCashOnKeyPress() {
		try {
			int x = Integer.parseInt(((EditText) findViewById(R.id.etxt_helipoints))
					.getText().toString());
			x = x * 110;
			((TextView) findViewById(R.id.tv_obtaining_cash))
					.setText("" + x);
		} catch (Exception ex) {
			((TextView) findViewById(R.id.tv_obtaining_cash))
					.setText("Sorry! Wrong HeliPoints");
		}
	}

	public void closeBuyHeliPointsScreen(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate too, so the preview is refreshed both on first display and
		// on return from another activity.
		convertHeliPointsToCashOnKeyPress();
	}

	/**
	 * The banner goes into rl_ad_store; any exception, including a null container, is logged and
	 * reported to Flurry so the screen still opens.
	 */
	private void initAds() {
		try {
			// Create an ad.
			AdView adView;
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			// Add the AdView to the view hierarchy. The view will have no size
			// until the ad is loaded.
			RelativeLayout rlAdlayout = (RelativeLayout) findViewById(R.id.rl_ad_store);
			rlAdlayout.addView(adView);
			// Initiate a generic request to load it with an ad.
			adView.loadAd(new AdRequest());
		} catch (Exception ex) {
			Util.Logger.printStackTrace(ex);
			FlurryAgent.onError("Exception in AdMob", ex.getLocalizedMessage(),
					ex.toString());
		}
	}
}
