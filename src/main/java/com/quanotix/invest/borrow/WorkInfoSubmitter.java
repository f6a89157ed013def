/*
 * Background thread that posts owner.workInfo to addWork.do and reports through
 * ViewUtil.postSubmit with the fragment's submit view and loading dialog. A -1 error code marks
 * success and also resets the activity's visibility to -1 and its unusedTitle to null. Any
 * exception passes a null result to postSubmit instead, so the same view and dialog are still
 * handed over.
 */
package com.quanotix.invest.borrow;

import android.util.Log;

import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.ViewUtil;

class WorkInfoSubmitter extends Thread {

    final WorkInfoFragment owner;

    WorkInfoSubmitter(WorkInfoFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            SubmitBean result = HttpUtils.getSubmitBean(owner.context, "addWork.do",
                    owner.workInfo.getInfo());
            if (result != null && result.getError() == -1) {
                owner.borrowDetailActivity.visibility = -1;
                owner.borrowDetailActivity.unusedTitle = null;
            }
            ViewUtil.postSubmit(owner.context, result, "提交工作信息成功", owner.submitView,
                    owner.loadingDialog);
        } catch (Exception ex) {
            Log.w(owner.TAG,
                    "run() ex = " + ex.getMessage());
            ViewUtil.postSubmit(owner.context, null, "提交工作信息成功", owner.submitView,
                    owner.loadingDialog);
        }
    }
}
