/*
 * Handles the positive button of the delete-friend dialog by starting a DeleteFriendTask, which
 * reads the attentionId the adapter recorded when the button was pressed.
 */
package com.quanotix.invest.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener
{
    final FriendsAdapter adapter;

    DeleteConfirmListener(FriendsAdapter adapter)
    {
        this.adapter = adapter;
    }

    // 用户选择确定, 则发请求给服务器
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        new DeleteFriendTask(adapter).execute(new String[0]);
    }

}
