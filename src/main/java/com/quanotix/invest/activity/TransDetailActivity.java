/*
 * Shows the detail pages for one debt as six swipeable pages, with a TabHost strip serving only as
 * a row of labels above a ViewPager. onCreate reads the ids and auctionMode from the intent,
 * inflates the six page layouts into an InvestPagerAdapter2 and builds six tab indicators. It then
 * attaches TransDetailTabChangeListener and TransDetailPageChangeListener, both given this
 * activity. Other code can register a StringCallback2 that receives the tag of each selected page,
 * and a VoidCallback2 run when a logged-in user taps the right header button. highlightTab
 * recolours the labels and retitles the header by tab index.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.quanotix.invest.adapter.InvestPagerAdapter2;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TransDetailActivity extends Activity implements View.OnClickListener {

    private Context context = this;
    /**
     * Header titles indexed by tab position in highlightTab; their order must match the tabs added
     * in setupTabs.
     */
    private String[] tabTitles = {"债权详情", "借款信息", "相关信息", "审核记录", "竞拍记录", "留言板"};
    TabHost tabHost;
    ViewPager viewPager;
    private InvestPagerAdapter2 pagerAdapter;
    /**
     * Tab label TextViews in the same order as the tabs, so an index from the TabHost or ViewPager
     * picks the matching label.
     */
    private List tabViews;
    protected String currentTag;
    public String borrowId, debtId;
    public int auctionMode;
    HorizontalScrollView tabScroll;
    // 顶部导航栏
    private Button backButton;
    private TextView titleView;
    private Button rightButton;

    private StringCallback2 tabTagListener;
    private VoidCallback2 actionCallback;
    private Bundle extras;

    private TextView createTabView(String label) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View tab = inflater.inflate(R.layout.item_tab, null);
        // The label is detached from its inflated LinearLayout because a view that already has a
        // parent cannot be added to another container, and the TabHost adds each indicator to its
        // own tab widget.
        final TextView tv = (TextView) tab.findViewById(R.id.tab_label);
        ((LinearLayout) tab).removeView(tv);
        tv.setText(label);
        return tv;
    }

    private void setupTabs() {

        String from = "";
        boolean isHistory = false;
        if (extras != null) {
            from = extras.getString("title");
            isHistory = extras.getBoolean("isHistory");

        }

        // 初始化TabHost容器
        tabHost.setup();

        // tabHost.setup() must run before addTab when the TabHost comes from a layout. Every tab
        // uses android.R.id.tabcontent as its content, so switching tabs shows no content of its
        // own; the pages come from the ViewPager.
        TextView tvTab1 = createTabView("债权详情");
        TextView tvTab2 = createTabView("借款信息");
        TextView tvTab3 = createTabView("相关信息");
        TextView tvTab4 = createTabView("审核记录");
        TextView tvTab5 = createTabView("竞拍记录");
        TextView tvTab6 = createTabView("留言板");

        tabHost.addTab(tabHost.newTabSpec("details")
                .setIndicator(tvTab1)
                .setContent(android.R.id.tabcontent)); // 显示固定为android.R.id.tabcontent

        tabHost.addTab(tabHost.newTabSpec("borrowInfo")
                .setIndicator(tvTab2).setContent(android.R.id.tabcontent));

        tabHost.addTab(tabHost.newTabSpec("relatInfo").setIndicator(tvTab3)
                .setContent(android.R.id.tabcontent));

        tabHost.addTab(tabHost.newTabSpec("examineRecord")
                .setIndicator(tvTab4).setContent(android.R.id.tabcontent));

        tabHost.addTab(tabHost.newTabSpec("auctionRecord")
                .setIndicator(tvTab5).setContent(android.R.id.tabcontent));

        tabHost.addTab(tabHost.newTabSpec("leaveWord").setIndicator(tvTab6)
                .setContent(android.R.id.tabcontent));

        // Filled in the same order the tabs were added; highlightTab depends on that order.
        tabViews = new ArrayList();
        tabViews.add(tvTab1);
        tabViews.add(tvTab2);
        tabViews.add(tvTab3);
        tabViews.add(tvTab4);
        tabViews.add(tvTab5);
        tabViews.add(tvTab6);

    }

    /**
     * 初始化界面组件.
     */
    private void initViews() {
        backButton = (Button) findViewById(R.id.top_left_btn);
        titleView = (TextView) findViewById(R.id.top_mid_tv);
        titleView.setText("债权详情");
        rightButton = (Button) findViewById(R.id.top_right_btn);
        rightButton.setVisibility(View.INVISIBLE);
        findViewById(R.id.details_progressBar).setVisibility(View.GONE);
        tabHost = (TabHost) findViewById(R.id.invest_detail_tabhost);
        viewPager = (ViewPager) findViewById(R.id.invest_detail_viewpager);
        // add tab view
        // 获得LayoutInflater来解析布局文件
        this.getLayoutInflater(); // 一般两种方式获得，一种是类似这个，另一种是先获取context，在用context获。
        LayoutInflater inflater = LayoutInflater.from(context);

        View investDetailView1 = inflater.inflate(R.layout.transf_detail, null);
        View investDetailView2 = inflater.inflate(R.layout.transf_borrow_info,
                null);
        View investDetailView3 = inflater.inflate(R.layout.transf_relat_info,
                null);

        View investDetailView4 = inflater.inflate(
                R.layout.invest_detail_examine_record, null);
        View investDetailView5 = inflater.inflate(
                R.layout.invest_detail_invest_record, null);
        View investDetailView6 = inflater.inflate(
                R.layout.invest_detail_leave_msg, null);

        // add all tab content view
        List pagerViews = new ArrayList();

        // These tags are what onPageSelected forwards to the tab listener, and they are not the
        // tab spec names. For example, page index 3 reports 审核中的投资 while its tab spec is
        // examineRecord, and page 5 reports leavMsg against leaveWord.
        investDetailView1.setTag("details");
        investDetailView2.setTag("borrowInfo");
        investDetailView3.setTag("relatInfo");
        investDetailView4.setTag("审核中的投资");
        investDetailView5.setTag("auctionRecord");
        investDetailView6.setTag("leavMsg");

        pagerViews.add(investDetailView1);
        pagerViews.add(investDetailView2);
        pagerViews.add(investDetailView3);
        pagerViews.add(investDetailView4);
        pagerViews.add(investDetailView5);
        pagerViews.add(investDetailView6);

        // List order is the ViewPager index order, which matches the tab order.
        pagerAdapter = new InvestPagerAdapter2(context, pagerViews);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 2, pages up to two positions from the current one stay attached; on page
        // 0, pages 1 and 2 are kept and page 3 may be destroyed.
        viewPager.setOffscreenPageLimit(2); // This is mean, change between
        // tab1 and tab2, not destroy the
        // tab
        tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
    }

    private void bindListeners() {

        // clickListener
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Both listeners receive this activity; they are attached only after initViews and
        // setupTabs have created the views and tabs.
        tabHost.setOnTabChangedListener(new TransDetailTabChangeListener(this));
        viewPager.setOnPageChangeListener(new TransDetailPageChangeListener(this));

    }

    // 切换tab标签的时候 字体颜色的变化
    final void highlightTab(int indexTab) {

        // indexTab must be 0 to 5 because it indexes both tabTitles and tabViews. Every label is
        // reset to grey before the selected one is painted yellow, so only one label stays
        // highlighted.
        for (TextView tab : (List<TextView>) tabViews) {
            tab.setTextColor(0xFF333333); // default color
        }
        titleView.setText(tabTitles[indexTab]);
        ((TextView) tabViews.get(indexTab)).setTextColor(0xFFFFCC33);
    }

    protected void onPageSelected(int page) {

        // The tab listener receives the page view's tag, not its index. With no listener
        // registered, the tag is only stored in currentTag and printed.
        currentTag = String.valueOf(pagerAdapter.getViewAt(page).getTag());
        System.out.println("InvestDetailActivity. tag = " + currentTag);
        if (tabTagListener != null) {
            tabTagListener.onResult(currentTag);
        }

    }

    public void setTabListener(StringCallback2 listener) {
        // Only one listener is kept: a later call replaces it, and passing null stops
        // notifications.
        tabTagListener = listener;
    }

    public void setRightClickListener(VoidCallback2 listener) {
        actionCallback = listener;
    }

    protected void setCurrentTab(int tab) {
        this.tabHost.setCurrentTab(tab);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(rightButton)) {

            // Reads the isLogin flag from preferences, which is false if unset. A logged-out user
            // gets a toast and is sent to LoginActivity, and the registered callback is not run.
            if (!PrefsUtils.getBoolean(context, "isLogin", false)) {
                ViewUtil.showToast(context, R.string.please_login);
                AppHelper.startActivity(context, LoginActivity.class,
                        1);
                return;
            }

            if (actionCallback != null) {
                actionCallback.onComplete();
            }
        }
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_public_pageview);

        extras = getIntent().getExtras();

        if (extras != null) {
            debtId = extras.getString("debtId");
            borrowId = extras.getString("borrowId");
            // Bundle.getInt returns 0 when the key is missing.
            auctionMode = extras.getInt("auctionMode");
        }

        // initViews binds tabHost and viewPager, setupTabs then adds tabs to that tabHost, and
        // bindListeners needs both, so this order must hold.
        initViews();
        setupTabs();
        bindListeners();

        if (savedInstanceState != null
                && savedInstanceState.getString("tab") != null) {
            savedInstanceState.getString("tab").equals("");
        }

    }
}
