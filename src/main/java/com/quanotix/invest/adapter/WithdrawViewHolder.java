/*
 * Caches the seven text views and the delete button of a withdrawal row for WithdrawRecordAdapter.
 */
package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.TextView;

class WithdrawViewHolder {
	TextView phoneView;
	TextView accountView;
	TextView moneyView;
	TextView poundageView;
	TextView applyTimeView;
	TextView statusView;
	TextView checkTimeView;
	Button deleteButton;
}
