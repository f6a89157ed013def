/*
 * Shows the bid's examine records. load binds the list and base views, then starts
 * RecordLoadThread unless records already holds entries. That thread fills records and signals
 * handler24, whose RecordHandler sets the adapter.
 */
package com.quanotix.invest.detail;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.util.CommonUtils;

import java.util.ArrayList;

public class InvestRecordFragment extends BaseLoadingView{
	final String tag = InvestRecordFragment.class.getSimpleName();
	Handler handler24 = new RecordHandler(this);

	Context context;
	View view;
	protected ArrayList records;
	/** 列表*/
	ListView listView;

	/** 对象是否在加载过程中，以辨别　线程变量 */
	protected boolean loading;
	private void loadRecords(){
		//进行后台线程加载操作。
		if(CommonUtils.isNotEmptyList( records) ){
			return ;
		}
		new RecordLoadThread(this).start();
	}
	
	
	/**
	 * 调用策略：首先，使用者在外部调用load()，其次，如果本地没有，则根据借款id去请求服务器。
	 */
	public void load() {
		Log.d("InvestExamineRecord", "load() ");
		if (this.listView == null) {			
			listView = (ListView) view.findViewById(R.id.examine_record_lv);
		}
		
		// bindViews runs on every call, even when loadRecords then returns without a request.
		bindViews(view);
		this.loadRecords();
	}
	public InvestRecordFragment(Context context, View view) {
		super();
		this.context = context;
		this.view = view;
	}
	
}
