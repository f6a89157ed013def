/*
 * Uploads the activity's chosen avatar file from a worker thread and reports the outcome to the
 * activity's uiHandler. It sends message 10 on success and 11 on failure, attaching the server's
 * msg when the server rejected the upload.
 */
package com.quanotix.invest.activity;

import com.quanotix.invest.entity.PersonInfo;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

/**
 * 头像上传线程
 *
 */
class AvatarUploadThread extends Thread {

	SafeJsonObject responseJson;
	private String uploadedFileName;

	final MyAccountPersonalInfoActivity activity;

	AvatarUploadThread(MyAccountPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String action = "uploadFiles.do";
			String json = "{" + "\"fileName\":\"" + this.activity.headFileName
					+ "\"" + "}";
			String s = HttpUtils.uploadImage(this.activity.context,action,json,this.activity.headPath);
			responseJson = new SafeJsonObject(s);
			String src = responseJson.getString("error");
			if (responseJson.has("fileName")) {
				uploadedFileName = responseJson.getString("fileName");
			}
			// Error "-1" means success. personInfo is replaced by a fresh PersonInfo, so values
			// set on the earlier object are not carried over; uploadedFileName stays null if the
			// reply had no fileName.
			if (src.equals("-1")) {
				this.activity.personInfo = new PersonInfo();
				this.activity.personInfo.setPersonalHead(uploadedFileName);
				this.activity.personalHead = this.activity.personInfo
						.getPersonalHead();
				this.activity.uiHandler
						.sendEmptyMessage(10);
			} else {
				this.activity.uiHandler.sendMessage(this.activity.uiHandler
                        .obtainMessage(
                                11,
                                responseJson.getString("msg")));
			}
		} catch (Exception ex) {
			// Any exception, including a network or parse error, sends 11 with no obj, which falls
			// to the plain failure toast.
			this.activity.uiHandler
					.sendEmptyMessage(11);
			System.err.println("UpImg ex = " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			responseJson = null;
		}
	}

}
