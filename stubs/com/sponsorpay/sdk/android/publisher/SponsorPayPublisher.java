// Stand-in for the SponsorPay offer wall: it earns nothing and opens nothing installed.
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

public final class SponsorPayPublisher {

	/** An action no installed activity handles. */
	public static final String ACTION_OFFER_WALL = "com.sponsorpay.sdk.android.publisher.OFFER_WALL";
	public static final String EXTRA_USER_ID = "user_id";

	private SponsorPayPublisher() {
	}

	public static Intent getIntentForOfferWallActivity(Context context, String userId) {
		return new Intent(ACTION_OFFER_WALL).putExtra(EXTRA_USER_ID, userId);
	}

	/** No offer was completed, so the listener hears a delta of zero, later on the main looper. */
	public static void requestNewCoins(Context context, String userId,
			final SPCurrencyServerListener listener, String transactionId,
			String securityToken, String applicationId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(0));
			}
		});
	}
}
