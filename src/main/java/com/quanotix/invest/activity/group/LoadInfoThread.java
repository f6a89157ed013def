/*
 * Loads one page for ManageInfoBaseActivity on a background thread. It builds a curPage request,
 * adding a title while searching, lets setRequestUrl pick requestUrl, then parses pageBean and
 * hands its page array to parseArray. A guarded loaded flag makes any thread that starts during a
 * load return at once. After the guard, scheduleLoad runs on success or failure, then searching
 * and loaded are reset and loading is hidden.
 */
package com.quanotix.invest.activity.group;

import android.util.Log;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONArray;

//数据加载线程
class LoadInfoThread extends Thread {
	final ManageInfoBaseActivity activity;

	LoadInfoThread(ManageInfoBaseActivity manageinfobaseactivity) {
		this.activity = manageinfobaseactivity;
	}

	@Override
	public void run() {
		// Check-and-set happens under one lock, so only one overlapping thread proceeds. A thread
		// that returns here skips scheduleLoad and hideLoading.
		synchronized (activity) {
			if (activity.loaded)
				return;
			activity.loaded = true;
		}
		try {
			Log.d("ManageInfoBaseActivity", "loadData() curPage="
					+ activity.curPage);
			// An empty search title falls back to the plain page request, so page 2 gives
			// {'curPage':'2'}. Otherwise the escaped title is added under title.
			if (!activity.searching)
				activity.requestParams = (new StringBuilder("{'curPage':'"))
						.append(activity.curPage).append("'}").toString();
			else if (CommonUtils.isEmptyString(activity.searchTitle))
				activity.requestParams = (new StringBuilder("{'curPage':'"))
						.append(activity.curPage).append("'}").toString();
			else
				activity.requestParams = (new StringBuilder("{'curPage':'"))
						.append(activity.curPage).append("','title':'")
						.append(AppHelper.escapeJson(activity.searchTitle))
						.append("'}").toString();

			activity.setRequestUrl();
			Log.i("ManageInfoBaseActivity", (new StringBuilder(
					"loadData()  action =")).append(activity.requestUrl).toString());
			String string = HttpUtils.getActionResult(activity.context, activity.requestUrl,
					activity.requestParams);
			SafeJsonObject json = new SafeJsonObject(string);
			SafeJsonObject pageBeanJson = new SafeJsonObject(
					json.getString("pageBean"));
			activity.pageBean = new PageBean();
			activity.pageBean.initData(pageBeanJson);
			JSONArray array = pageBeanJson.getJSONArray("page");
			activity.parseArray(array);
		} catch (Exception e) {
			// The empty-data message is sent only while lastCount is zero, so a failed load after
			// earlier rows sends nothing.
			if (activity.lastCount == 0)
				activity.handler9.sendEmptyMessage(1);
			Log.w("ManageInfoBaseActivity", (new StringBuilder(
					"loadData()run() ex = ")).append(e.getMessage()).toString());
			e.printStackTrace();
		} finally{
			activity.scheduleLoad();
		}
		activity.searching = false;
		synchronized (activity) {
			activity.loaded = false;
		}
		activity.hideLoading();
	}

}
