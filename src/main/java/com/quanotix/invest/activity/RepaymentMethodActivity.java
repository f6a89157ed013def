/*
 * Shows a titled screen whose only control is a back button handled by
 * RepaymentMethodClickListener.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

// 还款方式
public class RepaymentMethodActivity extends Activity {

	/** 视图组件 */
	private TextView titleTv;
	private Button backBtn;

	/** 返回按钮监听事件 */
	View.OnClickListener backListener = new RepaymentMethodClickListener(this);

	private void bindViews() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		backBtn = (Button) findViewById(R.id.title_back_btn);
		titleTv.setVisibility(View.VISIBLE);
		backBtn.setVisibility(View.VISIBLE);
	}

	private void initTitle() {
		titleTv.setText("还款方式");
		// Must run after bindViews, because it uses the views that bindViews looks up.
		backBtn.setOnClickListener(backListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This call comes after super.onCreate but still before setContentView, which is what
		// requestWindowFeature requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_repayment_method);
		bindViews();
		initTitle();
	}

}
