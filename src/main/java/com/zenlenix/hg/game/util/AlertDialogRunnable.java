/*
 * Builds an alert dialog titled with the app name and shows it if it is not already showing. Its
 * Ok button gets a listener that finishes the activity or dismisses the dialog, according to
 * finishOrDismiss.
 */
package com.zenlenix.hg.game.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.zenlenix.hg.R;

/**
 * Shows a non-cancelable alert dialog with the given message, or a generic
 * crash message when none is given
 *
 *
 */
class AlertDialogRunnable implements Runnable {
	private final Activity context;
	private final String msg;
	private final boolean finishOrDismiss;

	AlertDialogRunnable(final Activity pContext, final String pMessage,
			final boolean pFinishOrDismiss) {
		this.context = pContext;
		this.msg = pMessage;
		this.finishOrDismiss = pFinishOrDismiss;
	}

	public void run() {
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.setTitle(R.string.app_name);
		if (msg != null) {
			mDialog.setMessage(msg);
		} else {
			mDialog.setMessage(context.getString(R.string.app_crashed));
		}
		// Since back presses and outside touches cannot close the dialog, the Ok button is the
		// only way out.
		mDialog.setCancelable(false);
		// The listener receives the dialog itself so that it can dismiss it when finishOrDismiss
		// is false.
		mDialog.setButton("Ok", new AlertDialogClickListener(this,
				finishOrDismiss, context, mDialog));
		if (mDialog != null) {
			if (!mDialog.isShowing()) {
				mDialog.show();
			}
		}
	}
}
