package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.CountResultPopup;

class CounterHandler extends Handler {

	CounterActivity activity;

	CounterHandler(CounterActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Each message shows either the result popup or a failure toast. The loading dialog is
		// dismissed either way.
		activity.loadingDialog.dismiss();
		if (CommonUtils.isNotEmptyList(activity.rateOptions)) {
			CountResultPopup popup=new CountResultPopup(activity.context, activity.rateOptions);
			//弹出框
			View anchorView=(View)activity.titleView.getParent();
			// Offsetting by the negative anchor height places the popup over the anchor instead of
			// below it.
			popup.showAsDropDown(anchorView, 0, -anchorView.getHeight());
		}else {
			ViewUtil.showToast(activity.context, "计算失败");
		}
	}

}
