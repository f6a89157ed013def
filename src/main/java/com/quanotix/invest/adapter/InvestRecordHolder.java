/*
 * Caches the four text widgets of one investment-record row for reuse.
 */
package com.quanotix.invest.adapter;

import android.widget.TextView;

class InvestRecordHolder {
	TextView numberTv, customerTv,
			dateTv, moneyTv;
}
