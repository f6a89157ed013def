/*
 * Worker thread that sends the credit-limit request for ApplyLimitView and stores the parsed reply
 * in owner.submitBean. It then posts message 0 to owner.handler16, whose handler reads that field
 * on its own thread.
 */
package com.quanotix.invest.borrow;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.ViewUtil;

import org.json.JSONObject;

class CreditApplySubmitter extends Thread{
    final ApplyLimitView owner;

    CreditApplySubmitter(ApplyLimitView view) {
        super();
        owner = view;
    }

    @Override
    public void run() {
        // user input is quoted so that it cannot break the JSON
        String params = "{\"applyAmount\":"
                + JSONObject.quote(ViewUtil.getTrimmedText(owner.limitEdit));
        // applyDetail is sent only when the description box has text, so entering 5000 and nothing
        // else yields {"applyAmount":"5000"}.
        if (!ViewUtil.isBlank(owner.defineEdit)) {
            params += ",\"applyDetail\":"
                    + JSONObject.quote(ViewUtil.getTrimmedText(owner.defineEdit));
        }
        params += "}";
        owner.submitBean = HttpUtils.getSubmitBean(
                owner.context, "addCrediting.do",
                params);
        owner.handler16.sendEmptyMessage(0);
    }
}
