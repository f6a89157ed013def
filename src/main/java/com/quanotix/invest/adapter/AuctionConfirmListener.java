/*
 * Positive-button handler for the end-auction dialog: it starts an EndAuctionTask for the adapter,
 * and that task captures the adapter's selected auction when it is built.
 */
package com.quanotix.invest.adapter;

import android.content.DialogInterface;

class AuctionConfirmListener implements DialogInterface.OnClickListener {

	final AuctionListAdapter adapter;

	AuctionConfirmListener(AuctionListAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new EndAuctionTask(adapter).execute(new String[0]);
	}
}
