/*
 * Handler bound to the looper of the thread that creates it, applying ApplyLimitView's background
 * results to its widgets. Message 1 shows the username stored in owner.text. Message 0 reports a
 * credit-limit submission from owner.submitBean, then closes the loading dialog and re-enables the
 * submit button on every path.
 */
package com.quanotix.invest.borrow;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.ViewUtil;

/**
 * 用来更新UI
 */

class CreditApplyHandler extends Handler {

    final ApplyLimitView owner;

    CreditApplyHandler(ApplyLimitView view) {
        super();

        owner = view;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {

            owner.accountText.setText(owner.text);

        } else if (msg.what == 0) {

            if (owner.submitBean == null) {
                ViewUtil.showToast(owner.context,
                        R.string.intern_serv_err);
            } else {
                // An error code of -1 is the success value, and only then is owner.submitted set.
                // Any other code shows the server's own message.
                if (owner.submitBean.getError() == -1) {
                    String success = "额度申请成功,审核后即可使用";
                    ViewUtil.showToast(owner.context, success, 3000);
                    owner.submitted = true;
                } else {
                    ViewUtil.showToast(owner.context,
                            owner.submitBean.getMsg());
                }

            }
            owner.loadingDialog.dismiss();
            owner.submitButton.setEnabled(true);
        }
    }
}
