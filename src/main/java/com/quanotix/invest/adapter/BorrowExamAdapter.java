/*
 * Binds BorrowExamBiddingBean items to rows of the first-review loan list. getView inflates a row
 * once and keeps its views in an ExamViewHolder stored in the row's tag. On every call it fills
 * those views from the bean at that position. Most formatting goes through ViewUtil helpers keyed
 * by the bean's codes: the bid-type icon, the status button text, the period, the repayment type
 * and the loan type.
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
import com.quanotix.invest.entity.BorrowExamBiddingBean;
import com.quanotix.invest.util.ViewUtil;

import java.util.List;

/**
 * 我的借款——初审中适配器
 *
 */
public class BorrowExamAdapter extends BaseAdapter {

	/**
	 * Holds the bean being bound; it is reassigned on each getView call and read only within that
	 * call.
	 */
	private BorrowExamBiddingBean currentBean;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 列表数据
	 */
	private List items;

	public BorrowExamAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must not be null, because size() is called without a check.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_borrow_examining, null);

			holder = new ExamViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.borrow_examining_title_tv);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.borrow_examining_amount_tv);
			holder.interestView = (TextView) convertView
					.findViewById(R.id.borrow_examining_interest_tv);
			holder.bidImageView = (ImageView) convertView
					.findViewById(R.id.borrow_examining_bid_img);
			holder.statusButton = (Button) convertView
					.findViewById(R.id.borrow_examining_status_btn);
			holder.deadlineView = (TextView) convertView
					.findViewById(R.id.borrow_examining_dead_line_tv);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.borrow_examining_type_tv);
			holder.paymentMethodView = (TextView) convertView
					.findViewById(R.id.borrow_examining_payment_method_tv);
			holder.publishDateView = (TextView) convertView
					.findViewById(R.id.borrow_examining_publish_date_tv);

			convertView.setTag(holder);
		} else {
			holder = (ExamViewHolder) convertView.getTag();
		}

		currentBean = (BorrowExamBiddingBean)items.get(position);

		holder.titleView.setText(currentBean.getBorrowTitle());
		// The icon and, further down, the loan-type label both take borrowWay together with
		// isDayThe.
		ViewUtil.setBidTypeIcon(holder.bidImageView, currentBean.getBorrowWay(), currentBean.getIsDayThe());
		// The amount is shown exactly as the bean returns it, with no unit, while the rate gets a
		// percent sign.
		holder.amountView.setText(currentBean.getBorrowAmount());
		holder.interestView.setText(currentBean.getAnnualRate() + "%");
		ViewUtil.setBidButtonText(holder.statusButton, currentBean.getBorrowStatus());
		// The period text depends on isDayThe as well as deadline; these two ViewUtil setters take
		// the view last, while the icon and button setters take it first.
		ViewUtil.setPeriodText(currentBean.getIsDayThe(), currentBean.getDeadline(), holder.deadlineView);
		ViewUtil.setRepayType(currentBean.getPaymentMode(), holder.paymentMethodView);
		ViewUtil.setLoanTypeText(holder.typeView, currentBean.getBorrowWay(), currentBean.getIsDayThe());
		holder.publishDateView.setText(currentBean.getPublishTime());

		return convertView;
	}
}
