/*
 * Opens TransDetailActivity for a tapped transfer row. It saves the row's borrowId to preferences
 * and passes borrowId, auctionMode and debtId as extras.
 */
package com.quanotix.invest.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.entity.TransBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.PrefsUtils;

//转账详情列表的点击事件
class TransItemClickListener implements AdapterView.OnItemClickListener {
	final TransActivity activity;//转账的activity

	TransItemClickListener(TransActivity transactivity) {
		this.activity = transactivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// The position is offset by one, so position 1 reads dataList.get(0).
		TransBean transbean = (TransBean) activity.dataList.get(i - 1);//获取到点击的数据实体
		// The id is written to preferences under the same key as the intent extra, before the
		// detail screen starts.
		PrefsUtils.putString(activity.context, "borrowId", transbean.getBorrowId());//保存点击的borrowId
		Intent intent = new Intent(activity.context, TransDetailActivity.class);//开启转账的详情
		intent.putExtra("borrowId", transbean.getBorrowId());//添加借款的ID
		// auctionMode is sent as an int parsed from the bean's string, while borrowId and debtId
		// are passed as the bean returns them.
		intent.putExtra("auctionMode",//拍卖的模式
				 CommonUtils.parseIntSafe(transbean.getAuctionMode()));
		intent.putExtra("debtId", transbean.getId());//添加     债务的ID
		activity.context.startActivity(intent);//开启转账的详情Activity
	}
}
