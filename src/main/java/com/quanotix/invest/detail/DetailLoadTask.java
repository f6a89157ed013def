/*
 * Loads the bid detail for the borrowId stored in preferences. doInBackground calls loadDetail,
 * which requests queryBorrowDetail.do and copies each response field into a fresh InvestDetailBean
 * on the fragment. onPostExecute then calls onLoaded on the UI thread, which clears the loaded
 * flag, hides the loading bar and fills the views. The loaded flag and the detail field are shared
 * with InvestDetailFragment.load and keep it from starting a second task.
 */
package com.quanotix.invest.detail;

import android.os.AsyncTask;

import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONException;

class DetailLoadTask extends AsyncTask<String, Integer, Integer>{
	final InvestDetailFragment owner;
	
	DetailLoadTask(InvestDetailFragment obj){
		super();
		this.owner = obj;
	}
	/**
	 * Returns 1 whenever it finishes, even after a JSONException, so onLoaded fills the views with
	 * whatever fields were set.
	 */
	protected Integer loadDetail(String... params) {
		// Set before the request so load starts no second task; onLoaded clears it.
		owner.loaded = true;
			
			  // When the preference is missing, borrowId falls back to "-1" and that value is
			  // still sent in the request.
			  owner.showLoading(); owner.borrowId = PrefsUtils.getString(owner.context, "borrowId",
					  "-1");
				
				// detail is replaced before the request, so from here load treats it as present.
				// After a JSON error the bean keeps only the fields set before the failing key.
				owner.detail = new InvestDetailBean();
				// The request body carries only the id; for example, borrowId 42 gives
				// {'borrowId':'42'}.
				String canshu = "{'borrowId':'" + owner.borrowId + "'}";
				
				String filedjson = HttpUtils.getActionResult(owner.context, "queryBorrowDetail.do",
						canshu);
				
				try {
					SafeJsonObject jsonObject = new SafeJsonObject(filedjson);
					CommonUtils.printJson( jsonObject, "InvestDetail");

					owner.detail.setBorrowId(jsonObject.getString("borrowId"));
					owner.detail.setBorrowTitle(jsonObject.getString("borrowTitle"));
					owner.detail.setBorrowAmount(jsonObject.getString("borrowAmount"));
					owner.detail.setAnnualRate(jsonObject.getString("annualRate"));
					owner.detail.setIsDayThe(jsonObject.getString("isDayThe"));
					owner.detail.setDeadline(jsonObject.getString("deadline"));
					owner.detail.setSchedules(jsonObject.getString("schedules"));
					owner.detail.setCredit(jsonObject.getString("credit"));
					owner.detail.setBorrowWay(jsonObject.getString("borrowWay"));
					owner.detail.setPaymentMode(jsonObject.getString("paymentMode"));
					owner.detail.setExcitationSum(jsonObject.getString("excitationSum"));
					owner.detail.setExcitationType(jsonObject.getString("excitationType"));
					owner.detail.setBorrowStatus(jsonObject.getString("borrowStatus"));
					// purpose is tested with has before it is read, so a response without that key
					// never reaches getString for it.
					if(jsonObject.has("purpose")){
						owner.detail.setPurpose(jsonObject.getString("purpose"));
					}
					owner.detail.setEarnAmount(jsonObject.getString("earnAmount"));
					owner.detail.setInvestAmount(jsonObject.getString("investAmount"));
					owner.detail.setMinTenderedSum(jsonObject.getString("minTenderedSum"));
					owner.detail.setMaxTenderedSum(jsonObject.getString("maxTenderedSum"));
					owner.detail.setInvestNum(jsonObject.getString("investNum"));
					owner.detail.setVisitors(jsonObject.getString("visitors"));
					owner.detail.setPublisher(jsonObject.getString("publisher"));
					owner.detail.setRemainTime(jsonObject.getString("remainTime"));
					owner.detail.setUsername(jsonObject.getString("username"));
					owner.detail.setAddress(jsonObject.getString("address"));
					owner.detail.setCredit(jsonObject.getString("credit"));
					owner.detail.setCreditrating(jsonObject.getString("creditrating"));
					owner.detail.setCreateTime(jsonObject.getString("createTime"));
					owner.detail.setLastDate(jsonObject.getString("lastDate"));
					owner.detail.setUserId(jsonObject.getString("userId"));
					owner.detail.setNativePlaceCity(jsonObject.getString("nativePlaceCity"));
					owner.detail.setNativePlacePro(jsonObject.getString("nativePlacePro"));
					owner.detail.setNativePlace(jsonObject.getString("nativePlace"));
					owner.detail.setVipStatus(jsonObject.getString("vipStatus"));
					owner.detail.setPersonalHead(jsonObject.getString("personalHead"));
					// These two fields are read with optString rather than getString, and
					// fillViews shows the subscription rows only when smallestFlowUnit parses
					// above 0.
					owner.detail.setSmallestFlowUnit(jsonObject.optString("smallestFlowUnit"));
					owner.detail.setRemainCirculationNumber(jsonObject.optString("remainCirculationNumber"));
				} catch (JSONException e) {
					System.err.println("InvestDetail.initData()异常 = " + e.getMessage());
					e.printStackTrace();
				}
		// The same value is returned for full and partial parses, and onLoaded does not tell them
		// apart.
		return 1;
	}


	/**
	 * Runs on the UI thread through onPostExecute, where it clears the loaded guard set at the
	 * start of loadDetail before fillViews reads the bean.
	 */
	protected void onLoaded(Integer result) {
		super.onPostExecute(result);
		owner.loaded = false;
		owner.hideLoading();
		if(result == 1){
			owner.fillViews();
		}
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		// Runs on the AsyncTask worker thread, and the execute argument is passed along without
		// loadDetail reading it.
		return this.loadDetail(params);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		// Delegating here keeps the flag reset and the view filling in one method.
		onLoaded(result);
	}
	
	
}
