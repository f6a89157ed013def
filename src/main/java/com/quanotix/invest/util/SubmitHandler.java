/*
 * Shows the outcome of a submit on the looper it was built on, which SubmitTask makes the UI
 * thread. It shows a toast with the success message or the bean's own message, then dismisses the
 * loading dialog and re-enables the view that started the submit. The dialog and view are restored
 * even when bean is null.
 */
package com.quanotix.invest.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.view.LoadingDialog2;

class SubmitHandler extends Handler {
    final SubmitTask submitTask;
    private final LoadingDialog2 loadingDialog2;
    private final Context context;
    private final String successMessage;
    private final SubmitBean bean;
    private final View view;

    SubmitHandler(SubmitTask submitTask, SubmitBean bean, String successMessage, Context context, LoadingDialog2 loadingDialog,View view) {
        this.submitTask = submitTask;
        this.bean = bean;
        this.successMessage = successMessage;
        this.context = context;
        this.loadingDialog2 = loadingDialog;
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (bean != null) {
            // If the bean is ok but successMessage is empty, the bean's own message is shown with
            // duration 3000 instead.
            if (bean.isOk() && !CommonUtils.isEmptyString(successMessage)) {
                ViewUtil.showToast(context, successMessage);
            } else {
                ViewUtil.showToast(context, bean.getMsg(), 3000);
            }
        }
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        if(view != null){
        	view.setEnabled(true);
        }
    }
    
}
