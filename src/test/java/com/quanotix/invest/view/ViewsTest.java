/*
 * Runs under Robolectric with one set-up Activity per test: it inflates every R.layout resource,
 * checks ViewUtil.isBlank, and counts an XListView's refresh and load-more callbacks under
 * synthetic touches and clicks.
 */
package com.quanotix.invest.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.ViewUtil;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Reflection over R.layout covers each new layout without editing the test; the field name
        // labels a failure.
        for (Field layout : R.layout.class.getFields()) {
            assertNotNull(layout.getName(), inflater.inflate(layout.getInt(null), null));
        }
    }

    /** isBlank answers true for a field with nothing but blanks. */
    @Test
    public void blankFieldCountsAsEmpty() {
        EditText edit = new EditText(activity);
        edit.setText("  ");
        assertTrue(ViewUtil.isBlank(edit));
        edit.setText(" 5 ");
        assertFalse(ViewUtil.isBlank(edit));
    }

    @Test
    public void pullDownRefreshesAndFooterLoadsMore() {
        XListView list = new XListView(activity);
        // calls[0] counts refreshes and calls[1] loads; an array, since the listener can only
        // capture effectively final locals.
        int[] calls = new int[2];
        list.setXListViewListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        list.setPullLoadEnable(true);
        // Measure and layout must come before the touches and clicks, since the list has no child
        // views until it is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // 10 to 40 is a 30-pixel pull and must not refresh; 10 to 400, 390 pixels, must refresh
        // once.
        drag(list, 10, 40);
        assertEquals("a short pull does not refresh", 0, calls[0]);
        drag(list, 10, 400);
        assertEquals(1, calls[0]);

        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(1, calls[1]);
        // Load-more is refused while one runs; stopLoadMore ends it, so the third click loads
        // again.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals("no second load while one runs", 1, calls[1]);
        list.stopLoadMore();
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(2, calls[1]);
    }

    /**
     * Feeds down, move and up at x 100, 10 ms apart, straight to onTouchEvent, so the view sees
     * one drag of toY minus fromY.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
