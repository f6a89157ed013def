/*
 * Builds the activity's province and city lookup tables from three raw text resources on a
 * background thread. Province and city entries become name-to-id maps, and the province-city
 * resource becomes a map from each province name to its list of city names. All three maps are
 * stored on the activity and read from there.
 */
package com.quanotix.invest.activity;

import android.util.Log;

import com.quanotix.invest.R;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;

class AreaDataLoadThread extends Thread {
	final MyAccountPerWorkInfoActivtiy activity;

	AreaDataLoadThread(
			MyAccountPerWorkInfoActivtiy paramMyAccountPerWorkInfoActivtiy) {
		this.activity = paramMyAccountPerWorkInfoActivtiy;
	}

	public void run() {
		super.run();
		// A non-empty cityIdMap means an earlier run already loaded the data, so the thread
		// returns without reading anything; an empty map triggers a full reload.
		if (this.activity.cityIdMap != null
				&& this.activity.cityIdMap.size() > 0)
			return;
		// Fresh maps are assigned to the activity before parsing, so they are visible there while
		// still filling.
		this.activity.cityIdMap = new HashMap();
		this.activity.provinceIdMap = new HashMap();
		this.activity.provinceCityMap = new HashMap();
		String[] provins;
		provins = AppHelper.readRawResource(this.activity.context,
				R.raw.provins).split(",");
		for (int i = 0; i < provins.length; i++) {
			// Each comma-separated entry is id:name, so "7:X" stores key "X" with id 7. Only the
			// id is trimmed, and an entry without a colon throws and ends the thread.
			String[] strArrayProvins = provins[i].split(":");
			this.activity.provinceIdMap.put(strArrayProvins[1],
					CommonUtils.parseIntSafe(strArrayProvins[0].trim()));

		}
		String[] citys;
		citys = AppHelper.readRawResource(this.activity.context, R.raw.citys)
				.split(",");
		for (int j = 0; j < citys.length; j++) {
			String[] arrayCitys = citys[j].split(":");
			this.activity.cityIdMap.put(arrayCitys[1],
					CommonUtils.parseIntSafe(arrayCitys[0].trim()));
		}
		Log.i("x", "省份集合：" + this.activity.provinceIdMap);
		Log.i("x", "城市集合：" + this.activity.cityIdMap);
		String[] arraycityList;
		arraycityList = AppHelper.readRawResource(this.activity.context,
				R.raw.provcitys).split(";");
		for (int k = 0; k < arraycityList.length; k++) {
			// Entries are separated by semicolons and read as province:cityA,cityB, giving the
			// province as key and a fixed-size list of the city names as value.
			String[] arraycitys = arraycityList[k].split(":");
			String provinceName = arraycitys[0];
			this.activity.provinceCityMap
					.put(provinceName, Arrays.asList(arraycitys[1].split(",")));
		}
	}
}
