/*
 * Lists the repayment periods of one collected investment. Each row shows the principal and
 * interest due, remaining principal, fees, lateness, earnings and who paid. The isLate and
 * isWebRepay flags are turned into yes/no text, and both use "1" to mean no. Rows are recycled
 * through a holder kept in the view tag.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InvestRecycleDetBean;

import java.util.List;

public class InvestRecycleDetAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public InvestRecycleDetAdapter(Context context, List items) {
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
		// Returns 0 for every row. Nothing in this adapter uses item ids.
		return 0;
	}

	private InvestRecycleDetBean currentBean;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvestRecycleDetHolder holder;
		if (convertView == null) {
			holder = new InvestRecycleDetHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_invest_recycled_det, null);
			holder.titleTv = (TextView) convertView.findViewById(R.id.invest_recycdet_title_tv);
			holder.paymentMethodTv = (TextView) convertView.findViewById(R.id.invest_follow_payment_mothed_tv);
			holder.repayDateTv = (TextView) convertView.findViewById(R.id.invest_recycdet_repay_date_tv);
			holder.forpayPrincipalTv = (TextView) convertView.findViewById(R.id.invest_recycdet_fopay_principal_tv);
			holder.forpayInterestTv = (TextView) convertView.findViewById(R.id.invest_recycdet_forpay_interest_tv);
			holder.reprincipalTv = (TextView) convertView.findViewById(R.id.invest_recycdet_reprincipal_tv);
			holder.managTv = (TextView) convertView.findViewById(R.id.invest_recycdet_manag_tv);
			holder.isLateTv = (TextView) convertView.findViewById(R.id.invest_recycdet_islate_tv);
			holder.lateDayTv = (TextView) convertView.findViewById(R.id.invest_recycdet_late_day_tv);
			holder.forFiTv = (TextView) convertView.findViewById(R.id.invest_recycdet_forFi_tv);
			holder.earnTv = (TextView) convertView.findViewById(R.id.invest_recycdet_earn_tv);
			holder.repayUserTv = (TextView) convertView.findViewById(R.id.invest_recycdet_repay_user_tv);
			holder.isWebTv = (TextView) convertView.findViewById(R.id.invest_recycdet_isWeb_tv);
			convertView.setTag(holder);
		} else {
			holder = (InvestRecycleDetHolder) convertView.getTag();
		}

		currentBean = (InvestRecycleDetBean) items.get(position);
		holder.titleTv.setText(currentBean.getBorrowTitle());
		// The paymentMethodTv widget here shows the bean's repayment period.
		holder.paymentMethodTv.setText(currentBean.getRepayPeriod());
		holder.repayDateTv.setText(currentBean.getRepayDate());
		holder.forpayPrincipalTv.setText(currentBean.getForpayPrincipal());
		// Interest, fee, overdue amount and earnings get a yuan suffix, while principal and
		// remaining principal are shown bare. For example, interest 3.2 shows as 3.2元.
		holder.forpayInterestTv.setText(currentBean.getForpayInterest() + "元");
		holder.reprincipalTv.setText(currentBean.getPrincipalBalance());
		holder.managTv.setText(currentBean.getManage() + "元");
		// isLate "1" shows 否, and the late-day column shows 0. Any other value shows 是 and the
		// bean's late days with 天; for example, 5 shows as 5天. A null flag throws
		// NullPointerException.
		holder.isLateTv.setText(currentBean.getIsLate().equals("1") ? "否" : "是");
		holder.lateDayTv.setText(currentBean.getIsLate().equals("1") ? "0" : currentBean.getLateDay() + "天");
		holder.forFiTv.setText(currentBean.getForFI() + "元");
		holder.earnTv.setText(currentBean.getEarn() + "元");
		// isWebRepay "1" shows the user's name as payer and 否 for site payment. Any other value
		// shows 网站代付 as payer and 是.
		holder.repayUserTv.setText(currentBean.getIsWebRepay().equals("1") ? currentBean.getUsername() : "网站代付");
		holder.isWebTv.setText(currentBean.getIsWebRepay().equals("1") ? "否" : "是");
		return convertView;
	}
}
