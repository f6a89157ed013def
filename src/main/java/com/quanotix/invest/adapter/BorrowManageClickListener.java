/*
 * Routes taps on the borrow management page to the borrow list screens. bindListeners registers
 * this listener on the page's five entries. onClick drops the tap when a login is required;
 * otherwise it starts the target screen with a "manageType" extra naming the chosen category. Two
 * screens serve two categories each and differ only by that extra: successful and fully repaid
 * borrowings share one screen, while bidding and under-review borrowings share the other.
 */
package com.quanotix.invest.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quanotix.invest.activity.BorrowStatisticsActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.BorrowExamBiddingActivity;
import com.quanotix.invest.activity.group.BorrowSuccAlreadRepayActivity;
import com.quanotix.invest.util.ViewUtil;

class BorrowManageClickListener implements OnClickListener {

	final ManagePagerAdapter adapter;

	BorrowManageClickListener(ManagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Each id must exist in the page view, because the found view is used without a null check.
	 */
	void bindListeners(View contentView) {
		adapter.findChildView(contentView, R.id.successful_borrow_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.invite_bid_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.examining_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.repaymented_borrow_tv)
				.setOnClickListener(this);
		adapter.findChildView(contentView, R.id.borrow_statistics_tv)
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// When ViewUtil.requireLogin returns true the tap ends here and no screen opens.
		if(ViewUtil.requireLogin(adapter.context)){
			return;
		}
		Intent intent;
		String title;
		switch (v.getId()) {
		case R.id.successful_borrow_tv:
			intent = new Intent(adapter.context,
					BorrowSuccAlreadRepayActivity.class);
			// The Chinese label is the only value telling the shared screen which category to
			// show, so changing this text changes what that screen receives.
			title = "成功的借款";
			intent.putExtra("manageType", title);
			adapter.context.startActivity(intent);
			break;
		case R.id.repaymented_borrow_tv:
			intent = new Intent(adapter.context,
					BorrowSuccAlreadRepayActivity.class);
			title = "已还完的借款";
			intent.putExtra("manageType", title);
			adapter.context.startActivity(intent);
			break;
		case R.id.invite_bid_tv:
			intent = new Intent(adapter.context,
					BorrowExamBiddingActivity.class);
			title = "招标中的借款";
			intent.putExtra("manageType", title);
			adapter.context.startActivity(intent);
			break;
		case R.id.examining_tv:
			intent = new Intent(adapter.context,
					BorrowExamBiddingActivity.class);
			title = "审核中的借款";
			intent.putExtra("manageType", title);
			adapter.context.startActivity(intent);
			break;
		case R.id.borrow_statistics_tv:
			intent = new Intent(adapter.context,
					BorrowStatisticsActivity.class);
			title = "借款统计";
			intent.putExtra("manageType", title);
			adapter.context.startActivity(intent);
			break;
		}
	}
}
