package com.quanotix.invest.adapter;

import android.widget.TextView;

/**
 * 转让失败的债权: views of one failed-debt row, kept in its tag.
 */
class FailedDebtViewHolder {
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
	TextView statusTv;
	TextView reasonTv;
}
