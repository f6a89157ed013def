package com.quanotix.invest.view;

/**
 * XListView回调接口
 */
public interface OnRefreshListener {
	/** 下拉刷新 */
	void onRefresh();

	/** 上拉加载更多 */
	void onLoadMore();
}
