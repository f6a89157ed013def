/*
 * Loads the borrow examination detail on a background thread. It posts the activity's borrowId to
 * queryBorrowDetail.do and copies each named key of the JSON reply into a new InvestDetailBean on
 * the activity. It then sends an empty message to handler11 and hides the loading view. A
 * JSONException is logged and printed, not rethrown, so the message is still sent and loading is
 * still hidden.
 */
package com.quanotix.invest.activity.group;

import android.util.Log;

import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONException;

//审查详情的加载线程
class ExaminDetailLoadThread extends Thread {
	final DetailBorrowExaminActivity activity;//借款审查详情的Activity

	ExaminDetailLoadThread(DetailBorrowExaminActivity detailborrowexaminactivity) {
		this.activity = detailborrowexaminactivity;
	}

	@Override
	public void run() {
		// The bean is replaced before the request, so whoever handles the final message finds a
		// non-null detailBean even when parsing fails.
		activity.detailBean = new InvestDetailBean();//初始化详情实体
		// The body is a single-quoted JSON-like string. For example, borrowId 42 gives
		// {'borrowId':'42'}.
		String params = (new StringBuilder("{'borrowId':'"))
				.append(activity.borrowId).append("'}").toString();
		String s = HttpUtils.getActionResult(activity.context,
				"queryBorrowDetail.do", params);
		try {
			// If parsing throws partway, the fields already copied stay set and the remaining
			// setters are skipped.
			SafeJsonObject json = new SafeJsonObject(s);
			activity.detailBean.setBorrowId(json.getString("borrowId"));
			activity.detailBean.setBorrowTitle(json.getString("borrowTitle"));
			activity.detailBean.setBorrowAmount(json.getString("borrowAmount"));
			activity.detailBean.setAnnualRate(json.getString("annualRate"));
			activity.detailBean.setIsDayThe(json.getString("isDayThe"));
			activity.detailBean.setDeadline(json.getString("deadline"));
			activity.detailBean.setSchedules(json.getString("schedules"));
			activity.detailBean.setEarnAmount(json.getString("earnAmount"));
			activity.detailBean.setExcitationSum(json.getString("excitationSum"));
			activity.detailBean.setPaymentMode(json.getString("paymentMode"));
			activity.detailBean.setExcitationType(json.getString("excitationType"));
			activity.detailBean.setBorrowStatus(json.getString("borrowStatus"));
			activity.detailBean.setPurpose(json.getString("purpose"));
			activity.detailBean.setInvestAmount(json.getString("investAmount"));
			activity.detailBean.setMinTenderedSum(json.getString("minTenderedSum"));

			activity.detailBean.setMaxTenderedSum(json.getString("maxTenderedSum"));
			activity.detailBean.setInvestNum(json.getString("investNum"));
			activity.detailBean.setBorrowWay(json.getString("borrowWay"));
			activity.detailBean.setVisitors(json.getString("visitors"));

			activity.detailBean.setPublisher(json.getString("publisher"));
			activity.detailBean.setRemainTime(json.getString("remainTime"));
			activity.detailBean.setUsername(json.getString("username"));
			activity.detailBean.setAddress(json.getString("address"));
			activity.detailBean.setCredit(json.getString("credit"));
			activity.detailBean.setCreditrating(json.getString("creditrating"));
			activity.detailBean.setCreateTime(json.getString("createTime"));
			activity.detailBean.setLastDate(json.getString("lastDate"));
			activity.detailBean.setNativePlace(json.getString("nativePlace"));
			activity.detailBean.setVipStatus(json.getString("vipStatus"));
			activity.detailBean.setPersonalHead(json.getString("personalHead"));
			
		} catch (JSONException jsonexception) {
			Log.w("DetailBorrowExaminActivity", (new StringBuilder(
					"loadDate() ex = ")).append(jsonexception.getMessage())
					.toString());
			jsonexception.printStackTrace();
		}
		// This runs after both a successful parse and a caught JSONException, so the screen gets a
		// binding pass either way.
		activity.handler11.sendEmptyMessage(0);
		activity.hideLoading();
	}
}
