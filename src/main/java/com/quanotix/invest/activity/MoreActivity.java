/*
 * Content of the "more" tab. It holds six entry rows and a logout button, all handled by one
 * MoreClickListener. On each resume it shows either the login row or the logout button, based on
 * the stored isLogin flag. mainActivity is the hosting parent cast to MainActivity, so hosting
 * this activity in another activity type makes that cast throw.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quanotix.invest.util.PrefsUtils;

/**
 * 更多界面
 */
public class MoreActivity extends Activity {

	private final String TAG = MoreActivity.class.getSimpleName();
	protected Context context = this;

	private RelativeLayout feedbackLayout;// 用户反馈
	private RelativeLayout helpLayout;// 帮助
	private RelativeLayout loginLayout;// 登录
	private RelativeLayout instructionsLayout;// 软件说明
	private RelativeLayout repaymentLayout; // 还款账户
	private RelativeLayout aboutLayout;// 关于
	private Button exitLoginButton; // 退出登录

	private boolean isLogin;

	MainActivity mainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getParent();
		setContentView(R.layout.activity_more);

		initViews();
		initListeners();
	}

	private void initViews() {
		feedbackLayout = (RelativeLayout) findViewById(R.id.more_ll_feedback);
		helpLayout = (RelativeLayout) findViewById(R.id.more_ll_help);
		loginLayout = (RelativeLayout) findViewById(R.id.more_ll_login);
		instructionsLayout = (RelativeLayout) findViewById(R.id.more_ll_instructions);
		repaymentLayout = (RelativeLayout) findViewById(R.id.more_ll_repayment);
		aboutLayout = (RelativeLayout) findViewById(R.id.more_ll_about);
		exitLoginButton = (Button) findViewById(R.id.exit_login_btn);
	}

	private void initListeners() {

		feedbackLayout.setOnClickListener(clickListener);
		helpLayout.setOnClickListener(clickListener);
		loginLayout.setOnClickListener(clickListener);
		instructionsLayout.setOnClickListener(clickListener);
		repaymentLayout.setOnClickListener(clickListener);
		aboutLayout.setOnClickListener(clickListener);
		exitLoginButton.setOnClickListener(clickListener);

	}

	/**
	 * Created in a field initializer, so it exists before onCreate and is ready when initListeners
	 * attaches it to all seven views.
	 */
	View.OnClickListener clickListener = new MoreClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so this activity's default key
		// handling, such as finishing on back, never runs.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume rather than once in onCreate, so the rows update when the user
		// returns to this tab. After MainActivity.finish removes the key, it reads as false.
		isLogin = PrefsUtils.getBoolean(context, "isLogin", false);
		Log.i(TAG, "onResume-isLogin=" + isLogin);
		if (isLogin) {
			loginLayout.setVisibility(View.GONE);
			// 已登录，设置为可见
			exitLoginButton.setVisibility(View.VISIBLE);
		} else {
			loginLayout.setVisibility(View.VISIBLE);
			// 未登陆，设置为不可见
			exitLoginButton.setVisibility(View.GONE);
		}

	}

}
