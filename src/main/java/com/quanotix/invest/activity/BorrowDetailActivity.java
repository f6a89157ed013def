/*
 * Hosts the multi-step borrow form: a TabHost row of labels kept in step with a ViewPager of
 * inflated pages, whose set depends on the "bid" extra. For bid 10 the pages are personal, work,
 * VIP and limit; for any other bid they are personal, work, VIP, essential authentication,
 * optional authentication and publish. A valid bid starts BorrowInitThread; a missing one forces
 * bid to 3 and posts BorrowDetailInitRunnable after 1200 ms. Pages reach back through public
 * fields and setters: a tag listener hears which page is selected, and an image callback gets
 * bitmaps returned to onActivityResult.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.adapter.BorrowDetailPagerAdapter;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.ViewUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 借款 个人信息、工作信息、申请VIP、 申请额度、 基本信息认证、可选信息认证、 发布借款
 */
public class BorrowDetailActivity extends Activity implements OnClickListener {
	private final String logTag = "BorrowDetailActivity";
	// 标题
	TextView titleTextView;
	private Button backButton;
	private Button rightButton;

	Context context = this;
	BorrowDetailActivity activity = this;
	public String unusedTitle;
	/**
	 * Titles indexed by page position. initTabs swaps in a six-entry list for non-credit loans, so
	 * index i names page i in either layout.
	 */
	String[] tabTitleNames = new String[] { "个人信息", "工作信息", "申请VIP", "申请额度",
			"基本信息认证", "可选信息认证", "发布借款" };
	
	Handler handler = new BorrowDetailHandler(this);

	private Bundle arguments;

	TabHost tabHost;

	HorizontalScrollView tabScrollView;
	/**
	 * Only the labels actually added, in page order. selectTabByTag and resetTabColors rely on
	 * index i matching page i.
	 */
	List /* TextView */tabTextViews;
	/**
	 * Static, so other classes can reach the pager. onDestroy clears it only while it still
	 * belongs to this instance.
	 */
	public static ViewPager viewPager;
	private String currentTag;

	List /* View */pageViews;
	/**
	 * Fixed six-entry arrays here and in tabSpecs and tabLabels cover views from both layouts, not
	 * just the shown ones. For non-credit loans their positions do not match pager positions.
	 */
	View[] tabViewArray;
	TabHost.TabSpec[] tabSpecs;

	TextView[] tabLabels;
	private StringCallback3 tagListener;
	private BitmapCallback imageCallback;

	public int bid;// 借款类型id
	boolean pendingFlag;
	public int visibility;
	//信用贷标
	protected boolean isCreditLimit;
	
	private String	selectedTag;
	protected SubmitBean submitBean;
	public Map dataMap;
	public Map params;
	public Map attrMap;

	/**
	 * Set before an image is requested. onActivityResult maps 5 to 300x300 and 4 to 800x800; any
	 * other value gives 500x500.
	 */
	private int imgTag;

	private Bitmap bitmap;
	DialogInterface.OnClickListener dialogListener = new FinishDialogClickListener(
			this);
	private Cursor cursor;
	BorrowDetailPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_pageview);
		// -1 marks a missing extra.
		bid = getIntent().getIntExtra("bid", -1);
		if (bid == -1) {
			Log.w(logTag, "onCreate() 借款类型id = -1");
		}
		// Must be set before initViews and initTabs, which choose pages and tabs from bid and
		// isCreditLimit.
		isCreditLimit = bid == 10;// 10:信用贷
		initViews();
		initTabs();
		bindListeners();
		if (bid != -1) {
			startLoadingThread();
		} else {
			// The pages were already built in the non-credit layout, since -1 is not 10. Forcing
			// bid to 3 affects only later code, not the layout.
			this.bid = 3;
			isCreditLimit = false;
			this.visibility = View.GONE;
			boolean is_essential = getIntent().getBooleanExtra("is_essential",
					false);

			Log.i(logTag, "onCreate() IS_ESSENTIAL= " + is_essential);

			handler.postDelayed(new BorrowDetailInitRunnable(this), 1200);
		}
	}

	private void initTabs() {
		if (arguments != null) {
			arguments.getString("title");
			arguments.getBoolean("isHistory");
		}
		// setup() must come before addTab when the TabHost is found by id rather than through a
		// TabActivity.
		tabHost.setup();
		TextView tab_tv1 = createTabView(tabTitleNames[0]);
		TextView tab_tv2 = createTabView(tabTitleNames[1]);
		TextView tab_tv3 = createTabView(tabTitleNames[2]);
		TextView tab_tv4 = createTabView(tabTitleNames[3]);
		TextView tab_tv5 = createTabView(tabTitleNames[4]);
		// The two authentication labels get 14sp text and 4px padding on the side facing each
		// other.
		tab_tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tab_tv5.setPadding(0, 0, 4, 0);
		TextView tab_tv6 = createTabView(tabTitleNames[5]);
		tab_tv6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tab_tv6.setPadding(4, 0, 0, 0);
		TextView tab_tv7 = createTabView(tabTitleNames[6]);
		// Every spec points at android.R.id.tabcontent; the visible content is the ViewPager, and
		// the tabs act only as indicators.
		TabSpec tabPersonal = tabHost.newTabSpec("personInfo")
				.setIndicator(tab_tv1).setContent(android.R.id.tabcontent);
		TabSpec tabJob = tabHost.newTabSpec("job").setIndicator(tab_tv2)
				.setContent(android.R.id.tabcontent);
		TabSpec tabVip = tabHost.newTabSpec("applyVip").setIndicator(tab_tv3)
				.setContent(android.R.id.tabcontent);
		TabSpec tabLine = tabHost.newTabSpec("applyLimit")
				.setIndicator(tab_tv4).setContent(android.R.id.tabcontent);
		TabSpec tabAuth = tabHost.newTabSpec("essential")
				.setIndicator(tab_tv5).setContent(android.R.id.tabcontent);
		TabSpec tabOptAuth = tabHost.newTabSpec("choosable")
				.setIndicator(tab_tv6).setContent(android.R.id.tabcontent);
		TabSpec tabApply = tabHost.newTabSpec("publish").setIndicator(tab_tv7)
				.setContent(android.R.id.tabcontent);
		tabHost.addTab(tabPersonal);
		tabHost.addTab(tabJob);
		tabHost.addTab(tabVip);
		// Must match the pages added in initViews: a credit loan gets only the limit tab after
		// VIP, others get the three authentication and publish tabs.
		if (isCreditLimit) {
			tabHost.addTab(tabLine);
		} else {
			tabTitleNames = new String[] { "个人信息", "工作信息", "申请VIP", "基本信息认证",
					"可选信息认证", "发布借款" };
			tabHost.addTab(tabAuth);
			tabHost.addTab(tabOptAuth);
			tabHost.addTab(tabApply);
		}
		tabSpecs = new TabSpec[] { tabPersonal, tabJob, tabVip, tabLine,
				tabAuth, tabOptAuth };
		tabTextViews = new ArrayList();
		tabTextViews.add(tab_tv1);
		tabTextViews.add(tab_tv2);
		tabTextViews.add(tab_tv3);
		if (this.bid == 10) {// 10,信用贷
			tabTextViews.add(tab_tv4);
		} else {
			tabTextViews.add(tab_tv5);
			tabTextViews.add(tab_tv6);
			tabTextViews.add(tab_tv7);
		}

		tabLabels = new TextView[] { tab_tv1, tab_tv2, tab_tv3, tab_tv4, tab_tv5,
				tab_tv6 };

	}

	/**
	 * Takes the first page whose view tag equals tag and falls back to index 0 when none matches.
	 * For example, "工作信息" gives 1 in both layouts, while "发布借款" gives 5 for non-credit loans and 0
	 * for credit loans. It then moves the pager, notifies the tag listener, sets the title and
	 * highlights that label.
	 */
	private void selectTabByTag(String tag) {
		Log.d(logTag, "setCurrVeiw()= " + tag);
		int index = 0;
		for (int i = 0; i < this.pageViews.size(); i++) {
			Object tag2 = ((View) this.pageViews.get(i)).getTag();
			// Every page gets a string tag in initViews, so tag2 is not null here.
			if (tag2.equals(tag)) {
				index = i;
				break;
			}
		}
		viewPager.setCurrentItem(index);
		notifyTabChanged(index);
		titleTextView.setText(tabTitleNames[index]);
		resetTabColors();
		((TextView) tabTextViews.get(index))
				.setTextColor(0xffffcc33);
	}

	/**
	 * Asks the user to fill in the form named tag first and, on confirm, opens the page that
	 * carries that tag. A null tag (a status that names no form) shows nothing.
	 */
	final void tabDialog(final String tag) {
		if (tag == null) {
			return;
		}
		ViewUtil.showConfirmDialog(context, "提示", "请先填写" + tag,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectTabByTag(tag);
					}
				});
	}

	/**
	 * 创建tabview
	 */
	private TextView createTabView(String text) {
		View indicator = LayoutInflater.from(this).inflate(R.layout.item_tab,
				null);
		// The label is detached from its inflated parent below because a view can have only one
		// parent, and setIndicator attaches it to the tab widget.
		TextView titleTv = (TextView) indicator.findViewById(R.id.tab_label);
		((LinearLayout) indicator).removeView(titleTv);
		titleTv.setText(text);

		return titleTv;
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.top_left_btn);
		titleTextView = (TextView) findViewById(R.id.top_mid_tv);
		rightButton = (Button) findViewById(R.id.top_right_btn);
		titleTextView.setText("个人信息");
		// 8 is View.GONE, so the right title button is hidden.
		rightButton.setVisibility(8);
		tabHost = (TabHost) findViewById(R.id.invest_detail_tabhost);
		viewPager = (ViewPager) findViewById(R.id.invest_detail_viewpager);
		getLayoutInflater();
		LayoutInflater lif = LayoutInflater.from(this.context);

		View tab1 = lif.inflate(R.layout.borrow_person_info, null);
		View tab2 = lif.inflate(R.layout.borrow_work_info, null);
		View tab3 = lif.inflate(R.layout.borrow_apply_vip, null);
		View tab4 = lif.inflate(R.layout.borrow_apply_limit, null);
		View tab5 = lif.inflate(R.layout.borrow_authent_essential_info, null);
		View tab6 = lif.inflate(R.layout.borrow_authent_choosable_info, null);
		View tab7 = lif.inflate(R.layout.borrow_publish_borrows, null);
		this.pageViews = new ArrayList();
		// Tags equal the tab titles; selectTabByTag, tabDialog and notifyTabChanged all find pages
		// by these strings.
		tab1.setTag("个人信息");
		tab2.setTag("工作信息");
		tab3.setTag("申请VIP");
		tab4.setTag("申请额度");
		tab5.setTag("基本信息认证");
		tab6.setTag("可选信息认证");
		tab7.setTag("发布借款");
		this.pageViews.add(tab1);
		this.pageViews.add(tab2);
		this.pageViews.add(tab3);
		if (this.bid == 10) {
			this.pageViews.add(tab4);
		} else {
			this.pageViews.add(tab5);
			this.pageViews.add(tab6);
			this.pageViews.add(tab7);
		}
		tabViewArray = new View[] { tab1, tab2, tab3, tab4, tab5, tab6 };
		pagerAdapter = new BorrowDetailPagerAdapter(context, pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(3);
		tabScrollView = (HorizontalScrollView) findViewById(R.id.tab_scroll);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		setTabListeners();
	}

	final void setTabListeners() {
		// Tab changes and page swipes are handled by separate listener classes that each receive
		// this activity.
		tabHost.setOnTabChangedListener(new DetailTabChangeListener(this));
		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
	}

	private void startLoadingThread() {
		new BorrowInitThread(this).start();
	}

	/**
	 * Paints every added label 0xff333333; selectTabByTag then colors the chosen one 0xffffcc33.
	 */
	final void resetTabColors() {
		Iterator it = this.tabTextViews.iterator();
		while (it.hasNext()) {
			TextView tab = (TextView) it.next();
			tab.setTextColor(0xff333333);
		}
	}

	public String getCurrentTag() {
		return this.currentTag;
	}

	public void setImgTag(int imgTag) {
		this.imgTag = imgTag;
	}

	public void setImageCallback(BitmapCallback imageCallback) {
		this.imageCallback = imageCallback;
	}

	public void setTagListener(StringCallback3 listener) {
		this.tagListener = listener;
	}

	public void setCurrentTag(String tag) {
		this.currentTag = tag;
	}

	public void setParams(Map params) {
		this.params = params;

	}

	protected void notifyTabChanged(int position) {
		// Reads the view at position from the adapter, not from pageViews, and turns its tag into
		// a String. The registered listener, if any, receives it.
		this.selectedTag = String.valueOf(pagerAdapter.getViewAt(position)
				.getTag());
		System.out.println(logTag + ". tag = " + this.selectedTag);
		if (tagListener != null) {
			tagListener.onTextReceived(this.selectedTag);
		}
	}

	protected void setCurrentTab(int position) {
		tabHost.setCurrentTab(position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnIntent) {
		// Request code 0 resolves a content Uri through MediaStore, then decodes the file at an
		// imgTag-based size. Request code 1 takes its bitmap from the "data" extra. Both results
		// go to imageCallback when one is set.
		Log.d(logTag, "onActivityResult() imgTag = " + imgTag);
		super.onActivityResult(requestCode, resultCode, imageReturnIntent);

		if (requestCode == 0 && resultCode == Activity.RESULT_OK
				&& imageReturnIntent != null) {
			Uri uri = imageReturnIntent.getData();
			String[] projection = { MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns.SIZE,
					MediaStore.Images.ImageColumns.DATE_TAKEN };
			Cursor cursor = getContentResolver().query(uri, projection, null, null,
					null);
			// The query may return null; in that case nothing is delivered.
			if (cursor == null) {
				return;
			}
			int columnIndex = cursor
					.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			// An empty cursor, or one without the DATA column, is closed and ignored.
			if (!cursor.moveToFirst() || columnIndex < 0) {
				cursor.close();
				return;
			}
			int sizeIndex = cursor
					.getColumnIndex(MediaStore.Images.ImageColumns.SIZE);
			int dateIndex = cursor
					.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
			String imgPath = cursor.getString(columnIndex);
			// Missing SIZE or DATE_TAKEN columns fall back to 0.
			int size = sizeIndex >= 0 ? cursor.getInt(sizeIndex) : 0;
			long getdate = dateIndex >= 0 ? cursor.getLong(dateIndex) : 0;
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd_HH:mm:ss");
			cursor.close();
			// The target size defaults to 500x500; imgTag 5 gives 300x300, imgTag 4 gives 800x800.
			int screenExactWidth = 500;
			int screenExactHeight = 500;
			if (imgTag == 5) {
				screenExactWidth = 300;
				screenExactHeight = 300;
			} else if (imgTag == 4) {
				screenExactWidth = 800;
				screenExactHeight = 800;
			}
			bitmap = AppHelper.loadScaledBitmap(imgPath, screenExactWidth,
					screenExactHeight);

			if (imageCallback != null) {
				System.out
						.println("BorrowDetailActivity.onActivityResult() forResult");
				imageCallback.onBitmapLoaded(bitmap);
			}
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK
				&& imageReturnIntent != null) {
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) // 判断存储卡是否可以用，可用进行存储
			{
				ViewUtil.showToast(context, "你的内存卡不可用，不能保存当前照片");
				return;
			}
			Bitmap picture = null;
			String picName;
			Uri uri = imageReturnIntent.getData();
			String imgPath = "";
			DateFormat df = new DateFormat();

			// hh is the 12-hour field, so a shot at 13:05:09 on a given day formats its time part
			// as 010509.
			picName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
					+ ".jpg";
			Toast.makeText(this, picName, Toast.LENGTH_LONG).show();

			// The bitmap passed to the callback comes from this extra, not from a file on disk.
			picture = (Bitmap) imageReturnIntent.getExtras().get("data");

			File file = new File("/mnt/sdcard/myImage/");
			file.mkdirs();// 创建文件夹
			picName = "/mnt/sdcard/myImage/" + picName;

			// Exceptions thrown by the callback are printed and swallowed, so the MediaStore
			// lookup below still runs.
			try {
				this.bitmap = picture;
				if (imageCallback != null) {
					imageCallback.onBitmapLoaded(picture);
				}
			} catch (Exception e) {
				System.err.println("borrowDetail " + e.getMessage());
				e.printStackTrace();
			}

			ContentResolver contentResolver = getContentResolver();

			// MediaStore.Images.Media.DATA : 图片的真实路径
			// _ID : 索引， 对应Uri中的id
			// TITLE : Image 的 title（标题）
			// DATE_ADDED : 图片插入到图库的时间
			// DISPLAY_NAME ： 文件名
			// SIZE ： 文件字节大小

			String[] projection = { MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns._ID,
					MediaStore.Images.ImageColumns.TITLE,
					MediaStore.Images.ImageColumns.DATE_ADDED,
					MediaStore.Images.ImageColumns.DISPLAY_NAME,
					MediaStore.Images.ImageColumns.SIZE,
					MediaStore.Images.ImageColumns.DATE_TAKEN, };
			// Matches a MediaStore row whose DATA equals the built path; imgPath stays empty when
			// no row matches.
			String where = MediaStore.Images.ImageColumns.DATA + " = ? ";

			// Assigned to the cursor field rather than a local, and closed below whenever it is
			// non-null.
			cursor = contentResolver.query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					where, new String[] { picName }, null);

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();

				int columnIndex = cursor
						.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				imgPath = cursor.getString(columnIndex);
			}
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button has an effect: it finishes the activity.
		if (v.equals(backButton)) {
			finish();
		} else {
			v.equals(rightButton);
		}
		v.getId();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Drops every pending message and runnable, including the delayed
		// BorrowDetailInitRunnable, so none of them run after destruction.
		handler.removeCallbacksAndMessages(null);
		if (viewPager != null && viewPager.getContext() == this) {
			viewPager = null;
		}
		super.onDestroy();
	}
}
