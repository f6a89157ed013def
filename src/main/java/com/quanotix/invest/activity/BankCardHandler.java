/*
 * Turns the status codes posted by BankCardQueryTask into short toasts on the UI thread: message 1
 * for server error "1" and message -2 for server error "-2". Any other what value is ignored.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles messages posted to the bank card UI handler.
 */
class BankCardHandler extends Handler {
    final BankCardManagement1Activity activity;

    BankCardHandler(BankCardManagement1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Toast.makeText(activity.context, "请先登录", Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(activity.context, "未填写银行卡信息", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
