/*
 * Background thread that fetches the username for ApplyLimitView from addVipInit.do, stores it in
 * owner.text and posts message 1 so owner.handler16 shows it. The owner's loaded flag skips the
 * run while a load is underway. The finally block clears that flag and the loading state whether
 * parsing succeeded or not.
 */
package com.quanotix.invest.borrow;

import android.util.Log;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONException;

class UsernameLoader extends Thread {

    final ApplyLimitView owner;

    UsernameLoader(ApplyLimitView view) {
        super();
        owner = view;
    }

    @Override
    public void run() {
        if (!owner.loaded) {
            owner.loaded = true;
            owner.showLoading();
            try {
                String result = HttpUtils.getActionResult(owner.context,
                        "addVipInit.do", "{}");
                SafeJsonObject json = new SafeJsonObject(result);
                owner.text = json.getString("username");
                owner.handler16.sendEmptyMessage(1);

            } catch (JSONException e) {
                Log.w(owner.logTag, "run() ex = "
                        + e.getMessage());
                e.printStackTrace();
            } finally {
                owner.loaded = false;
                owner.hideLoading();
            }
        }

    }
}
