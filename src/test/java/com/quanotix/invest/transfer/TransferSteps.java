package com.quanotix.invest.transfer;

import static com.quanotix.invest.AppTestSupport.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ComponentCaller;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TabHost;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.activity.group.TransActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The steps the transfer tests share: the transfer tab, its rows and the debt detail's tabs. */
final class TransferSteps {

    private TransferSteps() {}

    /** The main screen as the splash hands on to it, switched to the transfer tab, its first page shown. */
    static TransActivity transferTab() {
        MainActivity main = AppTestSupport.mainScreen();
        main.findViewById(R.id.tab_transfer).performClick();
        TransActivity trans = (TransActivity) main.getLocalActivityManager().getCurrentActivity();
        until("the first page of debts", () -> trans.adapter != null && trans.adapter.getCount() > 0);
        AppTestSupport.settle();
        return trans;
    }

    /** The view of the list's row for the index-th debt (the list's first row is its pull header). */
    static View row(TransActivity trans, int index) {
        ListAdapter adapter = trans.listView.getAdapter();
        return adapter.getView(index + 1, null, trans.listView);
    }

    /** Clicks the list's footer ("load more"), its last row, and waits for the load. */
    static void loadMore(TransActivity trans) {
        ListAdapter adapter = trans.listView.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, trans.listView).performClick();
        AppTestSupport.settle();
    }

    /** The row views of every debt the list holds, as one text. */
    static String rows(TransActivity trans) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < trans.adapter.getCount(); i++) {
            out.append(AppTestSupport.texts(row(trans, i)));
        }
        return out.toString();
    }

    /**
     * Hands a finished screen's result back to the tab that started it for a result, as the framework's
     * ActivityGroup does for its child (the tab's activity id is its tag, "transfer").
     */
    static void returnResult(Activity finished, TransActivity trans, int requestCode) {
        ShadowActivity result = shadowOf(finished);
        assertTrue(finished.isFinishing());
        ReflectionHelpers.callInstanceMethod(ActivityGroup.class, trans.getParent(), "dispatchActivityResult",
                ClassParameter.from(String.class, "transfer"), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, result.getResultCode()), ClassParameter.from(Intent.class, result.getResultIntent()),
                ClassParameter.from(ComponentCaller.class, null),
                ClassParameter.from(String.class, "ACTIVITY_RESULT"));
        AppTestSupport.settle();
    }

    /** The debt detail as the list starts it. */
    static TransDetailActivity detail(String debtId, String borrowId, int auctionMode) {
        Intent intent = new Intent();
        intent.putExtra("debtId", debtId);
        intent.putExtra("borrowId", borrowId);
        intent.putExtra("auctionMode", auctionMode);
        return AppTestSupport.launch(TransDetailActivity.class, intent);
    }

    /** Clicks the detail's tab at index (0 债权详情 ... 4 竞拍记录, 5 留言板). */
    static void tab(TransDetailActivity detail, int index) {
        TabHost tabs = (TabHost) detail.findViewById(R.id.invest_detail_tabhost);
        tabs.getTabWidget().getChildTabViewAt(index).performClick();
    }
}
