/*
 * Runs on the UI thread from LoadInitThread's failure path: toasts the owner's message for 2500
 * ms, then switches view by error code.
 */
package com.quanotix.invest.borrow;

import com.quanotix.invest.util.ViewUtil;

class ShowErrorRunnable implements Runnable {
	final LoadInitThread loadThread;
	private final int errorCode;

	ShowErrorRunnable(LoadInitThread loadInitThread, int error) {
		loadThread = loadInitThread;
		errorCode = error;
	}

	@Override
	public void run() {
		ViewUtil.showToast(loadThread.owner.context, loadThread.owner.submitMessage, 2500);
		loadThread.owner.gotoView(errorCode);
	}
}
