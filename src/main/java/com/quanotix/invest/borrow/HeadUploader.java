/*
 * Uploads the base64 head image under owner.headFileName on a background thread. It reports the
 * outcome to handler20 as message 0 on success or message 1 on failure.
 */
package com.quanotix.invest.borrow;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

class HeadUploader extends Thread {
	HeadUploader(BorrowPersonInfo owner) {
		this.owner = owner;
	}

	final BorrowPersonInfo owner;
	private String fileName;
	SafeJsonObject response;

	@Override
	public void run() {
		try {
			String result = HttpUtils.uploadImage(
					owner.context,
					"uploadFiles.do",
					"{\"fileName\":\"" + owner.headFileName + "\"}",
					owner.headImageBase64);
			response = new SafeJsonObject(result);

			String error = response.getString("error");
			if(response.has("fileName")){
				fileName = response.getString("fileName");
			}
			
			/** 若上传成功 */
			if (error.equals("-1")) {
				owner.personInfo.setPersonalHead(fileName);
				owner.handler20.sendEmptyMessage(0);
			} else {
				owner.handler20.sendMessage(owner.handler20.obtainMessage(1,
						response.getString("msg")));
			}
		} catch (Exception e) {
			// Sent without obj, so the handler shows the generic failure toast.
			owner.handler20.sendEmptyMessage(1);
			System.err.println("UpImg ex = " + e.getMessage());
			e.printStackTrace();
		} finally {
			response = null;
		}
	}
}
