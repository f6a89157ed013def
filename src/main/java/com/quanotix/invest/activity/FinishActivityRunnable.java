/*
 * Closes the repay screen held by the given handler when run; RepayHandler posts it with a delay
 * after a successful repayment.
 */
package com.quanotix.invest.activity;

/**
 * 延迟关闭还款界面
 */
class FinishActivityRunnable implements Runnable {
    final RepayHandler handler;

    FinishActivityRunnable(RepayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.finish();
    }
}
