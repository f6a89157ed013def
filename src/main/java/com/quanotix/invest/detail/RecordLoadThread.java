/*
 * Fetches the examine records for the borrowId stored in preferences from queryBorrowAuthList.do
 * on a worker thread. Each authList entry becomes an ExamineRecord in a new records list, and then
 * handler24 is signalled so RecordHandler can show them.
 */
package com.quanotix.invest.detail;

import android.util.Log;

import com.quanotix.invest.entity.ExamineRecord;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;

class RecordLoadThread extends Thread {
	final InvestRecordFragment owner;


	
	RecordLoadThread(InvestRecordFragment obj) {
		super();
		this.owner = obj;
	}
	
	@Override
	public void run() {
		// The loading flag skips the fetch while another run is active, and here it is cleared
		// only after the message has been sent.
		if (!owner.loading) {
			owner.loading = true;
			owner.showLoading();

			String borrowId = PrefsUtils.getString(owner.context, "borrowId", "");
			Log.i("InvestExamineRecord", "findData() borrowid ="+borrowId);
			String canshu = "{'borrowId':'" + borrowId +"'}";
			String filedJson = HttpUtils.getActionResult(owner.context,
					"queryBorrowAuthList.do", canshu);
			try{
				SafeJsonObject pjson = new SafeJsonObject(filedJson);

				JSONArray array = pjson.getJSONArray("authList");
				// records is replaced only after authList has been read, so a failed response
				// keeps the earlier list, and an entry failing partway leaves only the entries
				// parsed before it.
				owner.records = new ArrayList();

				for(int index = 0; index< array.length(); index++){
					ExamineRecord record = new ExamineRecord();
					SafeJsonObject json = new SafeJsonObject(array.getString(index));
					record.setAuditStatus(json.getString("auditStatus"));
					record.setImgPath(json.getString("imgPath"));
					record.setName(json.getString("name"));
					record.setPassTime(json.getString("passTime"));
					record.setVisiable(json.getString("visiable"));
					owner.records.add(record);
				}
			}catch(Exception ex){
				Log.w(owner.tag,"findData() ex = "+ex.getMessage());
				ex.printStackTrace();
			}
			owner.hideLoading();
			owner.handler24.sendEmptyMessage(0);
			owner.loading = false;
		}

	}
	
}
