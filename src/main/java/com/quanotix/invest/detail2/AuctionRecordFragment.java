/*
 * Shows one debt's auction records: initView binds the views and starts an AuctionRecordLoader
 * thread, which fills head and records and posts messages to handler, an AuctionRecordHandler that
 * writes the header texts and list adapter. The fields stay package-visible because the loader and
 * handler read and write them directly.
 */
package com.quanotix.invest.detail2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.entity.AuctionRecordHead;
import com.quanotix.invest.util.CommonUtils;

import java.util.ArrayList;

public class AuctionRecordFragment extends BaseLoadingView {

	TextView currentInvestView;
	TextView remainTimeView;
	ListView recordList;
	TransDetailActivity activity;
	protected ArrayList records;
	protected AuctionRecordHead head;
	Context ctx;
	private View view;
	boolean  isAuctionMode;
	private TextView highPriceTitleView;
	private LinearLayout rightLayout;
	Handler handler = new AuctionRecordHandler(this);

	final String  tag = AuctionRecordFragment.class.getSimpleName();
	public AuctionRecordFragment(Context ctx, View view) {
		this.ctx = ctx;
		this.view = view;
		// ctx must be a TransDetailActivity, or this cast throws ClassCastException.
		this.activity = (TransDetailActivity)ctx;
		if(activity.auctionMode==1){
			isAuctionMode = true;
		}
		else{
			isAuctionMode = false;
		}
	}

	private void loadRecords(){
		new AuctionRecordLoader(this).start();
	}


	public void initView() {
		// The loader clears loaded when it finishes, so an empty result lets a later call reload,
		// while a non-empty list or a load in progress makes this call a no-op.
		if(CommonUtils.isNotEmptyList(records)||loaded){
			return;
		}
		recordList = (ListView) view.findViewById(R.id.invest_record_lv);
		currentInvestView = (TextView)view.findViewById(R.id.invest_record_current_invest_tv);
		remainTimeView = (TextView) view.findViewById(R.id.invest_record_retime_tv);
		highPriceTitleView = (TextView) view.findViewById(R.id.auction_record_hightMoney_title_tv);
		highPriceTitleView.setText("目前最高竞拍金额："); 
		((TextView) view.findViewById(R.id.auction_record_auctionMoney_title_tv)).setText(" 竞拍金额（元 ）");
		rightLayout = (LinearLayout)view.findViewById(R.id.investauction_record_right_ly);
		rightLayout.setVisibility(View.GONE);
		bindViews(view);
		noDataView.setText("暂无竞拍记录");
		loadRecords();

	}



}
