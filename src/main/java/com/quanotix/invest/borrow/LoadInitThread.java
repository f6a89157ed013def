/*
 * Background thread that loads the choices for publishing a borrow request and stores them on the
 * owning BorrowPublish. A non-empty cached reply in activity.unusedTitle is reused; otherwise
 * addBorrowInit.do is called and its reply cached. The reply's error and awardStatus values and
 * seven arrays are parsed into a new PublishBorrowInit. Any exception clears that cache, so the
 * next run fetches again, and may post an error toast. Whatever happens, the finally block hides
 * the loading bar and resets loaded.
 */
package com.quanotix.invest.borrow;

import android.util.Log;

import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.entity.PublishBorrowInit;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

class LoadInitThread extends Thread {
	final BorrowPublish owner;

	LoadInitThread(BorrowPublish mainAct) {
		super();
		this.owner = mainAct;
	}

	@Override
	public void run() {
		SafeJsonObject json = null;
		try {
			// loaded stays true while this thread runs; the finally block resets it on success and
			// failure alike.
			owner.loaded = true;
			String param = "{'borrowWay':'" + owner.activity.bid + "'}";
			// For example, a bid of 5 sends {'borrowWay':'5'}, while the special way 9 sends
			// {'borrowWay':'3'}.
			if(owner.activity.bid == AppConstants.specialBorrowWay.intValue())
				param = "{'borrowWay':'3'}";
			if (CommonUtils.isEmptyString(owner.activity.unusedTitle)) {
				owner.activity.unusedTitle = HttpUtils
						.getActionResult(owner.context,
								"addBorrowInit.do", param);
			} 
			json = new SafeJsonObject(owner.activity.unusedTitle);

			// A fresh object replaces any earlier one before parsing, so a failure part-way leaves
			// a partly filled PublishBorrowInit on the owner.
			owner.publishInit = new PublishBorrowInit();

			int error = CommonUtils.parseIntSafe(json.getString("error"));
			owner.publishInit.setResId(error);

			int asStatus = CommonUtils.parseIntSafe(json.getString("awardStatus"));
			owner.publishInit.setAwardStatus(asStatus);
					

			JSONArray list1 = json.getJSONArray("raiseTermList");
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < list1.length(); i++) {
				list.add(list1.getString(i));
			}
			owner.publishInit.setRaiseTermList(list);

			JSONArray array4 = json.getJSONArray("deadlineMonthList");

			List<String> list2 = new ArrayList<String>();
			for (int i = 0; i < array4.length(); i++) {
				list2.add(array4.getString(i));
			}
			owner.publishInit.setBorrowLimitList(list2);

			JSONArray array8 = json.getJSONArray("purposeList");

			// Keyed by display name: a repeated selectName keeps the last id, and a HashMap keeps
			// no display order.
			Map<String, Integer> purpose = new HashMap<String, Integer>();
			for (int i = 0; i < array8.length(); i++) {
				SafeJsonObject json1 = new SafeJsonObject(array8.getString(i));
				Integer id = json1.getInt("selectValue");
				purpose.put(json1.getString("selectName"), id);
			}
			owner.publishInit.setBorrowInfoMap(purpose);

			JSONArray array9 = json.getJSONArray("repayWayList");

			Map<String, Integer> repayment = new HashMap<String, Integer>();
			for (int i = 0; i < array9.length(); i++) {
				SafeJsonObject json1 = new SafeJsonObject(array9.getString(i));
				Integer id = json1.getInt("id");
				repayment.put(json1.getString("name"), id);
			}
			owner.publishInit.setRepayWayMap(repayment);

			JSONArray array11 = json.getJSONArray("maxAmountList");
			List<String> max = new ArrayList<String>();
			for (int i = 0; i < array11.length(); i++) {
				String amount = array11.getString(i);
				max.add(amount);
			}
			owner.publishInit.setMaxAmountList(max);

			JSONArray array12 = json.getJSONArray("minAmountList");
			List<String> min = new ArrayList<String>();
			for (int i = 0; i < array12.length(); i++) {
				String amount = array12.getString(i);
				min.add(amount);
			}
			owner.publishInit.setMinAmountList(min);

			JSONArray array13 = json.getJSONArray("sysImageList");

			Map<String, Integer> image = new HashMap<String, Integer>();
			for (int i = 0; i < array13.length(); i++) {
				SafeJsonObject json1 = new SafeJsonObject(array13.getString(i));
				Integer id = json1.getInt("selectValue");
				image.put(json1.getString("selectName"), id);
			}
			owner.publishInit.setSysImageMap(image);
			
			// Reached only when every step above succeeded, so a true initOk means all seven lists
			// and maps were set.
			owner.initOk = true;
			
			// Any awardStatus other than 1 turns autoLoad off; nothing here turns it on.
			if(owner.publishInit.getAwardStatus() != 1){
				owner.autoLoad = false;
			}

		} catch (Exception ex) {
			// json is null when the failure came before parsing, for example in the request
			// itself. A toast is posted only for a parsed reply whose error is not "-1" and that
			// carries msg.
			if(json != null && !json.getString("error").equals("-1")
					&& json.has("msg")){
				int error = CommonUtils.parseIntSafe(json.getString("error"));
				owner.submitMessage = json.getString("msg");
				// titleEdit.post moves the toast and view switch onto the UI thread.
				owner.titleEdit.post(new ShowErrorRunnable(this, error));
			}
			// Clearing the cached reply forces the next load to call the server again.
			owner.activity.unusedTitle = null;
			Log.w("BorrowPublish",
					"borrowPublicsh AsyncloadData() ex = " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			owner.hideLoading();
			owner.loaded = false;
		}
	}
}
