/*
 * Checks investor1's list of succeeded investments and list of investments being repaid against
 * the stub server's seed data. The first test fills loan 11 with ManageSteps.fillLoan11 and checks
 * the loan's status, the user's frozen sum and the newest fund record on the server. It then reads
 * the succeeded list and taps an item, which opens the loan detail. The second test reads the
 * repaying list, opens one investment's repayment plan and runs the plan screen's title search,
 * whose finds are added below the rows already shown.
 */
package com.quanotix.invest.manage;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.manage.ManageSteps.count;
import static com.quanotix.invest.manage.ManageSteps.entry;
import static com.quanotix.invest.manage.ManageSteps.fillLoan11;
import static com.quanotix.invest.manage.ManageSteps.find;
import static com.quanotix.invest.manage.ManageSteps.loaded;
import static com.quanotix.invest.manage.ManageSteps.row;
import static com.quanotix.invest.manage.ManageSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.DetailInvestRecycleActivity;
import com.quanotix.invest.activity.group.InvestRecycleActivity;
import com.quanotix.invest.activity.group.InvestSucceedActivity;
import com.quanotix.invest.util.PrefsUtils;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InvestmentsTest {

    @Test
    public void succeededInvestmentsListAndAnItemOpensTheLoan() {
        StubServer server = AppTestSupport.server();
        fillLoan11();
        // After the fill, loan 11's borrowStatus on the server is 4.
        assertEquals(4, server.state.get("loans", 11).optInt("borrowStatus"));
        // Frozen while the loan was open (seed 5000 and these 3000), loan 11's 4000 are now to collect.
        assertEquals(4000, server.state.get("users", 1).optDouble("freezeSum"), 0.001);
        // 资金记录's newest row holds those sums too, as the account's header does.
        List<JSONObject> records = server.state.where("fundRecords", "userId", 1);
        // The last row returned for user 1 is the one taken as the newest record.
        assertEquals(4000, records.get(records.size() - 1).optDouble("freezeSum"), 0.001);

        entry(1, "investor1", R.id.bid_succes_borrow_tv);
        InvestSucceedActivity screen = launchNext(InvestSucceedActivity.class);
        ListView list = loaded(screen);
        // Both investments in loan 11, and the seed ones in filled loans: 8 (repaying), 9 (repaid) and 101..104; not the open loans.
        assertEquals(8, count(list));
        // The newest investment, loan 11's 3000, comes first.
        assertTrue(row(list, 0).contains("家电消费借款") && row(list, 0).contains("3000元"));
        int loan = find(list, "生意扩大经营");
        assertTrue(row(list, loan).contains("8000元"));
        // -1 shows that open loans such as 个体店铺周转资金 are left out.
        assertEquals(-1, find(list, "个体店铺周转资金"));
        tap(list, loan);
        launchNext(InvestDetailActivity.class);
        // The tapped loan reaches the detail screen through the borrowId preference rather than
        // the intent, so that value is what is checked.
        assertEquals("8", PrefsUtils.getString(screen, "borrowId", ""));
    }

    @Test
    public void investmentsBeingRepaidAndTheirPlan() {
        AppTestSupport.server();
        entry(1, "investor1", R.id.recyling_borrow_tv);
        InvestRecycleActivity screen = launchNext(InvestRecycleActivity.class);
        ListView list = loaded(screen);
        // Repaying loans 8 and 101..104, not the repaid loan 9.
        assertEquals(5, count(list));
        // Loan 8: investor1's 8000 of 12000 brings 8200.84 in all; periods 2 and 3 are still to come.
        int loan = find(list, "8200.84");
        // The row is found by its total of 8200.84 rather than by title, then checked for
        // remaining principal, interest, next date and status.
        String row = row(list, loan);
        assertTrue(row, row.contains("5366.4") && row.contains("100.83") && row.contains("2014-06-12") && row.contains("回收中"));

        // The detail button sits inside the row, so the row view is built at header offset plus
        // index and its button is clicked directly.
        list.getAdapter().getView(list.getHeaderViewsCount() + loan, null, list).findViewById(R.id.invest_recycled_detail_btn).performClick();
        DetailInvestRecycleActivity detail = launchNext(DetailInvestRecycleActivity.class);
        ListView plan = loaded(detail);
        assertEquals(3, count(plan));
        assertTrue(row(plan, 0).contains("生意扩大经营") && row(plan, 0).contains("1/3") && row(plan, 0).contains("2633.61"));
        // The plan row shows remaining principal as 5366.39 after a newline, while the list row
        // above showed 5366.4.
        assertTrue(row(plan, 0), row(plan, 0).contains("剩余本金：\n5366.39"));
        assertTrue(row(plan, 2).contains("3/3") && row(plan, 2).contains("2014-07-12") && row(plan, 2).contains("33.75元"));

        type(root(detail), R.id.borrow_info_search_title_edt, "季度周转");
        click(root(detail), R.id.borrow_info_search_btn);
        // The screen adds what it finds to the list: investment 106's three periods in 季度周转借款.
        until("the search", () -> count(plan) == 6 && row(plan, 3).contains("季度周转借款") && row(plan, 5).contains("3/3"));
    }
}
