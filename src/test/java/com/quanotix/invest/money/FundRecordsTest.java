/*
 * Checks the fund records screen for the fixture investor: the paging of its list, the usable and
 * total sums in its header, and the filter by period. The test writes four old top-ups and two
 * recent movements through server.state. It then waits for the first page, clicks the list footer
 * to load more, and picks "last week" from a popup to narrow the list. The rows, row and footer
 * helpers work on adapter positions, which count header and footer views.
 */
package com.quanotix.invest.money;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.money.MoneySteps.openEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.FundRecordsActivity;
import com.quanotix.invest.activity.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FundRecordsTest {

    @Test
    public void listsTheUsersMoneyMovementsNewestFirstLoadsMoreAndFiltersByPeriod() throws Exception {
        StubServer server = AppTestSupport.server();
        MoneySteps.fixture(server);
        // Four top-ups dated 40 to 43 days back, so that the one-week filter later drops them.
        for (int i = 0; i < 4; i++) {
            server.state.insert("fundRecords", new JSONObject().put("userId", MoneySteps.INVESTOR).put("fundMode", "充值")
                    .put("handleSum", 1000).put("usableSum", 26000 + 1000 * i).put("remarks", "网银充值")
                    .put("time", System.currentTimeMillis() - (40L + i) * 24 * 3600 * 1000));
        }
        server.state.fund(MoneySteps.INVESTOR, -400, "投标", "投标借款[还款中借款]");
        // Freezes 400 after the bid record has been written, and before the unfreeze record.
        server.state.get("users", MoneySteps.INVESTOR).put("freezeSum", 400.0);
        server.state.fund(MoneySteps.INVESTOR, 100, "提现解冻", "取消提现");

        openEntry(MoneySteps.account(MoneySteps.INVESTOR, "investor52"), 0, R.id.repayment_tv);
        FundRecordsActivity records = launchNext(FundRecordsActivity.class);
        ListView list = (ListView) records.findViewById(R.id.fund_record_lv);
        // Five of the six records written here make up the first page.
        until("the first page", () -> rows(list) == 5);
        // 30000 - 400 + 100 = 29700.
        assertEquals("29700 元", text(records, R.id.useable_sum_tv));
        // 29700 usable + 400 frozen + 9270 still to collect = 39370.
        assertEquals("39370 元", text(records, R.id.account_sum_tv));
        // Position 1 holds the newest record, the unfreeze of 100 written last.
        String newest = texts(row(list, 1));
        assertTrue(newest, newest.contains("提现解冻") && newest.contains("100 元") && newest.contains("取消提现"));

        footer(list).performClick();
        // The footer click brings in the sixth record.
        until("the second page", () -> rows(list) == 6);

        click(root(records), R.id.select_search_tv);
        ListView choices = (ListView) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_bottom_lv);
        // Item 3 of the popup is the "last week" choice, as the label checked below shows.
        choices.performItemClick(null, 3, 3);
        // Only the two movements written today remain.
        until("the last week's records", () -> rows(list) == 2);
        assertEquals("最近一周", text(records, R.id.search_days_tv));
        // Each record keeps the frozen sum of its moment: 500 before the 100 were unfrozen.
        assertTrue(texts(row(list, 2)).contains("投标借款[还款中借款]") && texts(row(list, 2)).contains("冻结总额：\n500 元"));
    }

    private static int rows(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // Returns -1 while no adapter is set yet, so `until` keeps waiting instead of failing on
        // null.
        return adapter == null ? -1 : adapter.getCount() - adapter.getHeadersCount() - adapter.getFootersCount();
    }

    private static android.view.View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static android.view.View footer(ListView list) {
        // The footer is the adapter's last position; clicking it asks for the next page.
        return row(list, list.getAdapter().getCount() - 1);
    }

    private static String text(FundRecordsActivity records, int id) {
        return ((TextView) records.findViewById(id)).getText().toString();
    }
}
