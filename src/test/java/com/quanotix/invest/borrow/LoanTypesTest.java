/*
 * Checks the loan items on the borrow tab. A tap while signed out starts LoginActivity. After
 * signIn, each item starts BorrowDetailActivity carrying its own "bid" extra, checked item by item
 * through nextStarted.
 */
package com.quanotix.invest.borrow;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.nextStarted;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.server;
import static com.quanotix.invest.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoanTypesTest {

    @Test
    public void eachLoanTypeOpensItsPagesOnceLoggedIn() {
        server();
        Activity types = BorrowSteps.borrowTab();
        click(root(types), R.id.borrow_item_warrant_ly);
        // This tap is made before signIn, so the next started activity is expected to be
        // LoginActivity.
        launchNext(LoginActivity.class);

        signIn(RuntimeEnvironment.getApplication(), 2, "borrower1");
        // Each pair holds the clicked item id and the expected bid. For example, the warrant item
        // expects 5 and the credit-limit item expects 10.
        int[][] items = {{R.id.borrow_item_purge_ly, 1}, {R.id.borrow_item_second_ly, 2}, {R.id.borrow_item_indeed_ly, 4},
            {R.id.borrow_item_warrant_ly, 5}, {R.id.borrow_item_day_ly, 9}, {R.id.borrow_item_creditLimit_ly, 10}};
        for (int[] item : items) {
            click(root(types), item[0]);
            Intent intent = nextStarted();
            assertEquals(BorrowDetailActivity.class.getName(), intent.getComponent().getClassName());
            // The -1 fallback means a missing extra fails the check, because no expected bid is
            // -1.
            assertEquals(item[1], intent.getIntExtra("bid", -1));
        }
    }
}
