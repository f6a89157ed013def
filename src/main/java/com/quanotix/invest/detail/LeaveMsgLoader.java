/*
 * Downloads the leave messages for the borrow id stored in preferences, on a background thread,
 * and stores them on a LeaveMsgFragment. The response's pageBean string is parsed again as an
 * object whose page array holds one entry per message. When it finishes, it clears the fragment's
 * loading flag, signals handler25 with message 0 and hides the loading indicator.
 */
package com.quanotix.invest.detail;

import android.util.Log;

import com.quanotix.invest.entity.LeaveMessage;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class LeaveMsgLoader extends Thread
{

    final LeaveMsgFragment leaveMsgAdapter;

    LeaveMsgLoader(LeaveMsgFragment leavemsgfragment)
    {
        super();
        leaveMsgAdapter = leavemsgfragment;
    }

    @Override
    public void run()
    {
    	// The fragment's loading flag makes a loader started while another is running return
    	// without doing anything.
    	if(!leaveMsgAdapter.loading){
            leaveMsgAdapter.loading = true;
            leaveMsgAdapter.showLoading();
            // The borrow id is kept on the fragment as well as used in the request parameters; a
            // missing preference gives the string "null".
            leaveMsgAdapter.borrowId = PrefsUtils.getString(leaveMsgAdapter.context, "borrowId", "null");
            System.out.println((new StringBuilder()).append("LeaveMsgAdapter.asyncLoadData().new Thread() borrowId = ").append(leaveMsgAdapter.borrowId).toString());
    		String json = HttpUtils.getActionResult(leaveMsgAdapter.context, "borrowmessage.do", "{'id':'" + leaveMsgAdapter.borrowId + "'}");
    		 
            try
            {
                SafeJsonObject safejsonobject = new SafeJsonObject(json);
                SafeJsonObject PageBean = new SafeJsonObject(safejsonobject.getString("pageBean"));
                JSONArray jsonArray = PageBean.getJSONArray("page");
                // The list is replaced before parsing starts, so if one entry fails, the list
                // keeps the messages parsed before it.
                leaveMsgAdapter.messages = new ArrayList();
                for(int j = 0; j < jsonArray.length(); j++) {
                    SafeJsonObject SafePageObject = new SafeJsonObject(jsonArray.getString(j));
                    LeaveMessage leaveMessage = new LeaveMessage();
                    leaveMessage.setId(SafePageObject.getString("id"));
                    leaveMessage.setMsgContent(SafePageObject.getString("msgContent"));
                    // msgTime is itself an object; its time field is passed to formatTimestamp
                    // with the pattern yyyy-M-d HH:mm:ss.
                    SafeJsonObject msgTimeJSO = new SafeJsonObject(SafePageObject.getString("msgTime"));
                    leaveMessage.setMsgTime(CommonUtils.formatTimestamp(msgTimeJSO.getString("time"), "yyyy-M-d HH:mm:ss"));
                    leaveMessage.setUsername(SafePageObject.getString("username"));
					leaveMessage.setPersonalHead(SafePageObject.getString("personalHead"));
                    leaveMsgAdapter.messages.add(leaveMessage);
                }

            }
            catch(JSONException e)
            {
                Log.w(leaveMsgAdapter.tag, (new StringBuilder()).append("loadData() ex = ").append(e.getMessage()).toString());
                e.printStackTrace();
            }
            // Cleared before the fragment is signalled, and also after a JSONException, so a later
            // load can start again.
            leaveMsgAdapter.loading = false;
            leaveMsgAdapter.handler25.sendEmptyMessage(0);
            leaveMsgAdapter.hideLoading();
    	}
    }
}
