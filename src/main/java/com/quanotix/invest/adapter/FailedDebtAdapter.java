/*
 * Shows AuctionInfo records in item_transfer_failed_debt rows for a list view. getView inflates a
 * row only when none is recycled and caches its TextViews in a FailedDebtViewHolder kept as the
 * view's tag. On every call it fills those views from the record at that position, so a reused row
 * always shows its current item. The borrow sum, highest price and base price get a 元 suffix, the
 * two terms 个月 and the rate a % sign.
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

public class FailedDebtAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list; each element must be an AuctionInfo because getView casts it, and getCount treats
	 * null as empty.
	 */
	private List items;

	public FailedDebtAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		// A null list counts as zero rows, so the adapter can be created before any data has been
		// loaded.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FailedDebtViewHolder holder = null;
		// Only a fresh row is inflated and searched with findViewById; a recycled row brings its
		// holder back through the tag set below.
		if (convertView == null) {
			holder = new FailedDebtViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_transfer_failed_debt, null);

			holder.titleTv = (TextView) convertView
					.findViewById(R.id.borrow_title_tv);
			holder.amountTv = (TextView) convertView
					.findViewById(R.id.borrow_amount_tv);

			holder.limitTv = (TextView) convertView
					.findViewById(R.id.loan_limit_tv);
			holder.repaymentTv = (TextView) convertView
					.findViewById(R.id.repayment_method_tv);
			holder.interestTv = (TextView) convertView
					.findViewById(R.id.auction_interest_tv);

			holder.dealLineTv = (TextView) convertView
					.findViewById(R.id.right_deal_line_tv);
			holder.highestPriceTv = (TextView) convertView
					.findViewById(R.id.highest_acution_tv);

			holder.debtSumTv = (TextView) convertView
					.findViewById(R.id.debt_sum_tv);
			holder.bidderTv = (TextView) convertView
					.findViewById(R.id.auction_bidder_tv);

			holder.basePriceTv = (TextView) convertView
					.findViewById(R.id.auction_base_price_tv);
			holder.statusTv = (TextView) convertView
					.findViewById(R.id.transfer_status_tv);
			
			holder.reasonTv = (TextView) convertView
					.findViewById(R.id.failed_reason_tv);

			// The else branch depends on this tag to skip the view lookups when a row is reused.
			convertView.setTag(holder);
		} else {
			holder = (FailedDebtViewHolder) convertView.getTag();
		}

		// The cast throws ClassCastException if the list holds anything other than AuctionInfo.
		AuctionInfo info = (AuctionInfo) items.get(position);
		holder.titleTv.setText(info.getBorrowTitle());
		holder.amountTv.setText(info.getBorrowSum() + "元"); // 借款金额

		holder.interestTv.setText(info.getAnnualRate() + "%"); // 利息

		holder.repaymentTv.setText(info.getPaymentWay()); // 还款方式

		holder.bidderTv.setText(info.getAuctionerName()); // 竞拍者
		holder.limitTv.setText(info.getBorrowLimit() + "个月"); // 借款期限
		holder.dealLineTv.setText(info.getDebtDeadLine() + "个月"); // 转让期限

		holder.debtSumTv.setText(info.getDebtSum()); // 债权本金

		holder.highestPriceTv.setText(info.getAuctionHighestPrice()
				+ "元"); // 最高出价
		holder.basePriceTv.setText(info.getAuctionBasePrice() + "元"); // 起拍金额
		// failed_reason_tv is filled from getDebtStatus.
		holder.reasonTv.setText(info.getDebtStatus()); //进度
		return convertView;
	}

}
