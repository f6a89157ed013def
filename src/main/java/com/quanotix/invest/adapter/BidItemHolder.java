/*
 * Caches one bid row's widgets, which are its text fields, progress bar, image and delete button,
 * so that a recycled row can be refilled without repeated lookups.
 */
package com.quanotix.invest.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class BidItemHolder {
	
	LinearLayout root; 
	
	TextView titleTv, borrowMoneyTv, progressTv, deadlineTv,
			paymentTv, annualRateTv, publishTimeTv;

	// 进度条
	ProgressBar progressBar;

	// 标的图片
	ImageView bidImg;

	// 删除按钮
	ImageButton deleteBtn; 
}
