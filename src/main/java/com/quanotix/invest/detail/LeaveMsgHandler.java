/*
 * Applies a finished message load on the fragment's thread. A non-empty messages list gets a new
 * LeaveMessageAdapter on msgList and the no-data label is hidden, otherwise the label shows, and
 * the loading bar is hidden in both cases.
 */
package com.quanotix.invest.detail;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.LeaveMessageAdapter;
import com.quanotix.invest.util.CommonUtils;

class LeaveMsgHandler extends Handler {
		final LeaveMsgFragment owner;

		LeaveMsgHandler(LeaveMsgFragment obj) {
			super();
			this.owner = obj;
		}

		@Override
		public void handleMessage(Message msg) {

			if (CommonUtils.isNotEmptyList(owner.messages)) {
				// 创建和设置适配器
				owner.adapter = new LeaveMessageAdapter(owner.context,owner.messages);

				owner.msgList.setAdapter(owner.adapter);

				// 隐藏"没有内容"的提示标签。
				owner.hideNoData();

			} else {
				// 显示"没有内容"的提示标签。
				owner.showNoData();
			}
			// 隐藏加载条。
			owner.hideLoading();

		}
	}
