/*
 * Loads one page for ManageTransBaseActivity on a background thread. It builds requestParams, lets
 * buildRequest set action, fetches and parses pageBean, then passes the page array to
 * onDataLoaded. The loaded flag, checked and set under the activity's lock, drops threads that
 * start while a load runs. Every thread that passes the guard calls scheduleRefreshDone, resets
 * searching and loaded, and hides loading.
 */
package com.quanotix.invest.activity.group;

import android.util.Log;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONArray;

//加载数据线程
class LoadTransThread extends Thread {
	final ManageTransBaseActivity activity;

	LoadTransThread(ManageTransBaseActivity managetransbaseactivity) {
		this.activity = managetransbaseactivity;
	}

	@Override
	public void run() {
		// A thread that returns here does not reach the finally block, so it neither schedules the
		// refresh-done task nor hides loading.
		synchronized (activity) {
			if (activity.loaded)
				return;
			activity.loaded = true;
		}
		try {
			Log.d("ManageTransBaseActivity", "loadData() curPage="
					+ activity.curPage);
			// With searching off or an empty title, page 3 gives {'curPage':'3'}. Otherwise the
			// escaped title is added under borrowTitle.
			if (!activity.searching)
				activity.requestParams = (new StringBuilder("{'curPage':'"))
						.append(activity.curPage).append("'}").toString();
			else if (CommonUtils.isEmptyString(activity.searchTitle))
				activity.requestParams = (new StringBuilder("{'curPage':'"))
						.append(activity.curPage).append("'}").toString();
			else
				activity.requestParams = (new StringBuilder("{'curPage':'"))
						.append(activity.curPage).append("','borrowTitle':'")
						.append(AppHelper.escapeJson(activity.searchTitle)).append("'}").toString();
			activity.buildRequest();
			Log.i("ManageTransBaseActivity", (new StringBuilder(
					"loadData()  action =")).append(activity.action).toString());
			String s = HttpUtils.getActionResult(activity.context, activity.action,
					activity.requestParams);
			SafeJsonObject json = new SafeJsonObject(s);
			SafeJsonObject pageBeanJson = new SafeJsonObject(
					json.getString("pageBean"));
			activity.pageBean = new PageBean();
			activity.pageBean.initData(pageBeanJson);
			JSONArray jsonarray = pageBeanJson.getJSONArray("page");
			activity.onDataLoaded(jsonarray);
		} catch (Exception exception) {
			// recordCount changes only when setViewResult sees a non-empty list, so a failure
			// shows the empty view only if no rows were counted before.
			if (activity.recordCount == 0)
				activity.handler2.sendEmptyMessage(1);
			Log.w("ManageTransBaseActivity", (new StringBuilder(
					"loadData()run() ex = ")).append(exception.getMessage())
					.toString());
			exception.printStackTrace();

		} finally{
			// This posts ListRefreshTask 100 ms later after both success and failure, which ends
			// the pull indicators.
			activity.scheduleRefreshDone();
		}
		activity.searching = false;
		synchronized (activity) {
			activity.loaded = false;
		}
		activity.hideLoading();
	}
}
