/*
 * Downloads the package at the owner's updateUrl to a fixed path on external storage, on a
 * background thread, and reports back through the owner's updateHandler. Each read updates
 * owner.progress and posts message 1. The end of the stream posts message 2, which leads to
 * installation. Setting owner.cancelled ends the loop without sending message 2.
 */
package com.quanotix.invest.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadTask implements Runnable {
	final UpdateManager owner;

	ApkDownloadTask(UpdateManager su) {
		this.owner = su;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(owner.updateUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			// This is -1 when the server sends no length; the guard in the loop then leaves
			// progress unchanged, but message 1 is still sent.
			int length = conn.getContentLength();
			is = conn.getInputStream();

			File path = new File("/sdcard/updateApk/");
			if (!path.exists()) {
				// mkdir creates only the last directory level.
				path.mkdir();
			}

			File ApkFile = new File("/sdcard/updateApk/sp2p-upd.apk");
			// FileOutputStream truncates any earlier download at this path.
			fos = new FileOutputStream(ApkFile);
			int count = 0;
			byte buf[] = new byte[1024];
			do {
				int numread = is.read(buf);
				if (numread > 0)
					count += numread;
				// Example: 512 of 2048 bytes read gives a progress of 25.
				if (length > 0)
					owner.progress = (int) (((float) count / length) * 100);
				owner.updateHandler.sendEmptyMessage(1);
				// read returns -1 at the end of the stream, so the count is unchanged and the
				// write below is skipped.
				if (numread <= 0) {
					// 下载完成通知安装
					owner.updateHandler.sendEmptyMessage(2);
					break;
				}
				fos.write(buf, 0, numread);
			} while (!owner.cancelled);// 取消时退出
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// A network or file failure ends the task without sending message 2, so no install is
			// attempted.
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

	/**
	 * Close failures are printed and swallowed, so the remaining cleanup in run still executes.
	 */
	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
