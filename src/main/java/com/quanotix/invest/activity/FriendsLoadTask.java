/*
 * Loads the user's followed friends in the background and shows them in the friends list.
 * doInBackground requests userFrends.do with attention set to 1 and turns each entry of
 * pageBean.page into a Page appended to the activity's friendsList. onPostExecute dismisses the
 * loading dialog, then either shows the empty prompt or binds a FriendsAdapter over that list. The
 * returned string is null on success and "error" when the response cannot be parsed.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quanotix.invest.adapter.FriendsAdapter;
import com.quanotix.invest.entity.Page;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsLoadTask extends AsyncTask<String, Void, String> {
	final FriendsManagementActivity activity;

	FriendsLoadTask(FriendsManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		String json = "{\"uid\":\"" + activity.uid + "\",\"attention\":\"1\"}";
		String result = HttpUtils.getActionResult(activity.context, "userFrends.do", json);
		Log.i("x", "查询关注的好友返回结果：" + result);
		JSONObject ob1;
		try {
			ob1 = new JSONObject(result);
			String error = ob1.isNull("error") ? "" : ob1.getString("error");
			if ("-1".equals(error)) {
				// A new PageBean is assigned here, but the entries go into friendsList, which this
				// task appends to and never clears.
				activity.pageBean = new PageBean();
				JSONObject ob = ob1.getJSONObject("pageBean");
				JSONArray array = ob.getJSONArray("page");
				// A JSON error in any entry ends the loop. The entries added before it stay in the
				// list, but the task reports failure.
				for (int i = 0; i < array.length(); i++) {
					JSONObject o1 = array.getJSONObject(i);
					Page page = new Page();
					page.setTcmoduleId(o1.getString("tcmoduleId"));
					page.setUserName(o1.getString("username"));
					page.setAausername(o1.getString("aausername"));
					page.setId(o1.getString("id"));
					page.setPersonalHead(o1.getString("personalHead"));
					activity.friendsList.add(page);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return "error";
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();
		if (result != null) {
			Toast.makeText(activity, "好友列表加载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// A null list and an empty list both show the no-friends prompt instead of setting an
		// adapter.
		if (activity.friendsList == null || activity.friendsList.size() == 0) {
			activity.findViewById(R.id.no_friends_prompt_tv).setVisibility(
					View.VISIBLE);
		} else {
			FriendsAdapter adapter2 = new FriendsAdapter(activity.context,
					activity.friendsList);
			activity.listView.setAdapter(adapter2);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.show(activity.context);

	}
}
