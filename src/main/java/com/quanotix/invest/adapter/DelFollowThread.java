/*
 * Runs the delete-follow request off the calling thread. It sends the adapter's currentId to the
 * server, stores the reply in the adapter's submitResult, and signals the adapter's handler with
 * message 0 so the reply is handled on the handler's looper.
 */
package com.quanotix.invest.adapter;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;

/**
 * 删除关注投资的借款
 */
class DelFollowThread extends Thread {
	final InvestFollowAdapter adapter;

	DelFollowThread(InvestFollowAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void run() {
		super.run();

		int uid = PrefsUtils.getInt(adapter.context, "id", 0);
		System.out.println("InvestFollowAdapter.delFollow() uid " + uid);
		String json = "{'id':'" + adapter.currentId + "'}";
		adapter.submitResult = HttpUtils.getSubmitBean(adapter.context, "delBorrowConcern.do", json);
		System.out.println("InvestFollowAdapter.delFollow() rs " + uid);
		adapter.handler.sendEmptyMessage(0);
	}
}
