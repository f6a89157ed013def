/*
 * Extends ListView with a pull-down header and a pull-up footer driven from onTouchEvent: finger
 * movement resizes the header's visible height or the footer's bottom margin, and release decides
 * whether to start a refresh or a load. The refreshing and pullLoading flags keep each action from
 * starting twice until the screen calls stopRefresh or stopLoadMore.
 */
package com.quanotix.invest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的ListView
 * 
 * Pulling the first row down past the header's height and letting go starts a refresh; pulling
 * the last row up past PULL_LOAD_MORE_DELTA (or clicking the footer) loads more. The listener is
 * told through OnRefreshListener; the screen ends each with stopRefresh or stopLoadMore.
 */
public class XListView extends ListView {

	/** 手指移动距离与头部/底部伸缩的比例 */
	private final static float OFFSET_RADIO = 1.8f;

	/** 上拉超过这个距离（像素）松手即加载更多 */
	private final static int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * -1 marks no tracked position, so a move that arrives without a preceding down still gets a
	 * starting point.
	 */
	private float lastY = -1;

	private OnRefreshListener listener;

	private XListViewHeader header;

	private XListViewFooter footer;

	/** 刷新时头部显示的高度 */
	private int headerHeight;

	/** 头部当前的可见高度 */
	private int headerVisibleHeight;

	private boolean refreshing = false;

	private boolean pullLoadEnable = false;

	private boolean pullLoading = false;

	private boolean footerAdded = false;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		header = new XListViewHeader(context);
		addHeaderView(header);
		footer = new XListViewFooter(context);
		footer.hide();
		// Refresh height is 60 dp; on a density-2 screen that is 120 pixels.
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the adapter, so it stays the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 是否可以上拉加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (!enable) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			// Enabling clears any stuck loading state and puts the footer back to its normal state
			// 0.
			pullLoading = false;
			footer.show();
			footer.setState(0);
			footer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * 停止刷新，收起头部
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setState(XListViewHeader.STATE_NORMAL);
			setHeaderHeight(0);
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footer.setState(0);
		}
	}

	/**
	 * 设置刷新时间
	 */
	public void setRefreshTime(String time) {
		header.setRefreshTime(time);
	}

	public void setXListViewListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Header first: at the top, pulling down or moving an open header resizes it, and the
			// footer is only tried otherwise. With OFFSET_RADIO 1.8, a 90-pixel finger move
			// changes the height by 50 pixels.
			if (getFirstVisiblePosition() == 0 && (headerVisibleHeight > 0 || deltaY > 0)) {
				// 第一项显示时下拉，拉出头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// 最后一项显示时上拉，拉出底部
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Any other action, up and cancel included, ends the gesture.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Past headerHeight with no refresh running starts one; otherwise the header
				// springs to headerHeight while a refresh runs, or closes to 0.
				if (!refreshing && headerVisibleHeight > headerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(refreshing ? headerHeight : 0);
				}
			}
			// Once setAdapter has added the footer, getCount counts the header and footer rows, so
			// this holds only while the footer row is visible.
			if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1) {
				if (footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				// The margin resets on every release, whether or not a load started.
				footer.setBottomMargin(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		// Heights never go below 0, so pushing up past a closed header has no effect.
		headerVisibleHeight = Math.max(0, height);
		header.setVisiableHeight(headerVisibleHeight);
	}

	private void updateHeaderHeight(float delta) {
		setHeaderHeight(headerVisibleHeight + (int) delta);
		if (!refreshing) {
			header.setState(headerVisibleHeight > headerHeight ? XListViewHeader.STATE_READY
					: XListViewHeader.STATE_NORMAL);
		}
		// Keeps the list pinned to its first row while the header grows.
		setSelection(0);
	}

	private void updateFooterHeight(float delta) {
		int height = footer.getBottomMargin() + (int) delta;
		if (!pullLoading) {
			footer.setState(height > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY : 0);
		}
		footer.setBottomMargin(height);
	}

	private void startRefresh() {
		refreshing = true;
		header.setState(XListViewHeader.STATE_REFRESHING);
		setHeaderHeight(headerHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Stops a second load from a pull or a footer click while one is still running.
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}
}
