/*
 * Handles the negative button of the delete-friend dialog: it only dismisses the dialog and leaves
 * the list unchanged.
 */
package com.quanotix.invest.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements android.content.DialogInterface.OnClickListener
{
    final FriendsAdapter adapter;

    CancelDeleteListener(FriendsAdapter adapter)
    {
        this.adapter = adapter;
    }

    // 用户选择取消
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
