/*
 * Reports the result of SubmitPayThread's repayment submit on the UI thread. A null bean gives the
 * server error toast. Error -1 reloads the account amounts, sets result code 10 and closes the
 * screen 1500 ms later; any other error shows the server's msg. In every case the clicked view is
 * re-enabled and the loading dialog is dismissed.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.util.ViewUtil;

/**
 * 处理RepayActivity提交还款结果的Handler
 */
class RepayHandler extends Handler {
    final RepayActivity activity;

    RepayHandler(RepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.bean == null) {
            ViewUtil.showToast(activity.context, R.string.intern_serv_err);
        } else {
            if (activity.bean.getError() == -1) {
                ViewUtil.showToast(activity.context, "还款成功");

                //重新查询金额
                ViewUtil.loadAccountAsync(activity.context, activity.accountMoneyTv,
                        activity.useMoneyTv);

                // Set only on success, so a caller can tell a completed repayment by result code
                // 10.
                activity.setResult(10);

                //延迟关闭还款界面
                final long delay = 1500;
                // Posting through a view runs the close on the UI thread after 1500 ms, not at
                // once.
                activity.accountMoneyTv.postDelayed(new FinishActivityRunnable(this), delay);
            } else {
                ViewUtil.showToast(activity.context, activity.bean.getMsg());
            }
        }

        activity.clickedView.setEnabled(true);
        activity.loadingDialog.dismiss();
    }
}
