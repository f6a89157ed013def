/*
 * Handles the loader's message on the handler's thread: closes the loading dialog, then shows the
 * image or a toast.
 */
package com.quanotix.invest.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final ExamineAdapter adapter;

	RefreshHandler(ExamineAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		adapter.loadingDialog.dismiss();
		adapter.showExamImage();
	}
}
