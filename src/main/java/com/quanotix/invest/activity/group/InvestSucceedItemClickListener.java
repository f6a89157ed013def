/*
 * Opens InvestDetailActivity for the tapped loan in InvestSucceedActivity's list, passing its
 * borrowId and borrowStatus through PrefsUtils; the intent itself carries no extras.
 */
package com.quanotix.invest.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.entity.InvestSuccBean;
import com.quanotix.invest.util.PrefsUtils;

// 点击某一个listView 条目时触发.
	class InvestSucceedItemClickListener implements
			AdapterView.OnItemClickListener {
		InvestSucceedItemClickListener(final InvestSucceedActivity activity) {
			this.activity = activity;
		}
		final InvestSucceedActivity activity;
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Row 0 is not a data row, so list position 3 maps to succeedList index 2, while a tap
			// on row 0 gives -1 and is ignored.
			int position = arg2 - 1;
			if (position < 0) {
				return;
			}
			InvestSuccBean bean = (InvestSuccBean) activity.succeedList.get(position);
			// Both values are stored before startActivity, so they are in place when the detail
			// screen starts.
			PrefsUtils.putString(activity.context, "borrowId", bean.getBorrowId());
			PrefsUtils.putString(activity.context, "borrowStatus", bean.getBorrowStatus());
			Intent intent = new Intent(activity.context, InvestDetailActivity.class);
			activity.context.startActivity(intent);
		}

	}
