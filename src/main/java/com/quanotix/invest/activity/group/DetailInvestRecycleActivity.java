/*
 * Shows a searchable, pull-to-refresh list for one record being recovered. onCreate reads the
 * record id, clears the search flag, sets up the views and starts InvestRecycleDetailLoader. It
 * then enables pull-to-load on the XListView and registers this activity as the list's listener.
 * The search button builds queryParams and sets searching, and the two picker buttons open a
 * BottomPopupMenu whose choice comes back through onMenuSelected. Refresh, load-more and
 * refreshDelayed each post a task on handler12 after a fixed delay.
 */
package com.quanotix.invest.activity.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.adapter.InvestRecycleDetAdapter;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingActivity;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.BottomPopupMenu;
import com.quanotix.invest.view.OnMenuSelectListener;
import com.quanotix.invest.view.OnRefreshListener;
import com.quanotix.invest.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Detail list of borrowings being recovered
 */
public class DetailInvestRecycleActivity extends BaseLoadingActivity
		implements View.OnClickListener, OnRefreshListener, OnMenuSelectListener {

	static String TAG = "DetailInvestRecycleActivity";

	Handler handler12 = new InvestRecycleHandler(this);
	protected Context context = this;

	List items = new ArrayList();

	ProgressBar loadingBar2;

	XListView listView;
	InvestRecycleDetAdapter adapter;

	private View searchTimeButton;
	private Button searchTypeButton;
	private TextView titleView;
	private Button backButton;
	private EditText searchTitleEdit;
	private TextView searchTimeView, searchTypeView;
	private BottomPopupMenu pickerDialog;
	/**
	 * False after onCreate. The search button sets it to true, and nothing in this class sets it
	 * back.
	 */
	boolean searching;
	/**
	 * keyword starts empty and changes only when the title field is non-blank, so a later blank
	 * search reuses the last keyword.
	 */
	private String keyword = "", searchTime, searchType;
	private int pageIndex = 1;

	private View findView(int id) {
		return findViewById(id);
	}
	
	private void loadData() {
		new InvestRecycleDetailLoader(this).start();
	}

	String queryParams;
	String recordId;
	
	private void initViews() {
		titleView = (TextView) findView(R.id.title_tv);
		searchTimeView = (TextView) findView(R.id.borrow_info_search_time_tv);
		searchTypeView = (TextView) findView(R.id.borrow_info_search_type_tv);
		searchTitleEdit = (EditText) findView(R.id.borrow_info_search_title_edt);
		
		searchTimeButton = (Button)  findView(R.id.borrow_info_search_time_btn);
		searchTypeButton = (Button)  findView(R.id.borrow_info_search_type_btn);
		backButton = (Button) findView(R.id.title_back_btn);
		listView = (XListView) findView(R.id.borrow_info_xListView);
		loadingBar2 = (ProgressBar) findView(R.id.loading_progressBar);
		
		backButton.setOnClickListener(this);
		searchTimeButton.setOnClickListener(this);
		searchTypeButton.setOnClickListener(this);
		findView(R.id.borrow_info_search_btn).setOnClickListener(this);

		findView(R.id.bottom_).setVisibility(View.GONE);
		
		bindViews();
		
		noDataView.setText("\u65e0\u6b64\u4fe1\u606f\u8bb0\u5f55");
		
		titleView.setText("\u56de\u6536\u4e2d\u7684\u501f\u6b3e\u8a73\u60c5");
	}

	final void refreshDelayed() {
		// Posts the refresh task after 100 ms, a separate task from the one onRefresh posts.
		handler12.postDelayed(new InvestRecycleRefreshTask(this), 100);
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh posts a reload task one second later instead of loading at once.
		handler12.postDelayed(new InvestRecycleReloadTask(this), 1000);
		
	}

	@Override
	public void onMenuSelected(Map selection) {
		// The map is keyed by the menu title given to BottomPopupMenu. When the time key is
		// absent, the type key is used, so a map holding neither sets the type text to null.
		if (selection.get("\u9009\u62e9\u65f6\u95f4") != null) {
			searchTimeView.setText((CharSequence) selection.get("\u9009\u62e9\u65f6\u95f4"));
		} else {
			searchTypeView.setText((CharSequence) selection.get("\u501f\u6b3e\u7c7b\u578b"));
		}

	}

	@Override
	public void onLoadMore() {
		// Load-more only schedules InvestRecycleStopRefreshTask after one second, and no loader is
		// started here.
		handler12.postDelayed(new InvestRecycleStopRefreshTask(this), 1000);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.borrow_info_search_time_btn:
			// Each tap creates a new menu, and the new menu replaces the earlier one held in
			// pickerDialog.
			pickerDialog = new BottomPopupMenu(context, "\u9009\u62e9\u65f6\u95f4");
			pickerDialog.setOnMenuSelectListener(this);

			pickerDialog.showFromAnchor(searchTimeButton);
			break;
		case R.id.borrow_info_search_type_btn:
			pickerDialog = new BottomPopupMenu(context, "\u501f\u6b3e\u7c7b\u578b");
			pickerDialog.setOnMenuSelectListener(this);
			pickerDialog.showFromAnchor(searchTypeButton);
			break;
		case R.id.borrow_info_search_btn:
			searching = true; // for Reload
			searchTime = ViewUtil.getTrimmedText(searchTimeView);
			searchType = ViewUtil.getTrimmedText(searchTypeView);

			// A non-blank title field queries on the escaped title alone. A blank one sends a
			// fixed uid plus the previous keyword, which is empty the first time.
			if (!ViewUtil.isBlank(searchTitleEdit)) { 
				keyword = ViewUtil.getInputText(searchTitleEdit);
				
				queryParams = "{'borrowTitle':'" + AppHelper.escapeJson(keyword) + "'}";
			}
			else
				queryParams = "{'uid':'154','borrowTitle':'" + AppHelper.escapeJson(keyword) + "'}";
			
			// Each search starts a new loader thread using the queryParams just built.
			loadData();
			break;
		case R.id.title_back_btn:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_borrow_info);
		// The extras bundle must be non-null. Bundle.getString returns null if id is missing.
		recordId = this.getIntent().getExtras().getString("id");
		searching = false;
		initViews();

		// Loading starts before the list listener is registered. loadingBar2 is hidden straight
		// after the thread starts, not when loading ends.
		loadData();
		loadingBar2.setVisibility(View.GONE);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}


}
