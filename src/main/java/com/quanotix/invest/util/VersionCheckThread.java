/*
 * Runs the version query off the UI thread. It reads the installed version, queries the server's
 * getVersion.do and stores the reply's curNum, url and updMessage on the owner. It then posts
 * onVersionChecked back through updateHandler, even after a failure.
 */
package com.quanotix.invest.util;

import android.util.Log;

class VersionCheckThread extends Thread {
	final UpdateManager owner;

	VersionCheckThread(UpdateManager updateManager) {
		this.owner = updateManager;
	}

	@Override
	public void run() {
		// Thread.run does nothing here, because this thread was created without a Runnable.
		super.run();
		// 获取原版本号
		owner.currentVersion = CommonUtils.getVersion(owner.context, true);
		// 获取服务器上的版本号........
		try {
			String params = "{'verNum':'" + owner.currentVersion + "'}";
			String responseStr = HttpUtils.getActionResultNoShow(
					owner.context, "getVersion.do", params);

			SafeJsonObject json = new SafeJsonObject(responseStr);
			owner.serviceVersion = json.optString("curNum");
			owner.updateUrl = json.optString("url");
			// SafeJsonObject.getString returns an empty string instead of throwing when updMessage
			// is missing.
			owner.updateMessage = json.getString("updMessage");
			// 处理更新信息
			if (owner.updateMessage == null || owner.updateMessage.length() == 0) {
				owner.updateMessage = owner.defaultMessage;
			} else {
				// Commas become line breaks for the dialog, so "a,b" shows as two lines.
				owner.updateMessage = owner.updateMessage.replace(",", "\n");
			}

		} catch (Exception ex) {
			// Fields assigned before the failure keep their new values, and the later ones keep
			// their old values.
			Log.w(owner.tag, "run() ex = " + ex.getMessage());
			ex.printStackTrace();
		}
		// The callback runs on updateHandler's thread, so onVersionChecked can show dialogs.
		owner.updateHandler.post(new Runnable() {
			@Override
			public void run() {
				owner.onVersionChecked();
			}
		});
	}
}
