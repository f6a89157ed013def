/*
 * Lists the repayment periods of a successful borrowing, one row per BorrowSuccDetBean, and
 * recycles rows with BorrowSuccDetHolder. Each row's button shows the repayment status. On rows
 * that can still be paid, the button carries its bean in the tag, and a tap starts
 * RepayModeActivity for result with that bean serialized under "bean".
 */
package com.quanotix.invest.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.RepayModeActivity;
import com.quanotix.invest.entity.BorrowSuccDetBean;
import com.quanotix.invest.util.CommonUtils;

import java.util.List;

public class BorrowSuccDetAdapter extends BaseAdapter
		implements View.OnClickListener {
	private Context context;
	private List items;
	/**
	 * Holds the bean of the last row bound or clicked; getView and onClick overwrite it on every
	 * call.
	 */
	private BorrowSuccDetBean bean;
	
	public BorrowSuccDetAdapter(Context context, List items) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		BorrowSuccDetHolder holder;
		// A recycled row already carries its holder in its tag, so the view lookups run once per
		// inflated row.
		if(convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_borrow_succeed_detail, null);
			holder = new BorrowSuccDetHolder();
			holder.forPiText = (TextView) convertView.findViewById(
					R.id.borrow_succ_det_yh_interest_tv);
			holder.hasPiText = (TextView) convertView.findViewById(
					R.id.borrow_succ_det_sh_interest_tv);
			holder.periodText = (TextView) convertView.findViewById(
					R.id.borrow_succ_det_periods_tv);
			holder.repayDateText = (TextView) convertView.findViewById(
					R.id.borrow_succ_det_yh_date_tv);
			holder.realRepayDateText = (TextView) convertView.findViewById(
					R.id.borrow_succ_det_sh_date_tv);
			holder.actionButton = (Button) convertView.findViewById(
					R.id.borrow_succ_det_btn);
			convertView.setTag(holder);
		}else {
			holder = (BorrowSuccDetHolder) convertView.getTag();
		}
		
		bean = (BorrowSuccDetBean) items.get(position);
		holder.forPiText.setText(bean.getForPI());
		holder.hasPiText.setText(bean.getHasPI());
		holder.periodText.setText(bean.getRepayPeriod());
		holder.realRepayDateText.setText(bean.getRealRepayDate());
		holder.repayDateText.setText(bean.getRepayDate());	
		
		String repayStatus = bean.getRepayStatus().trim();
		// Reset here because a recycled row may have been made unclickable by an earlier paid
		// status.
		holder.actionButton.setClickable(true);
		// 判断还款状态
		if(CommonUtils.parseDoubleSafe(repayStatus) == 1) { //未还
			holder.actionButton.setText("未 还");		
			holder.actionButton.setTag(bean);
			holder.actionButton.setOnClickListener(this);			
		}else if(CommonUtils.parseDoubleSafe(repayStatus) == 2){ //已还
			holder.actionButton.setText("已 还");
			holder.actionButton.setClickable(false);
		}else if(repayStatus != null && "未偿还".equals(repayStatus)){ //可以还
			holder.actionButton.setText("未偿还");
			holder.actionButton.setTag(bean);
			holder.actionButton.setOnClickListener(this);
		}else {
			holder.actionButton.setText("已偿还");
			holder.actionButton.setClickable(false);
		}
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		// The bean comes from the button tag, which is set only on rows that can be paid.
		// RepayModeActivity is started for result with request code 0, from the context, which
		// must be an Activity.
		bean = (BorrowSuccDetBean) v.getTag();
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		Intent intent = new Intent(context, RepayModeActivity.class);
		intent.putExtras(bundle);
		((Activity) context).startActivityForResult(intent, 0);
	}
	
}
