/*
 * Caches the five text views of one repayment record row.
 */
package com.quanotix.invest.adapter;

import android.widget.TextView;

class RepayRecordHolder {
	
	TextView dateText;
	TextView statusText;
	TextView penaltyText;
	TextView moneyText;
	TextView numberText;

}
