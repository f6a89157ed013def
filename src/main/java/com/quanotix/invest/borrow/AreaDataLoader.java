/*
 * Builds area lookup tables on a background thread from three bundled raw resources and hands them
 * to the owner's activity. Provinces and cities each become a name-to-code map. The third resource
 * becomes a map from a key to its list of areas. The work is done only while owner.cityCodes is
 * null or empty.
 */
package com.quanotix.invest.borrow;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.CommonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

class AreaDataLoader extends Thread {
	AreaDataLoader(BorrowPersonInfo owner) {
		super();
		this.owner = owner;
	}

	final BorrowPersonInfo owner;

	@Override
	public void run() {
		super.run();
		// 判断加载的条件
		if (owner.cityCodes == null || owner.cityCodes.size() <= 0) {
			owner.cityCodes = new HashMap<String, Integer>();
			owner.provinceCodes = new HashMap<String, Integer>();
			owner.pv = new HashMap<String, List<String>>();
			String provinceTemp = AppHelper.readRawResource(owner.context,
					R.raw.provins);
			// Entries are comma-separated and each is split on ':', so "12:Name" stores Name ->
			// 12, with the trimmed code parsed by parseIntSafe.
			String[] provinceArr = provinceTemp.split(",");
			for (int i = 0; i < provinceArr.length; i++) {
				String[] splitStr = provinceArr[i].split(":");
				owner.provinceCodes.put(splitStr[1],
						CommonUtils.parseIntSafe(splitStr[0].trim()));
			}
			String cityTemp = AppHelper
					.readRawResource(owner.context, R.raw.citys);
			String[] cityArr = cityTemp.split(",");
			for (int i = 0; i < cityArr.length; i++) {
				String[] splitStr = cityArr[i].split(":");
				owner.cityCodes.put(splitStr[1],CommonUtils.parseIntSafe(splitStr[0].trim()));
			}
			String provinceCityTemp = AppHelper.readRawResource(owner.context,R.raw.provcitys);
			// Here entries are split on ';' first, so "key:a,b" yields key -> [a, b].
			String[] provinceCityArr = provinceCityTemp.split(";");
			for (int i = 0; i < provinceCityArr.length; i++) {
				String[] areaArr = provinceCityArr[i].split(":");
				String connArea = areaArr[0];
				String[] areas = areaArr[1].split(",");
				owner.pv.put(connArea, Arrays.asList(areas));
			}
			owner.activity.dataMap = owner.pv;
			owner.activity.attrMap = owner.provinceCodes;
			owner.activity.setParams(owner.cityCodes);
		}
	}
}
