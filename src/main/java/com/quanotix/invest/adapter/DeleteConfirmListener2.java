/*
 * Positive-button listener of the adapter's delete dialog. A tap starts the delete request for the
 * adapter's current id.
 */
package com.quanotix.invest.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
	final InvestFollowAdapter adapter;

	DeleteConfirmListener2(InvestFollowAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.delFollow();
	}
}
