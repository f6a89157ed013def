/*
 * Reacts only to the end of the animation it is attached to, taking the main screen's launch image
 * out of the layout; start and repeat do nothing.
 */
package com.quanotix.invest.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 主界面启动页淡出动画结束后隐藏启动图
 */
class TabAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;

    TabAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.findViewById(R.id.lanch_img).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
