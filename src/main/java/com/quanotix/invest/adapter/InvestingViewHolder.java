/*
 * Caches the views of one investing row so that InvestingAdapter looks them up once per inflated
 * row and reuses them when the row is recycled.
 */
package com.quanotix.invest.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class InvestingViewHolder {
	ImageView bidImage;
	TextView titleTv;
	TextView borrowMoneyTv;
	ProgressBar progressBar;
	TextView progressTv;
	TextView annualRateTv;
	TextView deadLineTv;
	TextView typeTv;
	TextView paymentMethodTv;
	TextView investMoneyTv;
	TextView remainingTimeTv;
}
