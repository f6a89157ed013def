/*
 * Caches the five text views of a successful-borrowing row for reuse.
 */
package com.quanotix.invest.adapter;

import android.widget.TextView;

class BorrowSucceedHolder {
	TextView titleView;
	TextView amountView;
	TextView dateView;
	TextView typeView;
	TextView statusView;
}
