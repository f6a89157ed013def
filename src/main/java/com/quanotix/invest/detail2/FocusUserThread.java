/*
 * Asks the server to follow the user whose id getAlienatorId returns for the fragment's current
 * detail. It reports back through the fragment's handler as message 2, with the server's error
 * code as arg1, a follow state as arg2 and the full msg text as obj. It reads fragment.detail, so
 * it depends on DetailLoadThread having filled that bean; if it has not, the exception is caught
 * and no message is sent.
 */
package com.quanotix.invest.detail2;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

/**
 * 关注用户线程
 */
 class FocusUserThread extends Thread {
	 	final TransDetailFragment fragment;
		private   String response ;
		FocusUserThread(TransDetailFragment fragment){
			this.fragment=fragment;
		}

		@Override
		public void run() {
			String data;
			try {
				data = "{\"userId\":\"" + fragment.detail. getAlienatorId() + "\"}";
				response = HttpUtils.getActionResult(fragment.ctx, "focusOnUser.do", data);
				SafeJsonObject jo = new SafeJsonObject(response);
				int error = CommonUtils.parseIntSafe(jo.getString("error"));
				// Only the first two characters of msg are kept for the check below. A msg shorter
				// than two characters throws here, the catch prints it, and no message is sent.
				response = jo.getString("msg").substring(0, 2);
				System.out.println("InvestDetail.forrow rs Head = " + response.substring(0, 2));
				String rsPraise = jo.getString("msg");

				int isFocus = 0;
				// arg2 becomes 2 when msg starts with 你已 and otherwise stays 0.
				if ("你已".equals(response)) {
					isFocus = 2;
				}
				fragment.handler.sendMessage(fragment.handler.obtainMessage(2, error, isFocus,rsPraise));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}



	}
