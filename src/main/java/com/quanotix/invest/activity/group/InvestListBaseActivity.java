/*
 * Base screen for a paged investment list hosted inside MainActivity, with pull-to-refresh,
 * load-more and shake-to-reload. Each load runs a new ListLoadTask with a page number, and
 * subclasses supply the adapter and the loadData, refreshData and onLoadSuccess steps. isLoading
 * gates the shake, refresh, load-more and search-result reloads. After a refresh or load-more, the
 * handler's message 0, sent 7 s later, ends the list's refresh state through ListBaseRefreshTask.
 * ShakeSensorListener writes the shake fields and calls onShake; its registration is added in
 * onCreate and onResume and removed in onPause and onConfirm.
 */
package com.quanotix.invest.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quanotix.invest.activity.CancelCallback;
import com.quanotix.invest.activity.ConfirmCallback;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.entity.SearchBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.view.OnRefreshListener;
import com.quanotix.invest.view.XListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class InvestListBaseActivity extends Activity implements ConfirmCallback,
		CancelCallback, OnRefreshListener {

	private final String logTag = "MainListBaseActivity";
	/**
	 * True from onCreate until the first onResume, so that onResume does not start a second load
	 * beside the one onCreate began.
	 */
	private boolean pendingFirstLoad;
	/** 用来执行异步请求 */
	private ListLoadTask loadTask;
	/**
	 * onResume treats an empty or missing dataList as a reason to reload page 1.
	 */
	public List dataList;
	/**
	 * onLoadMore compares currentPage with this bean's total page count.
	 */
	public PageBean pageBean;
	LinearLayout nullLayout;
	private Vibrator vibrator;
	private SensorManager sensorManager;
	private SensorEventListener sensorListener;
	private Sensor accelerometer;
	/** 摇一摇检测状态 */
	int shakeCount;
	/**
	 * Millisecond timestamps from System.currentTimeMillis, read and written by
	 * ShakeSensorListener.
	 */
	long lastShakeTriggerTime;
	long lastMotionTime;
	long lastSensorTime;
	/**
	 * These start at -1, so the first sensor reading is compared against a sum of -3.
	 */
	float lastX = -1.0F;
	float lastY = -1.0F;
	float lastZ = -1.0F;
	/** 用于处理返回的结果 */
	public JSONObject resultJson;

	protected SearchBean searchBean;
	public MainActivity mainActivity;
	protected abstract void createAdapter();

	/** 当前的页 */
	public int currentPage = 1;
	/** 正在刷新 */
	boolean isLoading;

	/** 更新列表的 */
	public BaseAdapter adapter;
	/**
	 * Message 0 ends the list's refresh and load-more state, and message 1 shows the server-error
	 * toast.
	 */
	Handler handler = new ListBaseHandler(this);
	protected Context context = this;

	public abstract void loadData();

	public abstract void refreshData();

	public abstract void onLoadSuccess();

	/**
	 * After a confirm, shaking stops working until onResume registers the listener again.
	 */
	@Override
	public void onConfirm() {
		// 取消感应监听
		sensorManager.unregisterListener(sensorListener);
	}

	@Override
	public void onCancel() {
		// MainActivity gets this activity as its cancel callback in onResume; a cancel there runs
		// the subclass's loadData again.
		loadData();
	}

	@Override
	public void finish() {
		super.finish();
	}

	public String statusText = "null";

	/** 初始化视图控件 */
	private void initViews() {
		listView = (XListView) findViewById(R.id.invest_xListView);

		nullLayout = (LinearLayout) findViewById(R.id.invest_null_ly);
		
	}

	/** 初始化监听 */
	private void initListener() {
		listView.setXListViewListener(this);
	}

	private void initSensor() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		sensorListener = new ShakeSensorListener(this);
		sensorManager.registerListener(sensorListener, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void onShake() {
		// The phone vibrates on every detected shake, even when a load is already running and the
		// reload is skipped.
		vibrator.vibrate(100);
		if (!isLoading) {

			// Resetting to page 1 and hiding the empty-list layout starts the list again from its
			// first page.
			currentPage = 1;
			new ListLoadTask(this).execute(1);
			mainActivity.showProgress();
			nullLayout.setVisibility(View.GONE);
		}
	}

	public boolean hasPendingResult;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.i(logTag, "onActivityResult() resultCode=" + resultCode);
		// RESULT_OK reloads page 1 without checking isLoading.
		if (resultCode == RESULT_OK) {
			currentPage = 1;
			new ListLoadTask(this).execute(1);
		}

		// 结果码 3：返回数据中带有 info
		if (resultCode == 3) {

			// For result code 3 the intent must be non-null; info holds JSON text.
			String info = intent.getStringExtra("info");
			Log.i(logTag, "onActivityResult() info= " + info);
			if (info != null) {
				try {
					// If parsing fails, resultJson keeps its previous value, but hasPendingResult
					// is still set below.
					resultJson = new JSONObject(info);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				// hasPendingResult stops onResume from reloading on its own until onRefresh clears
				// it.
				hasPendingResult = true;
				if (!isLoading) {// 当异步任务没有加载时
					Log.i(logTag, "onActivityResult() isLoading =" + isLoading);
					Log.i(logTag, "onActivityResult() status =" + loadTask.getStatus());
					// createAdapter reads the page from currentPage, so the search starts again at page 1.
					currentPage = 1;
					new ListLoadTask(this).execute(1);
					mainActivity.showProgress();
				}
			}
		}
		
	}

	public XListView listView;

	final void refreshListView() {
		Log.d(logTag, "refreshXlistView() ");
		// ListBaseRefreshTask runs 100 ms later on the main thread and stops both the refresh and
		// the load-more indicators.
		handler.postDelayed(new ListBaseRefreshTask(this), 100);
	}

	int pageCounter;

	@Override
	public void onRefresh() {

		if (!isLoading) {
			currentPage = 1;
			// A manual refresh drops any pending result, so onResume may again reload on its own.
			hasPendingResult = false;
			new ListLoadTask(this).execute(currentPage);
			// Message 0 after 7 s calls refreshListView and ends the pull indicator, whether or
			// not the load has finished.
			handler.sendEmptyMessageDelayed(0, 7000);
		}

	}

	@Override
	public void onLoadMore() {
		// When currentPage has reached the total, no task runs and only the indicators are
		// stopped.
		if (currentPage < pageBean.getTotalPageNum()) {
			// 是否正在加载
			if (!isLoading) {
				// Post-increment passes the old page: with currentPage 1 the task gets 1 and
				// currentPage becomes 2.
				new ListLoadTask(this).execute(currentPage++);
				handler.sendEmptyMessageDelayed(0, 7000);
			}
		} else {

			refreshListView();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The parent must be a MainActivity, or the cast throws ClassCastException.
		mainActivity = (MainActivity) getParent();
		mainActivity.setConfirmCallback((ConfirmCallback) this);
		setContentView(R.layout.activity_invest);
		pendingFirstLoad = true;
		mainActivity.showProgress();
		// initViews must run before initListener, which attaches this activity to the list it
		// finds.
		initViews();
		loadTask = new ListLoadTask(this);
		loadTask.execute(1);
		mainActivity.showProgress();
		initListener();
		initSensor();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

		}

		// Returning false reports every key as unhandled, back included.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(sensorListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(logTag, "onResume() ");
		nullLayout.setVisibility(View.GONE);
		// Reload only when nothing is loading, the list is empty and no result is waiting; the
		// first resume after onCreate is skipped.
		if ( !pendingFirstLoad && !isLoading &&  !CommonUtils.isNotEmptyList(dataList) ) {
			 if (!hasPendingResult) {
			Log.i(logTag, "onResume() mAsync.statues= " + loadTask.getStatus());
			new ListLoadTask(this).execute(1);
			mainActivity.showProgress();
			 }
		}
		pendingFirstLoad = false;

		 // refreshData runs on every resume, including the first.
		 refreshData();
		mainActivity.setCancelCallback((CancelCallback) this);
		// The listener removed in onPause is registered again only when an accelerometer exists.
		if (accelerometer != null) {
			// 注册listener，第三个参数是检测的精确度
			sensorManager.registerListener(sensorListener, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}

	}

}
