package com.quanotix.invest.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载等待对话框
 * 
 * A modal progress dialog shown while a screen loads its data. create() builds it for a screen;
 * show() puts it up unless that screen is already finishing, dismiss() takes it down.
 */
public class LoadingDialog {

	private final ProgressDialog dialog;

	private LoadingDialog(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setMessage("加载中……");
		dialog.setCanceledOnTouchOutside(false);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	public void show(Context context) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
