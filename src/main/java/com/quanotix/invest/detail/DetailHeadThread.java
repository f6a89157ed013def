/*
 * Downloads the borrower's avatar from detail's personalHead URL off the UI thread, and sends
 * message 3 only when a bitmap comes back, so DetailImageHandler can set it into initiatorImg.
 */
package com.quanotix.invest.detail;

import android.util.Log;

import com.quanotix.invest.util.CommonUtils;

class DetailHeadThread extends Thread{
		final InvestDetailFragment owner;
		
		DetailHeadThread(InvestDetailFragment obj){
			super();
			this.owner = obj;
		}
	
	@Override
	public void run() {
		super.run();
		
		try{
			owner.headBitmap = CommonUtils.getBitmapFromUrl(owner.detail
					.getPersonalHead());
			if (owner.headBitmap != null) {
				owner.handler23.sendEmptyMessage(3);
			}
		}catch(Exception ex){
			Log.w("InvestDetail", "setHeadImg() ex = " + ex.getMessage());
			ex.printStackTrace();
		}
	}
}
