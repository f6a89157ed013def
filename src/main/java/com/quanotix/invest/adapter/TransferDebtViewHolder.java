package com.quanotix.invest.adapter;

import android.widget.TextView;

/**
 * 已转让的债权: views of one transferred-debt row, kept in its tag.
 */
class TransferDebtViewHolder {
	TextView titleView;
	TextView amountView;
	TextView limitView;
	TextView repaymentMethodView;
	TextView rateView;
	TextView rightDealLineView;
	TextView highestPriceView;
	TextView debtSumView;
	TextView bidder2View;
	TextView basePriceView;
	TextView statusView;
	TextView endTimeView;
}
