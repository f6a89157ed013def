/*
 * Starts a CancelDebtTask for the given adapter when the revoke confirmation dialog's button is
 * pressed, whichever button it is.
 */
package com.quanotix.invest.adapter;

import android.content.DialogInterface;

class CancelDebtDialogListener implements DialogInterface.OnClickListener {
	final CreditorRightAdapter adapter;

	CancelDebtDialogListener(CreditorRightAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new CancelDebtTask(adapter).execute(new String[0]);
	}
}
