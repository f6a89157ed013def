/*
 * Draws the adapter's texts itself and moves them with a pixel offset: scrollBy folds whole row
 * heights of offset into currentItem, touch moves and fling steps from the Scroller both feed it,
 * and finishScrolling snaps the leftover offset to the nearest row. The scrolling flag spans from
 * touch down until the wheel rests, fling included, so a touch during a fling does not report a
 * second start.
 */
package com.quanotix.invest.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * 
 * A vertical column of texts with the current item in the middle row. Dragging or flinging moves
 * it one item per row height; when it comes to rest it settles on the nearest item. Every change
 * of the current item, by touch or by setCurrentItem, goes to the changing listeners; the
 * scrolling listeners hear when a touch scroll starts and when it has settled.
 */
public class WheelView extends View {

	/** 可见的行数 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	/** 当前项偏离中间行的距离（像素），向下为正 */
	private float scrollOffset = 0;
	private float lastY;
	private boolean scrolling = false;
	/**
	 * Last Scroller position seen in computeScroll; reset to 0 with each fling so only the change
	 * since the previous frame is applied.
	 */
	private int lastScrollerY;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final Scroller scroller;
	private VelocityTracker velocityTracker;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.GRAY);
		scroller = new Scroller(context);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Keeps the current index inside the new adapter; callers set the item they want next.
		if (currentItem >= getItemsCount()) {
			// For example, item 8 with a new five-item adapter becomes 4, and an empty adapter
			// gives 0; no changing listener is called here.
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		scrollOffset = 0;
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (getItemsCount() == 0) {
			return;
		}
		// With 10 items, 15 becomes 9 and -2 becomes 0; the offset resets even when the item stays
		// the same.
		index = Math.max(0, Math.min(index, getItemsCount() - 1));
		scrollOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		// Twice the text size: 18 dp text on a density-2 screen is 36 pixels, so rows are 72
		// pixels and five rows measure 360 plus padding.
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop()
				+ getPaddingBottom(), heightMeasureSpec);
		int width = resolveSize((int) (textPaint.getTextSize() * 5), widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// 中间行上下两条线
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		// Half of descent plus ascent is the shift that centres the text vertically on its row
		// position.
		float baseline = (textPaint.descent() + textPaint.ascent()) / 2;
		// Draws one row beyond each visible edge, -3 to +3, so partly shown rows appear while the
		// offset is not zero.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getItemsCount()) {
				continue;
			}
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItem(index), centerX,
					centerY + i * itemHeight + scrollOffset - baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a running fling so the finger takes over; startScrolling reports a start only
			// if no scroll is already under way.
			scroller.forceFinished(true);
			lastY = event.getY();
			startScrolling();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy(event.getY() - lastY);
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			// computeCurrentVelocity(1000) gives pixels per second; with 72-pixel rows, anything
			// over 144 flings and slower releases settle at once.
			if (Math.abs(velocity) > getItemHeight() * 2) {
				lastScrollerY = 0;
				// The fling runs on a virtual position from 0, bounded to one row height per item
				// either way; computeScroll turns it into offset deltas.
				scroller.fling(0, 0, 0, velocity, 0, 0, -getItemHeight() * getItemsCount(),
						getItemHeight() * getItemsCount());
				invalidate();
			} else {
				finishScrolling();
			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// Runs only while a fling is active; each step goes through scrollBy, and invalidate keeps
		// frames coming until the fling ends and the wheel settles.
		if (!scrolling || scroller.isFinished()) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			scrollBy(y - lastScrollerY);
			lastScrollerY = y;
			if (scroller.isFinished()) {
				finishScrolling();
			} else {
				invalidate();
			}
		}
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/**
	 * Moves by delta pixels; each full row height of offset moves the current item by one, and
	 * the ends of the list stop it.
	 */
	private void scrollBy(float delta) {
		int itemHeight = getItemHeight();
		scrollOffset += delta;
		// With 72-pixel rows at offset 0, delta +80 gives offset 80, one step, the previous item,
		// and 8 pixels left; dragging down moves toward lower indexes.
		int steps = (int) (scrollOffset / itemHeight);
		int target = currentItem - steps;
		if (target < 0) {
			target = 0;
			scrollOffset = Math.min(scrollOffset, 0);
		} else if (target > getItemsCount() - 1) {
			target = getItemsCount() - 1;
			scrollOffset = Math.max(scrollOffset, 0);
		} else {
			scrollOffset -= steps * itemHeight;
		}
		// At the first item no positive offset is kept and at the last no negative one, so the
		// wheel cannot be pulled past either end.
		if (target == 0) {
			scrollOffset = Math.min(scrollOffset, 0);
		}
		if (target == getItemsCount() - 1) {
			scrollOffset = Math.max(scrollOffset, 0);
		}
		if (target != currentItem) {
			int old = currentItem;
			currentItem = target;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, target);
			}
		}
		invalidate();
	}

	/**
	 * 停在最近的一项上
	 */
	private void finishScrolling() {
		int itemHeight = getItemHeight();
		// With 72-pixel rows, offset 40 is past half, so scrollBy(32) completes the row and the
		// previous item becomes current; offset 20 just snaps back.
		if (Math.abs(scrollOffset) > itemHeight / 2f) {
			scrollBy(scrollOffset > 0 ? itemHeight - scrollOffset : -itemHeight - scrollOffset);
		}
		// Cleared in every case so the wheel rests exactly on a row.
		scrollOffset = 0;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}
}
