/*
 * Applies a BaseLoadingActivity's visibility requests on the handler's thread: 0 and 1 show and
 * hide the loading bar, and 2 and 3 show and hide the no-data view.
 */
package com.quanotix.invest.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ActivityLoadingHandler extends Handler {
	final BaseLoadingActivity activity;

	ActivityLoadingHandler(BaseLoadingActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Unlike the no-data cases, the bar is not null-checked, so bindViews must run before
			// messages 0 or 1 arrive.
			activity.loadingBar.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.loadingBar.setVisibility(View.GONE);
			break;
		case 2:
			if (activity.noDataView != null)
				activity.noDataView.setVisibility(View.VISIBLE);
			break;
		case 3:
			if (activity.noDataView != null)
				activity.noDataView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
