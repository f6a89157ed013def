/*
 * Lets the user pick a repayment method for a loan and passes the balance choice on to
 * RepayActivity. onCreate reads the loan bean from the intent, and bindViews shows its amount and
 * the account balances. The radio group updates selectedMode, and the confirm button goes on only
 * for the balance option. When RepayActivity returns result code 10, this screen passes 10 to its
 * own caller and closes.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanotix.invest.entity.BorrowSuccDetBean;
import com.quanotix.invest.util.ViewUtil;

/**
 * 还款方式
 * 
 */
public class RepayModeActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	protected Context context = this;

	private TextView accountMoneyTv, useMoneyTv, repayMoneyTv;

	// 当前选择了的支付方式
	private int selectedMode;
	private BorrowSuccDetBean detBean;

	private void bindViews() {
		findViewById(R.id.repayMode_btn).setOnClickListener(this);
		findViewById(R.id.repayMode_recharge_btn).setOnClickListener(this);

		findViewById(R.id.title_back_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.title_tv)).setText("还款方式");

		accountMoneyTv = (TextView) findViewById(R.id.repayMode_account_money_tv);
		useMoneyTv = (TextView) findViewById(R.id.repayMode_use_money_tv);
		repayMoneyTv = (TextView) findViewById(R.id.repayMode_repayMoney_tv);

		((RadioGroup) findViewById(R.id.repayMode_repayMode_rdg))
				.setOnCheckedChangeListener(this);
		// This default matches the balance option, so confirming without touching the radio group
		// goes to RepayActivity.
		selectedMode = R.id.repayMode_remainMoney_rdb;

		// detBean must already be set here, so the launching intent has to carry the "bean" extra.
		repayMoneyTv.setText(detBean.getForPI());

		ViewUtil.loadAccountSync(context, accountMoneyTv, useMoneyTv);
		ViewUtil.loadAccountAsync(context, accountMoneyTv, useMoneyTv);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 返回
		case R.id.title_back_btn:
			finish();
			break;
		// 确定
		case R.id.repayMode_btn:
			// 还款
			if (selectedMode == R.id.repayMode_remainMoney_rdb) {
				intent = new Intent(context, RepayActivity.class);
				intent.putExtra("payId", detBean.getPayId());
				// Started for a result so onActivityResult can pass code 10 on; the request code 0
				// is not checked there.
				startActivityForResult(intent, 0);
			}// 支付宝还款
			else {
				ViewUtil.showToast(context, "支付宝方式未开放");
			}
			break;
		case R.id.repayMode_recharge_btn:
			startActivity(new Intent(context, RechargeActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as the cancel code from backing out of RepayActivity, leaves
		// this screen open.
		if (resultCode == 10) {
			setResult(10);
			finish();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the zfb option falls back to the balance option.
		if (checkedId == R.id.repayMode_zfb_rdb) {
			selectedMode = R.id.repayMode_zfb_rdb;
		} else {
			selectedMode = R.id.repayMode_remainMoney_rdb;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repay_mode);

		if (getIntent().getExtras() != null) {
			detBean = (BorrowSuccDetBean) getIntent().getExtras().get("bean");
		}
		bindViews();
	}
}
