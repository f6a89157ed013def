/*
 * Handles the detail pane's delete button by showing a confirmation dialog; confirming starts the
 * deletion through ConfirmDeleteListener and cancelling just dismisses the dialog.
 */
package com.quanotix.invest.activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	final InboxItemClickListener parent;

	DeleteClickListener(InboxItemClickListener inboxitemclicklistener) {
		parent = inboxitemclicklistener;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(parent.task.activity.context)
				.setTitle("删除该条站内信？")
				.setPositiveButton("确定", new ConfirmDeleteListener(this))
				.setNegativeButton("取消", new CancelDeleteListener(this)).create()
				.show();
	}

}
