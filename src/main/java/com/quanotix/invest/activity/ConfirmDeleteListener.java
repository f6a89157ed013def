/*
 * Positive-button handler for the delete dialog; it reaches the activity through the two-level
 * parent chain and starts a DeleteInboxTask for it.
 */
package com.quanotix.invest.activity;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	final DeleteClickListener parent;

	ConfirmDeleteListener(DeleteClickListener deleteclicklistener) {
		parent = deleteclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new DeleteInboxTask(parent.parent.task.activity).execute();
	}
}
