/*
 * Applies BaseLoadingView's codes on the handler's thread: 0 and 1 show and hide the loading bar,
 * 2 and 3 the no-data view. Other codes are ignored, and a code whose view is still unbound is
 * dropped without error.
 */
package com.quanotix.invest.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoadingHandler extends Handler {
	final BaseLoadingView owner;

	LoadingHandler(BaseLoadingView mainAct) {
		super();
		this.owner = mainAct;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if (owner.loadingBar != null)
					owner.loadingBar.setVisibility(View.VISIBLE);
				break;
			case 1:
				if (owner.loadingBar != null)
					owner.loadingBar.setVisibility(View.GONE);
				break;
			case 2:
				if (owner.noDataView != null)
					owner.noDataView.setVisibility(View.VISIBLE);
				break;
			case 3:
				if (owner.noDataView != null)
					owner.noDataView.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
}
