/*
 * Pull-to-refresh header whose visible height the list sets directly, with an arrow that flips as
 * the state moves between normal, ready and refreshing. setState swaps the arrow for a progress
 * bar while refreshing, runs the up or down rotation according to the previous state, and updates
 * the hint. The new state is stored last because the transitions depend on the previous one.
 * setRefreshTime adds a time line on first use.
 */
package com.quanotix.invest.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.activity.R;

/**
 * 加载listview上方的头部ui
 * 
 * 
 */
public class XListViewHeader extends LinearLayout {
	/**正常状态**/
    public final static int STATE_NORMAL = 0;
    
    /**准备刷新状态**/
    public final static int STATE_READY = 1;
    
    /**正在刷新状态**/
    public final static int STATE_REFRESHING = 2;

    private LinearLayout headerView;

    private ImageView arrowView;

    private ProgressBar progressBar;

    private TextView hintView;

    private TextView timeView;

    /**
     * Holds the previous state, which setState compares against before overwriting it.
     */
    private int state = STATE_NORMAL;

    private Animation rotateUpAnimation;

    private Animation rotateDownAnimation;

    /**
     * Duration in milliseconds of both arrow rotations.
     */
    private final int rotateDuration = 180;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 初始化动画等
     */
    private void initView(Context context) {
        // The header starts at height 0, so it stays hidden until setVisiableHeight grows it.
        LayoutParams headerViewLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xlistview_header, null);
        addView(headerView, headerViewLayoutParams);
        // Bottom gravity keeps the inner content anchored to the bottom edge as the height
        // changes, so it appears to be pulled down.
        setGravity(Gravity.BOTTOM);
        arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        // Turns the arrow half a turn around its centre; fillAfter keeps it turned after the
        // animation ends, and rotateDownAnimation turns it back.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setDuration(rotateDuration);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnimation.setDuration(rotateDuration);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * 获取可视高度
     */
    public int getVisiableHeight() {
        return headerView.getHeight();
    }

    /**
     * 设置状态
     */
    public void setState(int state) {
        // Repeating the current state returns early, so the animations do not restart.
        if (state == this.state)
            return;

        if (state == STATE_REFRESHING) // 显示进度   
        {
        	arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else      
        {
            arrowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) 
        {
        case STATE_NORMAL:
            // Returning from ready turns the arrow back down, and returning from refreshing clears
            // any leftover rotation.
            if (this.state == STATE_READY) 
            {
                arrowView.startAnimation(rotateDownAnimation);
            }
            if (this.state == STATE_REFRESHING) 
            {
                arrowView.clearAnimation();
            }
            hintView.setText(R.string.xlistview_header_hint_normal);
            break;
        case STATE_READY:
            if (this.state != STATE_READY) {
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateUpAnimation);
                hintView.setText(R.string.xlistview_header_hint_ready);
            }
            break;
        case STATE_REFRESHING:
            hintView.setText(R.string.xlistview_header_hint_loading);
            break;
        default:
        }

        // Stored only after the switch because the branches above compare against the previous
        // state.
        this.state = state;
    }

    /**
     * 设置可视高度
     */
    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0; e.g. a drag that computes -15 collapses the header.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    /**
     * 设置刷新时间, shown under the hint in a line added on first use.
     */
    public void setRefreshTime(String time) {
        // The time line is created and added to headerView only once, and later calls just change
        // its text.
        if (timeView == null) {
            timeView = new TextView(getContext());
            timeView.setGravity(Gravity.CENTER_HORIZONTAL);
            headerView.addView(timeView);
        }
        timeView.setText(time);
    }

}
