/*
 * Applies a finished record load on the fragment's thread. Non-empty records get a new
 * ExamineAdapter on listView, which also receives the section view. The loading bar is hidden
 * either way, and no no-data label is shown.
 */
package com.quanotix.invest.detail;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.ExamineAdapter;
import com.quanotix.invest.util.CommonUtils;

class RecordHandler extends Handler {
		final InvestRecordFragment owner;

		RecordHandler(InvestRecordFragment obj) {
			super();
			this.owner = obj;
		}

		@Override
		public void handleMessage(Message msg) {
			if (CommonUtils.isNotEmptyList( owner.records )) {
				ExamineAdapter adapter = new ExamineAdapter(owner.context, owner.records,
						owner.view);
				owner.listView.setAdapter(adapter);
			}
			owner.hideLoading();

		}
	};
