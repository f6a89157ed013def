/*
 * Shows a splash screen with a fading image, then moves to MainActivity. onCreate reads the test
 * flag from a string resource into AppConfig.isTest and starts the fade-in with an
 * OpenAnimationListener bound to this activity. onResume calls jumpToMain whenever isUpdated is
 * true. jumpToMain starts the main screen, finishes this one and applies a fade transition.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quanotix.invest.util.AppConfig;

public class OpenActivity extends Activity {

	private ImageView splashImageView;
	private Context context = this;
	private final String TAG = "OpenActivity";

	protected boolean isUpdated = false;

	/**
	 * overridePendingTransition is called right after startActivity and finish so the fade applies
	 * to this switch instead of the default transition.
	 */
	final void jumpToMain() {
		Intent intent = new Intent(context, MainActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_open);
		splashImageView = (ImageView) findViewById(R.id.lanch_img);
		// Boolean.parseBoolean gives true only for "true", ignoring case; any other resource value
		// turns test mode off.
		AppConfig.isTest = Boolean.parseBoolean(getString(R.string.test));
		Animation fadeinAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		// Keeps the image at the animation's final state once it ends.
		fadeinAnimation.setFillAfter(true);
		fadeinAnimation.setAnimationListener(new OpenAnimationListener(this));
		splashImageView.setAnimation(fadeinAnimation);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume() 0000 isUpd = " + isUpdated);
		// The jump happens only when isUpdated is already true on resume; while it is false, this
		// method does nothing.
		if(isUpdated) {
			jumpToMain();
		}
	}
}
