/*
 * Fetches the province and city tables from the server on a background thread and fills the owning
 * fragment's three maps through HttpUtils.parseProvinces. It then copies them into the hosting
 * activity as a cache and posts message 3, so the fragment's handler refreshes the province and
 * city labels. It also writes the province ids and names to a text file on external storage.
 */
package com.quanotix.invest.borrow;

import android.util.Log;

import com.quanotix.invest.util.HttpUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

class ProvCityLoadThread extends Thread {
	final WorkInfoFragment fragment;

	ProvCityLoadThread(WorkInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();

		String result = HttpUtils.getActionResult(this.fragment.context,
				"getProCity.do", "{}");

		this.fragment.provinceCityMap = HttpUtils.parseProvinces(result,
				this.fragment.provinceIdMap, this.fragment.cityIdMap);

		// An empty or missing province map counts as failure, and the cache, the message and the
		// file are all skipped.
		if ((this.fragment.provinceIdMap != null)
				&& (this.fragment.provinceIdMap.size() > 0)) {
			this.fragment.borrowDetailActivity.dataMap = this.fragment.provinceCityMap;
			this.fragment.borrowDetailActivity.attrMap = this.fragment.provinceIdMap;
			this.fragment.borrowDetailActivity
					.setParams(this.fragment.cityIdMap);

			// Sent only after the maps and the activity cache are set, so the handler's refresh
			// reads the new data.
			this.fragment.handler.sendEmptyMessage(3);

			// "id:name" pairs, comma separated
			Set<String> set = this.fragment.provinceIdMap.keySet();
			int size = set.size();
			int i = 0;
			String str = "";
			// The counter suppresses the trailing comma: provinces A with id 1 and B with id 2
			// give "1:A,2:B", in key set order.
			for (String str1 : set) {
				str = str + this.fragment.provinceIdMap.get(str1) + ":"
						+ str1;
				i++;
				if (i < size) {
					str = str + ",";
				}
			}

			try {
				File file = new File("/mnt/sdcard/myImage/pro.txt");
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				try {
					ByteArrayInputStream bais = new ByteArrayInputStream(
							str.getBytes());
					byte[] buffer = new byte[2024];
					int temp = 0;
					while ((temp = bais.read(buffer)) != -1) {
						fos.write(buffer, 0, temp);
					}
					bais.close();
				} finally {
					fos.close();
				}
			} catch (Exception ex) {
				Log.w(this.fragment.TAG,
						"loadProvCity() ex = " + ex.getMessage());
				ex.printStackTrace();
			}
		} else {
			// Cleared only on failure, so a later loadProvCity call can try again.
			this.fragment.provCityLoading = false;
		}
	}
}
