/*
 * Fetches the leave messages of the current debt on a background thread and rebuilds
 * owner.leaveMessages from the reply's pageBean.page array. The owner's loading flag and the
 * non-empty-list check keep a second load from running over the first. After the request, whether
 * parsing succeeded or not, message 0 goes to handler31 so the UI thread can show either the list
 * or the no-data view.
 */
package com.quanotix.invest.detail2;

import android.util.Log;

import com.quanotix.invest.entity.LeaveMessage;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeaveMessageLoadThread extends Thread {
    final LeaveMessageTab owner;

    LeaveMessageLoadThread(LeaveMessageTab owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Repeats the guard from load, because loadData can be called without going through it.
        if (owner.loading || CommonUtils.isNotEmptyList(owner.leaveMessages)) {
            return;
        }
        owner.loading = true;
        owner.showLoading();
        // The body uses single quotes around the key and the debt id.
        String data = "{'id':'" + owner.activity.debtId + "'}";
        String rs = HttpUtils.getActionResult(owner.context, "debtMSGInit.do", data);
        try {
            JSONObject jo = new JSONObject(rs);
            JSONObject pageBean = jo.getJSONObject("pageBean");
            JSONArray ja = pageBean.getJSONArray("page");
            owner.leaveMessages = null;
            System.out.println("TransLeavMsg.loadData().new list");
            owner.leaveMessages = new ArrayList();
            // If a JSON error hits partway through, the items added before the bad entry stay in
            // the list and are still shown.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject itemJo = ja.getJSONObject(i);
                LeaveMessage item = new LeaveMessage();
                item.setId(itemJo.getString("id"));
                item.setMsgContent(itemJo.getString("msgContent"));
                JSONObject msgTimeJo = itemJo.getJSONObject("msgTime");
                // msgTime is an object, and its time field is formatted with month and day written
                // without a leading zero.
                item.setMsgTime(CommonUtils.formatTimestamp(msgTimeJo.getString("time"), "yyyy-M-d HH:mm:ss"));
                item.setUsername(itemJo.getString("username"));
                item.setPersonalHead(itemJo.getString("personalHead"));
                owner.leaveMessages.add(item);
            }
        } catch (JSONException ex) {
            Log.w(owner.tag, "loadData() ex = " + ex.getMessage());
            ex.printStackTrace();
        }
        // This is sent even after a parse failure, so the handler always decides between the list
        // and the no-data view.
        owner.handler31.sendEmptyMessage(0);
        // loading is cleared only after the message is queued, so a load started before the
        // handler runs still returns early.
        owner.loading = false;
        owner.hideLoading();

    }
}
