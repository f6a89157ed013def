/*
 * Negative-button handler for the end-auction confirmation dialog: it only dismisses the dialog,
 * so no request is sent and the list stays as it was.
 */
package com.quanotix.invest.adapter;

import android.content.DialogInterface;

class AuctionCancelListener implements DialogInterface.OnClickListener {

	final AuctionListAdapter adapter;

	AuctionCancelListener(AuctionListAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
