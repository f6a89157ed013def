/*
 * Negative-button handler for the delete-confirmation dialog; it only dismisses the dialog and
 * leaves the letter and the parent listener untouched.
 */
package com.quanotix.invest.activity;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

	final DeleteClickListener parent;

	CancelDeleteListener(DeleteClickListener deleteclicklistener) {
		parent = deleteclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
