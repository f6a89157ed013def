/*
 * Dialog button handler that opens the borrow detail screen with a fixed bid extra of 10 and
 * closes the investment confirmation screen, whichever button was pressed.
 */
package com.quanotix.invest.activity;

import android.content.DialogInterface;
import android.content.Intent;

class InvestConfirmDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final InvestConfirmActivity activity;

	InvestConfirmDialogListener(InvestConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.context, BorrowDetailActivity.class);
		intent.putExtra("bid", 10);
		activity.context.startActivity(intent);
		activity.finish();
	}
}
