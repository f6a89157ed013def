/*
 * AsyncTask that loads one loan's detail: doInBackground forwards to requestDetail, which posts
 * the borrowId request and copies each JSON field into a new InvestDetailBean on fragment.detail,
 * and onPostExecute forwards to showResult on the main thread, which hides the loading view and
 * fills the page. The raw AsyncTask type means the two overrides take Object and cast to the real
 * types.
 */
package com.quanotix.invest.detail2;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONException;

class InvestDetailLoader extends AsyncTask {
	final InvestDetailFragment fragment;

	InvestDetailLoader(InvestDetailFragment fragment) {
		this.fragment = fragment;
	}

	protected Integer requestDetail(String... params) {
		// Skipped with result 0 when a complete detail is already loaded, so showResult then only
		// hides the loading view.
		if (fragment.detail == null || !fragment.detailLoaded) {
			Log.i(fragment.tag, "doInBackground() " + "borrowid =" + fragment.activity.borrowId);
			// A fresh bean is assigned before the request, so on a parse failure detail is
			// non-null with only the fields read before the failure set.
			fragment.detail = new InvestDetailBean();

			// 请求借款详情
			String jsonReq = "{'borrowId':'"
					+ fragment.activity.borrowId + "'}";

			String jsRs = HttpUtils.getActionResult(fragment.ctx, "queryBorrowDetail.do",
					jsonReq);

			try {
				SafeJsonObject root = new SafeJsonObject(jsRs);

				CommonUtils.fillBeanFromJson(root, fragment.logTag);

				fragment.detail.setBorrowId(root.getString("borrowId"));
				fragment.detail.setBorrowTitle(root.getString("borrowTitle"));
				fragment.detail.setBorrowAmount(root.getString("borrowAmount"));
				fragment.detail.setAnnualRate(root.getString("annualRate"));
				fragment.detail.setIsDayThe(root.getString("isDayThe"));
				fragment.detail.setDeadline(root.getString("deadline"));
				fragment.detail.setSchedules(root.getString("schedules"));
				fragment.detail.setUserId(root.getString("userId"));
				fragment.detail.setVipStatus(root.getString("vipStatus"));
				fragment.detail.setBorrowWay(root.getString("borrowWay"));
				fragment.detail.setPaymentMode(root.getString("paymentMode"));
				fragment.detail.setExcitationSum(root.getString("excitationSum"));
				fragment.detail.setExcitationType(root.getString("excitationType"));
				fragment.detail.setBorrowStatus(root.getString("borrowStatus"));
				fragment.detail.setEarnAmount(root.getString("earnAmount"));
				fragment.detail.setPurpose(root.getString("purpose"));
				fragment.detail.setInvestAmount(root.getString("investAmount"));
				fragment.detail
						.setMinTenderedSum(root.getString("minTenderedSum"));
				fragment.detail
						.setMaxTenderedSum(root.getString("maxTenderedSum"));
				fragment.detail.setInvestNum(root.getString("investNum"));
				fragment.detail.setVisitors(root.getString("visitors"));
				fragment.detail.setPublisher(root.getString("publisher"));
				fragment.detail.setRemainTime(root.getString("remainTime"));
				fragment.detail.setUsername(root.getString("username"));
				fragment.detail.setNativePlace(root.getString("nativePlace"));
				fragment.detail.setNativePlacePro(root.getString("nativePlacePro"));
				fragment.detail
						.setNativePlaceCity(root.getString("nativePlaceCity"));
				fragment.detail.setAddress(root.getString("address"));
				fragment.detail.setCredit(root.getString("credit"));
				fragment.detail.setCreditrating(root.getString("creditrating"));
				fragment.detail.setCreateTime(root.getString("createTime"));
				fragment.detail.setLastDate(root.getString("lastDate"));
				fragment.detail.setVipStatus(root.getString("vipStatus"));
				fragment.detail.setPersonalHead(root.getString("personalHead"));

				// Reached only when every getString above returned without a JSONException.
				fragment.detailLoaded = true;
			} catch (final JSONException ex) {
				System.err.println(fragment.logTag + "异常 = " + ex.getMessage());
				ex.printStackTrace();
			}
			// Returns 1 even after a caught JSONException, so showResult still calls fillData on a
			// bean that may be partly filled.
			return 1;
		}
		return 0;
	}

	protected void showResult(Integer resval) {
		// Calls the AsyncTask base onPostExecute, then hides the loading view before filling, so
		// it is hidden whether or not data arrived.
		super.onPostExecute(resval);
		fragment.hideLoading();
		if (resval == 1) {
			fragment.fillData();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs the caller to pass a String[], as loadDetail does; other array types
		// throw ClassCastException.
		return requestDetail((String[]) params);
	}

	@Override
	protected void onPostExecute(Object resval) {
		showResult((Integer) resval);
	}
}
