/*
 * Handles a tap on a withdrawal row's delete button. It copies the button's tagged record and that
 * record's id into the adapter, where DeleteWithdrawTask later reads them. It then asks for
 * confirmation with a dialog whose buttons either start the task or just dismiss.
 */
package com.quanotix.invest.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.quanotix.invest.entity.WithDrawRecords;

class WithdrawDeleteClickListener implements View.OnClickListener {

	final WithdrawRecordAdapter adapter;

	WithdrawDeleteClickListener(WithdrawRecordAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedRecord = (WithDrawRecords) v.getTag();
		adapter.withdrawId = adapter.selectedRecord.getId();
		new AlertDialog.Builder(adapter.context)
		.setTitle("确定取消提现?")
		.setPositiveButton("确定",
				new WithdrawConfirmListener(this)
		).setNegativeButton("取消",
				new WithdrawDismissListener(this)
		).create().show();
	}
}
