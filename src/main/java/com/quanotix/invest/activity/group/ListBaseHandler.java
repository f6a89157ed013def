/*
 * Main-thread handler for InvestListBaseActivity: message 1 shows the server-error toast, and
 * message 0 ends the list's refresh state through refreshListView.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.ViewUtil;

	class ListBaseHandler extends Handler {
		ListBaseHandler(final InvestListBaseActivity activityRef) {
			activity = activityRef;
		}

		final InvestListBaseActivity activity;

		@Override
		public void handleMessage(Message msg) {
			// Other message codes are ignored.
			if (msg.what == 1) {
				ViewUtil.showToast(activity.context, R.string.intern_serv_err);
			} else if (msg.what == 0) {
				activity.refreshListView();
			}

		}
	}
