package com.quanotix.invest.adapter;

import android.widget.TextView;

/**
 * 回收中借款明细: views of one repayment-detail row, kept in its tag.
 */
class InvestRecycleDetHolder {
	TextView titleTv;
	TextView paymentMethodTv;
	TextView repayDateTv;
	TextView forpayPrincipalTv;
	TextView forpayInterestTv;
	TextView reprincipalTv;
	TextView managTv;
	TextView isLateTv;
	TextView lateDayTv;
	TextView forFiTv;
	TextView earnTv;
	TextView repayUserTv;
	TextView isWebTv;
}
