/*
 * Lists repayments that are still being collected or already collected, and each row shows the
 * amounts due, the management fee, the date and the status. Each row's detail button carries its
 * bean in the view tag. A tap opens DetailInvestRecycleActivity with the bean's id under the extra
 * "id".
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.DetailInvestRecycleActivity;
import com.quanotix.invest.entity.InvestRecycleBean;

import java.util.List;

/**
 * 
 * 回收项目_list
 */
public class InvestRecycleAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private List items;
	/**
	 * Id of the last row whose detail button was tapped. It is set just before it goes into the
	 * intent.
	 */
	private String currentId;

	public InvestRecycleAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Returns 0 for every row. The detail button's tag, not this id, identifies the row.
	 */
	public long getItemId(int position) {
		return 0;
	}

	private InvestRecycleBean currentBean;

	public View getView(int position, View convertView, ViewGroup parent) {
		InvestRecycledHolder holder;
		// Widgets are looked up only when a new row is inflated. Recycled rows take their holder
		// from the tag.
		if (null == convertView) {
			holder = new InvestRecycledHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_invest_recycled, null);
			holder.receivedSumTv = (TextView) convertView.findViewById(R.id.invest_recycled_recivSum_tv);
			holder.forpayInterestTv = (TextView) convertView.findViewById(R.id.invest_recycled_forpay_interest_tv);
			holder.forpayPrincipalTv = (TextView) convertView.findViewById(R.id.invest_recycled_forpay_principal_tv);
			holder.borrowTimeTv = (TextView) convertView.findViewById(R.id.invest_recycled_borrow_time_tv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.invest_recycled_status_tv);
			holder.managMoneyTv = (TextView) convertView.findViewById(R.id.invest_recycled_manag_money_tv);
			holder.detailBtn = (Button) convertView.findViewById(R.id.invest_recycled_detail_btn);
			convertView.setTag(holder);
		} else {
			holder = (InvestRecycledHolder) convertView.getTag();
		}

		currentBean = (InvestRecycleBean) items.get(position);
		holder.borrowTimeTv.setText(currentBean.getRepayDate());
		holder.receivedSumTv.setText(currentBean.getReciveSum());
		holder.forpayPrincipalTv.setText(currentBean.getForpayPrincipal());
		holder.forpayInterestTv.setText(currentBean.getForpayInterest());
		// The fee gets a yuan suffix; for example, 12.5 shows as 12.5元. The other amounts are
		// shown as stored in the bean.
		holder.managMoneyTv.setText(currentBean.getManage() + "元");
		// Status "1" shows as 回收中, and any other non-null value shows as 已回收. A null status throws
		// NullPointerException here.
		holder.statusTv.setText(currentBean.getRepayStatus().equals("1") ? "回收中" : "已回收");
		holder.detailBtn.setTag(currentBean);
		// One listener serves all rows, and the tag set just above tells it which row was tapped.
		holder.detailBtn.setOnClickListener(this);

		return convertView;
	}
	/**
	 * 回收详情
	 */
	@Override
	public void onClick(View v) {
		// Reads the bean from the tapped button rather than from the field, because the field
		// holds whichever row getView bound last.
		currentBean = (InvestRecycleBean) v.getTag();
		Intent intent = new Intent(context, DetailInvestRecycleActivity.class);
		currentId = currentBean.getId();
		intent.putExtra("id", currentId);
		context.startActivity(intent);
	}
}
