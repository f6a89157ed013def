/*
 * Routes withdrawal-screen messages on the UI thread. Message 0 from WithdrawInitTask clears the
 * inputs after a load, and 1 from SmsCodeTask confirms the code request. Message 1003 from
 * SmsCodeTask or WithdrawSubmitTask shows the server text. Message 2 from WithdrawInitTask opens
 * bank card management and closes this screen.
 */
package com.quanotix.invest.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles messages posted to the withdrawal UI handler.
 */
class WithdrawHandler extends Handler {
    final WidthDrawActivity activity;

    WithdrawHandler(WidthDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.clearInputs();
                break;
            case 1:
                Toast.makeText(activity.context, "成功获取验证码", Toast.LENGTH_SHORT).show();
                break;
            case 1003:
                if (message.obj != null) {
                    Toast.makeText(activity.context, String.valueOf(message.obj), Toast.LENGTH_SHORT).show();
                    // Only this exact server text counts as success: the inputs are cleared and a
                    // new WithdrawInitTask reloads the amounts and card; any other text is only
                    // shown.
                    if (String.valueOf(message.obj).equals("添加提现成功")) {
                        activity.clearInputs();
                        new WithdrawInitTask(activity).execute();
                    }
                }
                break;
            case 2:
                Toast.makeText(activity.context, "您还没添加银行卡或银行卡在审核中", Toast.LENGTH_LONG).show();
                activity.startActivity(new Intent(activity.context, BankCardManagement1Activity.class));
                activity.finish();
                break;
            default:
                break;
        }
    }
}
