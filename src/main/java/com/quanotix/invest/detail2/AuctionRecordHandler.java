/*
 * Applies loader results to the fragment's views; what 0 means head has been set, and what 10
 * means records is final.
 */
package com.quanotix.invest.detail2;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.InvestRecordAdapter;
import com.quanotix.invest.util.CommonUtils;

class AuctionRecordHandler extends Handler {
	final AuctionRecordFragment fragment;

	AuctionRecordHandler(AuctionRecordFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The handler is created with no Looper argument, so this runs on the looper of the thread
	 * that built the fragment, not on the loader thread.
	 */
	public void handleMessage(Message msg) {
		// 显示剩余时间和最高竞拍金额
		if (msg.what == 0) {
			fragment.remainTimeView.setText(fragment.head.getRemainDays());
			if(fragment.isAuctionMode){

				fragment.currentInvestView.setText(fragment.head.getAuctionHighPrice());
			}else{
				fragment.currentInvestView.setText("--");
			}
		} else if (msg.what == 10) {
			if(CommonUtils.isNotEmptyList(fragment.records)){
				InvestRecordAdapter adapter = new InvestRecordAdapter(fragment.ctx,fragment. records,fragment.isAuctionMode);
				fragment.recordList.setAdapter(adapter);
			}
			else{
				fragment.showNoData();
			}
		}
	}
}
