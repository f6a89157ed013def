package com.quanotix.invest.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.quanotix.invest.adapter.InboxAdapter;
import com.quanotix.invest.adapter.StationLetterAdapter;
import com.quanotix.invest.entity.InboxInfo;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Inbox, outbox and send-message pages inside a ViewPager, with matching tabs. The inbox page
 * supports batch delete, mark read or unread, and paging.
 */
public class StationLetterActivity extends FragmentActivity implements OnClickListener,
		OnCheckedChangeListener {
	final String tag = StationLetterActivity.class.getSimpleName();
	TabHost tabHost;
	public static ViewPager viewPager;
	List<TextView> tabLabels;
	Context context = this;
	private Button backBtn;
	private TextView titleTv;
	ListView inboxListView;
	InboxAdapter inboxAdapter;
	View inboxView;
	LinearLayout inboxLayout;
	RelativeLayout inboxInfoLayout, inboxDetailLayout;
	private TextView deleteTv;
	private TextView markReadTv;
	private  TextView markUnreadTv;
	/**
	 * Comma-joined ids of the checked letters, rebuilt on each click. For example, ids "3" and "7"
	 * give "3,7".
	 */
	String selectedIds = "";
	public static View sendView;
	CheckBox allCheckedBox;
	List<InboxInfo> letters;
	String letterSender, mailContent, letterTitle, letterContent;
	/**
	 * Set to 3 for mark-read and 1 for mark-unread before MarkMsgReadTask starts.
	 */
	int markType;
    protected InboxInfo detailLetter;
	InboxInfo currentLetter;
	private TextView upPageTv;
	private TextView downPageTv;
	int pageSize;
	TextView currentPageTv;
	TextView totalPageTv;
	int currentPage = 1;
	int totalPages;
	 /**
	  * Starts at 0, so the first page click always passes the one-second throttle.
	  */
	 private long lastClickTime;
	final Handler handler = new StationLetterHandler(this);
    LoadingDialog progressHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_station_letter);
		initViews();
		setupTabs();
		bindListeners();
		      getWindow ().setSoftInputMode
		    		  (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
	}

	private void initViews() {
		progressHelper = LoadingDialog.create(context);
		tabHost = (TabHost) findViewById(R.id.station_letter_tabhost);
		viewPager = (ViewPager) findViewById(R.id.station_letter_viewpager);
		backBtn = (Button) findViewById(R.id.title_back_btn);
		titleTv = (TextView) findViewById(R.id.title_tv);
		backBtn.setVisibility(View.VISIBLE);

		LayoutInflater inflater = LayoutInflater.from(this);
		// The page views are inflated by hand. They are added to the pager in inbox, outbox, send
		// order, which must match tab indexes 0 to 2 from setupTabs.
		inboxView = inflater.inflate(R.layout.stand_inbox, null);
		View outboxView = inflater.inflate(R.layout.stand_outbox, null);
		sendView = inflater.inflate(R.layout.send_message, null);
		inboxView.setTag("收件箱");
		outboxView.setTag("发件箱");
		sendView.setTag("发信息");

		inboxListView = (ListView) inboxView.findViewById(R.id.inbox_lv);
		inboxLayout = (LinearLayout) inboxView.findViewById(R.id.inbox_layout);
		inboxInfoLayout = (RelativeLayout) inboxView
				.findViewById(R.id.inbox_info_layout);
		inboxDetailLayout = (RelativeLayout) inboxView
				.findViewById(R.id.inbox_detail_layout);
		// These widgets live in the inbox page, so they are looked up on inboxView and not on the
		// activity.
		deleteTv = (TextView) inboxView.findViewById(R.id.delete_letter_tv);
		markReadTv = (TextView) inboxView
				.findViewById(R.id.mark_read_letter_tv);
		markUnreadTv = (TextView) inboxView
				.findViewById(R.id.mark_unread_letter_tv);
		allCheckedBox = (CheckBox) inboxView
				.findViewById(R.id.inbox_all_checked);
		currentPageTv = (TextView) inboxView.findViewById(R.id.current_page_tv);
		totalPageTv = (TextView) inboxView.findViewById(R.id.totalpage_num_tv);
		upPageTv = (TextView) inboxView.findViewById(R.id.inbox_up_page_tv);
		downPageTv = (TextView) inboxView.findViewById(R.id.inbox_down_page_tv);

		List<View> pagerview = new ArrayList<View>();
		pagerview.add(inboxView);
		pagerview.add(outboxView);
		pagerview.add(sendView);
		StationLetterAdapter adapter = new StationLetterAdapter(this, pagerview);
		viewPager.setAdapter(adapter);
		// No page has more than two neighbours, so a limit of 3 keeps all three views alive, and
		// the widgets found above stay in use while swiping.
		viewPager.setOffscreenPageLimit(3);
	}

	private void bindListeners() {
		backBtn.setOnClickListener(this);
		deleteTv.setOnClickListener(this);
		markReadTv.setOnClickListener(this);
		markUnreadTv.setOnClickListener(this);
		upPageTv.setOnClickListener(this);
		downPageTv.setOnClickListener(this);
		allCheckedBox.setOnCheckedChangeListener(this);
		tabHost.setOnTabChangedListener(new StationLetterTabChangeListener(this));
		viewPager.setOnPageChangeListener(new StationLetterPageChangeListener(
				this));
	}

	/**
	 * Every tab points at tabcontent, so the visible content always comes from the pager. The
	 * first label starts highlighted, and the inbox query for page 1 starts here.
	 */
	private void setupTabs() {
		String userName = PrefsUtils.getString(context, "userName", "");
		tabHost.setup();
		titleTv.setText("站内信");
		TextView tabTv1 = createTabIndicator("收件箱");
		TextView tabTv2 = createTabIndicator("发件箱");
		TextView tabTv3 = createTabIndicator("发信息");
		tabTv1.setTextColor(0xffffcc33);
		tabLabels = new ArrayList();
		tabLabels.add(tabTv1);
		tabLabels.add(tabTv2);
		tabLabels.add(tabTv3);
		TabSpec spec1 = tabHost.newTabSpec("inbox").setIndicator(tabTv1)
				.setContent(android.R.id.tabcontent);
		TabSpec spec2 = tabHost.newTabSpec("outbox").setIndicator(tabTv2)
				.setContent(android.R.id.tabcontent);
		TabSpec spec3 = tabHost.newTabSpec("sendbox").setIndicator(tabTv3)
				.setContent(android.R.id.tabcontent);
		tabHost.addTab(spec1);
		tabHost.addTab(spec2);
		tabHost.addTab(spec3);
		TextView senderTv = (TextView) sendView.findViewById(R.id.sender_tv);

		senderTv.setText(userName);
		// Only this first call passes the page number; the paging clicks call execute() with no
		// argument.
		new QueryInboxTask(this).execute(currentPage);
	}

	/**
	 * Sets every tab label back to the unselected grey.
	 */
	final void resetTabColors() {
		for (Iterator iterator = this.tabLabels.iterator(); iterator
				.hasNext();) {
			TextView textView = (TextView) iterator.next();
			textView.setTextColor(0xff333333);
		}
	}

	private TextView createTabIndicator(String title) {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout tabLayout = (LinearLayout) inflater.inflate(
				R.layout.stand_tab_item, null);
		TextView titleTv = (TextView) tabLayout
				.findViewById(R.id.stand_tab_label);
		// The label is taken out of its inflated parent, because setIndicator attaches it to the
		// tab widget and Android rejects a view that already has a parent.
		tabLayout.removeView(titleTv);
		titleTv.setText(title);
		return titleTv;
	}

	protected void showTab(int i) {
		this.tabHost.setCurrentTab(i);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Copies the select-all state onto every row checkbox held by inboxAdapter.
		if (allCheckedBox.isChecked()) {
			for (CheckBox cb : (List<CheckBox>) inboxAdapter.checkBoxes) {
				cb.setChecked(true);
			}
		} else {
			for (CheckBox cb : (List<CheckBox>) inboxAdapter.checkBoxes) {
				cb.setChecked(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Iterator iterator;
		// Cleared on every click so ids from an earlier action never leak into this one.
		selectedIds = "";
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		case R.id.delete_letter_tv:
			if (inboxAdapter.checkedIds.size() > 0) {
				iterator=inboxAdapter.checkedIds.iterator();
				while (iterator.hasNext()) {
				
					String chickId = (String)iterator.next();
					Log.d(tag, "onClick() chickId= " + chickId);
					selectedIds = selectedIds + chickId + ",";
				}
				// Removes the trailing comma. size() > 0 guarantees at least one id, so there is a
				// comma to drop.
				selectedIds = selectedIds.substring(0,
						selectedIds.length() - 1);
				new DeleteInboxTask(this).execute("");
			} else {
				ViewUtil.showToast(context, "请先选择");
			}
			break;
		case R.id.mark_read_letter_tv:

			markType = 3;
			if (inboxAdapter.checkedIds.size() > 0) {
				for (Iterator idIterator = inboxAdapter.checkedIds.iterator(); idIterator
						.hasNext();) {
					String chickId = (String) idIterator.next();
					Log.d(tag, "onClick() chickId= " + chickId);
					selectedIds = selectedIds + chickId + ",";
				}
				inboxAdapter.checkedIds.clear();
				selectedIds = selectedIds.substring(0,
						selectedIds.length() - 1);
				new MarkMsgReadTask(this).execute();
			} else {
				ViewUtil.showToast(context, "请先选择");
			}
			break;
		case R.id.mark_unread_letter_tv:
			markType = 1;
			if (inboxAdapter.checkedIds.size() > 0) {
				for (Iterator idIterator = inboxAdapter.checkedIds.iterator(); idIterator
						.hasNext();) {
					String chickId = (String) idIterator.next();
					Log.d(tag, "onClick() chickId= " + chickId);
					selectedIds = selectedIds + chickId + ",";
				}
				inboxAdapter.checkedIds.clear();
				selectedIds = selectedIds.substring(0,
						selectedIds.length() - 1);
				new MarkMsgReadTask(this).execute();
			} else {
				ViewUtil.showToast(context, "请先选择");
			}
			break;
		case R.id.inbox_up_page_tv:

			 // The page is clamped to 1 at least. It changes even when the throttle blocks the
			 // query, so a quick second click moves currentPage without loading it.
			 currentPage = currentPage - 1 < 1 ? 1 : currentPage - 1;
			 // page queries are throttled to one per second
			 if (System.currentTimeMillis() - lastClickTime >= 1000)
             {
                 lastClickTime = System.currentTimeMillis();
                new QueryInboxTask(this).execute();
             }
			break;
		case R.id.inbox_down_page_tv:

			// The page is clamped to totalPages. While totalPages is still 0, this sets
			// currentPage to 0.
			currentPage = currentPage + 1 > totalPages ? totalPages
					: currentPage + 1;
			 if (System.currentTimeMillis() - lastClickTime >= 1000)
             {
                 lastClickTime = System.currentTimeMillis();
                new QueryInboxTask(this).execute();
             }
			break;

		default:
			break;
		}
	}
}
