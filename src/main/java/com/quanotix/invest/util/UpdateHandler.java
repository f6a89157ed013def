/*
 * Applies download events on the handler's thread. Message 1 copies owner.progress into the
 * progress bar; message 2 closes the dialog and calls installApk.
 */
package com.quanotix.invest.util;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateManager owner;

	UpdateHandler(UpdateManager updateManager) {
		this.owner = updateManager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 下载中
			if (owner.progressBar != null) {
				owner.progressBar.setProgress(owner.progress);
			}
			break;
		case 2:// 下载ok

			// On the automatic path, progressBar is null, so only installation runs.
			if (owner.progressBar != null) {
				owner.dialog.dismiss();
			}
			owner.installApk();
			break;
		default:
			break;
		}
	}

}
