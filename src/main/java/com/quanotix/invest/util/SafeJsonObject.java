/*
 * A JSONObject whose getString does not throw for a missing or unreadable key; it returns an empty
 * string and trims any value it finds.
 */
package com.quanotix.invest.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonObject extends JSONObject {
	private final String tag = SafeJsonObject.class.getSimpleName();

	public SafeJsonObject(String jsonString) throws JSONException {
		super(jsonString);
	}

	/**
	 * 优化json取数据，有可能返回空String
	 */
	@Override
	public String getString(String key) {
		// A missing key leaves a single space, which becomes "" whichever branch of the final
		// check runs, since a space trims to empty.
		String ret = " ";
		try {
			if (super.has(key)) {
				ret = super.getString(key);
			}
		} catch (JSONException e) {
			// If the value cannot be read, ret keeps the single space, so this case also yields
			// "".
			Log.w("MyJson", "getString() ex = " + e.getMessage());
			e.printStackTrace();
		}

		return CommonUtils.isEmptyString(ret) ? "" : ret.trim();
	}

}
