/*
 * Applies VIP-screen results on the handler's looper thread. Message 0 follows the info load and
 * also creates a captcha, while message 3 only redraws the info. Message 1 reports a submission
 * from owner.submitBean, where -1 means success and resets the activity's visibility to -1 and its
 * unusedTitle to null.
 */
package com.quanotix.invest.borrow;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.util.ViewUtil;

class VipApplyHandler extends Handler {

    final VipApplyView owner;

    VipApplyHandler(VipApplyView view) {
        super();
        owner = view;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            owner.updateVipInfo();
            owner.refreshCaptcha();
        } else if (msg.what == 3) {
            owner.updateVipInfo();
        } else if (msg.what == 1) {
            if (-1 == owner.submitBean.getError()) {
                ViewUtil.showToast(owner.context, "申请成功");
                owner.activity.visibility = -1;
                owner.activity.unusedTitle = null;
            } else {
                ViewUtil.showToast(owner.context,
                        owner.submitBean.getMsg() + "");
            }
        }
    }
}
