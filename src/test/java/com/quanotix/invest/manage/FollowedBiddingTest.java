/*
 * Covers the two lists InvestingFollowActivity shows, chosen by the account tab entry investor1
 * clicks: followed loans, and loans being bid on. The screen title shows which list opened. In the
 * followed list, one item is unfollowed through a confirm dialog and another is invested in
 * through ManageSteps.invest, with each change checked in server.state. Rows are read through
 * ManageSteps, which skips the list's header views.
 */
package com.quanotix.invest.manage;

import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.manage.ManageSteps.count;
import static com.quanotix.invest.manage.ManageSteps.entry;
import static com.quanotix.invest.manage.ManageSteps.loaded;
import static com.quanotix.invest.manage.ManageSteps.row;
import static com.quanotix.invest.manage.ManageSteps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.InvestingFollowActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FollowedBiddingTest {

    @Test
    public void followedLoansListUnfollowAndInvestFromAnItem() {
        StubServer server = AppTestSupport.server();
        entry(1, "investor1", R.id.focus_borrow_tv);
        InvestingFollowActivity screen = launchNext(InvestingFollowActivity.class);
        assertEquals("我关注的借款", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        ListView list = loaded(screen);
        assertEquals(2, count(list));
        assertTrue(row(list, 0).contains("房屋装修借款"));
        assertTrue(row(list, 1).contains("创业启动资金"));

        // Position getHeaderViewsCount() is the first data item; its delete button opens an alert,
        // and the dialog's positive button confirms the unfollow.
        View item = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        item.findViewById(R.id.invest_follow_delet_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the unfollow", () -> ShadowToast.showedToast("删除关注成功"));
        // The open list drops the row without being reopened, leaving only 创业启动资金.
        assertEquals(1, count(list));
        assertTrue(row(list, 0).contains("创业启动资金"));
        // The follows table must hold no row linking user 1 to loan 2 any more.
        assertTrue(server.state.where("follows", "borrowId", 2).stream().noneMatch(f -> f.optLong("userId") == 1));

        // Invest from the remaining item: the confirm screen opens on that loan and the investment is made.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.invest_follow_invest_btn).performClick();
        // invest waits for the confirm screen to show this title, invests 500 and waits for the
        // success toast, after which loan 10 has exactly one investment.
        ManageSteps.invest("创业启动资金", "500");
        assertEquals(1, server.state.where("investments", "borrowId", 10).size());
    }

    @Test
    public void loansBeingBidOnList() {
        AppTestSupport.server();
        entry(1, "investor1", R.id.bidding_borrow_tv);
        InvestingFollowActivity screen = launchNext(InvestingFollowActivity.class);
        assertEquals("正在招标的借款", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        ListView list = loaded(screen);
        // investor1 bids on loans 13, 11 and 1 (seed), newest first with the sum bid.
        assertEquals(3, count(list));
        // The three rows are joined so the titles are checked without depending on their order.
        String all = row(list, 0) + row(list, 1) + row(list, 2);
        assertTrue(all, all.contains("农机购置借款") && all.contains("家电消费借款") && all.contains("个体店铺周转资金"));
        assertFalse(all.contains("生意扩大经营"));
        // find locates the row by title whatever its position, and that row shows 2000 as the sum
        // bid.
        assertTrue(row(list, find(list, "个体店铺周转资金")).contains("2000"));
        // Tapping an item to invest in it: InvestmentsTest, which fills a loan that way.
    }
}
