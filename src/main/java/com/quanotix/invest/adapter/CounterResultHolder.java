/*
 * Caches the five text views of one calculation-result row.
 */
package com.quanotix.invest.adapter;

import android.widget.TextView;

class CounterResultHolder {
	TextView numView;
	TextView monForView;
	TextView monForRateAView;
	TextView monForRateView;
	TextView remainView;
}
