/*
 * Checks that each of the six pages of 家电消费借款's detail shows its share of the loan. For the
 * borrower's person, work and material pages, the expected texts are read from the stub server's
 * records for user 2, not written in. This keeps the check valid if that data changes. Each tab
 * call switches to the page first, and page then waits until it shows the texts.
 */
package com.quanotix.invest.invest;

import static com.quanotix.invest.invest.InvestSteps.page;
import static com.quanotix.invest.invest.InvestSteps.tab;

import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.InvestDetailActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoanDetailTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.server();
    }

    @Test
    public void eachPageShowsItsPartOfTheLoan() {
        InvestDetailActivity detail = InvestSteps.openDetail(InvestSteps.main(), "家电消费借款");
        // The first page carries the loan's own figures: amount, term, rate, what remains,
        // purpose, borrower and repayment mode.
        page(detail, 0, "家电消费借款", "4000", "3个月", "25%", "3000", "个人消费", "borrower1", "按月等额本息还款");
        JSONObject person = server.state.first("persons", "userId", 2);
        JSONObject work = server.state.first("works", "userId", 2);
        tab(detail, 1);
        page(detail, 1, person.optString("school"), work.optString("companyLine"), person.optString("address"));
        tab(detail, 2);
        page(detail, 2, server.state.first("materials", "userId", 2).optString("name"));
        tab(detail, 3);
        // Nothing has been repaid yet, so the repayment page shows its empty message.
        page(detail, 3, "目前没还款记录");
        tab(detail, 4);
        page(detail, 4, "购买家电，按月还款。");
        tab(detail, 5);
        // The investment page lists investor1's 1000 already in the loan.
        page(detail, 5, "investor1", "1000");
    }
}
