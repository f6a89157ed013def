/*
 * Opens TransConfirmActivity for one auction row. It passes that row's debt id plus the debt sum,
 * auctioneer, title, highest price and base price. Those are read from the AuctionAdapter when the
 * click happens, so they reflect its fields at that moment rather than at construction.
 */
package com.quanotix.invest.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanotix.invest.activity.TransConfirmActivity;
import com.quanotix.invest.entity.AuctionInfo;

class TransConfirmClickListener implements View.OnClickListener {
	final AuctionAdapter outer;

	TransConfirmClickListener(AuctionAdapter auctionAdapter, AuctionInfo info) {
		this.outer = auctionAdapter;
		auction = info;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("debtId", auction.getDebtId());
		bundle.putString("debtSum", outer.debtSum);
		bundle.putString("auctionner", outer.auctionerName);
		bundle.putString("debtTitle", outer.borrowTitle);
		bundle.putString("hPrice", outer.highestPrice);
		bundle.putString("bPrice", outer.basePrice);

		Intent intent = new Intent(outer.context, TransConfirmActivity.class);
		intent.putExtras(bundle);
		outer.context.startActivity(intent);
	}

	private final AuctionInfo auction;
}
