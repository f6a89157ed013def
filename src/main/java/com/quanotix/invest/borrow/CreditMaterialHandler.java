/*
 * Applies results from CreditMaterialView's upload work on the handler's looper thread, showing a
 * toast for each outcome code, then closes the view's progress popup whatever the code was.
 */
package com.quanotix.invest.borrow;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.ViewUtil;

class CreditMaterialHandler extends Handler {
    final CreditMaterialView owner;

    CreditMaterialHandler(CreditMaterialView view) {
        super();

        owner = view;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {

            // msg.obj is turned into text by concatenation, so a null object shows as "null".
            ViewUtil.showToast(owner.context, msg.obj
                    + "");

        } else if (msg.what == 0) {
            if (owner.result == null) {
                ViewUtil.showToast(owner.context,
                        R.string.intern_serv_err);
            } else {
                // -1 marks success, and the toast names the material kind currently held in
                // owner.selectedType.
                if (owner.result.getError() == -1) {
                    ViewUtil.showToast(owner.context,
                            "‘" + owner.selectedType + "’提交成功");
                } else {
                    ViewUtil.showToast(owner.context,
                            owner.result.getMsg());
                }

            }
        } else if (msg.what == 700) {
            ViewUtil.showToast(owner.context,
                    R.string.intern_serv_err);
        }
        // The null check covers a message that arrives before any upload popup has been created.
        if (owner.popup != null) {
            owner.popup.dismiss();
        }
    }
}
