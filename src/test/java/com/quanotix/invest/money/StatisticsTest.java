/*
 * Checks the three statistics screens against the fixture's repayment plan: period 1 paid early,
 * period 2 overdue 35 days, and periods 3 and 4 due in 20 and 50 days. Each test opens its screen
 * through the account tab. It waits for one figure to appear and then reads the rest directly by
 * view id. A user with no loans or investments is expected to see zeros.
 */
package com.quanotix.invest.money;

import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.money.MoneySteps.openEntry;
import static com.quanotix.invest.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.BackAccountStatisticsActivity;
import com.quanotix.invest.activity.BorrowStatisticsActivity;
import com.quanotix.invest.activity.FinancialStatisticsActivity;
import com.quanotix.invest.activity.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.server();
        // Every figure asserted below comes from this fixture, plus the reward added in the first
        // test.
        MoneySteps.fixture(server);
    }

    @Test
    public void financialStatisticsSumTheInvestorsInvestmentsAndRewards() {
        // A 60 reward record, which the reward income figure adds up.
        server.state.fund(MoneySteps.INVESTOR, 60, "投标奖励", "投标奖励");
        openEntry(MoneySteps.account(MoneySteps.INVESTOR, "investor52"), 2, R.id.financial_management_tv);
        FinancialStatisticsActivity statistics = launchNext(FinancialStatisticsActivity.class);
        waitForText(statistics, "￥12000");
        // Interest from period 1, the only paid period.
        assertEquals("￥150", text(statistics, R.id.have_to_earn_interest_tv));
        assertEquals("￥60", text(statistics, R.id.total_reward_income_tv));
        // The overdue period 2: 3000 + 120.
        assertEquals("￥3120", text(statistics, R.id.have_to_make_payment_tv));
        assertEquals("￥3150", text(statistics, R.id.have_principal_interest_tv));
        assertEquals("￥9270", text(statistics, R.id.to_receive_principal_interest_tv));
        assertEquals("1", text(statistics, R.id.total_borrow_number_tv));
        // The single investment is not yet paid back in full.
        assertEquals("0", text(statistics, R.id.already_back_borrow_number_tv));
        assertEquals("1", text(statistics, R.id.to_receive_loan_number_tv));
    }

    @Test
    public void loanStatisticsSumTheBorrowersLoansAndPeriods() {
        openEntry(MoneySteps.account(MoneySteps.BORROWER, "borrower51"), 1, R.id.borrow_statistics_tv);
        BorrowStatisticsActivity statistics = launchNext(BorrowStatisticsActivity.class);
        // Loan 5102's amount; the 5000 loan under review is not counted here.
        waitForText(statistics, "￥12000");
        assertEquals("￥3150", text(statistics, R.id.have_back_principal_interest_tv));
        assertEquals("￥9270", text(statistics, R.id.for_pi_tv));
        // Both loans count as released, and only the repaying one as successful.
        assertEquals("2", text(statistics, R.id.release_loan_number_tv));
        assertEquals("1", text(statistics, R.id.successful_loan_number_tv));
        assertEquals("0", text(statistics, R.id.normal_pay_loan_number_tv));
        // Period 1 was paid 45 days ago against a due date 40 days ago, so it counts as paid in
        // advance.
        assertEquals("1", text(statistics, R.id.advance_pay_loan_number_tv));
        assertEquals("1", text(statistics, R.id.no_payoff_loan_number_tv));
        assertEquals("￥3120", text(statistics, R.id.past_due_principal_interest_tv));
        assertEquals("￥150", text(statistics, R.id.been_pay_pi_tv));
        assertEquals("1", text(statistics, R.id.past_due_loan_number_tv));
        // The same 35-day overdue period counts here as well.
        assertEquals("1", text(statistics, R.id.seriouly_past_due_loan_number_tv));
    }

    @Test
    public void backAccountStatisticsSplitWhatComesBackByWhenItIsDue() {
        openEntry(MoneySteps.account(MoneySteps.INVESTOR, "investor52"), 2, R.id.back_account_tv);
        BackAccountStatisticsActivity statistics = launchNext(BackAccountStatisticsActivity.class);
        // Within a month fall period 2 (overdue, 3120) and period 3 (due in 20 days, 3090): 3120 +
        // 3090 = 6210.
        waitForText(statistics, "近一月：\n￥6210");
        // Three months reach period 4, due in 50 days, so all 9270 falls in this range.
        assertEquals("￥9270", text(statistics, R.id.three_month_tv));
        assertEquals("￥9270", text(statistics, R.id.one_year_tv));
        assertEquals("￥9270", text(statistics, R.id.all_tv));
    }

    @Test
    public void statisticsShowZerosForAUserWithoutInvestmentsOrLoans() {
        openEntry(MoneySteps.account(MoneySteps.BORROWER, "borrower51"), 2, R.id.back_account_tv);
        BackAccountStatisticsActivity statistics = launchNext(BackAccountStatisticsActivity.class);
        // The borrower holds no investments, so every bucket is zero.
        AppTestSupport.until("the figures", () -> text(statistics, R.id.all_tv).equals("￥0"));
        assertEquals("￥0", text(statistics, R.id.one_month_tv));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
