/*
 * Lists the repayment periods of a borrow as ListView rows: each row shows five text fields of a
 * BorrowAlreadRepayDetBean and a button whose label depends on the late flag. getView inflates a
 * row only when there is no recycled view to reuse. It keeps the row's views in an ItemViewHolder
 * stored as the view's tag, so recycled rows skip the findViewById lookups.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.BorrowAlreadRepayDetBean;

import java.util.List;

public class BorrowRepayDetailAdapter extends BaseAdapter {

	/**
	 * The list is held as given, so changes to it show after notifyDataSetChanged; its items must
	 * be BorrowAlreadRepayDetBean, because getView casts them.
	 */
	public BorrowRepayDetailAdapter(Context context, List list) {
		detail = null;
		this.context = context;
		details = list;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_borrow_succeed_detail, null);
			holder = new ItemViewHolder();
		
			holder.deadlineView = (TextView) view.findViewById(R.id.borrow_succ_det_yh_interest_tv);
			holder.typeView = (TextView) view.findViewById(R.id.borrow_succ_det_sh_interest_tv);
			holder.titleView = (TextView) view.findViewById(R.id.borrow_succ_det_periods_tv);
			holder.amountView = (TextView) view.findViewById(R.id.borrow_succ_det_yh_date_tv);
			holder.rateView = (TextView) view.findViewById(R.id.borrow_succ_det_sh_date_tv);
			holder.actionButton = (Button) view.findViewById(R.id.borrow_succ_det_btn);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ItemViewHolder) view.getTag();
		}

		// Every text and the button label are set on each bind, so a recycled row keeps nothing
		// from the item it showed before.
		detail = (BorrowAlreadRepayDetBean) details.get(position);
		holder.deadlineView.setText(detail.getForPI());
		holder.typeView.setText(detail.getHasPI());
		holder.titleView.setText(detail.getRepayPeriod());
		holder.rateView.setText(detail.getRealRepayDate());
		holder.amountView.setText(detail.getRepayDate());

		// "2" marks an overdue repayment
		String isLate = detail.getIsLate();
		// The background is set before the branch, so overdue and other rows share the same
		// drawable.
		holder.actionButton.setBackgroundResource(R.drawable.examing_bg);
		if (isLate != null && isLate.equals("2")) {
			holder.actionButton.setText("逾期");
		} else {
			holder.actionButton.setText("未逾 期");
		}
		return view;
	}

	private Context context;
	private List details;
	private BorrowAlreadRepayDetBean detail;
}
