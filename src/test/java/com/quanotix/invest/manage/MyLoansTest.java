/*
 * Checks borrower1's loans under review and loans being bid on. Both entries open
 * BorrowExamBiddingActivity, and the title tells which list is shown. Each test reads the list
 * through ManageSteps, taps a row, and waits until the detail screen shows the loan's title. Only
 * then are its other fields compared, since the detail loads after the screen opens.
 */
package com.quanotix.invest.manage;

import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.manage.ManageSteps.count;
import static com.quanotix.invest.manage.ManageSteps.entry;
import static com.quanotix.invest.manage.ManageSteps.find;
import static com.quanotix.invest.manage.ManageSteps.loaded;
import static com.quanotix.invest.manage.ManageSteps.row;
import static com.quanotix.invest.manage.ManageSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.BorrowExamBiddingActivity;
import com.quanotix.invest.activity.group.DetailBorrowExaminActivity;
import com.quanotix.invest.activity.group.DetailBorrowingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLoansTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myLoansUnderReviewAndTheirDetail() {
        AppTestSupport.server();
        entry(2, "borrower1", R.id.examining_tv);
        BorrowExamBiddingActivity screen = launchNext(BorrowExamBiddingActivity.class);
        assertEquals("审核中的借款", text(screen, R.id.title_tv));
        ListView list = loaded(screen);
        // Exactly one loan is under review, and its row shows rate and date in the forms 13% and
        // 2014-5-24.
        assertEquals(1, count(list));
        assertTrue(row(list, 0).contains("购车借款") && row(list, 0).contains("13%") && row(list, 0).contains("2014-5-24"));
        tap(list, 0);
        DetailBorrowExaminActivity detail = launchNext(DetailBorrowExaminActivity.class);
        // The title is what is waited for; the other fields are read only after it has appeared.
        until("the loan", () -> text(detail, R.id.detail_borrow_exam_title_tv).equals("购车借款"));
        assertEquals("30000", text(detail, R.id.detail_borrow_exam_borrow_tv));
        assertEquals("borrower1", text(detail, R.id.detail_borrow_exam_user_tv));
        assertEquals("购车", text(detail, R.id.detail_borrow_exam_use_tv));
    }

    @Test
    public void myLoansBeingBidOnAndTheirDetail() {
        AppTestSupport.server();
        entry(2, "borrower1", R.id.invite_bid_tv);
        BorrowExamBiddingActivity screen = launchNext(BorrowExamBiddingActivity.class);
        assertEquals("招标中的借款", text(screen, R.id.title_tv));
        ListView list = loaded(screen);
        // borrower1's open loans 1, 2, 3, 5 and 11; not investor2's, not those under review or repaying.
        assertEquals(5, count(list));
        // -1 for 购车借款 (under review) and for 净值周转借款 shows that both are missing from the bidding
        // list.
        assertEquals(-1, find(list, "购车借款"));
        assertEquals(-1, find(list, "净值周转借款"));
        int shop = find(list, "个体店铺周转资金");
        assertTrue(row(list, shop).contains("30%"));
        tap(list, shop);
        DetailBorrowingActivity detail = launchNext(DetailBorrowingActivity.class);
        until("the loan", () -> text(detail, R.id.detail_borrowing_title_tv).equals("个体店铺周转资金"));
        assertEquals("10000", text(detail, R.id.detail_borrowing_borrow_tv));
        // The detail shows 10000 borrowed, 7000 still short, and 2 investors.
        assertEquals("7000", text(detail, R.id.detail_borrowing_short_tv));
        assertEquals("2", text(detail, R.id.detail_borrowing_invest_num_tv));
    }
}
