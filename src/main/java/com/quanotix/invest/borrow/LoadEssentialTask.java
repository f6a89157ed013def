/*
 * Loads the saved required-material records for a BorrowEssentialPanel in the background and shows
 * them. doInBackground posts to jumpPassDatapage.do, turns each entry of the basepictur array into
 * an AuthenBean, publishes it and collects all of them in panel.beans. Each published bean reaches
 * showBean on the UI thread, which picks the image view and status text by tmyid and loads the
 * image. onPostExecute calls panel.onLoadComplete whatever the result, and the panel's loading and
 * loaded2 flags skip the load while one is running or after one has succeeded.
 */
package com.quanotix.invest.borrow;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.entity.AuthenBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;
import com.quanotix.invest.util.ViewUtil;

import java.util.ArrayList;

import org.json.JSONArray;

class LoadEssentialTask extends AsyncTask<Integer, AuthenBean, Integer>
{

	private String typeId;

	final BorrowEssentialPanel panel;

	LoadEssentialTask(BorrowEssentialPanel panel)
	{
		super();
		this.panel = panel;
	}

	protected Integer loadData(Integer... integers)
	{
		// Returns 0 without a request when skipped, 2 after a full parse, and 0 if the request or
		// parsing throws.
		if (panel.loading || panel.loaded2)
		{
			return 0;
		}
		try
		{

			String json = "{}";
			String result = HttpUtils.getActionResult(panel.context,
					"jumpPassDatapage.do", json);
			SafeJsonObject safeJsonObject = new SafeJsonObject(result);

			// loading is set only once the response is back, and finally clears it again on every
			// path, success included.
			panel.loading = true;
			panel.beans = new ArrayList<AuthenBean>();

			JSONArray jsonArray = safeJsonObject.getJSONArray("basepictur");
			for (int i = 0; i < jsonArray.length(); i++)
			{
				safeJsonObject = new SafeJsonObject(jsonArray.getString(i));
				// panel.currentBean is overwritten for each entry and ends holding the last one.
				panel.currentBean = new AuthenBean();
				panel.currentBean.setAuditStatus(safeJsonObject.getString(
						"auditStatus").trim());
				panel.currentBean.setId(safeJsonObject.getString("id"));
				panel.currentBean.setImagePath(safeJsonObject
						.getString("imagePath"));
				panel.currentBean.setTmid(safeJsonObject.getString("tmid"));
				// An empty tmyid is stored as 0, which no branch of showBean matches, so that
				// record shows nothing.
				if (CommonUtils.isEmptyString(safeJsonObject.getString("tmyid")))
				{
					panel.currentBean.setTmyid("0");
				}
				else
				{
					panel.currentBean.setTmyid(safeJsonObject.getString("tmyid").trim());
				}
				panel.currentBean.setTmyname(safeJsonObject.getString("tmyname"));
				panel.currentBean.setUsername(safeJsonObject.getString("username"));
				publishProgress(panel.currentBean);
				panel.beans.add(panel.currentBean);
			}
			panel.loaded2 = true;
			return 2;
		}
		catch (Exception ex)
		{
			System.out.println("BorrowEssential.loadData() ex = "
					+ ex.getMessage());
			ex.printStackTrace();
		}
		finally
		{
			panel.loading = false;
		}

		return 0;
	}

	protected void onLoadResult(Integer result)
	{
		super.onPostExecute(result);
		Log.d("BorrowEssential", "onPostExecute() result =" + result);
		panel.onLoadComplete();

		// No case does anything; only onLoadComplete above has an effect.
		switch (result)
		{
		case 1:

			break;
		case 0:

			break;
		case 2:

		}
	}

	private ImageView imageView;

	protected void showBean(AuthenBean... chooseBeans)
	{
		super.onProgressUpdate(chooseBeans);
		AuthenBean bean = chooseBeans[0];
		// Mapping: 1 identity, 2 work, 3 residence, 4 credit, 5 income; for example tmyid 3 sets
		// liveStatusView and loads the path into liveImg.
		typeId = bean.getTmyid();
		String path = "";
		if (typeId != null)
		{
			if (typeId.equals("1"))
			{
				imageView = panel.identityImg;
				path = bean.getImagePath();
				ViewUtil.setAuditStatus((TextView) panel.identityStatusView, bean.getAuditStatus());
			}
			else if (typeId.equals("2"))
			{
				imageView = panel.workImg;
				path = bean.getImagePath();
				ViewUtil.setAuditStatus((TextView) panel.workStatusView, bean.getAuditStatus());
			}
			else if (typeId.equals("3"))
			{
				imageView = panel.liveImg;
				path = bean.getImagePath();
				ViewUtil.setAuditStatus((TextView) panel.liveStatusView, bean.getAuditStatus());
			}
			else if (typeId.equals("4"))
			{
				imageView = panel.creditImg;
				path = bean.getImagePath();
				ViewUtil.setAuditStatus((TextView) panel.creditStatusView, bean.getAuditStatus());
			}
			else if (typeId.equals("5"))
			{
				imageView = panel.incomeImg;
				path = bean.getImagePath();
				ViewUtil.setAuditStatus((TextView) panel.incomeStatusView, bean.getAuditStatus());
			}
			// For an unmatched tmyid the path stays empty, so the imageView left from an earlier
			// bean is not reused.
			if (!path.equals(""))
			{
				panel.imageLoader.displayImage(path,
						panel.activity, imageView);
			}
		}
	}

	@Override
	protected Integer doInBackground(Integer... params)
	{
		return loadData(params);
	}

	@Override
	protected void onPostExecute(Integer result)
	{
		onLoadResult(result);
	}

	@Override
	protected void onProgressUpdate(AuthenBean... values)
	{
		showBean(values);
	}
}
