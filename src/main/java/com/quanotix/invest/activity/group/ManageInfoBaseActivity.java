/*
 * Base for investment-management list screens that share one layout: a search bar with term and
 * type pickers and a pull-to-refresh XListView. onCreate reads manageType, builds the views
 * (setupTitle last) and starts LoadInfoThread. Subclasses supply setupTitle, setRequestUrl and
 * parseArray, and report parsed lists through setViewResult. setViewResult compares list size with
 * pageBean and sends codes to handler9, a ListMessageHandler. curPage drives paging: refresh and
 * search reset it to 1, and load-more increments it before loading.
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

public abstract class ManageInfoBaseActivity extends BaseLoadingActivity implements View.OnClickListener, OnRefreshListener, OnMenuSelectListener{
    private final String logTag = "ManageInfoBaseActivity";
    protected PageBean pageBean;
    /**
     * Built in the constructor, so it uses the Looper of the thread that creates the activity.
     */
    protected Handler handler9;
    protected BaseAdapter adapter;

    protected String requestUrl;// 提交给服务器的请求url
    protected Context context = this;
    protected String manageType; // 投资管理上个页面传过的标识 (投资管理的类型)

    protected EditText searchTitleEdit;
    /**
     * Shown inside the "no records" toast when a search returns nothing.
     */
    String searchTitle = "";// 没有检索结果时提示用
    private String searchTime = "1个月";
    private String searchType = "净值借款";

    protected XListView listView;
    protected int curPage = 1;
    protected TextView titleView;
    protected Button backButton;
    private Button searchTimeButton;
    private Button searchTypeButton;
    protected TextView searchTimeView;
    protected TextView searchTypeView;

    String requestParams;
    /**
     * Once the search button sets it, an empty result after earlier data shows the "no records"
     * toast instead of nothing.
     */
    boolean searching;

    private BottomPopupMenu pickerDialog;
    /**
     * Size of the last non-empty list reported. While it is 0, an empty result shows the no-data
     * view.
     */
    int lastCount;

    public ManageInfoBaseActivity() {
        handler9 = new ListMessageHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_info); // 共用

        // Reads the same extra either way; with no extras at all getStringExtra returns null, so
        // manageType can be null.
        if(getIntent().getExtras() != null){
            manageType = getIntent().getExtras().getString("manageType");
        } else {
            manageType = getIntent().getStringExtra("manageType");
        }
        Log.i(logTag, "onCreate() MANAGEtype = "+ manageType);
        // Views and setupTitle come before the load, because subclasses set flags there that the
        // request and parsing depend on.
        initViews();
        loadInfo();
        showLoading();
    }

    protected View findView(int resId) {
        return findViewById(resId);
    }

    private void loadInfo() {
        Log.i(logTag, "loadData() ");
        // Every call starts a new thread; this method does not stop an earlier load that is still
        // running.
        new LoadInfoThread(this).start(); // 加载数据 (搜索的时候也到这)
    }

    private void initViews() {
        titleView = (TextView)findView(R.id.title_tv);
        backButton = (Button)findView(R.id.title_back_btn);
        backButton.setOnClickListener(this);
        listView = (XListView)findView(R.id.borrow_info_xListView);
        listView.setXListViewListener(this);
        searchTimeView = (TextView)findView(R.id.borrow_info_search_time_tv);
        searchTypeView = (TextView)findView(R.id.borrow_info_search_type_tv);
        searchTitleEdit = (EditText)findView(R.id.borrow_info_search_title_edt);
        findView(R.id.borrow_info_search_btn).setOnClickListener(this);
        searchTimeButton = (Button)findView(R.id.borrow_info_search_time_btn);
        searchTypeButton = (Button)findView(R.id.borrow_info_search_type_btn);
        searchTimeButton.setOnClickListener(this);
        searchTypeButton.setOnClickListener(this);
        bindViews();
        setupTitle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.borrow_info_search_time_btn: // 借款期限
                pickerDialog = new BottomPopupMenu(context, "借款期限");
                pickerDialog.setOnMenuSelectListener(this);
                pickerDialog.showFromAnchor(searchTimeButton);
                break;

            case R.id.borrow_info_search_type_btn: // 借款类型
                pickerDialog = new BottomPopupMenu(context, "借款类型");
                pickerDialog.setOnMenuSelectListener(this);
                pickerDialog.showFromAnchor(searchTypeButton);
                break;

            case R.id.borrow_info_search_btn://  借款搜索
                // The search uses the label texts, which onMenuSelected fills from the picker, not
                // the picker itself.
                searchTime = ViewUtil.getTrimmedText(searchTimeView);
                searchType = ViewUtil.getTrimmedText(searchTypeView);
                searchTitle = ViewUtil.getTrimmedText(searchTitleEdit);
                searching = true;
                // A new search always starts again from page 1.
                curPage = 1;
                loadInfo(); // 加载数据
                break;
            case R.id.title_back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        Log.i(logTag, "onHeaderRefresh() 更新");
        curPage = 1;
        loadInfo();
    }

    @Override
    public void onMenuSelected(Map item) {
        // An item carrying the "借款期限" key updates the term label. Any other item updates the type
        // label, which may be set to null if that key is absent too.
        if (item.get("借款期限") != null) {
            searchTimeView.setText((CharSequence) item.get("借款期限"));
        } else {
            searchTypeView.setText((CharSequence) item.get("借款类型"));
        }
    }

    @Override
    public void onLoadMore() {
        Log.i(logTag, "onFooterRefresh() 加载");
        // The page number advances before the load starts.
        curPage += 1;
        loadInfo();
    }

    protected abstract void setupTitle();

    protected abstract void setRequestUrl();

    final void scheduleLoad() {
        // Runs HeaderRefreshTask on handler9 after 100 ms.
        handler9.postDelayed(new HeaderRefreshTask(this), 100L);
    }

    // 根据解析出的记录更新列表状态
    protected void setViewResult(List recordList, Handler handler) {
        // Both size checks compare against one page. For example, with pageSize 10, 10 records
        // send 2 to the caller's handler and 20 records send 0 to handler9. Then, with
        // totalPageNum 3, curPage 2 sends 4 and curPage 3 sends 3. A null pageBean is treated like
        // an empty list.
        Log.i(logTag, "setViewResult() ");
        if (CommonUtils.isNotEmptyList(recordList) && pageBean != null) {
            if (recordList.size() <= pageBean.getPageSize())
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            if (recordList.size() > pageBean.getPageSize()) {
                Log.d(logTag, "setViewResult() DATA_CHANGE");
                handler9.sendEmptyMessage(0);
            }
            if (pageBean.getTotalPageNum() < 2 || curPage >= pageBean.getTotalPageNum()) {
                handler9.sendEmptyMessage(3);
            } else {
                handler9.sendEmptyMessage(4);
            }
            // Recorded only for non-empty lists, so the empty branches below use the size from the
            // last successful page.
            lastCount = recordList.size();
        } else if (lastCount == 0) {
            handler9.sendEmptyMessage(1); // 显示没有数据
        } else {
            if (searching) {
                handler9.sendEmptyMessage(5); // 没有检索结果
            }
        }
    }

    public abstract void parseArray(JSONArray jsonArray);
}
