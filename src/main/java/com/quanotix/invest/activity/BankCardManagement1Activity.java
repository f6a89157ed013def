/*
 * Shows the user's one or two bank cards and sends the user to BankCardManagementActivity for
 * changes. onCreate binds the views, starts BankCardQueryTask with this activity, then attaches
 * the click listener to four buttons. The add button opens the target with no extras, while the
 * other two pass openBank, subBank, cardNo and bankId from the first or second card's fields.
 * Every route also finishes this activity, so it does not stay on the back stack.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.invest.view.LoadingDialog;

/**
 * 有一张或两张银行卡的银行卡管理页
 * 
 */
public class BankCardManagement1Activity extends Activity implements
		OnClickListener {
	Context context = this;
	LoadingDialog waitDialog;
	/**
	 * Details of the first and second card, sent as extras by the switch and change buttons.
	 */
	String firstOpenBank;
	String firstSubBank;
	String firstCardNo;
	String secondOpenBank;
	String secondSubBank;
	String secondCardNo;
	String firstBankId;
	String secondBankId;
	String realName;
	String bankCardHolder;
	private TextView titleText;
	TextView firstRealNameText;
	TextView firstCardNameText;
	TextView firstBranchText;
	TextView firstCardNoText;
	TextView firstExamineText;
	TextView secondExamineText;
	TextView secondRealNameText;
	TextView secondCardNameText;
	TextView secondBranchText;
	TextView secondCardNoText;
	LinearLayout firstBankLayout;
	LinearLayout secondBankLayout;
	final Handler handler = new BankCardHandler(this);

	/**
	 * Only finds views and creates the loading dialog; no card text is set here.
	 */
	private void initViews() {
		waitDialog = LoadingDialog.create(context);
		titleText = (TextView) findViewById(R.id.title_tv);
		titleText.setText("银行卡管理");
		firstRealNameText = (TextView) findViewById(R.id.bank_card_realname_tv);
		firstCardNameText = (TextView) findViewById(R.id.bank_card_name_tv);
		firstBranchText = (TextView) findViewById(R.id.branch_bank_tv);
		firstCardNoText = (TextView) findViewById(R.id.bank_card_no_tv);
		firstExamineText = (TextView) findViewById(R.id.bank_card_examine_tv);
		secondExamineText = (TextView) findViewById(R.id.bank_card_examine2_tv);
		firstBankLayout = (LinearLayout) findViewById(R.id.first_bank_car_layout);
		secondBankLayout = (LinearLayout) findViewById(R.id.second_bank_card_layout);
		secondRealNameText = (TextView) findViewById(R.id.bank_card_realname2_tv);
		secondCardNameText = (TextView) findViewById(R.id.bank_card_name2_tv);
		secondBranchText = (TextView) findViewById(R.id.branch_bank2_tv);
		secondCardNoText = (TextView) findViewById(R.id.bank_card_no2_tv);

	}

	private void loadData() {
		new BankCardQueryTask(this).execute();
	}

	private void bindListeners() {
		findViewById(R.id.title_back_btn).setOnClickListener(this);
		findViewById(R.id.switch_bank_card_btn).setOnClickListener(this);
		findViewById(R.id.change_bank_card_btn).setOnClickListener(this);
		findViewById(R.id.add_bank_card_btn).setOnClickListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bankcard_management);
		initViews();
		// The query starts before the buttons get listeners; a button pressed while the card
		// fields are still unset sends null extras.
		loadData();
		bindListeners();
	}

	@Override
	public void onClick(View v) {
		// There is no default branch, so ids other than these four do nothing.
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		// Opens the card page with no bundle.
		case R.id.add_bank_card_btn:
			Intent intent3 = new Intent();
			intent3.setClass(context, BankCardManagementActivity.class);
			startActivity(intent3);
			finish();
			break;
		// Sends the first card's details; change_bank_card_btn below sends the second card's.
		case R.id.switch_bank_card_btn:
			Bundle bundle3 = new Bundle();
			bundle3.putString("openBank", firstOpenBank);
			bundle3.putString("subBank", firstSubBank);
			bundle3.putString("cardNo", firstCardNo);
			bundle3.putString("bankId", firstBankId);
			Intent intent = new Intent();
			intent.putExtras(bundle3);
			intent.setClass(context, BankCardManagementActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.change_bank_card_btn:
			Bundle bundle2 = new Bundle();
			bundle2.putString("openBank", secondOpenBank);
			bundle2.putString("subBank", secondSubBank);
			bundle2.putString("cardNo", secondCardNo);
			bundle2.putString("bankId", secondBankId);
			Intent intent2 = new Intent();
			intent2.putExtras(bundle2);
			intent2.setClass(context, BankCardManagementActivity.class);
			startActivity(intent2);
			finish();
			break;
		}
	}

}
