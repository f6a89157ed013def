/*
 * Dialog click listener that dismisses the dialog, then marks its UpdateManager as cancelled by
 * setting its cancelled field to true.
 */
package com.quanotix.invest.util;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    DialogDismissListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        di.dismiss();
        // 设置取消状态
        updateManager.cancelled = true;
    }

}
