package com.quanotix.invest.activity.group;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quanotix.invest.activity.InvestConfirmActivity;
import com.quanotix.invest.entity.InvestingBean;
import com.quanotix.invest.util.PrefsUtils;

	class InvestingFollowItemClickListener implements
			AdapterView.OnItemClickListener {
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Clicks act on the list of loans being bid on, the only one this listener is set on.
			// The position is shifted by one because row 0 is not a data row, and a click there
			// does nothing.
			if (activity.isInvesting && arg2 > 0) {
				// 1.获取所点击的id
				// 2.设置给PrefsUtils
				InvestingBean bean = (InvestingBean) activity.investingList.get(arg2 - 1);
				String borrowId = bean.getBorrowId();
				Log.i("InvestingFollowActivity", "setListener borrowId = " + borrowId);
				// The id reaches the confirm screen through preferences, not intent extras.
				PrefsUtils.putString(activity.context, "borrowId", borrowId);
				Intent intent = new Intent(activity.context, InvestConfirmActivity.class);
				activity.context.startActivity(intent);
			}
		}
		InvestingFollowItemClickListener(final InvestingFollowActivity activity) {
			this.activity = activity;
		}
		final InvestingFollowActivity activity;
	}
