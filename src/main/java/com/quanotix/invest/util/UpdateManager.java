/*
 * Checks a server for a newer app version, downloads the package and starts its installation.
 * checkUpdate starts VersionCheckThread, which fills updateUrl, serviceVersion and updateMessage
 * and posts onVersionChecked to updateHandler. If the versions differ, onVersionChecked either
 * downloads at once, when a network is connected, or shows a prompt. ApkDownloadTask streams the
 * file, and UpdateHandler calls installApk when it finishes. installApk checks the package's
 * signatures and version before opening the installer.
 */
package com.quanotix.invest.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.quanotix.invest.activity.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 
 * 说明 : apk更新管理器
 */
public class UpdateManager {
	final String tag = UpdateManager.class.getSimpleName();
	/* 缺省值 */
	String defaultMessage = "更新有惊喜";
	/* 服务器更新地址 */
	protected String updateUrl;
	/* 当前的版本号 */
	protected String currentVersion;
	/* 服务器查询到的版本号 */
	protected String serviceVersion;
	/* 版本更新说明 */
	protected String updateMessage;
	/* 是否自动下载 */
	private boolean autoDownload = false;

	/**
	 * Read by the download loop on its own thread, which stops once this becomes true.
	 */
	boolean cancelled = false;
	Dialog dialog;
	ProgressBar progressBar;
	/**
	 * Bound to the constructing thread's Looper; both background threads report through it.
	 */
	Handler updateHandler = new UpdateHandler(this);
	/**
	 * A percentage from 0 to 100, written by the download thread and read by UpdateHandler.
	 */
	int progress; // 下载进度
	private Thread downloadThread;// 下载线程
	private Thread checkThread;// 版本检查线程
	/* 更新下载任务 */
	private Runnable downloadTask = new ApkDownloadTask(this);
	private DialogInterface.OnClickListener installListener = new InstallClickListener(this);
	Context context;

	public UpdateManager(Context context) {
		this.context = context;
	}

	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新");
		builder.setMessage(updateMessage);
		builder.setPositiveButton("确定", new DialogCancelListener(this));
		builder.setNegativeButton("取消", null);

		AlertDialog dialog = builder.create();
		// Touching outside the dialog does not close it; the negative button closes it with no
		// further action.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Sets progressBar and dialog before starting the download, so UpdateHandler can show progress
	 * and dismiss the dialog.
	 */
	final void showProgressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("正在下载……");
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.view_upd_prog, null);
		progressBar = (ProgressBar) v.findViewById(R.id.view_upd_progBar);
		builder.setView(v);
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		startDownload();// 开始下载
	}

	private void startDownload() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}


	final void installApk() {
		// info[1] is logged as the server version and compared with the installed version name.
		String info[] = CommonUtils.getApkInfo(context,
				"/sdcard/updateApk/sp2p-upd.apk");
		String verCurr = CommonUtils.getVersion(context, true).trim();
		Log.d(tag, "installApk() verCurr =" + verCurr + ", verService="
				+ info[1]);

		File apkFile = new File("/sdcard/updateApk/sp2p-upd.apk");
		// A package whose package name or signatures differ from the running app is not installed,
		// and it stays on disk.
		if (apkFile.exists() && !hasMatchingSignature(apkFile.getPath())) {
			Log.w("UpdateAPK", "installApk() 安装包签名与当前应用不一致");
			return;
		}
		if (apkFile.exists()) {
			// 开始安装
			if (!(info[1].trim().equals(verCurr))) { // 版本不一致才更新
				// On the automatic path, the user confirms through installListener; otherwise, the
				// system installer opens directly with a file URI.
				if (autoDownload) {
					ViewUtil.showConfirmDialog(context, "版本更新", updateMessage,
							installListener);
				} else {
					Log.d("UpdateAPK", "installApk() 安装");
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
							"application/vnd.android.package-archive");
					context.startActivity(i);
				}

			} else {
				Log.d("UpdateAPK", "installApk() 版本一至不须更新");
			}
		}

	}

	/**
	 * Returns true only when the archive parses, has at least one signature, declares this app's
	 * package name, and has a signature set equal to the installed app's. Order and duplicates do
	 * not matter, and a failed lookup gives false.
	 */
	private boolean hasMatchingSignature(String archivePath) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(archivePath,
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void checkUpdate() {
		// The check runs off the UI thread; the thread hands its result to onVersionChecked
		// through updateHandler.
		checkThread = new VersionCheckThread(this);
		checkThread.start();
	}

	final void onVersionChecked() {
		Log.i(tag, "onAnimationEnd() updUrl = " + updateUrl + " ,version= "
				+ currentVersion);

		// An empty server version, or one equal to the current version, ends the flow without a
		// prompt or a download.
		if (CommonUtils.isEmptyString(serviceVersion)
				|| serviceVersion.equals(currentVersion)) {
			return; // 版本一至，不须升级
		}

		// 满足条件时自动下载，否则提示用户更新
		if (AppHelper.isNetworkConnected(this.context)) {
			// autoDownload is never set back to false, so after one connected check, later
			// installs also go through the confirm dialog.
			autoDownload = true;
		}
		if (autoDownload) {
			// This path skips the progress dialog, so download progress is not shown.
			startDownload();
		} else {
			showUpdateDialog();
		}
	}

}
