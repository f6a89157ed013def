/*
 * Binds AuctionInfo items to rows of the list of successfully transferred debts. Each row is
 * inflated once and its twelve text views are cached in a TransferDebtViewHolder kept in the row's
 * tag. Every getView call fills them from the item at that position and appends units to the
 * money, rate and period fields. The class keeps no selection and sets no click handlers.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.AuctionInfo;

import java.util.List;

public class TransferSuccessDebtAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose elements getView casts to AuctionInfo; any other element type fails at bind
	 * time with a ClassCastException.
	 */
	private List items;


	public TransferSuccessDebtAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for a position in it.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferDebtViewHolder holder;
		//优化
		if (convertView == null) {
			holder = new TransferDebtViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_transfer_success_debt, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.borrow_title_tv);
			holder.amountView = (TextView)convertView.findViewById(R.id.borrow_amount_tv);
			holder.limitView = (TextView)convertView.findViewById(R.id.loan_limit_tv);
			holder.repaymentMethodView = (TextView)convertView.findViewById(R.id.repayment_method_tv);
			holder.rateView = (TextView)convertView.findViewById(R.id.auction_interest_tv);
			holder.rightDealLineView = (TextView)convertView.findViewById(R.id.right_deal_line_tv);
			holder.highestPriceView = (TextView)convertView.findViewById(R.id.highest_acution_tv);
			holder.debtSumView = (TextView)convertView.findViewById(R.id.debt_sum_tv);
			holder.bidder2View = (TextView)convertView.findViewById(R.id.auction_bidder2_tv);
			holder.basePriceView = (TextView)convertView.findViewById(R.id.auction_base_price_tv);
			holder.statusView = (TextView)convertView.findViewById(R.id.transfer_status_tv);
			holder.endTimeView = (TextView)convertView.findViewById(R.id.end_time_tv);
			convertView.setTag(holder);
		} else {
			holder = (TransferDebtViewHolder) convertView.getTag();
		}

		// The item is read into a local on each call, so no row's data is kept in adapter state
		// between binds.
		AuctionInfo debt = (AuctionInfo) items.get(position);

		holder.titleView.setText(debt.getBorrowTitle());
		// Money fields get 元 and period fields get 个月 appended to whatever the getters return, so
		// a borrow sum of 5000 shows as 5000元.
		holder.amountView.setText(debt.getBorrowSum() + "元");
		holder.rateView.setText(debt.getAnnualRate()+"%");
		holder.repaymentMethodView.setText(debt.getPaymentWay());
		holder.bidder2View.setText(debt.getAuctionerName());
		holder.limitView.setText(debt.getBorrowLimit()+"个月");
		holder.rightDealLineView.setText(debt.getDebtDeadLine()+"个月");
		holder.debtSumView.setText(debt.getDebtSum()+"元");
		holder.highestPriceView.setText(debt.getAuctionHighestPrice()+"元");
		holder.basePriceView.setText(debt.getAuctionBasePrice()+"元");
		// Status and end time are shown exactly as the item supplies them, with no code-to-text
		// mapping here.
		holder.statusView.setText(debt.getDebtStatus());
		holder.endTimeView.setText(debt.getEndTime());

		return convertView;
	}

}
