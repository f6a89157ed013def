/*
 * Routes taps on the investment management page to seven investment screens. bindListeners
 * attaches this listener to each entry found through the adapter. After the login gate, onClick
 * starts the screen for the tapped id. Some screens receive a "manageType" extra holding a Chinese
 * label. The bidding and followed entries open the same InvestingFollowActivity and differ only by
 * that label, while the succeeded and recycling screens receive no extra.
 */
package com.quanotix.invest.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quanotix.invest.activity.AutomaticBidActivity;
import com.quanotix.invest.activity.BackAccountStatisticsActivity;
import com.quanotix.invest.activity.FinancialStatisticsActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.InvestRecycleActivity;
import com.quanotix.invest.activity.group.InvestSucceedActivity;
import com.quanotix.invest.activity.group.InvestingFollowActivity;
import com.quanotix.invest.util.ViewUtil;

class InvestManageClickListener implements OnClickListener {

	final ManagePagerAdapter adapter;

	InvestManageClickListener(ManagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Must be called on the inflated investment page. All seven ids are expected there, because
	 * each found view is used without a null check.
	 */
	final void bindListeners(View contentView) {
		adapter.findChildView(contentView, R.id.recyling_borrow_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.bid_succes_borrow_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.bidding_borrow_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.back_account_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.focus_borrow_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.automatic_bid_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.financial_management_tv)
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// When ViewUtil.requireLogin returns true the tap ends here.
		if(ViewUtil.requireLogin(adapter.context)){ return;}
		Intent intent;
		switch (v.getId()) {
		case R.id.bidding_borrow_tv:
			intent = new Intent(adapter.context, InvestingFollowActivity.class);
			// This label marks the in-progress case of the shared screen; the focus_borrow_tv
			// entry below sends the followed-investments label to the same class.
			intent.putExtra("manageType", "投资中");
			adapter.context.startActivity(intent);
			break;
		case R.id.bid_succes_borrow_tv:
			// No extra is sent, so the target screen receives only its class.
			intent = new Intent(adapter.context, InvestSucceedActivity.class);
			adapter.context.startActivity(intent);
			break;
		case R.id.recyling_borrow_tv:
			intent = new Intent(adapter.context, InvestRecycleActivity.class);
			adapter.context.startActivity(intent);
			break;
		case R.id.back_account_tv:
			intent = new Intent(adapter.context,
					BackAccountStatisticsActivity.class);
			// The back-account statistics screen receives its own label as the extra.
			intent.putExtra("manageType", "回账统计");
			adapter.context.startActivity(intent);
			break;
		case R.id.focus_borrow_tv:
			intent = new Intent(adapter.context, InvestingFollowActivity.class);
			intent.putExtra("manageType", "关注的投资");
			adapter.context.startActivity(intent);
			break;
		case R.id.automatic_bid_tv:
			intent = new Intent(adapter.context, AutomaticBidActivity.class);
			intent.putExtra("manageType", "自动投标");
			adapter.context.startActivity(intent);
			break;
		case R.id.financial_management_tv:
			intent = new Intent(adapter.context,
					FinancialStatisticsActivity.class);
			intent.putExtra("manageType", "自动投标");
			adapter.context.startActivity(intent);
			break;
		}
	}
}
