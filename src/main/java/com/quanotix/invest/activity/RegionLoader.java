/*
 * Fills the activity's province and city lookup tables from three raw text resources on a worker
 * thread. The work is skipped when cityCodes already holds entries. provinceCodes and cityCodes
 * map a name to its numeric code, and provinceCities maps a province key to its city list.
 */
package com.quanotix.invest.activity;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.CommonUtils;

/**
 * 加载区域信息
 *
 */
class RegionLoader extends Thread {
	final MyAccountPersonalInfoActivity activity;

	RegionLoader(MyAccountPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		if (this.activity.cityCodes == null || this.activity.cityCodes.size() <= 0) {
			this.activity.cityCodes = new HashMap();
			this.activity.provinceCodes = new HashMap();
			this.activity.provinceCities = new HashMap();
			String[] provinceCode = AppHelper.readRawResource(this.activity.context,
					R.raw.provins).split(",");
			int len = provinceCode.length;
			for (int i = 0; i < len; i++) {
				// Entries are comma-separated and take the form code:name, so "12:X" stores key
				// "X" with value 12. Only the code is trimmed, and an entry without a colon throws
				// ArrayIndexOutOfBoundsException.
				String[] provinceItem = provinceCode[i].split(":");
				this.activity.provinceCodes.put(provinceItem[1], CommonUtils.parseIntSafe(provinceItem[0]
						.trim()));
			}
			String[] cityCode = AppHelper.readRawResource(this.activity.context,
					R.raw.citys).split(",");
			int len2 = cityCode.length;
			for (int i2 = 0; i2 < len2; i2++) {
				String[] cityItem = cityCode[i2].split(":");
				this.activity.cityCodes.put(cityItem[1], CommonUtils.parseIntSafe(cityItem[0]
						.trim()));
			}
			Log.i("x", "省份集合：" + this.activity.provinceCodes);
			Log.i("x", "城市集合：" + this.activity.cityCodes);
			String[] pcArray = AppHelper.readRawResource(this.activity.context,
					R.raw.provcitys).split(";");
			int len3 = pcArray.length;
			for (int i3 = 0; i3 < len3; i3++) {
				// Entries are separated by ';' and take the form key:cityA,cityB, so "X:A,B" maps
				// "X" to the fixed-size list [A, B].
				String[] pcItem = pcArray[i3].split(":");
				String key = pcItem[0];
				String[] pcValue = pcItem[1].split(",");
				this.activity.provinceCities.put(key, Arrays.asList(pcValue));
			}
		}
	}
}
