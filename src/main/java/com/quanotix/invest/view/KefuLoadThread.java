package com.quanotix.invest.view;

import android.util.Log;

import com.quanotix.invest.entity.KefuBean;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 加载客服列表
 * 
 * Reads the services from the VIP application's init answer ("addVipInit.do", array "kefuList"
 * of {id, name, QQ, kefuImage, remark}) into the popup's items, then has its handler build the
 * list.
 */
class KefuLoadThread extends Thread
{
	final KefuPopup popup;

	KefuLoadThread(KefuPopup popup)
	{
		super();
		this.popup = popup;
	}

	@Override
	public void run()
	{
		String result = HttpUtils.getActionResult(popup.context, "addVipInit.do", "{}");
		try
		{
			SafeJsonObject json = new SafeJsonObject(result);
			JSONArray array = json.getJSONArray("kefuList");
			for (int i = 0; i < array.length(); i++)
			{
				SafeJsonObject item = new SafeJsonObject(array.getString(i));
				KefuBean bean = new KefuBean();
				bean.setId(item.getString("id"));
				bean.setName(item.getString("name"));
				bean.setQQ(item.getString("QQ"));
				bean.setKefuImage(item.getString("kefuImage"));
				bean.setRemark(item.getString("remark"));
				popup.kefuItems.add(bean);
			}
		} catch (JSONException e)
		{
			Log.w("KefuLoadThread", "run() ex = " + e.getMessage());
		}
		// Sent even after a parse error, so the list shows whatever was read.
		popup.handler.sendEmptyMessage(0);
	}
}
