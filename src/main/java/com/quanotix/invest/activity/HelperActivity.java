/*
 * Shows the help-center screen with a title and a back button whose click is handled by a separate
 * listener that receives this activity.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class HelperActivity extends Activity {
    View.OnClickListener backClickListener = new HelperBackClickListener(this);
	
	private Button backButton;
	
	private TextView titleTv;
	
	private void initViews(){
		titleTv=(TextView)findViewById(R.id.title_tv);
		backButton=(Button)findViewById(R.id.title_back_btn);
		titleTv.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Needs initViews to run first, since both fields stay null until they are found there.
	 */
	private void setupTitleAndBack() {
		titleTv.setText("帮助中心");
		backButton.setOnClickListener(backClickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help_center);
		
		initViews();
		setupTitleAndBack();
		
	}
	

}
