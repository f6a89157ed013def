/*
 * Runnable that ViewUtil.postSubmit passes to Activity.runOnUiThread. Its run method creates a
 * SubmitHandler on the UI thread and sends it message 0. The toast, the dialog dismissal and the
 * re-enabling of the view therefore happen on a later pass of the main looper.
 */
package com.quanotix.invest.util;

import android.content.Context;
import android.view.View;

import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.view.LoadingDialog2;

class SubmitTask implements Runnable {
    private final LoadingDialog2 loadingDialog2;
    private final Context context;
    private final String successMessage;
    private final SubmitBean bean;
    private final View view;

    SubmitTask(SubmitBean bean, String successMessage, Context context, LoadingDialog2 loadingDialog, View view) {
        this.bean = bean;
        this.successMessage = successMessage;
        this.context = context;
        this.loadingDialog2 = loadingDialog;
        this.view = view;
    }

	@Override
	public void run() {
        new SubmitHandler(this, bean, successMessage, context, loadingDialog2, view).sendEmptyMessage(0);
	}
}
