/*
 * Submits a repayment on its own thread. The pay id and encrypted password are posted to
 * submitPay.do, the parsed reply is stored in the activity's bean, and an empty message 0 hands it
 * to the handler.
 */
package com.quanotix.invest.activity;

import com.quanotix.invest.util.HttpUtils;

/**
 * RepayActivity提交还款信息的线程
 */
class SubmitPayThread extends Thread {
    final RepayActivity activity;

    SubmitPayThread(RepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = "{'id':'" + activity.payId + "',"
                + "'pwd':'" + activity.encryptedPwd + "'}";

        activity.bean = HttpUtils.getSubmitBean(activity.context, "submitPay.do", json);

        // Sent only after bean is assigned, so the handler reads this reply.
        activity.handler.sendEmptyMessage(0);
    }
}
