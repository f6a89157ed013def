/*
 * Negative-button handler of the cancel-withdrawal dialog; it dismisses the dialog and starts no
 * request.
 */
package com.quanotix.invest.adapter;

import android.content.DialogInterface;

class WithdrawDismissListener implements DialogInterface.OnClickListener {

	final WithdrawDeleteClickListener parent;

	WithdrawDismissListener(WithdrawDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
