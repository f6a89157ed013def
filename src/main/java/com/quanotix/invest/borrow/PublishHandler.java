/*
 * Handles BorrowPublish's result codes. Code 0 with a submitBean shows its message, and code 2
 * switches to the activity's visibility view. Any code re-enables submitView.
 */
package com.quanotix.invest.borrow;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.util.ViewUtil;

class PublishHandler extends Handler {
	final BorrowPublish owner;

	PublishHandler(BorrowPublish mainAct) {
		super();
		this.owner = mainAct;
	}

	private int retryCount; 
	
	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 0 && owner.submitBean != null) {
			if (owner.submitBean.getError() == -1) {
				ViewUtil.showToast(owner.context, owner.submitBean.getMsg());
				// retryCount starts at 0 and is never reset: the first error -1 re-sends 0 after
				// 2000 ms, and the next one finishes the activity.
				if(retryCount == 0)
				{
					retryCount = 1;
					owner.publishHandler.sendEmptyMessageDelayed(0, 2000);
				} else {
					owner.activity.finish();
				}
			} else {
				ViewUtil.showToast(owner.context, owner.submitBean.getMsg(), 4000);
			}
		} else if (msg.what == 2) {
			owner.gotoView(owner.activity.visibility);
		}
		
		if (owner.submitView != null) {
			owner.submitView.setEnabled(true);
		}
	}
	
}
