/*
 * Loan calculator screen that reads an amount, an annual rate and a term, checks that none is
 * blank, then shows a loading dialog and starts CounterSubmitThread with this activity. The
 * handler, the radio listener and the thread all receive this activity, so they can reach its
 * package-visible fields. onCreate inflates the layout, finds the widgets in initViews and only
 * then attaches the listeners.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

import java.util.ArrayList;

/**
 * 计算器
 * 
 */
public class CounterActivity extends Activity implements View.OnClickListener {
	private Button calcButton;
	TextView titleView;
	EditText amountEdit;
	EditText annualRateEdit;
	EditText deadlineEdit;
	RadioButton monthlyRadio;
	RadioButton interestRadio;
	LoadingDialog2 loadingDialog;
	private RadioGroup typeGroup;
	protected ArrayList rateOptions;
	protected int mode = 1;
	Context context = this;
	Handler handler = new CounterHandler(this);
	CompoundButton.OnCheckedChangeListener checkedListener = new CounterRadioListener(
			this);

	/**
	 * Needs initViews to have run first, since it dereferences the buttons found there.
	 */
	private void bindListeners() {
		calcButton.setOnClickListener(this);
		monthlyRadio.setOnCheckedChangeListener(checkedListener);
		interestRadio.setOnCheckedChangeListener(checkedListener);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText("计算器");
		findViewById(R.id.title_back_btn).setOnClickListener(this);
		loadingDialog = new LoadingDialog2(context, null);
		amountEdit = (EditText) findViewById(R.id.counter_amount_edt);
		annualRateEdit = (EditText) findViewById(R.id.counter_annual_rate_edt);
		deadlineEdit = (EditText) findViewById(R.id.counter_deadline_edt);
		typeGroup = (RadioGroup) findViewById(R.id.counter_rdg);
		monthlyRadio = (RadioButton) findViewById(R.id.counter_mon_rdb);
		interestRadio = (RadioButton) findViewById(R.id.counter_interest_rdb);
		calcButton = (Button) findViewById(R.id.counter_btn);
	}

	private void startCalculation() {
		CounterSubmitThread throwIntTheTowel = new CounterSubmitThread(this);
		throwIntTheTowel.start();

	}

	/**
	 * Fields are checked in the order amount, rate, deadline, and only the first blank one gets a
	 * toast. It returns true only when all three are non-blank; no numeric format is checked here.
	 */
	private boolean validateInput() {
		boolean isReady = false;
		if (ViewUtil.isBlank(amountEdit)) {
			ViewUtil.showToast(context, "借款金额不能为空");
		} else if (ViewUtil.isBlank(annualRateEdit)) {
			ViewUtil.showToast(context, "年利率不能为空");
		} else if (ViewUtil.isBlank(deadlineEdit)) {
			ViewUtil.showToast(context, "借款期限不能为空");
		} else {
			isReady = true;
		}

		return isReady;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		case R.id.counter_btn:
			if (validateInput()) {
				// The dialog is shown before the thread starts and is anchored to the amount
				// field's parent.
				loadingDialog.show(amountEdit.getParent());
				startCalculation();
				
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_counter);

		// Order matters: bindListeners would hit null widgets if it ran before initViews.
		initViews();
		bindListeners();
	}
}
