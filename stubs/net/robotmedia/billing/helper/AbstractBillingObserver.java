// Stand-in for the billing library's observer base class; it remembers whether transactions were restored.
package net.robotmedia.billing.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

public abstract class AbstractBillingObserver {

	private static final String KEY_RESTORED = "transactionsRestored";

	private final SharedPreferences preferences;

	public AbstractBillingObserver(Activity activity) {
		preferences = activity.getSharedPreferences("billing", Context.MODE_PRIVATE);
	}

	public abstract void onBillingChecked(boolean supported);

	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state, String orderId);

	public abstract void onRequestPurchaseResponse(String itemId, ResponseCode response);

	public void onTransactionsRestored() {
		preferences.edit().putBoolean(KEY_RESTORED, true).commit();
	}

	public boolean isTransactionsRestored() {
		return preferences.getBoolean(KEY_RESTORED, false);
	}
}
