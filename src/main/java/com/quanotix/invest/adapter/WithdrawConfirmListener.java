/*
 * Positive-button handler of the cancel-withdrawal dialog: it starts a DeleteWithdrawTask on the
 * adapter held by the WithdrawDeleteClickListener that built the dialog.
 */
package com.quanotix.invest.adapter;

import android.content.DialogInterface;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {

	final WithdrawDeleteClickListener parent;

	WithdrawConfirmListener(WithdrawDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//删除此提现
		new DeleteWithdrawTask(parent.adapter).execute(new String[0]);
	}
}
