/*
 * Groups one debt-in-auction row's views, an image, text views for loan, debt, bid figures and
 * time left, plus two buttons, with no logic of its own.
 */
package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 转让中的债权: views of one debt-in-auction row, kept in its tag.
 */
class AuctionViewHolder2 {
	ImageView bidImageView;
	TextView titleView;
	TextView amountView;
	TextView interestView;
	TextView limitView;
	TextView deadLineView;
	TextView paymentMethodView;
	TextView debtSumView;
	TextView bidderView;
	TextView highestAmountView;
	TextView basePriceView;
	TextView remainTimeView;
	Button knockdownButton;
	Button lookOverButton;
}
