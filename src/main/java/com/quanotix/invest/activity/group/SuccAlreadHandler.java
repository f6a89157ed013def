/*
 * Fills the repayment detail list, whatever the message code. The success type label shows
 * listItems through BorrowSuccDetAdapter. Any other type shows periodList through
 * BorrowRepayDetailAdapter and updates the period counter. The progress bar is hidden in both
 * cases.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.adapter.BorrowRepayDetailAdapter;
import com.quanotix.invest.adapter.BorrowSuccDetAdapter;

//成功 已经 Handler
class SuccAlreadHandler extends Handler {
	final DetailBorrowSuccAlreadActivity activity;

	SuccAlreadHandler(
			DetailBorrowSuccAlreadActivity detailborrowsuccalreadactivity) {
		this.activity = detailborrowsuccalreadactivity;
	}
 
	@Override
	public void handleMessage(Message message) {
		// This is the same label that RepayItemClickListener sends as type in success mode.
		if (activity.type.equals("\u6210\u529F\u7684\u501F\u6B3E")) {//成功的借款
			BorrowSuccDetAdapter borrowsuccdetadapter = new BorrowSuccDetAdapter(
					activity.context, activity.listItems);
			activity.listView.setAdapter(borrowsuccdetadapter);
		} else {
			BorrowRepayDetailAdapter borrowrepaydetailadapter = new BorrowRepayDetailAdapter(
					activity.context, activity.periodList);
			activity.listView.setAdapter(borrowrepaydetailadapter);
			// The counter shows the list size on both sides, so 6 periods gives 6/6.
			activity.periodsText.setText((new StringBuilder(String.valueOf(
					activity.periodList.size())).append("/").toString())
					+ activity.periodList.size());
		}
		activity.findView(R.id.detail_borrow_sucAlread_progressBar).setVisibility(8);
		switch (message.what) {
		}
	}
}
