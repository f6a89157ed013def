/*
 * Shows the about screen: a plain layout with the shared title bar, whose title text is set here
 * and whose back button closes the screen.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 关于界面，由“更多”页的“关于”进入。标题与返回按钮的做法同帮助中心、还款方式。
 */
public class AboutActivity extends Activity {

	private TextView titleTv;
	private Button backBtn;

	/** 返回按钮监听事件 */
	View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.title_back_btn) {
				finish();
			}
		}
	};

	private void bindViews() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		backBtn = (Button) findViewById(R.id.title_back_btn);
		titleTv.setVisibility(View.VISIBLE);
		backBtn.setVisibility(View.VISIBLE);
	}

	private void initTitle() {
		titleTv.setText("关于我们");
		backBtn.setOnClickListener(backListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, so it comes straight after super.onCreate; bindViews
		// then runs before initTitle because initTitle uses the fields it fills.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_about);
		bindViews();
		initTitle();
	}

}
