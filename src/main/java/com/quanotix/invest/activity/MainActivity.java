/*
 * Main tab screen. It adds five tabs (invest, borrow, transfer, account, more), each backed by its
 * own activity, and switches between them from a row of image views rather than the TabHost
 * indicators. onCreate installs a default uncaught-exception handler, sets creditorEnabled from
 * preferences or AppConstants.enabled, and starts an update check. It then runs initTabs before
 * initListeners, which selects the invest tab. Child screens register callbacks through the setter
 * methods: the confirm callback runs at the end of finish, and the cancel callback runs from the
 * search button. A second back press while backPressCount is above zero sends message 0 to
 * MainExitHandler.
 */
package com.quanotix.invest.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.quanotix.invest.activity.group.InvestActivity;
import com.quanotix.invest.activity.group.TransActivity;
import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.util.AppConfig;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.UpdateManager;
import com.quanotix.invest.util.ViewUtil;

/**
 * 主界面
 */
public class MainActivity extends TabActivity implements View.OnClickListener,
		View.OnTouchListener {
	private final String TAG = "MainActivity";
	private CancelCallback searchListener;
	private ConfirmCallback finishCallback;
	private TabHost tabHost;

	private ProgressBar progressBar;
	private ImageButton counterButton;
	private ImageButton searchButton;
	private TextView titleText;
	ImageView investTab;
	private ImageView borrowTab;// 借款
	private ImageView transferTab;// 债权转换
	private ImageView accountTab;
	private ImageView moreTab;
	private ImageView launchImage;

	private Context context = this;
	/**
	 * Static, so one value is shared by the whole process. initTabs uses it to hide the transfer
	 * row, and the four-tap title gesture flips it.
	 */
	public static boolean creditorEnabled = false;
	/**
	 * Only the title-tap gesture writes this value, as the time of its first tap.
	 */
	private long lastBackTime;
	/** 返回键连按次数，MainResetRunnable 到时清零 */
	int backPressCount;
	private MarkerListener tabChangeListener;

	private Handler handler = new MainExitHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Installed first in onCreate, so exceptions thrown during layout and tab setup also reach
		// MainUncaughtExceptionHandler. It becomes the default handler for every thread.
		Thread.setDefaultUncaughtExceptionHandler(new MainUncaughtExceptionHandler(
				this));

		// The preference is read first and defaults to true when unset. AppConstants.enabled then
		// forces the value to true no matter what the preference holds.
		creditorEnabled = PrefsUtils.getBoolean(context, "hasTransfer", true);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		if (AppConstants.enabled) {
			creditorEnabled = true;
		}

		// 检查版本更新
		new UpdateManager(context).checkUpdate();
		// initTabs must come first: initListeners attaches listeners to the views that initTabs
		// assigns, then calls onClick on investTab.
		initTabs();
		initListeners();
	}

	// 通过闹钟在指定毫秒后重新启动本界面
	private void scheduleRestart(int millisecondsFromNow) {
		// Relaunches this activity's own intent through an RTC alarm. For example, 3000 starts it
		// about three seconds from now. An RTC alarm does not wake a sleeping device.
		Intent intent = getIntent();
		PendingIntent restartIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, intent,
				Intent.FLAG_ACTIVITY_NEW_TASK);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis()
				+ millisecondsFromNow, restartIntent);
	}

	private View findViewCompat(int id) {
		return findViewById(id);
	}

	/**
	 * 初始化各个Tab
	 */
	private void initTabs() {
		accountTab = (ImageView) findViewCompat(R.id.tab_account);
		moreTab = (ImageView) findViewCompat(R.id.tab_more);
		progressBar = (ProgressBar) findViewCompat(R.id.main_progres);

		// onClick passes these tags to setCurrentTabByTag, so renaming a tag here means changing
		// it there as well. Tabs are added in the order invest, borrow, transfer, account, more.
		tabHost = getTabHost();
		TabHost.TabSpec spec;
		Intent intent;
		intent = new Intent(this, InvestActivity.class);
		spec = tabHost.newTabSpec("invest").setIndicator("invest")
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent(this, BorrowActivity.class);
		spec = tabHost.newTabSpec("borrow").setIndicator("borrow")
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent(this, TransActivity.class);
		spec = tabHost.newTabSpec("transfer").setIndicator("transfer")
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent(this, MyAccountActivity.class);
		spec = tabHost.newTabSpec("account").setIndicator("account")
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent(this, MoreActivity.class);
		spec = tabHost.newTabSpec("more").setIndicator("more")
				.setContent(intent);
		tabHost.addTab(spec);

		counterButton = (ImageButton) findViewById(R.id.counter_btn);
		titleText = (TextView) findViewCompat(R.id.main_top_tv);
		titleText.setOnClickListener(this);

		searchButton = (ImageButton) findViewCompat(R.id.search_btn);

		investTab = (ImageView) findViewCompat(R.id.tab_invest);
		borrowTab = (ImageView) findViewCompat(R.id.tab_borrow_img);
		transferTab = (ImageView) findViewCompat(R.id.tab_transfer);
		// 代码控件控制是否显示 债权转换
		if (!creditorEnabled) {
			// Only the enclosing layout is hidden. transferTab keeps its listeners, and flipping
			// creditorEnabled later does not show the layout again.
			findViewCompat(R.id.tab_transfer_ly).setVisibility(View.GONE);
		}
	}

	/**
	 * Counts title taps toward the four-tap gesture. It is cleared on the fourth tap or by the
	 * delayed reset posted in onClick.
	 */
	int topClickCount;

	/**
	 * 初始化各软键的监听事件
	 */
	private void initListeners() {
		counterButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		investTab.setOnClickListener(this);
		borrowTab.setOnClickListener(this);
		transferTab.setOnClickListener(this);
		accountTab.setOnClickListener(this);
		moreTab.setOnClickListener(this);

		// The touch listener only swaps backgrounds and returns false, so these views still
		// receive their click events.
		investTab.setOnTouchListener(this);
		borrowTab.setOnTouchListener(this);
		transferTab.setOnTouchListener(this);
		accountTab.setOnTouchListener(this);
		moreTab.setOnTouchListener(this);

		launchImage = (ImageView) findViewById(R.id.lanch_img);
		if (AppConstants.enabled) {
			launchImage.setBackgroundResource(R.drawable.lanch_page);
		}

		// 启动页面动画
		Animation alphaAnimation = AnimationUtils.loadAnimation(context,
				R.anim.alpha);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setAnimationListener(new TabAnimationListener(this));

		// isFirst controls the launch-image fade. It is cleared here and set back to true by
		// finish, so the animation plays on the first create after each finish.
		if (PrefsUtils.getBoolean(context, "isFirst", true)) {
			PrefsUtils.putBoolean(context, "isFirst", false);
			launchImage.setAnimation(alphaAnimation);
		}
		// Runs the invest branch of onClick directly, which applies its title, button visibility
		// and highlight as if the tab had been tapped.
		onClick(investTab);
	}

	/**
	 * Writes the display size two ways, from Display.getWidth/getHeight and from DisplayMetrics
	 * pixels, along with the density values. Only the counter button calls it.
	 */
	private void logScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth(); // 手机屏幕的宽度
		int screenHeigth = display.getHeight(); // 手机屏幕的高度
		AppConfig.logDebug(TAG, "screenWidth:" + screenWidth);
		AppConfig.logDebug(TAG, "screenHeight:" + screenHeigth);

		/*
		 * DisplayMetrics 一个描述普通显示信息的结构，例如显示大小，密度，字体尺寸。
		 */
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		AppConfig.logDebug(TAG, "getDefaultMax() density= " + metric.density);
		AppConfig.logDebug(TAG, "getDefaultMax() densityDpi = " + metric.densityDpi);
		AppConfig.logDebug(TAG, "getDefaultMax() scaledDensity =" + metric.scaledDensity);

		String infos = "方法1 " + "手机屏幕分辨率为:"
				+ String.valueOf(screenWidth) + " * "
				+ String.valueOf(screenHeigth) + "/n" + "方法2  "
				+ "手机屏幕分辨率为:" + metric.widthPixels + " * "
				+ metric.heightPixels;
		System.err.println(infos);
	}

	/**
	 * Clears the selection and background of all five tab images. onClick calls this before
	 * marking the tapped image, so only that one looks selected.
	 */
	private void resetTabSelection() {
		investTab.setSelected(false);
		accountTab.setSelected(false);
		borrowTab.setSelected(false);
		moreTab.setSelected(false);
		transferTab.setSelected(false);

		investTab.setBackgroundResource(R.drawable.transp_bg);
		accountTab.setBackgroundResource(R.drawable.transp_bg);
		borrowTab.setBackgroundResource(R.drawable.transp_bg);
		moreTab.setBackgroundResource(R.drawable.transp_bg);
		transferTab.setBackgroundResource(R.drawable.transp_bg);
	}

	/**
	 * 隐藏进度条
	 */
	public void onLoadFinished() {
		progressBar.setVisibility(View.GONE);
	}

	public void setConfirmCallback(ConfirmCallback callback) {
		finishCallback = callback;
	}

	public void setCancelCallback(CancelCallback searchListener) {
		this.searchListener = searchListener;
	}

	public void setMyAccountActivity(MarkerListener l) {
		tabChangeListener = l;
	}

	/**
	 * 显示进度条
	 */
	public void showProgress() {
		// The null check lets this run before initTabs has assigned progressBar.
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {
		AppConfig.logInfo(TAG, "finish() fffffffffff");
		super.finish();
		// Runs after super.finish. It removes isLogin and the two amount keys, sets id to -1 and
		// uid to "-1", and sets isFirst to true; the confirm callback, if any, runs last.
		PrefsUtils.removeKey(context, "isLogin");
		PrefsUtils.removeKey(context, "keyAccounSum");
		PrefsUtils.removeKey(context, "keyUsableAmount");
		PrefsUtils.putInt(this, "id", -1);
		PrefsUtils.putString(context, "uid", "-1");
		PrefsUtils.putBoolean(context, "isFirst", true);
		if (finishCallback != null) {
			finishCallback.onConfirm();
		}
	}

	@Override
	public void onClick(View v) {
		// 选中分页后改变背景
		if (v.getId() == R.id.tab_account || v.getId() == R.id.tab_borrow_img
				|| v.getId() == R.id.tab_invest || v.getId() == R.id.tab_transfer
				|| v.getId() == R.id.tab_more) {
			// Only the five tab images get the reset and the pressed background. The title, search
			// and counter views skip this and go straight to the switch.
			resetTabSelection();
			v.setSelected(true);
			v.setBackgroundResource(R.drawable.tab_pressed_bg);
		}
		switch (v.getId()) {
		case R.id.tab_invest:// 我要理财
			titleText.setText("我要理财");
			tabHost.setCurrentTabByTag("invest");
			counterButton.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			break;
		case R.id.tab_borrow_img:// 我要借款
			titleText.setText("我要借款");
			tabHost.setCurrentTabByTag("borrow");
			counterButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			break;
		case R.id.tab_transfer:// 债权转换
			titleText.setText("债权转换");
			tabHost.setCurrentTabByTag("transfer");
			// counterButton is not touched here, so it keeps the state the previous tab left.
			// Coming from invest it stays visible; coming from any other tab it stays gone.
			searchButton.setVisibility(View.VISIBLE);
			break;
		case R.id.tab_account:// 账户中心
			titleText.setText("账户中心");
			tabHost.setCurrentTabByTag("account");
			counterButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			break;
		case R.id.tab_more:// 更多
			titleText.setText("更多");
			tabHost.setCurrentTabByTag("more");
			counterButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			break;
		case R.id.main_top_tv:
			// 一秒内连续点击标题四次，切换债权转换和调试开关
			if (!(AppConstants.enabled)) {
				// Works only while AppConstants.enabled is false. The first tap records the time.
				// On the fourth tap the count resets, and both flags flip only if less than 1000
				// ms have passed since the first tap. For example, taps at 0, 200, 400 and 700 ms
				// flip them, while taps spread over 1200 ms do not.
				if (topClickCount == 0) {
					lastBackTime = System.currentTimeMillis();
				}
				topClickCount++;
				if (topClickCount >= 4) {
					AppConfig.logDebug(TAG, "onClick()tvTopClickTimes= "
							+ topClickCount);
					topClickCount = 0;
					if (System.currentTimeMillis() - lastBackTime < 1000) {
						creditorEnabled = !creditorEnabled;
						AppConfig.debugEnabled = !AppConfig.debugEnabled;
					}
				} else {
					// Each of the first three taps posts this reset for 1005 ms later. It zeroes a
					// count stuck between 1 and 3 and leaves 0 unchanged; 4 never remains, because
					// the count is reset at once.
					titleText.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (topClickCount < 4 && topClickCount > 0) {
								topClickCount = 0;
							}
						}
					}, 1005);
				}
			}
			break;
		case R.id.search_btn:
			// Forwards only to a listener registered through setCancelCallback; without one, the
			// button does nothing.
			if (searchListener != null) {
				searchListener.onCancel();
			}
			break;

		case R.id.counter_btn:
			// Starts CounterActivity, then prints the screen size to stderr and again through
			// logScreenSize.
			Intent intent = new Intent(context, CounterActivity.class);
			context.startActivity(intent);
			WindowManager wm = this.getWindowManager();
			int screenHeight = wm.getDefaultDisplay().getHeight();
			int screenWidth = wm.getDefaultDisplay().getWidth();
			System.err.println("MainActivity.onClick() w = " + screenWidth
					+ " ,h =" + screenHeight);

			logScreenSize();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu resource.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The first press shows a hint, increments backPressCount, posts MainResetRunnable for
		// 2000 ms later, and returns false so the key is not consumed. A press while the count is
		// above zero sends message 0 to the handler and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backPressCount > 0) {
				handler.sendEmptyMessage(0);
				return true;
			} else {
				ViewUtil.showToast(context, "请再按一次退出程序");
				backPressCount++;
				handler.postDelayed(new MainResetRunnable(this), 2000);
				return false;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.exit_system:
			finish();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN shows tab_bg as press feedback, and ACTION_OUTSIDE restores transp_bg. When
		// a tap completes, onClick sets the final background.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.tab_bg);// 触摸时背景色
		} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			v.setBackgroundResource(R.drawable.transp_bg);// 触摸到外部时还原背景
		}
		return false;
	}
}
