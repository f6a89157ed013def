/*
 * Builds three lookup maps for search options from a SafeJsonObject. initData reads the lists
 * borrowDeadlineList, borrowAmountList and borrowPurposeList, and maps each element's selectName
 * to its selectValue as an int. A list whose text is empty is skipped, so that map keeps its
 * earlier value, which is null if it was never set.
 */
package com.quanotix.invest.entity;

import android.util.Log;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * description：(查找项的实体对象)
 */
public class SearchBean implements Serializable {

	/**
	 * A fixed value, so serialized objects stay readable as long as the class shape stays
	 * compatible.
	 */
	private static final long serialVersionUID = -5325493363833332715L;
	private Map borrowAmountMap;
	private Map borrowDeadlineMap;
	private Map borrowPurposeMap;

	public Map getBorrowAmountMap() {
		return borrowAmountMap;
	}

	public Map getBorrowDeadlineMap() {
		return borrowDeadlineMap;
	}

	public Map getBorrowPurposeMap() {
		return borrowPurposeMap;
	}

	/**
	 * Handles the lists one after another, deadline first. If any step throws, the exception is
	 * logged and swallowed, so maps set before the failure stay and later ones are not touched.
	 */
	public void initData(SafeJsonObject jsonObject) {
		try {
			if (!CommonUtils.isEmptyString(jsonObject
					.getString("borrowDeadlineList"))){
			Map deadlineMap = new HashMap();
			JSONArray jsonArray = jsonObject
					.getJSONArray("borrowDeadlineList");
			for (int i = 0; i < jsonArray.length(); i++) {
				SafeJsonObject innerJsonObject = new SafeJsonObject(
						jsonArray.getString(i));
				// A repeated selectName replaces the earlier entry, so the map keeps the last
				// value. HashMap does not keep the array order.
				deadlineMap.put(innerJsonObject.getString("selectName"),
						innerJsonObject.getInt("selectValue"));
			}
			// Sets the map only after the loop completes, so an element that fails to parse leaves
			// the old map in place.
			setBorrowDeadlineMap(deadlineMap);
			}
			if (!CommonUtils.isEmptyString(jsonObject
					.getString("borrowAmountList"))) {
				Map amountMap = new HashMap();
				JSONArray jsonArray = jsonObject.getJSONArray("borrowAmountList");
				for (int i = 0; i < jsonArray.length(); i++) {
					SafeJsonObject innerJsonObject = new SafeJsonObject(jsonArray
							.getString(i));
					amountMap.put(innerJsonObject.getString("selectName"),
							innerJsonObject.getInt("selectValue"));
				}
				setBorrowAmountMap(amountMap);
			}
			if (!CommonUtils.isEmptyString(jsonObject
					.getString("borrowPurposeList"))) {
				Map purposeMap = new HashMap();
				JSONArray jsonArray = jsonObject
						.getJSONArray("borrowPurposeList");
				for (int i = 0; i < jsonArray.length(); i++) {
					SafeJsonObject innerJsonObject = new SafeJsonObject(
							jsonArray.getString(i));
					purposeMap.put(innerJsonObject.getString("selectName"),
							innerJsonObject.getInt("selectValue"));
				}
				setBorrowPurposeMap(purposeMap);
			}
		} catch (Exception e) {
			// The error is logged and then dropped, so the caller gets no sign that initData
			// failed.
			Log.w("SearchBean", "initData() ex = " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void setBorrowAmountMap(Map borrowAmountMap) {
		this.borrowAmountMap = borrowAmountMap;
	}

	public void setBorrowDeadlineMap(Map borrowDeadlineMap) {
		this.borrowDeadlineMap = borrowDeadlineMap;
	}

	public void setBorrowPurposeMap(Map borrowPurposeMap) {
		this.borrowPurposeMap = borrowPurposeMap;
	}
}
