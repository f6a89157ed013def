/*
 * Background thread that posts the borrow form to addBorrow.do and stores the reply as
 * owner.submitBean. It then sends message 0 to publishHandler and hides loading.
 */
package com.quanotix.invest.borrow;

import android.view.View;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.ViewUtil;

class SubmitBorrowThread extends Thread {
	final BorrowPublish owner;
	private final View anchorView;

	SubmitBorrowThread(BorrowPublish mainAct, View view) {
		super();
		owner = mainAct;
		anchorView = view;
	}

	@Override
	public void run() {
		owner.submitBean = HttpUtils
				.getSubmitBean(owner.context, "addBorrow.do", owner.publishBorrow.getInfo());

		// Sent only after submitBean is assigned, so PublishHandler reads this reply.
		owner.publishHandler.sendEmptyMessage(0);
		ViewUtil.postSubmit(owner.context, owner.submitBean, "", anchorView, null);
		owner.hideLoading();
	}
}
