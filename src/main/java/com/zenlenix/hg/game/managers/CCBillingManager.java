/*
 * Connects in-app billing to the game through one shared instance tied to the first Activity it
 * receives. registerBillingObserver creates an observer, registers it with BillingController and
 * then asks whether billing is supported. That answer sets GameConstants.isMarketBillingAvailable
 * and, when billing is supported, restores earlier transactions once. A PURCHASED state change
 * shows a toast and credits helipoints parsed from the item id, then refreshes and clears the
 * pending helipoint screen. unRegisterBillingManager removes whatever observer the last
 * registration created.
 */
package com.zenlenix.hg.game.managers;

import android.app.Activity;
import android.widget.Toast;

import com.zenlenix.hg.game.constants.GameConstants;
import com.zenlenix.hg.game.util.Util;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

public class CCBillingManager {

	private static CCBillingManager mCCBillingMangerInstence = null;
	private final Activity contextRegistrar;
	private AbstractBillingObserver mBillingObserver = null;
	
	private CCBillingManager(Activity context) {
		this.contextRegistrar = context;
	}
	
	/**
	 * Later calls return the existing instance and do not use their context argument, so the
	 * Activity stays the one passed first.
	 */
	public static synchronized CCBillingManager getInstence(Activity context) {
		if(mCCBillingMangerInstence == null) {
			mCCBillingMangerInstence = new CCBillingManager(context);
		}
		return mCCBillingMangerInstence;
	}	
	
	public void registerBillingObserver() {
		mBillingObserver = new AbstractBillingObserver(contextRegistrar) {
			public void onBillingChecked(boolean supported) {
				CCBillingManager.this.onBillingChecked(supported);
			}
			public void onPurchaseStateChanged(String itemId,Transaction.PurchaseState state, String orderId) {				
				// The wait dialog is closed on every purchase state change, whatever the state.
				Util.dismissWaitDialog();				
				switch(state) {
					case PURCHASED:
						if(contextRegistrar != null) {
							Util.showToast("Product has been purchased",Toast.LENGTH_SHORT,contextRegistrar);						
							// In debug mode the constant temporary id replaces the real id, so
							// credited points come from that constant.
							String itemIdToAdd = GameConstants.IS_DEBUG_MODE?GameConstants.TEMP_MARKET_ITEM_ID: itemId;
							addHeliPoints(itemIdToAdd);							
						}
						break;
					default:
						break;
				}
			}
			public void onRequestPurchaseResponse(String itemId,ResponseCode response) {
				// Only failed requests close the dialog here; on RESULT_OK it stays open until
				// onPurchaseStateChanged arrives.
				if (response != ResponseCode.RESULT_OK) {
			        Util.dismissWaitDialog();
			    }				
			}
		};
		// Register an observer to listen to changes in purchase states.
		BillingController.registerObserver(mBillingObserver);
		// The result comes back through the observer's onBillingChecked, so the observer has to be
		// registered first.
		BillingController.checkBillingSupported(contextRegistrar);		
	}
		
	private void addHeliPoints(String itemId) {		
		// Ids are parsed by removing every "aa": "aa500" gives 500. A remainder that is not an
		// integer throws, the catch discards it, and no points are set.
		if(itemId.indexOf("aa") != -1) {
			String numberText = itemId.replace("aa", "");
			try {
				int nHelipoints = Integer.parseInt(numberText);
				GameConstants.GameStat.setHelipoints(nHelipoints);
				if(GameConstants.gBuyHeliPoints != null) {
					GameConstants.gBuyHeliPoints.setGameStats();
					// Cleared after the refresh, so a later purchase does not refresh the same
					// screen again.
					GameConstants.gBuyHeliPoints=null;
				}
			}catch(Exception e) {
				
			}
		}
	}
	
	
	public void unRegisterBillingManager() {
		BillingController.unregisterObserver(mBillingObserver);
     }
	
	private void onBillingChecked(boolean supported) {
		if (supported) {
			GameConstants.isMarketBillingAvailable = true;
			restoreTransactions();
		} else {
			GameConstants.isMarketBillingAvailable = false;
			Util.showDialog("The Market billing service is not available at this time.  You can continue to use this app but you won't be able to make purchases.", contextRegistrar,false);
		}
		Util.Logger.printSOP("MARKET BILLING SERVICE AVAILABILIT "+supported);
	}


	private void restoreTransactions() {
		// Depends on mBillingObserver already existing, which holds because it is reached only
		// from that observer's callback.
		if (!mBillingObserver.isTransactionsRestored()) {
			BillingController.restoreTransactions(contextRegistrar);
		}
	}
}
