package com.quanotix.invest.invest;

import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.invest.InvestSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.InvestActivity;
import java.util.HashSet;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class LoanListTest {

    @Before
    public void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void listShowsLoansPageByPageWithLoadMoreAndRefresh() throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)); // as on a phone
        InvestActivity list = InvestSteps.investTab(InvestSteps.main());
        until("the first page", () -> rows(list.listView).size() == 5);
        List<String> shown = rows(list.listView);
        assertTrue(shown.get(0), shown.get(0).contains("农机购置借款") && shown.get(0).contains("12%") && shown.get(0).contains("10000")
                && shown.get(0).contains("6个月") && shown.get(0).contains("其他") && shown.get(0).contains("20"));

        ListView view = list.listView;
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) view.getAdapter();
        View footer = adapter.getView(adapter.getCount() - 1, null, view);
        footer.performClick();
        AppTestSupport.settle();
        until("the second page", () -> rows(view).size() == 10 && texts(footer).contains("查看更多"));
        assertTrue(rows(view).get(9).contains("半月短期周转"));

        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 600, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50, 600, 0));
        AppTestSupport.settle();
        until("the first page again", () -> rows(view).size() == 5);

        // With a second page shown, a finger on a loan's row opens it; back from it, the list starts again at its first page.
        footer.performClick();
        AppTestSupport.settle();
        until("the second page again", () -> rows(view).size() == 10);
        String title = AppTestSupport.texts(view.getChildAt(1).findViewById(R.id.invest_describe_tv)).trim();
        AppTestSupport.tap(view.getChildAt(1).findViewById(R.id.invest_describe_tv));
        Intent opened = AppTestSupport.nextStarted();
        assertEquals(InvestDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<InvestDetailActivity> detail = Robolectric.buildActivity(InvestDetailActivity.class, opened).setup();
        InvestSteps.page(detail.get(), 0, title); // the loan's page has shown before a user leaves it
        detail.pause().resume().get().finish(); // as back from a page it opened, which marks the list for reloading
        shadowOf(list).receiveResult(opened, shadowOf(detail.get()).getResultCode(), null);
        AppTestSupport.settle();
        until("the list again", () -> rows(view).size() != 10);
        assertEquals(5, new HashSet<>(rows(view)).size());
        assertEquals(5, rows(view).size());

        // A shake of the phone, too, starts the list again at its first page after 查看更多.
        footer.performClick();
        AppTestSupport.settle();
        until("the second page once more", () -> rows(view).size() == 10);
        float[] z = {0};
        until("the first page after a shake", () -> { // readings go on, as while a phone shakes, until the list answers
            z[0] = 30 - z[0]; // the app times the readings by the wall clock: three fast ones in a row make a shake
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0, 0, z[0]}).build());
            return rows(view).size() != 10;
        });
        AppTestSupport.settle();
        assertEquals(5, rows(view).size());
    }
}
