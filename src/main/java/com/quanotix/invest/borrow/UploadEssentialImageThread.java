/*
 * Uploads one required-material image for a BorrowEssentialPanel and then registers it. It sends
 * filePath with the panel's current fileName to uploadFiles.do. When error is -1 it posts the
 * returned name and materialTypeId to addImages.do and passes the reply to ViewUtil.postSubmit
 * with the success text and popup. Other error values post nothing, and an exception posts a null
 * bean.
 */
package com.quanotix.invest.borrow;

import android.util.Log;

import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

class UploadEssentialImageThread extends Thread
{
	String filePath;
	int materialTypeId;
	String typeName;
	LoadingDialog2 popup;
	final BorrowEssentialPanel  panel;
	public UploadEssentialImageThread(BorrowEssentialPanel panel, String bitmapHash,
			int materialTypeId, String currentType, LoadingDialog2 menu)
	{
		super();
		this.panel = panel;
		// Holds the Base64 text of the bitmap that the panel passes in as bitmapHash.
		this.filePath = bitmapHash;
		this.materialTypeId = materialTypeId;
		this.typeName = currentType;
		this.popup = menu;
	}
	
	@Override
	public void run()
	{
		super.run();
		
		try 
		{
			String headImg = "{\"fileName\":\"" + panel.fileName + "\"}";
			String json = HttpUtils.uploadImage(panel.context, "uploadFiles.do",headImg,filePath );
			SafeJsonObject safeJsonObject = new SafeJsonObject(json);

			if (safeJsonObject.getString("error").trim().equals("-1")) 
			{
				String filename = safeJsonObject.getString("fileName").trim();

				String addHeadStr = "{\"materAuthTypeId\":\"" + materialTypeId + "\",\"userHeadImg\":\"" + filename + "\"}";

				SubmitBean submitBean = HttpUtils.getSubmitBean(
						panel.context, "addImages.do", addHeadStr);

				ViewUtil.postSubmit(panel.context, submitBean,
						typeName + "上传成功", null,popup);
			}

		} catch (Exception ex) 
		{
			Log.w("BorrowEssential", "run() ex = " + ex.getMessage());
			ex.printStackTrace();
			ViewUtil.postSubmit(panel.context, null, typeName + "上传成功", null, popup);
		} 
		finally
		{
			// Runs on every outcome, so queued uploads in the panel still start after a failure.
			panel.startNextThread();
		}
	}
}
