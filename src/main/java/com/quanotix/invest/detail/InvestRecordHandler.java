/*
 * Applies loader results to the investment-record screen on the thread whose looper this handler
 * was created on. Message 0 fills the header: the countdown, the target amount and the amount
 * invested so far. Message 1 installs the record list or shows the empty placeholder. Both read
 * fields that InvestRecordLoader has already written on InvestRecordView.
 */
package com.quanotix.invest.detail;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.InvestRecordAdapter2;
import com.quanotix.invest.entity.RemainTimeBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;

class InvestRecordHandler extends Handler
{

	final InvestRecordView investRecordView;

	InvestRecordHandler(InvestRecordView investrecordview)
	{
		super();
		investRecordView = investrecordview;
	}

	@Override
	public void handleMessage(Message message)
	{
		if(message.what == 0)
		{
			investRecordView.remainTimeBean = new RemainTimeBean(investRecordView.investHead.getRemainTime());
			ViewUtil.startCountdown(investRecordView.remainTimeBean, investRecordView.remainTimeTv);
			investRecordView.investAmountTv.setText(investRecordView.investHead.getInvestAmount());
			investRecordView.hasInvestTv.setText(investRecordView.investHead.getHasInvestAmount());
		} else
		if(message.what == 1)
			if(CommonUtils.isNotEmptyList(investRecordView.investRecords))
			{
				InvestRecordAdapter2 investrecordadapter = new InvestRecordAdapter2(investRecordView.context, investRecordView.investRecords);
				investRecordView.recordList.setAdapter(investrecordadapter);
				investRecordView.hideNoData();
			} else
			{
				investRecordView.showNoData();
			}
		// This runs for every message, including 0, so the header message alone also clears the
		// loading indicator.
		investRecordView.hideLoading();
	}
}
