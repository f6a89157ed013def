/*
 * Handles clicks on the repayment method screen. Only the title back button has an action, which
 * closes the screen; clicks on other views do nothing.
 */
package com.quanotix.invest.activity;

import android.view.View;

class RepaymentMethodClickListener implements View.OnClickListener {
    final RepaymentMethodActivity activity;

    RepaymentMethodClickListener(RepaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_btn:
                activity.finish();
                break;
        }

    }
}
