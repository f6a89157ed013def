/*
 * Background thread that fetches the member's VIP details from addVipInit.do into the owner's
 * existing vip object and passes the username to the activity through setCurrentTag. It then posts
 * message 0 so the handler redraws and creates a captcha. The owner's loaded flag skips the run
 * while another load is underway.
 */
package com.quanotix.invest.borrow;

import android.util.Log;

import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONException;

class VipInfoLoader extends Thread {

    final VipApplyView owner;

    VipInfoLoader(VipApplyView view) {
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
                        "addVipInit.do",
                        "{\"id\":\"1\"}");

                SafeJsonObject json = new SafeJsonObject(result);

                owner.vip.setEmail(json.getString("email"));
                // Only a non-empty trimmed kfid replaces the one in vip, and the value stored is
                // read again from the reply, untrimmed.
                String kfid = json.getString("kfid").trim();

                if (kfid != null && !"".equals(kfid)) {
                    owner.vip.setKfid(json.getString("kfid"));
                }

                owner.vip.setUsername(json.getString("username"));
                // Codes 1, 2 and 3 map to ordinary member, VIP and expired VIP texts. Any other
                // code leaves the previous status.
                int vipStatus = json.getInt("vipStatus");
                if (vipStatus == 1) {
                    owner.vip.setVipStatus("普通会员");
                } else if (vipStatus == 2) {
                    owner.vip.setVipStatus("您已是VIP");
                } else if (vipStatus == 3) {
                    owner.vip.setVipStatus("VIP已过期");
                }
                owner.vip.setRealName(json.getString("realName"));
                BorrowDetailActivity activity = (BorrowDetailActivity) owner.context;
                activity.setCurrentTag(json.getString("username"));
                owner.vip.setKefuname(json.getString("kefuname"));
                owner.handler18.sendEmptyMessage(0);

            } catch (JSONException e) {
                Log.w(owner.tag,
                        "run() ex = " + e.getMessage());
                e.printStackTrace();
            }
            // Cleared after the try so a later call can load again.
            owner.loaded = false;
            owner.hideLoading();
        }

    }
}
