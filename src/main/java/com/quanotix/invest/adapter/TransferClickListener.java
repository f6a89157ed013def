/*
 * Starts TransferMsgInputActivity for the creditor right stored in the clicked button's tag. It
 * first copies the right's receivable amount, debt limit, invest id and borrow id into the
 * adapter's shared fields. It then passes those values, plus the borrow type, in the intent
 * extras.
 */
package com.quanotix.invest.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.quanotix.invest.activity.TransferMsgInputActivity;
import com.quanotix.invest.entity.CreditorRight;

class TransferClickListener implements View.OnClickListener {
	final CreditorRightAdapter adapter;

	TransferClickListener(CreditorRightAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, TransferMsgInputActivity.class);
		Bundle bundle = new Bundle();
		CreditorRight creditorRight = (CreditorRight) v.getTag();

		adapter.receivablePI = creditorRight.getForRecievedPI();
		adapter.debtLimit = creditorRight.getDebtLimit();
		adapter.investId = creditorRight.getInvestId();
		adapter.borrowId = creditorRight.getBorrowId();

		Log.i("x", "债权总额：" + adapter.receivablePI);
		Log.i("x,", "债额期限" + adapter.debtLimit);
		Log.i("x,", "投资ID" + adapter.investId);
		Log.i("x,", "借款编号" + adapter.borrowId);
		Log.i("x,", "投资应收总额" + adapter.receivablePI);
		bundle.putString("borrowType", creditorRight.getBorrowType());
		bundle.putString("borrowId", adapter.borrowId);
		bundle.putString("investId", adapter.investId);
		// The receivable amount goes under "DEBTSUM" and the debt limit under "DEBTLIMIT", so the
		// receiving screen has to read these exact keys.
		bundle.putString("DEBTSUM", adapter.receivablePI);
		bundle.putString("DEBTLIMIT", adapter.debtLimit);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
