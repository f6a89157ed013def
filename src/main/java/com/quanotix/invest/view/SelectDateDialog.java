/*
 * Dialog with year, month and day wheels that builds a year-month-day string and passes it to an
 * OnDateSelectedListener on confirm. onCreate inflates the layout, attaches numeric adapters,
 * registers this object on all three wheels and centres each wheel. Change events strip the
 * one-character unit suffix from the picked text and store the result in the public year, month
 * and day fields. When the month or year wheel stops, the day wheel is rebuilt for that month's
 * length, and February's length depends on the year.
 */
package com.quanotix.invest.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.view.wheel.NumericWheelAdapter;
import com.quanotix.invest.view.wheel.OnWheelChangedListener;
import com.quanotix.invest.view.wheel.OnWheelScrollListener;
import com.quanotix.invest.view.wheel.WheelView;

/**
 * 选择日期Widget
 * 
 * 
 */
public class SelectDateDialog extends Dialog implements View.OnClickListener,
		OnWheelChangedListener, OnWheelScrollListener {
	private final String TAG = SelectDateDialog.class.getSimpleName();
	private String initialDate;
	private TextView titleView;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	/**
	 * Plain numbers without the suffix, e.g. "2" from the month item "2月"; each stays null until
	 * its wheel updates it.
	 */
	public String year;
	public String month;
	public String day;
	private NumericWheelAdapter yearAdapter;
	private NumericWheelAdapter monthAdapter;
	private NumericWheelAdapter dayAdapter;
	private OnDateSelectedListener listener;

	public SelectDateDialog(Context context, int theme, String initialDate) {
		super(context, theme);
		this.initialDate = initialDate;

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.select_date_title_tv);
		// Appends the initial date to the title text that the layout already holds.
		titleView.append(initialDate);
		yearWheel = (WheelView) findViewById(R.id.select_date_year);
		monthWheel = (WheelView) findViewById(R.id.select_date_month);
		dayWheel = (WheelView) findViewById(R.id.select_date_day);
		findViewById(R.id.select_date_cancel_btn).setOnClickListener(this);
		findViewById(R.id.select_date_confirm_btn).setOnClickListener(this);
		// Each format adds a one-character unit suffix, which onChanged and onScrollingFinished
		// strip off again.
		yearAdapter = new NumericWheelAdapter(1910, 2013, "%d年");
		monthAdapter = new NumericWheelAdapter(1, 12, "%d月");
		dayAdapter = new NumericWheelAdapter(1, 31, "%d日");
		yearWheel.setAdapter(yearAdapter);
		monthWheel.setAdapter(monthAdapter);
		dayWheel.setAdapter(dayAdapter);
	}

	private void updateDayWheel(String month) {
		// 根据月设置为天的内容
		int currMonth;
		Log.i(TAG, "setDayAdapter() currMonth = " + month);
		currMonth = CommonUtils.parseIntSafe((String) month);
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (currMonth == 2) {
			int currYear = CommonUtils.parseIntSafe(year);
			// A year divisible by 4 gives February 29 days, and any other year gives 28; e.g.
			// "2000" gives 29 and "2001" gives 28.
			if (currYear % 4 == 0) {// 闰年
				dayAdapter = new NumericWheelAdapter(1, 29, "%d日");
			} else {
				dayAdapter = new NumericWheelAdapter(1, 28, "%d日");
			}
		} else if ((currMonth == 2) || (currMonth == 4) || (currMonth == 6)
				|| (currMonth == 9) || (currMonth == 11)) {
			// Months 4, 6, 9 and 11 get 30 days, and every other month except February gets 31.
			dayAdapter = new NumericWheelAdapter(1, 30, "%d日");
		} else {
			dayAdapter = new NumericWheelAdapter(1, 31, "%d日");
		}
		dayWheel.setAdapter(dayAdapter);
		// The wheel selection resets to the middle item after every rebuild, e.g. index 14 for a
		// 29-item adapter.
		dayWheel.setCurrentItem(dayAdapter.getItemsCount() / 2);
	}

	private void bindListeners() {
		yearWheel.addChangingListener((OnWheelChangedListener) this);
		monthWheel.addChangingListener((OnWheelChangedListener) this);
		dayWheel.addChangingListener((OnWheelChangedListener) this);
		yearWheel.addScrollingListener((OnWheelScrollListener) this);
		monthWheel.addScrollingListener((OnWheelScrollListener) this);
		dayWheel.addScrollingListener((OnWheelScrollListener) this);
	}

	private void setDefaultSelection() {
		// Each wheel starts at its item count halved, e.g. index 6 of the 12 months.
		yearWheel.setCurrentItem(yearAdapter.getItemsCount() / 2);
		monthWheel.setCurrentItem(monthAdapter.getItemsCount() / 2);
		dayWheel.setCurrentItem(dayAdapter.getItemsCount() / 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_date);
		initViews();
		bindListeners();
		setDefaultSelection();
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		/**
		 * 滚动时触发
		 */
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		/**
		 * 当item触发时触发
		 */
		switch (wheel.getId()) {
		case R.id.select_date_year:
			if (yearAdapter.getItem(newValue).length() != 0) {
				year = yearAdapter.getItem(newValue);
				// Removes the trailing unit character, turning "1990年" into "1990".
				year = year.substring(0, year.length() - 1);
			}
			break;
		case R.id.select_date_month:
			if (monthAdapter.getItem(newValue).length() != 0) {
				month = monthAdapter.getItem(newValue);
				month = month.substring(0, month.length() - 1);
			}
			break;
		case R.id.select_date_day:
			if (dayAdapter.getItem(newValue).length() != 0) {
				String dayText = dayAdapter.getItem(newValue);
				day = dayText.substring(0, dayText.length() - 1);
				Log.i(TAG, "onChanged() day = " + dayText);
			}
			break;
		}
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		/**
		 * 滚动停止时触发
		 */
		if (wheel.equals(monthWheel)) {
			int currMonth = wheel.getCurrentItem();
			String month = monthAdapter.getItem(currMonth);
			Log.i(TAG, "onScrollingFinished() currMonth =" + month);
			// The month is re-read from the wheel's resting position rather than taken from
			// onChanged, so the day wheel matches where the wheel stopped.
			this.month = month.substring(0, month.length() - 1);
			// 更新日
			updateDayWheel(this.month);

		} else if (wheel.equals(yearWheel)) {
			int currYear = wheel.getCurrentItem();
			String year = yearAdapter.getItem(currYear);
			this.year = year.substring(0, year.length() - 1);
			// Only February's length depends on the year, so other months keep their day wheel
			// when the year changes.
			if (CommonUtils.parseIntSafe(this.month) == 2) {
				updateDayWheel(this.month);
			}
			Log.i(TAG, "onScrollingFinished() currYear=" + year);
		}
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		switch (resId) {
		case R.id.select_date_confirm_btn:
			// 选好的时间通过监听器回调给监听函数
			if (listener != null) {
				// A field that was never set is formatted as the text null.
				String selectedDate = String.format("%s-%s-%s", year, month,
						day);
				listener.onDateSelected(selectedDate);
				Log.i(TAG, "onClick() 确定时间 为：[" + selectedDate + "]");
			}
		}
		// Reached for both buttons, so cancel closes without calling the listener and confirm
		// closes after calling it.
		dismiss();
	}
}
