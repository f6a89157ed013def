/*
 * Opens a detail screen for a tapped row of the borrow examination list, sending the row's id as
 * an int under borrowId. biddingMode chooses the target: DetailBorrowingActivity with code 0, or
 * DetailBorrowExaminActivity with code 1.
 */
package com.quanotix.invest.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quanotix.invest.entity.BorrowExamBiddingBean;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.CommonUtils;

//借款审查列表的点击事件
class BorrowExamItemClickListener implements AdapterView.OnItemClickListener {
	final BorrowExamBiddingActivity activity;
	/**
	 * One Bundle is reused for every click, and each click overwrites borrowId before starting the
	 * next screen.
	 */
	Bundle args;//传给详情界面的参数

	BorrowExamItemClickListener(
			BorrowExamBiddingActivity borrowexambiddingactivity) {
		this.activity = borrowexambiddingactivity;
		args = new Bundle();
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// The list position is offset by one before indexing items, so position 1 reads
		// items.get(0).
		args.putInt("borrowId", CommonUtils
				.parseIntSafe(
						((BorrowExamBiddingBean) activity.items.get(i -1)).getId()));
		//投标中的借款跳转到 DetailBorrowingActivity
		if (activity.biddingMode)
			AppHelper
					.startActivity(activity.context, DetailBorrowingActivity.class, 0,
							args);
		else
			AppHelper.startActivity(activity.context,//跳转到审查中的借款详情
					DetailBorrowExaminActivity.class, 1, args);
	}
}
