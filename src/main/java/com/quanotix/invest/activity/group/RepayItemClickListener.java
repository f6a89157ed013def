/*
 * Opens DetailBorrowSuccAlreadActivity for a tapped repayment row with code 1. It passes the row
 * object as bean and a type label chosen by successMode.
 */
package com.quanotix.invest.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quanotix.invest.util.AppHelper;

import java.io.Serializable;

//还款Item的点击事件
class RepayItemClickListener implements AdapterView.OnItemClickListener {
	final BorrowSuccAlreadRepayActivity activity;

	RepayItemClickListener(
			BorrowSuccAlreadRepayActivity borrowsuccalreadrepayactivity) {
		this.activity = borrowsuccalreadrepayactivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Bundle bundle = new Bundle();
		// The position is offset by one, so position 1 reads items.get(0). The row must be
		// Serializable, or the cast throws ClassCastException.
		bundle.putSerializable("bean", (Serializable) activity.items.get(i - 1));
		if (activity.successMode)
			bundle.putString("type", "\u6210\u529F\u7684\u501F\u6B3E");
		else
			bundle.putString("type", "\u5DF2\u8FD8\u5B8C\u7684\u501F\u6B3E");
		AppHelper.startActivity(activity.context, DetailBorrowSuccAlreadActivity.class,
				1, bundle);
	}
}
