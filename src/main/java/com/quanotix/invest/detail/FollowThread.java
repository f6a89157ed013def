/*
 * Sends a follow request off the UI thread: for the bid when type is 0, otherwise for the user who
 * published it. It stores the response in the fragment's submitBean and then hands it, with the
 * matching success text, the clicked button and the dialog from follow, to ViewUtil.postSubmit.
 */
package com.quanotix.invest.detail;

import android.util.Log;
import android.view.View;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

class FollowThread extends Thread {
	final InvestDetailFragment owner;
				private final View view;
				private final LoadingDialog2 dialog;
				private final int type;
		FollowThread(InvestDetailFragment obj, final View view, final LoadingDialog2 loading, final int type){
			super();
			this.owner = obj;
			this.view = view;
			this.dialog = loading;
			this.type = type;
		}
	@Override
	public void run(){
		// Locking on the class lets only one follow request run at a time across all FollowThread
		// instances, so submitBean is not overwritten while it is being posted.
		synchronized (FollowThread.class) {
		owner.borrowId = PrefsUtils.getString(owner.context, "borrowId", "-1");
		String json = "关注此借款成功";
		try {
			if(type == 0){
				String cs = "{'borrowId':'" + owner.borrowId + "'}";
				owner.submitBean = HttpUtils.getSubmitBean(owner.context, "focusOnBorrow.do", cs);
			} else {
				json = "关注此人成功";
				// When the publisher value parses to 0, the detail's userId is used as the target
				// instead.
				int publisher = CommonUtils.parseIntSafe( owner.detail.getPublisher() );
				if( publisher == 0 ){
					publisher = CommonUtils.parseIntSafe( owner.detail.getUserId() );//借款发起人的用户id。
				}
				String cs = "{'userId':'" + publisher + "'}";
				owner.submitBean = HttpUtils.getSubmitBean(owner.context, "focusOnUser.do", cs);
			}
		} catch (Exception e) {
			Log.w( "InvestDetail", "run() ex = " + e.getMessage());
			e.printStackTrace();
		} finally{
			ViewUtil.postSubmit(owner.context, owner.submitBean, json, view, dialog);
		}
		}
	}
}
