// Stand-in for the billing library's controller: billing is supported, nothing is ever paid, nothing is restored.
package net.robotmedia.billing;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.request.ResponseCode;

public final class BillingController {

	/** Registered observers; answers go to each of them on the main looper. */
	static final List<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();

	private BillingController() {
	}

	public static void registerObserver(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	public static void checkBillingSupported(Context context) {
		post(new Answer() {
			void to(AbstractBillingObserver observer) {
				observer.onBillingChecked(true);
			}
		});
	}

	/** The purchase is never made: the request is answered as cancelled by the user. */
	public static void requestPurchase(Context context, final String itemId, boolean confirm) {
		post(new Answer() {
			void to(AbstractBillingObserver observer) {
				observer.onRequestPurchaseResponse(itemId, ResponseCode.RESULT_USER_CANCELED);
			}
		});
	}

	/** There are no past purchases, so restoring only marks the transactions restored. */
	public static void restoreTransactions(Context context) {
		post(new Answer() {
			void to(AbstractBillingObserver observer) {
				observer.onTransactionsRestored();
			}
		});
	}

	private abstract static class Answer implements Runnable {
		abstract void to(AbstractBillingObserver observer);

		public void run() {
			for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
				to(observer);
			}
		}
	}

	private static void post(Answer answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
