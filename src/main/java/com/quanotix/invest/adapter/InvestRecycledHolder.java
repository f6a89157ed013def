/*
 * Caches one collection row's six text widgets and its detail button for reuse.
 */
package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.TextView;

class InvestRecycledHolder {
	TextView receivedSumTv, forpayPrincipalTv,
			forpayInterestTv, borrowTimeTv, managMoneyTv, statusTv;
	Button detailBtn;
}
