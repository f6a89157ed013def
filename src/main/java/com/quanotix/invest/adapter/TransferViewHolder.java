/*
 * Caches one transfer row's image and text views for TransferAdapter reuse.
 */
package com.quanotix.invest.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TransferViewHolder{
	ImageView bidImg, auctionImg;
	TextView interestTv, titleTv, 
		userTv, modeTv, 
		debtSumTv, basePriceTv;
}
