/*
 * Keeps four paging counters that initData reads from a JSON object. The setters let callers
 * adjust them afterwards.
 */
package com.quanotix.invest.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PageBean
 */
public class PageBean{
	private int totalNum;
	private int totalPageNum;
	private int pageNum;
	private int pageSize;
	public int getPageNum() {
		return pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public int getTotalPageNum() {
		return totalPageNum;
	}
	/**
	 * 初始化Page
	 * 
	 * @param obj 为一个Json对象，只要常包含属性：pageNum，pageSize，totalNum，totalPageNum
	 */
	public void initData(JSONObject obj) {
		// getInt throws JSONException when a key is missing or not numeric. The catch only logs,
		// so fields assigned before the failure keep their new values and later ones keep their
		// old ones. For example, without totalPageNum, pageNum and totalNum update but
		// totalPageNum and pageSize stay as they were. A null obj throws NullPointerException,
		// which this catch does not handle.
		try {
			// 判断是否包含key：pageNum，否则取pageNm
			if (obj.has("pageNum")) {
				this.pageNum = obj.getInt("pageNum");
			} else if(obj.has("pageNm")){
				this.pageNum = obj.getInt("pageNm");
			}
			this.totalNum = obj.getInt("totalNum");
			this.totalPageNum = obj.getInt("totalPageNum");
			this.pageSize = obj.getInt("pageSize");
		} catch (JSONException ex) {
			System.err.println("BorrowSucceedPage.initData() ex "
					+ ex.getMessage());
			ex.printStackTrace();
		}
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public void setTotalPageNum(int totalPageNum) {
		this.totalPageNum = totalPageNum;
	}
	
}
