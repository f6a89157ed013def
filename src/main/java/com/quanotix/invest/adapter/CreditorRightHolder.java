package com.quanotix.invest.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 可转让的债权: views of one creditor-right row, kept in its tag.
 */
class CreditorRightHolder {
	ImageView bidTypeImg;
	TextView titleView;
	TextView amountView;
	TextView interestView;
	TextView typeLineView;
	TextView loanLimitView;
	TextView investSumView;
	TextView repaymentMethodView;
	TextView hasReceivedView;
	TextView dueInSumView;
	TextView applyStatusView;
	TextView publishTimeView;
	Button statusButton;
}
