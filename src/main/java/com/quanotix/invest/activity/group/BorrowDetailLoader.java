/*
 * Fetches one loan's details on a background thread and hands them to DetailBorrowingActivity. run
 * posts a borrowId query to queryBorrowDetail.do and copies each named field of the JSON reply
 * into a new InvestDetailBean stored on the activity. It then sends message 0 to the activity's
 * handler. The message is sent whether or not parsing succeeded, so whatever handles it may see a
 * partly filled bean. The activity's borrowId and context must be set before start is called.
 */
package com.quanotix.invest.activity.group;

import android.util.Log;

import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

// 子线程，加载借款详情
class BorrowDetailLoader extends Thread {
	BorrowDetailLoader(final DetailBorrowingActivity detailBorrowingActivity) {
		this.activity = detailBorrowingActivity;
	}

	final DetailBorrowingActivity activity;

	@Override
	public void run() {
		// The bean is replaced before the request, so the activity's earlier bean is dropped even
		// when this load fails, and the screen sees only what this run fills in.
		activity.detailBean = new InvestDetailBean();
		// The query is built as text in single-quoted JSON form, e.g. borrowId 42 gives
		// {'borrowId':'42'}.
		String params = "{'borrowId':'" + activity.borrowId + "'}";
		// 从服务器获取数据
		String resultStr = HttpUtils.getActionResult(
				activity.context, "queryBorrowDetail.do", params);

		try {
			@SuppressWarnings("deprecation")
			// 从JSON 读取数据
			JSONObject jsonObject = new SafeJsonObject(resultStr);
			CommonUtils.printJson(jsonObject, "DetailBorrowingActivity");
			// Fields are copied in this order; if one read throws JSONException, the later setters
			// are skipped and those fields stay unset.
			activity.detailBean.setBorrowId(jsonObject.getString("borrowId"));
			activity.detailBean.setBorrowTitle(jsonObject
					.getString("borrowTitle"));
			activity.detailBean.setBorrowAmount(jsonObject
					.getString("borrowAmount"));
			activity.detailBean.setAnnualRate(jsonObject
					.getString("annualRate"));
			activity.detailBean.setIsDayThe(jsonObject
					.getString("isDayThe"));
			activity.detailBean.setDeadline(jsonObject.getString("deadline"));
			activity.detailBean.setSchedules(jsonObject.getString("schedules"));
			activity.detailBean.setExcitationSum(jsonObject
					.getString("excitationSum"));
			activity.detailBean.setPaymentMode(jsonObject
					.getString("paymentMode"));
			activity.detailBean.setExcitationType(jsonObject
					.getString("excitationType"));
			activity.detailBean.setBorrowStatus(jsonObject
					.getString("borrowStatus"));
			activity.detailBean
					.setInvestAmount(jsonObject.getString("investAmount"));
			activity.detailBean.setMinTenderedSum(jsonObject
					.getString("minTenderedSum"));
			activity.detailBean.setMaxTenderedSum(jsonObject
					.getString("maxTenderedSum"));
			activity.detailBean.setInvestNum(jsonObject.getString("investNum"));
			activity.detailBean.setPurpose(jsonObject.getString("purpose"));
			activity.detailBean.setBorrowWay(jsonObject.getString("borrowWay"));
			activity.detailBean.setVisitors(jsonObject.getString("visitors"));
			activity.detailBean.setPublisher(jsonObject.getString("publisher"));
			activity.detailBean.setRemainTime(jsonObject
					.getString("remainTime"));

			activity.detailBean.setUsername(jsonObject.getString("username"));
			activity.detailBean.setAddress(jsonObject.getString("address"));
			activity.detailBean.setCredit(jsonObject.getString("credit"));
			activity.detailBean.setCreditrating(jsonObject
					.getString("creditrating"));
			activity.detailBean.setCreateTime(jsonObject.getString("createTime"));
			activity.detailBean.setLastDate(jsonObject.getString("lastDate"));
			activity.detailBean.setNativePlace(jsonObject
					.getString("nativePlace"));
			activity.detailBean.setVipStatus(jsonObject.getString("vipStatus"));
			activity.detailBean.setPersonalHead(jsonObject.getString("personalHead"));
			activity.detailBean.setEarnAmount(jsonObject.getString("earnAmount"));

		} catch (JSONException e) {
			// A parse failure is only logged; control then falls through to the update message, as
			// after a normal load.
			Log.w("DetailBorrowingActivity", "loadDate() ex = " + e.getMessage());
			e.printStackTrace();
		}
		// 发送更新消息
		this.activity.handler.sendEmptyMessage(0);

	}
}
