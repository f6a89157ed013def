/*
 * Posts a new station letter built from the owner's receiverName, mailTitle and contentText to
 * "sendMsg.do", then reports the result. doInBackground stores the server's error code in
 * errorCode, and onPostExecute runs showSendResult on the UI thread, which reads it.
 */
package com.quanotix.invest.adapter;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 异步任务：发送站内信 */
class SendLetterTask extends AsyncTask<String, Integer, String>{

	/**
	 * Written on the background thread and read in showSendResult; it stays null if the reply
	 * fails to parse.
	 */
	String errorCode;
	final StationLetterAdapter owner;
    
    
    SendLetterTask(StationLetterAdapter owner) {
        super();
        this.owner = owner;
    }

    protected String doInBackground(String... params) {
        sendLetter(params);
        return null;
    }

    protected void onPostExecute(String result) {
        showSendResult(result);
        
    }

    /** 发送站内信，并记录服务器返回的错误码 */
	private String sendLetter(String... params) {

		String sendMsgUrl = "sendMsg.do";
		// 字段值做JSON转义，避免引号等字符破坏请求内容
		String params2 = "{\"receiver\":" + JSONObject.quote(owner.receiverName)
				+ "," + "\"title\":" + JSONObject.quote(owner.mailTitle) + "," + "\"content\":"
				+ JSONObject.quote(owner.contentText) + "}";
		String json2 = HttpUtils.getActionResult(owner.context, sendMsgUrl,
				params2);
		Log.i("x", "站内信发信息返回结果：" + json2);
		try {
			JSONObject jsonObject = new JSONObject(json2);
			errorCode = jsonObject.getString("error");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	protected void showSendResult(String result) {
		super.onPostExecute(result);
		
		// "-1" counts as sent: a toast, an outbox reload and cleared title, body and code fields,
		// with the receiver kept; "5" reports an unknown receiver, and any other or null code
		// shows nothing.
		if ("-1".equals(errorCode)) {
			// A duration of 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(owner.context, "发送成功", 0).show();
			new LoadOutboxTask(owner).execute();
			owner.titleEdit.setText("");
			owner.contentEdit.setText("");
			owner.codeEdit.setText("");
		} else if ("5".equals(errorCode)) {
			Toast.makeText(owner.context, "收件人不存在", 0).show();
		}
	}
}
