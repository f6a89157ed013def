/*
 * Shows repayment records as list rows: the date, status, penalty, amount and period of each
 * RepayRecordBean. Rows are inflated once and their views cached in a RepayRecordHolder tag.
 * getView then maps the numeric repay status to a label and a text colour.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.RepayRecordBean;
import com.quanotix.invest.util.CommonUtils;

import java.util.List;

public class RepayRecordAdapter extends BaseAdapter {

	/**
	 * The given list is held as is; its items must be RepayRecordBean, because getView casts them.
	 */
	public RepayRecordAdapter(Context activity, List list) {
		currentBean = null;
		context = activity;
		records = list;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepayRecordHolder holder;
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_repayment_record, null);
			holder = new RepayRecordHolder();
			holder.dateText = (TextView) view
					.findViewById(R.id.repaym_record_date_tv);
			holder.statusText = (TextView) view
					.findViewById(R.id.repaym_record_state_tv);
			// The colours are captured from each newly inflated row before any colour is set, so
			// they are the layout's own colours for the fallback branch; one field serves all
			// rows.
			defaultStatusColors = holder.statusText.getTextColors();
			holder.penaltyText = (TextView) view
					.findViewById(R.id.repaym_record_default_interest_tv);
			holder.moneyText = (TextView) view
					.findViewById(R.id.repaym_record_money_tv);
			holder.numberText = (TextView) view
					.findViewById(R.id.repaym_record_number_tv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RepayRecordHolder) view.getTag();
		}
		// All text fields are rewritten on each bind, so recycled rows carry nothing over.
		currentBean = (RepayRecordBean) records.get(position);
		holder.dateText.setText(currentBean.getRepayDate());

		// 1 = not repaid, 2 = repaid, anything else = in progress
		int status = CommonUtils.parseIntSafe(currentBean.getRepayStatus());
		// The two fixed colours are explicit ARGB values, so they override the layout colour until
		// the fallback branch restores it.
		if (status==1) {
			holder.statusText.setText("未 还");
			holder.statusText.setTextColor(0xff333333);
		} else if (status==2) {
			holder.statusText.setText("已 还");
			holder.statusText.setTextColor(0xffffcc33);
		} else {
			// This branch restores the layout's own status colour, so a recycled row does not keep
			// the colour of whatever status it showed before.
			holder.statusText.setText("偿还中");
			holder.statusText.setTextColor(defaultStatusColors);
		}
		holder.penaltyText.setText(currentBean.getLateFI());
		holder.moneyText.setText(currentBean.getStillPI());
		holder.numberText.setText(currentBean.getRepayPeriod());
		return view;
	}

	private Context context;
	private RepayRecordBean currentBean;
	private ColorStateList defaultStatusColors;
	private List records;
}
