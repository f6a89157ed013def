/*
 * Lists the user's successful investments, one row per InvestSuccBean. Each row shows the loan's
 * title, amount, rate, term, type, repayment method, invested sum and time. ViewUtil helpers
 * derive the icon, type text, repayment text and term text from the bean's codes, and the rest is
 * copied as text. Rows are recycled through a holder kept in the view tag.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InvestSuccBean;
import com.quanotix.invest.util.ViewUtil;

import java.util.List;

public class InvestSucceedAdapter extends BaseAdapter {
	private List items;
	private Context context;
	
	public InvestSucceedAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 for every row. This adapter does not identify rows by id.
		return 0;
	}

	/**
	 * Holds only the bean of the row being bound, and each getView call overwrites it.
	 */
	private InvestSuccBean currentBean;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		InvestSucceedHolder holder;
		// Only new rows are inflated and have their widgets looked up. Recycled rows read the
		// holder back from the tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_invest_succeed, null);
			holder = new InvestSucceedHolder();
			holder.bidImg = (ImageView) convertView.findViewById(R.id.invest_succeed_bid_img);
			holder.titleTv = (TextView) convertView.findViewById(R.id.invest_succeed_title_tv);
			holder.borrowMoneyTv = (TextView) convertView.findViewById(R.id.invest_succeed_borrow_money_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.invest_succeed_time_tv);
			holder.annualRateTv = (TextView) convertView.findViewById(R.id.invest_succeed_annual_rate_tv);
			holder.deadlineTv = (TextView) convertView.findViewById(R.id.invest_succeed_dead_line_tv);
			holder.typeTv = (TextView) convertView.findViewById(R.id.invest_succeed_type_tv);
			holder.paymentMethodTv = (TextView) convertView.findViewById(R.id.invest_succeed_payment_method_tv);
			holder.investMoneyTv = (TextView) convertView.findViewById(R.id.invest_succeed_invest_money_tv);
			convertView.setTag(holder);
		} else {
			holder = (InvestSucceedHolder) convertView.getTag();
		}
		
		currentBean = (InvestSuccBean) items.get(position);
		// The icon and the type label are both chosen from the same two codes, borrowWay and
		// isDayThe.
		ViewUtil.setBidTypeIcon(holder.bidImg, currentBean.getBorrowWay(), currentBean.getIsDayThe());
		ViewUtil.setLoanTypeText(holder.typeTv, currentBean.getBorrowWay(), currentBean.getIsDayThe());
		ViewUtil.setRepayType(currentBean.getPaymentMode(), holder.paymentMethodTv);
		// The term text takes isDayThe along with the deadline.
		ViewUtil.setPeriodText(currentBean.getIsDayThe(), currentBean.getDeadline(), holder.deadlineTv);
		holder.titleTv.setText(currentBean.getBorrowTitle());
		// The rate and the invested sum get unit suffixes; for example, rate 12 shows as 12% and
		// 500 shows as 500元. The loan amount is shown bare.
		holder.annualRateTv.setText(currentBean.getAnnualRate() + "%");
		holder.borrowMoneyTv.setText(currentBean.getBorrowAmount());
		holder.investMoneyTv.setText(currentBean.getInvestAmount() + "元");
		holder.timeTv.setText(currentBean.getInvestTime());
		return convertView;
	}

}
