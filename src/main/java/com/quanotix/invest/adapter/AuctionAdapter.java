/*
 * Binds a list of AuctionInfo records to rows of an auction list, reusing each row's views through
 * a view holder stored in its tag. getView copies the record's fields into the holder's views,
 * adding unit suffixes to amounts, rates and terms. It also attaches a new
 * TransConfirmClickListener, carrying this adapter and that row's record, to the row's auction
 * button. Several string fields on the adapter are overwritten on every bind, so they reflect
 * whichever row was bound last.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.AuctionInfo;

import java.util.List;

public class AuctionAdapter extends BaseAdapter {

	/**
	 * Package-visible fields; apart from context, each is reassigned in getView from the row being
	 * bound.
	 */
	Context context;
	String borrowTitle;
	String auctionerName;
	String debtSum;
	String highestPrice;
	String basePrice;
	/**
	 * Raw list whose elements are cast to AuctionInfo in getView, so an element of another type
	 * fails there with a ClassCastException.
	 */
	private List auctions;
	
	public AuctionAdapter(Context context, List auctions) {
		this.context = context;
		this.auctions = auctions;
	}

	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return auctions == null?0:auctions.size();
	}

	/**
	 * Returns the position itself, not the AuctionInfo record at that position.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AuctionViewHolder viewHolder;
		// Only a fresh row inflates the layout and looks up its views. A recycled row reuses the
		// holder cached in its tag, which is why setTag follows the lookups.
		if(convertView == null){
			viewHolder = new AuctionViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_participation_auction, null);
			viewHolder.auctionBidTypeImg = (ImageView) convertView.findViewById(R.id.auction_bid_type_img);
			viewHolder.borrowTitleTv = (TextView) convertView.findViewById(R.id.borrow_title_tv);
			viewHolder.borrowAmountTv = (TextView) convertView.findViewById(R.id.borrow_amount_tv);
			viewHolder.auctionInterestTv = (TextView) convertView.findViewById(R.id.auction_interest_tv);
			viewHolder.borrowDeadlineTv = (TextView) convertView.findViewById(R.id.borrow_deadline_tv);
			viewHolder.debtDeadLineTv = (TextView) convertView.findViewById(R.id.debt_dead_line_tv);
			viewHolder.paymentMethodTv = (TextView) convertView.findViewById(R.id.peyment_method_tv);
			viewHolder.debtSumTv = (TextView) convertView.findViewById(R.id.debt_sum_tv);
			viewHolder.auctionerNameTv = (TextView) convertView.findViewById(R.id.auctioner_name_tv);
			viewHolder.highestAuctionTv = (TextView) convertView.findViewById(R.id.highest_acution_tv);
			viewHolder.auctionBasePriceTv = (TextView) convertView.findViewById(R.id.auction_base_price_tv);
			viewHolder.myAuctionPriceTv = (TextView) convertView.findViewById(R.id.my_auction_price_tv);
			viewHolder.auctionStatusTv = (TextView) convertView.findViewById(R.id.auction_status_tv);
			viewHolder.timeRemainingTv = (TextView) convertView.findViewById(R.id.time_remaining_tv);
			viewHolder.auctionBtn = (Button) convertView.findViewById(R.id.auction_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AuctionViewHolder) convertView.getTag();
		}
		AuctionInfo item = (AuctionInfo) auctions.get(position);
		
		// Overwritten on each call: after row 5 is bound these hold row 5's values until another
		// row is bound.
		borrowTitle = item.getBorrowTitle();
		viewHolder.borrowTitleTv.setText(borrowTitle);
		auctionerName = item.getAuctionerName();
		String borrowSum = item.getBorrowSum();
		// Amounts get a yuan suffix, rates a percent sign and terms a months suffix. A borrow sum
		// of "5000", for example, shows as "5000元".
		viewHolder.borrowAmountTv.setText(borrowSum+"元");
		viewHolder.auctionInterestTv.setText(item.getAnnualRate()+"%");
		viewHolder.borrowDeadlineTv.setText(item.getBorrowLimit()+"个月");
		viewHolder.debtDeadLineTv.setText(item.getDebtDeadLine()+"个月");
		debtSum = item.getDebtSum();
		viewHolder.debtSumTv.setText(debtSum+"元");
		highestPrice = item.getAuctionHighestPrice();
		viewHolder.highestAuctionTv.setText(highestPrice+"元");
		basePrice = item.getAuctionBasePrice();
		viewHolder.auctionBasePriceTv.setText(basePrice+"元");
		
		viewHolder.paymentMethodTv.setText(item.getPaymentWay());
		viewHolder.auctionerNameTv.setText(item.getAuctionerName());
		viewHolder.myAuctionPriceTv.setText(item.getMyAuctionPrice()+"元");
		viewHolder.auctionStatusTv.setText(item.getAuctionStatus());
		viewHolder.timeRemainingTv.setText(item.getTimeRemaining());
		// A new listener is set on every bind, so a recycled row's button acts on the record the
		// row now shows, not the one it showed before.
		viewHolder.auctionBtn.setOnClickListener(new TransConfirmClickListener(this, item));
		return convertView;
	}

}
