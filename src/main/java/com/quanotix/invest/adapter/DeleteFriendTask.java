/*
 * Sends the delete-friend request off the UI thread and reports the outcome through the adapter's
 * handler. doInBackground forwards to sendDeleteRequest, which builds the body from the stored uid
 * and adapter.attentionId and posts it with HttpUtils. When the error code is "-1", which
 * DeleteResultHandler shows as success, it removes the page and sends message 0; otherwise it
 * sends message 1 carrying the server's msg. onPostExecute forwards to finishDelete, which
 * refreshes the list.
 */
package com.quanotix.invest.adapter;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteFriendTask extends AsyncTask
{
    final FriendsAdapter adapter;

    DeleteFriendTask(FriendsAdapter adapter)
    {
        this.adapter = adapter;
    }

    protected String sendDeleteRequest(String... arg0)
    {
        String uid = PrefsUtils.getString(adapter.context, "uid", "");
        String params = "{'uid':'" + uid + "','attentionId':'"
                + adapter.attentionId+ "'}";
        String result = HttpUtils.getActionResult(adapter.context, "deleteuserFrend.do",
                params);
        try
        {
            JSONObject jsonObj = new JSONObject(result);
            String code = "";
            // A missing or null error field leaves code empty, and that takes the failure branch.
            if (!jsonObj.isNull("error"))
                code = jsonObj.getString("error");
            Message msg = adapter.handler.obtainMessage();
            if ("-1".equals(code))
            {
                // The page is removed on the UI thread, which owns the list, and the list is
                // redrawn later in finishDelete.
                adapter.handler.post(new Runnable()
                {
                    public void run()
                    {
                        adapter.pages.remove(adapter.currentPage);
                    }
                });
                msg.what = 0;
                adapter.handler.sendMessage(msg);
            }
            else
            {
                msg.what = 1;
                // jsonObj.get throws JSONException when msg is absent; the catch only prints the
                // trace, and no message is sent.
                msg.obj = jsonObj.get("msg");
                adapter.handler.sendMessage(msg);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        Log.i("x", "deleteFriendsInfoInfo:" + params);
        Log.i("x", "删除关注的好友返回结果：" + result);
        return null;
    }

    protected void finishDelete(String result)
    {
        super.onPostExecute(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object... arg0)
    {
        return sendDeleteRequest((String[]) arg0);
        
    }

    @Override
    protected void onPostExecute(Object result)
    {
        finishDelete((String) result);
    }
}
