/*
 * Binds a list of InvestingBean records to rows that show an in-progress investment: title,
 * amounts, progress, rate, term, loan type and repayment mode. Row views are inflated once and
 * cached in an InvestingViewHolder kept in the row's tag. ViewUtil formats the type label, bid
 * icon, repayment mode and term from the bean's codes. The schedule text is parsed by
 * CommonUtils.parseIntSafe for the progress bar and shown as-is with a percent sign.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InvestingBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;

import java.util.List;

public class InvestingAdapter extends BaseAdapter {

	/**
	 * getCount does not guard against null, so this list must be non-null; its elements are cast
	 * to InvestingBean in getView.
	 */
	private List beans;
	/**
	 * Holds the bean of the row most recently bound; each getView call replaces it.
	 */
	private InvestingBean currentBean;
	private Context context;
	
	public InvestingAdapter(Context context, List beans) {
		this.context = context;
		this.beans = beans;
	}

	public int getCount() {
		return beans.size();
	}

	public Object getItem(int position) {
		return beans.get(position);
	}

	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		InvestingViewHolder viewHolder;
		// A fresh row is inflated and its views are looked up once; a recycled row takes the
		// holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_investing, null);
			viewHolder = new InvestingViewHolder();
			viewHolder.bidImage = (ImageView) convertView.findViewById(R.id.investing_bid_img);
			viewHolder.titleTv = (TextView) convertView.findViewById(R.id.investing_title_tv);
			viewHolder.borrowMoneyTv = (TextView) convertView.findViewById(R.id.investing_borrow_money_tv);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.invest_prog_progBar);
			viewHolder.progressTv = (TextView) convertView.findViewById(R.id.investing_prog_tv);
			viewHolder.annualRateTv = (TextView) convertView.findViewById(R.id.investing_annu_rate_tv);
			viewHolder.deadLineTv = (TextView) convertView.findViewById(R.id.investing_dead_line_tv);
			viewHolder.typeTv = (TextView) convertView.findViewById(R.id.investing_type_tv);
			viewHolder.paymentMethodTv = (TextView) convertView.findViewById(R.id.investing_payment_mothed_tv);
			viewHolder.investMoneyTv = (TextView) convertView.findViewById(R.id.investing_invest_money_tv);
			viewHolder.remainingTimeTv = (TextView) convertView.findViewById(R.id.investing_remaing_time_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InvestingViewHolder) convertView.getTag();
		}
		
		currentBean = ((InvestingBean)beans.get(position));
		// The borrow way and the getIsDayThe value together select both the type label and the bid
		// icon, so both calls receive the same pair.
		ViewUtil.setLoanTypeText(viewHolder.typeTv, currentBean.getBorrowWay(),currentBean.getIsDayThe());
		ViewUtil.setBidTypeIcon(viewHolder.bidImage,currentBean.getBorrowWay(),currentBean.getIsDayThe());
		ViewUtil.setRepayType(currentBean.getPaymentMode(), viewHolder.paymentMethodTv);
		// The getIsDayThe value is passed with the deadline so that ViewUtil formats the term text
		// from both.
		ViewUtil.setPeriodText(currentBean.getIsDayThe(), currentBean.getDeadline(), viewHolder.deadLineTv);
		String schedulesTxt = currentBean.getSchedules();
		// The bar gets the schedule parsed to an int while the label shows the raw text: for "45"
		// the bar is set to 45 and the label reads "45%".
		viewHolder.progressBar.setProgress(CommonUtils.parseIntSafe(schedulesTxt));
		viewHolder.progressTv.setText(schedulesTxt+"%");
		viewHolder.annualRateTv.setText(currentBean.getAnnualRate()+"%");
		viewHolder.titleTv.setText(currentBean.getBorrowTitle());
		viewHolder.borrowMoneyTv.setText(currentBean.getBorrowAmount());
		viewHolder.investMoneyTv.setText(currentBean.getInvestAmount());
		viewHolder.remainingTimeTv.setText(currentBean.getTimes());
		
		return convertView;
	}

}
