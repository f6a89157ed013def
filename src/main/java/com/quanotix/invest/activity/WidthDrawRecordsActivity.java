/*
 * Withdrawal records screen. onCreate sets the layout, and initViews finds the title, back button
 * and list view. loadRecords reads the stored uid and then starts WithdrawRecordsTask with this
 * activity. records and recordsListView are package-visible and are not filled in this class.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quanotix.invest.R;
import com.quanotix.invest.util.PrefsUtils;

import java.util.List;

/**
 * 提现记录
 * 
 *
 */
public class WidthDrawRecordsActivity extends Activity implements
		View.OnClickListener {
	Context context = this;// 上下文对象
	List records;
	private Button titleBackBtn;
	private TextView titleTv;
	ListView recordsListView;
	/**
	 * Set in loadRecords from preferences; it is an empty string when no uid is stored.
	 */
	private String uid;

	private void initViews() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText("提现记录");
		titleBackBtn = (Button) findViewById(R.id.title_back_btn);
		recordsListView = (ListView) findViewById(R.id.withdraw_record_lv);
		titleBackBtn.setOnClickListener(this);
	}

	

	private void loadRecords() {
		// The uid is read just before the task starts, so it reflects the current preferences.
		uid=PrefsUtils.getString(context,  "uid", "");
		new WithdrawRecordsTask(this).execute(new String[0]);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_widthdraw_record);
		// The views are looked up before loadRecords starts the task.
		initViews();
		loadRecords();		
	}
}
