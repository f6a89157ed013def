/*
 * Caches one bidding row's views: the icon, the progress bar and the text fields, including the
 * countdown label that ViewUtil.startCountdown updates.
 */
package com.quanotix.invest.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class BorrowingHolder {
	ImageView bidImageView;
	TextView titleView;
	TextView amountView;
	ProgressBar progressBar;
	TextView progressView;
	TextView annualRateView;
	TextView deadlineView;
	TextView typeView;
	TextView paymentModeView;
	TextView publishDateView;
	TextView remainTimeView;
}
