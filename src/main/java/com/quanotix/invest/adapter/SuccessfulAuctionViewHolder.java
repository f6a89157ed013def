package com.quanotix.invest.adapter;

import android.widget.TextView;

/**
 * 竞拍成功的债权: views of one won-auction row, kept in its tag.
 */
class SuccessfulAuctionViewHolder {
	TextView titleTv;
	TextView amountTv;
	TextView limitTv;
	TextView repaymentTv;
	TextView interestTv;
	TextView dealLineTv;
	TextView highestPriceTv;
	TextView debtSumTv;
	TextView bidderTv;
	TextView basePriceTv;
	TextView endTimeTv;
}
