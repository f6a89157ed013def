/*
 * Friends management screen. initViews sets up the list view, an empty friendsList and the loading
 * dialog. loadData then reads the stored uid and starts FriendsLoadTask with this activity, which
 * can reach the package-private listView, friendsList, uid, pageBean and loadingDialog. The only
 * click handled is the back button, which finishes the activity.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友管理
 * 
 */
public class FriendsManagementActivity extends Activity implements
		View.OnClickListener {
	private TextView titleView;
	private Button backButton;
	ListView listView;
	List friendsList;
	String uid;
	PageBean pageBean;
	LoadingDialog loadingDialog;
	Context context = this;

	private void initViews() {
		loadingDialog = LoadingDialog.create(context);
		backButton = (Button) findViewById(R.id.title_back_btn);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title_tv);
		listView = (ListView) findViewById(R.id.friends_management_lv);
		// Created empty before the load task starts, so it is never null when the task runs.
		friendsList = new ArrayList();
		titleView.setText("好友管理");

	}

	private void loadData() {
		// "" is used when no uid is stored.
		uid = PrefsUtils.getString(context, "uid","");
		new FriendsLoadTask(this).execute();
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_friends_management);
		initViews();
		// Runs after initViews, so the list view, the empty list and the dialog exist when the
		// task is created.
		loadData();
		bindListeners();
	}
}
