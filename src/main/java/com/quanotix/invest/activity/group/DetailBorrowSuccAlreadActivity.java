/*
 * Shows the detail of one successful or repaid borrowing passed in by the caller. onCreate reads a
 * type string and a serialized BorrowSucceedBean from the extras and then calls initViews.
 * initViews sets the title from type, binds the bean's fields at once and starts
 * SuccAlreadLoadThread for the rest. A child activity returning result code 10 triggers another
 * load.
 */
package com.quanotix.invest.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.BorrowSucceedBean;
import com.quanotix.invest.util.ViewUtil;

import java.util.ArrayList;

/**
 * Detail of the Completed project
 * 
 */
public class DetailBorrowSuccAlreadActivity extends Activity 
					implements View.OnClickListener {
	
	private final String tag = "DetailBorrowSuccAlreadActivity";
	
	protected ArrayList periodList;
	Handler handler = new SuccAlreadHandler(this);
	protected Context context = this;

	ListView listView;
	protected ArrayList listItems;

	/**
	 * Must be present in the extras, because onCreate and bindData dereference it directly.
	 */
	BorrowSucceedBean bean; // from the outside
	private String title;
	String type; // from the outside

	private TextView titleView;
	
	private LinearLayout periodsLayout;
	
	TextView periodsText;
	private TextView annualRateText;
	private TextView repayMethodText;
	private TextView statusText;
	private TextView deadlineText;

	// for initialization
	final View findView(int id) {
		return findViewById(id);
	}

	/** Initialize the corresponding views */
	private void initViews() {
		titleView = (TextView) findView(R.id.title_tv);

		periodsText = (TextView) findView(R.id.detail_borrow_succ_periods_tv);
		periodsLayout = (LinearLayout) findView(R.id.detail_borrow_succ_periods_ly);
		// type must be non-null here. For successful borrowings, the periods row is made
		// INVISIBLE, which unlike GONE keeps its space in the layout.
		if (type.equals("\u6210\u529f\u7684\u501f\u6b3e")) {
			titleView.setText("\u6210\u529f\u501f\u6b3e\u8be6\u60c5");
			periodsLayout.setVisibility(View.INVISIBLE);
		} else {
			titleView.setText("\u5df2\u8fd8\u501f\u6b3e\u8be6\u60c5");
		}
		findView(R.id.title_back_btn).setOnClickListener(this);
		

		annualRateText = (TextView) findView(R.id.detail_borrow_succ_annurate_tv);
		repayMethodText = (TextView) findView(R.id.detail_borrow_succ_repaymethod_tv);
		statusText = (TextView) findView(R.id.detail_borrow_succ_repay_status_tv);
		deadlineText = (TextView) findView(R.id.detail_borrow_succ_deadline_tv);
		listView = (ListView) findView(R.id.detail_borrow_succ_lv);

		// bindData uses only the passed-in bean, so these fields appear before the load thread
		// finishes.
		bindData();
		loadData();
	}

	private void loadData() {
		new SuccAlreadLoadThread(this).start();
	}
	
	private void bindData() {
		// Appends a percent sign to the raw rate string; for example, 12.5 becomes 12.5%.
		annualRateText.setText(bean.getAnnualRate() + "%");
		ViewUtil.setRepayType(bean.getPaymentMode(), repayMethodText); 
		ViewUtil.setPeriodText(bean.getIsDayThe(), bean.getDeadline(), deadlineText);
		ViewUtil.setBorrowStatusText(statusText, bean.getBorrowStatus());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10 reloads, and requestCode is not checked, so any child activity
		// returning 10 starts a new load thread.
		if (resultCode == 10) {
			loadData();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back_btn:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.detail_borrow_succeed); // invoke the corresponding layout
		Bundle bundle = this.getIntent().getExtras();
		type = bundle.getString("type");
		bean = (BorrowSucceedBean) bundle.getSerializable("bean");
		// title is used only in the log line below.
		title = bean.getBorrowTitle();
		
		Log.i(tag, "onCreate() title = " + title + " , type= " + type);
		initViews();
	}
}
