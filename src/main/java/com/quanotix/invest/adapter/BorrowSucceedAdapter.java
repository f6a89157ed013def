/*
 * Shows a list of successful borrowings, binding each BorrowSucceedBean's title, amount, audit
 * time, status and borrow way to one row. Rows are recycled with a BorrowSucceedHolder kept in the
 * view tag, so findViewById runs only for newly inflated rows.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.BorrowSucceedBean;

import java.util.List;

public class BorrowSucceedAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * Scratch reference to the bean of the row being bound; each getView call overwrites it.
	 */
	private BorrowSucceedBean bean;
	
	public BorrowSucceedAdapter(Context context, List items) {
		super();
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
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		BorrowSucceedHolder holder;
		// Inflating with a null parent means the layout root's own layout parameters are not
		// applied.
		if(v == null) {
			v = LayoutInflater.from(context).inflate(R.layout
					.item_borrow_succeed, null);
			holder = new BorrowSucceedHolder();
			holder.titleView = (TextView) v.findViewById(R.id.borrow_succeed_title_tv);
			holder.amountView = (TextView) v.findViewById(R.id.borrow_succeed_amount_tv);
			holder.dateView = (TextView) v.findViewById(R.id.borrow_succeed_date_tv);
			holder.typeView = (TextView) v.findViewById(R.id.borrow_succeed_type_tv);
			holder.statusView = (TextView) v.findViewById(R.id.borrow_succeed_status_tv);
			v.setTag(holder);
		}else {
			holder = (BorrowSucceedHolder) v.getTag();
		}
		
		// Every field is written on each bind, so a recycled row never shows an earlier item's
		// values.
		bean = (BorrowSucceedBean) items.get(position);
		holder.titleView.setText(bean.getBorrowTitle());
		holder.amountView.setText(bean.getBorrowAmount());
		holder.dateView.setText(bean.getAuditTime());
		holder.statusView.setText(bean.getBorrowStatus());
		holder.typeView.setText(bean.getBorrowWay());
		
		return v;
	}
	
}
