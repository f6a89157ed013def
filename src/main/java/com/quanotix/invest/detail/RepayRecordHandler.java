/*
 * Puts the repayment records gathered by RepayRecordLoader into the list view, or shows the
 * no-data view when there are none.
 */
package com.quanotix.invest.detail;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.RepayRecordAdapter;
import com.quanotix.invest.util.CommonUtils;

class RepayRecordHandler extends Handler
{

	final RepayRecordView repayRecordView;

	RepayRecordHandler(RepayRecordView repayrecordview)
	{
		super();
		repayRecordView = repayrecordview;
	}

	@Override
	public void handleMessage(Message message)
	{
		// message.what is not checked, so every message posted here rebuilds the adapter from the
		// current records.
		if(CommonUtils.isNotEmptyList(repayRecordView.records))
		{
			RepayRecordAdapter repayrecordadapter = new RepayRecordAdapter(repayRecordView.context, repayRecordView.records);
			repayRecordView.recordList.setAdapter(repayrecordadapter);
			repayRecordView.hideNoData();
		} else
		{
			repayRecordView.showNoData();
		}
	}
}
