/*
 * Lists investment records, one row per record, showing a sequence number, investor name, time and
 * amount. Rows are recycled through an InvestRecordHolder kept in the view tag, so inflation and
 * widget lookups happen only for new rows.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InvestRecordItem;

import java.util.List;

public class InvestRecordAdapter2 extends BaseAdapter {
	private Context context;
	private List records;

	public InvestRecordAdapter2(Context context, List records) {
		this.context = context;
		this.records = records;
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
		// Uses the position itself as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestRecordHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_invest_record, null);
			holder = new InvestRecordHolder();
			holder.numberTv = (TextView) convertView.findViewById(R.id.invest_record_number_tv);
			holder.customerTv = (TextView) convertView.findViewById(R.id.invest_record_customer_tv);
			holder.dateTv = (TextView) convertView.findViewById(R.id.invest_record_date_tv);
			holder.moneyTv = (TextView) convertView.findViewById(R.id.invest_record_money_tv);
			convertView.setTag(holder);
		} else {
			holder = (InvestRecordHolder) convertView.getTag();
		}
		// Shows the zero-based position, so the first record is numbered 0. Joining with an empty
		// string turns the int into text, because setText(int) would treat the number as a
		// resource id.
		holder.numberTv.setText(position + "");
		// Each field casts the element again, so every element must be an InvestRecordItem or a
		// ClassCastException follows.
		holder.dateTv.setText(((InvestRecordItem) records.get(position)).getInvestTime());
		holder.moneyTv.setText(((InvestRecordItem) records.get(position)).getInvestAmount());
		holder.customerTv.setText(((InvestRecordItem) records.get(position)).getUsername());
		return convertView;
	}
}
