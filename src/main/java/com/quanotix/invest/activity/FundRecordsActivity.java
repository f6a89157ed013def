/*
 * Shows a paged, pull-to-refresh list of fund records filtered by a day range. onCreate builds the
 * views and starts the first load. Later loads come from two places: the day picker, which resets
 * the page and clears the list, and the list's refresh and load-more callbacks, which run posted
 * runnables one second later on the shared handler. pageIndex, dayOffset and records are
 * package-visible state handed to the load task and runnables, and onLoadFinished ends the list's
 * loading indicators.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.invest.adapter.FundRecordAdapter;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;
import com.quanotix.invest.view.LoadingDialog;
import com.quanotix.invest.view.OnRefreshListener;
import com.quanotix.invest.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FundRecordsActivity extends Activity implements View.OnClickListener,ItemSelectListener,OnRefreshListener{
	
	Context context=this;
	
	TextView accountSumTv;
	TextView useableSumTv;
	TextView freezeSumTv;
	private TextView searchDaysTv;
	
	/**
	 * Labels shown in the picker. onItemSelected compares against these exact strings, so a label
	 * changed here without changing its branch only updates the text and loads nothing.
	 */
	private String[] dayOptions={"一天","二天","三天","最近一周","最近一个月"};
	
	/**
	 * Days back used by the loads. Each picker choice sets it to -1, -2, -3, -7 or -30; until a
	 * choice is made it stays 0.
	 */
	int dayOffset;
	
	private Button backButton;
	
	private TextView titleTv;
	private TextView selectSearchTv;
	
	XListView listView;
	
	FundRecordAdapter adapter;
	
	public int pageIndex=1;
	
	ArrayList records;
	
	LoadingDialog loadingDialog;
	
	String dateFilter;
	
	String totalPageNum;
	
	Handler handler;
	
	/**
	 * The dialog reports the choice back to onItemSelected on this activity and is anchored to the
	 * title view.
	 */
	private void showPicker(List options,String title){
		ListPickerDialog dialog=new ListPickerDialog(context,options,title);
		dialog.setItemSelectListener(this);
		dialog.show(titleTv);
	}
	
	private void initViews(){
		listView=(XListView)findViewById(R.id.fund_record_lv);
		loadingDialog=LoadingDialog.create(context);
		backButton=(Button)findViewById(R.id.title_back_btn);
		titleTv=(TextView)findViewById(R.id.title_tv);
		titleTv.setText("资金记录");
		
		backButton.setOnClickListener(this);
		
		searchDaysTv=(TextView)findViewById(R.id.search_days_tv);
		records=new ArrayList();
		
		selectSearchTv=(TextView)findViewById(R.id.select_search_tv);
		
		accountSumTv=(TextView)findViewById(R.id.account_sum_tv);
		useableSumTv=(TextView)findViewById(R.id.useable_sum_tv);
		freezeSumTv=(TextView)findViewById(R.id.freeze_sum_tv);
		
		selectSearchTv.setOnClickListener(this);
		searchDaysTv.setText(dayOptions[0]);
	}
	
	final void loadRecords(){
		new FundRecordsLoadTask(this).execute();
	}
	
	/**
	 * Must run after each load or the list's header and footer keep showing their loading state;
	 * it also stamps the refresh time.
	 */
	final void onLoadFinished(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("最近更新于："+new Date().toLocaleString());
	}

	@Override
	public void onRefresh() {
		// The refresh work waits 1000 ms. handler is created in onCreate before this listener is
		// attached, so it is set by the time this runs.
		handler.postDelayed(new FundRecordsRefreshRunnable(this), 1000L);
	}

	@Override
	public void onItemSelected(Map item) {
		// Reads the choice under 天数, the same string onClick passes as the picker title; other
		// keys are ignored. Picking 最近一周, for example, resets the page to 1, sets dayOffset to -7,
		// clears the old rows, then starts a fresh load.
		if(item.get("天数")!=null){
			String key=(String)item.get("天数");
			searchDaysTv.setText(key);
			if("一天".equals(key)){
				pageIndex=1;
				dayOffset=-1;
				clearRecords();
				loadRecords();
			}
			else if("二天".equals(key)){
				pageIndex=1;
				dayOffset=-2;
				clearRecords();
				loadRecords();
			}
			else if("三天".equals(key)){
				pageIndex=1;
				dayOffset=-3;
				clearRecords();
				loadRecords();
			}
			else if("最近一周".equals(key)){
				pageIndex=1;
				dayOffset=-7;
				clearRecords();
				loadRecords();
			}
			else if("最近一个月".equals(key)){
				pageIndex=1;
				dayOffset=-30;
				clearRecords();
				loadRecords();
			}
		}
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new FundRecordsLoadMoreRunnable(this), 1000L);
	}

	public void clearRecords(){
		if(records!=null){
			records.clear();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
			
		case R.id.select_search_tv:
			showPicker(Arrays.asList(dayOptions), "天数");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fund_record);
		
		// Created before the list listener is attached, because onRefresh and onLoadMore post to
		// it.
		handler=new Handler();
		
		initViews();
		loadRecords();
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}	
	

}
