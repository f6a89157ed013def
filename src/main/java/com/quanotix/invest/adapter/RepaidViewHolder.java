/*
 * Caches the five text views of a repaid-loan row for BorrowRepaidAdapter.
 */
package com.quanotix.invest.adapter;

import android.widget.TextView;

class RepaidViewHolder {
	TextView titleView;
	TextView amountView;
	TextView typeView;
	TextView deadlineView;
	TextView repayMethodView;
}
