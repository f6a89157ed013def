/*
 * Moves the opening screen on to the main screen by calling jumpToMain once its animation ends;
 * the start and repeat callbacks do nothing.
 */
package com.quanotix.invest.activity;

import android.view.animation.Animation;

/**
 * 动画效果事件处理
 */
class OpenAnimationListener implements Animation.AnimationListener {
    final OpenActivity activity;

    OpenAnimationListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.jumpToMain();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
