/*
 * Worker thread that posts the VIP application built from owner.vip to addVip.do and keeps the
 * reply in owner.submitBean. It then hands the reply, the success text, the submit button disabled
 * by submitVip and its loading dialog to ViewUtil.postSubmit.
 */
package com.quanotix.invest.borrow;

import android.view.View;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

class VipApplySubmitter extends Thread {

    final VipApplyView owner;
    private final View view;
    private final LoadingDialog2 dialog;

    VipApplySubmitter(VipApplyView view, View sumbit,
                      LoadingDialog2 dialog) {
        super();
        owner = view;
        this.view = sumbit;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        owner.submitBean = HttpUtils.getSubmitBean(owner.context,
                "addVip.do", owner.vip.getInfo());
        ViewUtil.postSubmit(owner.context, owner.submitBean, "申请成功",
                view, dialog);
    }
}
