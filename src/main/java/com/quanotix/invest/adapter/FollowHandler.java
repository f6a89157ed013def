/*
 * Handles the reply to a delete-follow request on the looper it was built on. A null result shows
 * a server-error toast, error code -1 counts as success, and any other code shows the server's
 * message.
 */
package com.quanotix.invest.adapter;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InvestFollowBean;
import com.quanotix.invest.util.ViewUtil;

/**
 * 
 * 关注页 删除
 */
class FollowHandler extends Handler {
	final InvestFollowAdapter adapter;

	FollowHandler(InvestFollowAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (null == adapter.submitResult) {
			ViewUtil.showToast(adapter.context, R.string.intern_serv_err);
		} else {
			if (adapter.submitResult.getError() == -1) {
				ViewUtil.showToast(adapter.context, "删除关注成功");
				// 删除 选中的item
				for (int i = 0; i < adapter.items.size(); i++) {
					if (((InvestFollowBean) adapter.items.get(i)).getId() == adapter.currentId) {
						adapter.items.remove(i);
					}
				}
				// Redraws the list after the removal so that the deleted row disappears.
				adapter.notifyDataSetChanged();
			} else {
				ViewUtil.showToast(adapter.context, adapter.submitResult.getMsg());
			}
		}
	}
}
