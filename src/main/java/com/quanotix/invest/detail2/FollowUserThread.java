/*
 * Sends a follow request for the detail's publisher and reports to the fragment's handler as what
 * type, with arg1 the parsed error code and arg2 2 when msg starts with the two characters 你已,
 * else 0.
 */
package com.quanotix.invest.detail2;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

class FollowUserThread extends Thread {
	private String rs;
	private final int type;
	final InvestDetailFragment fragment;

	FollowUserThread(InvestDetailFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	public void run() {
		try {
			String userId = fragment.detail.getUserId();
			String req = "{'userId':'" + userId + "'}";
			rs = HttpUtils.getActionResult(fragment.ctx, "focusOnUser.do", req);
			SafeJsonObject resJson = new SafeJsonObject(rs);
			int result = CommonUtils.parseIntSafe(resJson.getString("error"));
			rs = resJson.getString("msg");
			// A msg shorter than two characters throws here, and like every other failure the
			// catch posts nothing.
			rs = rs.substring(0, 2);
			int err = 2;
			if (!"你已".equals(rs)) {
				err = 0;
			}

			System.out.println("InvestDetail.forrow rs Head = "
					+ rs.substring(0, 2) + "arg2" + err);
			fragment.handler.sendMessage(fragment.handler.obtainMessage(type, result,
					err));
		} catch (Exception e) {
			// 失败时不提示
		}
	}
}
