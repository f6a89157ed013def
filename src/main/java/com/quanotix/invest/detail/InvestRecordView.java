/*
 * Holds the investment-record tab's widgets and data and starts loading them. load() looks up the
 * views, resumes any existing countdown and starts InvestRecordLoader only when no records are
 * held. The loader and InvestRecordHandler read and write the package-private fields directly.
 */
package com.quanotix.invest.detail;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InvestRecordHead;
import com.quanotix.invest.entity.RemainTimeBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.base.BaseLoadingView;

import java.util.ArrayList;

public class InvestRecordView extends BaseLoadingView{
	final String tag = InvestRecordView.class.getSimpleName();
	protected InvestRecordHead investHead;
	protected ArrayList investRecords;
	Context context;
	ListView recordList;
	/**
	 * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
	 * that constructs this view; messages from the loader are handled on that thread.
	 */
	Handler handler = new InvestRecordHandler(this);
	TextView remainTimeTv;
	TextView investAmountTv;
	TextView hasInvestTv;
	private View rootView;
	protected RemainTimeBean remainTimeBean;

	public InvestRecordView(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
	}

	private void startLoadingRecords() {
		if (!CommonUtils.isNotEmptyList(investRecords)) {
			new InvestRecordLoader(this).start();
		}
	}

	public void load() {
		Log.i(tag, "load() ");
		recordList = (ListView) rootView.findViewById(R.id.invest_record_lv);
		hasInvestTv = (TextView) rootView.findViewById(R.id.invest_record_current_invest_tv);
		remainTimeTv = (TextView) rootView.findViewById(R.id.invest_record_retime_tv);
		investAmountTv = (TextView) rootView.findViewById(R.id.invest_record_reinvest_tv);
		// The handler sets this on an earlier load; the countdown is restarted on the TextView
		// that was just looked up again.
		if (remainTimeBean != null){ 
			ViewUtil.startCountdown(remainTimeBean, remainTimeTv);
		}
		bindViews(rootView);
		
		noDataView.setText("暂无投标");
		startLoadingRecords();
	}

}
