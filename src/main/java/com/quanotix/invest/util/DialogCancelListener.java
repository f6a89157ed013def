/*
 * Dialog click listener that leaves the dialog untouched and asks its UpdateManager to show the
 * progress dialog.
 */
package com.quanotix.invest.util;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    DialogCancelListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        updateManager.showProgressDialog();
    }

}
