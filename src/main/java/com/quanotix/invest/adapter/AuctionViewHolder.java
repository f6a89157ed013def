/*
 * Plain holder for one auction row's views: an image for the bid type, text views for the loan,
 * debt, bid figures, status and time left, and one action button.
 */
package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我参与的竞拍: views of one auction row, kept in its tag.
 */
class AuctionViewHolder {
	ImageView auctionBidTypeImg;
	TextView borrowTitleTv;
	TextView borrowAmountTv;
	TextView auctionInterestTv;
	TextView borrowDeadlineTv;
	TextView debtDeadLineTv;
	TextView paymentMethodTv;
	TextView debtSumTv;
	TextView auctionerNameTv;
	TextView highestAuctionTv;
	TextView auctionBasePriceTv;
	TextView myAuctionPriceTv;
	TextView auctionStatusTv;
	TextView timeRemainingTv;
	Button auctionBtn;
}
