/*
 * Shared base for paged, searchable transaction lists. Subclasses supply onViewsReady,
 * buildRequest, which sets action, and onDataLoaded, which parses one page. onCreate reads
 * manageType, wires the views and starts a LoadTransThread. Pull-down, pull-up and the search
 * button start new loads at page 1 or the next page. Results go through setViewResult, which posts
 * codes to handler2, a ManageTransMessageHandler that updates the adapter, empty view, load-more
 * state and no-match toast.
 */
package com.quanotix.invest.activity.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingActivity;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.BottomPopupMenu;
import com.quanotix.invest.view.OnMenuSelectListener;
import com.quanotix.invest.view.OnRefreshListener;
import com.quanotix.invest.view.XListView;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public abstract class ManageTransBaseActivity extends BaseLoadingActivity
		implements View.OnClickListener, OnRefreshListener,
		OnMenuSelectListener {
	protected Button backButton;//返回按钮
	protected EditText searchTitleEdit;
	protected TextView searchTimeText;
	protected TextView searchTypeText;
	public XListView listView;
	private Button searchTimeButton;
	private Button searchTypeButton;//借款类型按钮
	private BottomPopupMenu filterDialog;//筛选条件的弹出菜单
	protected PageBean pageBean;//分页数据
	protected boolean searching;//是否正在搜索
	protected String manageType;//管理的类别  
	protected String action;//Action标签
	public BaseAdapter adapter;
	protected TextView titleText;//头部的标题
	private final String logTag;
	public Context context;
	/**
	 * Empty by default, and only a non-empty value adds the borrowTitle filter to the request.
	 */
	String searchTitle;//搜索的关键字
	private String searchTime;//搜索的时间
	private String searchType;//搜索的类型
	/**
	 * Starts at 1 and is reset to 1 by refresh and search. onLoadMore increments it before
	 * loading.
	 */
	protected int curPage;//当前页
	/**
	 * setViewResult reads zero as nothing shown yet, which selects the empty view (code 1) over
	 * the no-match toast (code 5).
	 */
	int recordCount;//已加载的记录数
	String requestParams;//请求参数
	/**
	 * Created in the constructor, so it binds to the looper of the thread constructing the
	 * activity, and results posted from load threads are handled there.
	 */
	protected Handler handler2;//消息处理的Handler

	public ManageTransBaseActivity() {
		logTag = "ManageTransBaseActivity";
		context = this; 
		searchTitle = "";
		searchTime = "1个月";
		searchType = "净值借款";
		curPage = 1;
		handler2 =  new ManageTransMessageHandler(this); 
	}

	/**
	 * Every call starts a new thread. Overlapping loads are dropped by the thread's loaded guard,
	 * not here.
	 */
	private void startLoadThread() {
		Log.i("ManageTransBaseActivity", "loadData() ");
		new LoadTransThread(this).start();//启动线程
	}

	public abstract void onDataLoaded(JSONArray array);//数据加载完之后做的操作

	//初始化控件
	private void initViews() {
		titleText = (TextView) findView(R.id.title_tv); //标题的Text
		backButton = (Button) findView(R.id.title_back_btn);//回退的按钮
		listView = (XListView) findView(R.id.borrow_info_xListView);
		listView.setXListViewListener(this);
		backButton.setOnClickListener(this);
		searchTimeText = (TextView) findView(R.id.borrow_info_search_time_tv);
		searchTypeText = (TextView) findView(R.id.borrow_info_search_type_tv);
		searchTitleEdit = (EditText) findView(R.id.borrow_info_search_title_edt);
		findView(R.id.borrow_info_search_btn).setOnClickListener(this);
		searchTimeButton = (Button) findView(R.id.borrow_info_search_time_btn);
		searchTypeButton = (Button) findView(R.id.borrow_info_search_type_btn);
		searchTimeButton.setOnClickListener(this);
		searchTypeButton.setOnClickListener(this);
		bindViews();
		noDataView.setText("\u65E0\u6B64\u4FE1\u606F\u8BB0\u5F55");
		onViewsReady();
	}

	/**
	 * Called from LoadTransThread's finally block, so the list indicators stop 100 ms after each
	 * load that passed the guard.
	 */
	final void scheduleRefreshDone() {
		handler2.postDelayed(new ListRefreshTask(this), 100L);
	}

	protected abstract void onViewsReady();

	protected View findView(int viewId) {
		return findViewById(viewId);
	}

	@Override
	public void onRefresh() {
		Log.i("ManageTransBaseActivity", "onHeaderRefresh() \u66F4\u65B0");
		// Pull-down always restarts from the first page.
		curPage = 1;
		startLoadThread();//开启线程
	}

	/**
	 * Message codes sent: 2 to the given handler when the list fits in one page, else 0 to
	 * handler2; 3 disables pull-up when the current page is the last one, 4 enables it. An
	 * empty result shows the empty view (1) only if nothing was loaded before, otherwise a "no
	 * match" toast (5) while searching.
	 */
	protected void setViewResult(List list, Handler handler) {
		Log.i("ManageTransBaseActivity", "setViewResult() ");
		if (CommonUtils.isNotEmptyList(list) && pageBean != null){
			// For example, 10 rows with pageSize 10 sends code 2 to the caller's handler, while 11
			// rows only refreshes the adapter through handler2.
			if (list.size() <= pageBean.getPageSize())
				handler.sendEmptyMessage(2);
			else
				handler2.sendEmptyMessage(0);
			// For example, page 3 of 3 sends code 3, and page 2 of 3 sends code 4.
			if (curPage >= pageBean.getTotalPageNum()){
				handler2.sendEmptyMessage(3);
			}
			else{
				handler2.sendEmptyMessage(4);
			}
			// Keeps the size of the list passed in, so a later empty result is treated as no match
			// instead of no data.
			recordCount = list.size();
		}else{
			if (recordCount == 0){
				handler2.sendEmptyMessage(1);
			}else{
				if (searching)
					handler2.sendEmptyMessage(5);
			}
		}
	}

	@Override
	public void onMenuSelected(Map map) {
		// The popup reports its choice keyed by its menu title. A value under the first title
		// updates the time label, and any other selection sets the type label from the second key.
		if (map.get("\u501F\u6B3E\u671F\u9650") != null)
			searchTimeText.setText((CharSequence) map.get("\u501F\u6B3E\u671F\u9650"));
		else
			searchTypeText.setText((CharSequence) map.get("\u501F\u6B3E\u7C7B\u578B"));
	}

	@Override
	public void onLoadMore() {
		Log.i("ManageTransBaseActivity", "onFooterRefresh() \u52A0\u8F7D");
		// Moves on one page, for example from 2 to 3, before the load starts.
		curPage = 1 + curPage;
		startLoadThread();
	}

	protected abstract void buildRequest();

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		case R.id.borrow_info_search_btn://搜索按钮
			// Search captures the three inputs, resets to page 1, starts a load and shows the
			// loading view. LoadTransThread uses only searchTitle when building the request.
			searchTime = ViewUtil.getTrimmedText(searchTimeText);
			searchType = ViewUtil.getTrimmedText(searchTypeText);
			searchTitle = ViewUtil.getInputText(searchTitleEdit);
			searching = true;
			curPage = 1;
			startLoadThread();
			showLoading();
			break;
		case R.id.borrow_info_search_time_btn://借款期限按钮
			// A new popup is built on each tap and anchored to its button, and the choice comes
			// back through onMenuSelected.
			filterDialog = new BottomPopupMenu(context, "\u501F\u6B3E\u671F\u9650");
			filterDialog.setOnMenuSelectListener(this);
			filterDialog.showFromAnchor(searchTimeButton);
			break;
		case R.id.borrow_info_search_type_btn://借款类型按钮
			filterDialog = new BottomPopupMenu(context, "\u501F\u6B3E\u7C7B\u578B");
			filterDialog.setOnMenuSelectListener(this);
			filterDialog.showFromAnchor(searchTypeButton);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_borrow_info);
		if (getIntent().getExtras() != null)
			manageType = getIntent().getExtras().getString("manageType");
		else
			manageType = getIntent().getStringExtra("manageType");
		Log.i("ManageTransBaseActivity", (new StringBuilder(
				"onCreate() MANAGEtype = ")).append(manageType).toString());
		// Views are bound before the first load starts, because the load later posts work that
		// uses listView and adapter.
		initViews();//初始化控件
		startLoadThread();//开启线程
		showLoading();
	}
}
