/*
 * Handles the dialog's Ok button by either finishing the activity or dismissing only the dialog,
 * as finishOrDismiss chooses.
 */
package com.zenlenix.hg.game.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

class AlertDialogClickListener implements DialogInterface.OnClickListener {
	private final boolean finishOrDismiss;
	private final Activity context;
	private final AlertDialog dialog;

	AlertDialogClickListener(final AlertDialogRunnable o,
			final boolean finishOrDismiss, final Activity pContext,
			final AlertDialog pDialog) {
		this.finishOrDismiss = finishOrDismiss;
		this.context = pContext;
		this.dialog = pDialog;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		// True closes the whole activity, while false leaves it running.
		if (finishOrDismiss) {
			context.finish();
		} else {
			this.dialog.dismiss();
		}
	}

}
