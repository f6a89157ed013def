/*
 * Caches one successful-investment row's eight text widgets and its loan-type image for reuse.
 */
package com.quanotix.invest.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InvestSucceedHolder {

	TextView titleTv, borrowMoneyTv, timeTv, annualRateTv, deadlineTv,
			typeTv, paymentMethodTv, investMoneyTv;
	// 标的图片
	ImageView bidImg;
}
