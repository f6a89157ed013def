/*
 * Tests the transfer tab's debt list: paging through its footer, opening a debt, refreshing with a
 * pull, and narrowing by auction mode through the search screen. The list is read through
 * TransferSteps, whose row and rows skip the pull header. search takes the intent the main screen
 * was asked to start for a result and runs the search screen with it. It then hands the result
 * back to the tab as the activity group would.
 */
package com.quanotix.invest.transfer;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launch;
import static com.quanotix.invest.AppTestSupport.pick;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.transfer.TransferSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.activity.TransSearchActivity;
import com.quanotix.invest.activity.group.TransActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TransferListTest {

    @Before
    public void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void showsTheDebtsOnSalePageByPageAndOpensOne() throws Exception {
        TransActivity trans = TransferSteps.transferTab();
        // Five debts a page, newest first; the rest come with "load more" (the list's footer).
        assertEquals(5, trans.adapter.getCount());
        // rows joins every row's text, so a whole row is matched in layout order. It is also the
        // failure message, so a miss prints the list.
        assertTrue(rows(trans), rows(trans).contains("半月短期周转\n用户：\ninvestor2\n方式：\n明拍\n债权总额：\n1512元"));
        assertFalse(rows(trans).contains("设备更新借款"));
        TransferSteps.loadMore(trans);
        // Nine debts in all: five on the first page and four more after loading.
        until("the second page", () -> trans.adapter.getCount() == 9);
        assertTrue(rows(trans).contains("设备更新借款\n用户：\ninvestor1"));
        assertTrue(rows(trans).contains("季度周转借款"));

        View first = TransferSteps.row(trans, 0);
        // Position 1 is the first debt, after the header at position 0.
        trans.listView.performItemClick(first, 1, 1);
        TransDetailActivity detail = AppTestSupport.launchNext(TransDetailActivity.class);
        until("the debt's detail", () -> texts(detail.findViewById(R.id.transdetail_borrow_title_tv)).contains("半月短期周转"));

        // Back on the tab after another one, a pull to refresh shows the first page with a debt listed meanwhile.
        MainActivity main = (MainActivity) trans.getParent();
        click(root(main), R.id.tab_invest);
        click(root(main), R.id.tab_transfer);
        // The new debt has daysAgo 0, so with newest first it belongs on the first page. It can
        // only show if the refresh fetches anew.
        StubServer.start().state.insert("debts", new JSONObject().put("borrowId", 13).put("alienatorId", 3).put("debtSum", 10500)
                .put("auctionBasePrice", 10000).put("auctionMode", 1).put("debtStatus", 2).put("daysAgo", 0).put("auctionDays", 7));
        // A drag from y 10 down to 600 on the list (down, move and up, 10 ms apart) is the pull
        // that asks for a refresh.
        long now = SystemClock.uptimeMillis();
        trans.listView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        trans.listView.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 600, 0));
        trans.listView.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50, 600, 0));
        AppTestSupport.settle();
        // After the refresh the list is back to one page of five, not the nine loaded before, and
        // it holds the new debt.
        until("the first page with the new debt", () -> trans.adapter.getCount() == 5 && rows(trans).contains("农机购置借款"));
    }

    @Test
    public void theSearchNarrowsTheListEvenAfterLoadingMore() {
        TransActivity trans = TransferSteps.transferTab();
        TransferSteps.loadMore(trans);
        until("the second page", () -> trans.adapter.getCount() == 9);
        // The search comes after nine rows were loaded, so it must replace them all, not narrow
        // only the last page.
        search(trans, "暗拍");

        // Only the two sealed debts are left, one page: scrolled to the end, no 查看更多.
        until("the sealed debts", () -> trans.adapter.getCount() == 2);
        assertTrue(rows(trans).contains("生意扩大经营") && rows(trans).contains("批发进货借款"));
        assertFalse(rows(trans).contains("明拍"));
        // Selecting the last position scrolls the footer into layout, and the idle lets that
        // layout run.
        trans.listView.setSelection(trans.listView.getCount() - 1);
        AppTestSupport.idle(100);
        // Index 2 maps to list position 3: the footer, after the header and the two debts. Height
        // 0 means it is hidden because there is no further page.
        assertEquals(0, TransferSteps.row(trans, 2).getHeight()); // the footer, after the two debts

        // Seven open debts, two pages: loading more keeps to them.
        search(trans, "明拍");
        // 2 sealed plus 7 open debts make the 9 seen unfiltered. Five of the open ones fill the
        // first page.
        until("the open debts", () -> trans.adapter.getCount() == 5);
        TransferSteps.loadMore(trans);
        until("the second page", () -> trans.adapter.getCount() > 5);
        // Loading more adds the remaining two, 7 in all, and none of them is sealed.
        assertEquals(7, trans.adapter.getCount());
        assertFalse(rows(trans).contains("暗拍"));
    }

    private static void search(TransActivity trans, String mode) {
        MainActivity main = (MainActivity) trans.getParent();
        click(root(main), R.id.search_btn);
        // The tab runs as a child of the main screen, so the request for a result is recorded on
        // the main screen's shadow, together with the request code the tab needs back.
        IntentForResult asked = ((ShadowActivity) Shadow.extract(main)).getNextStartedActivityForResult();
        TransSearchActivity search = launch(TransSearchActivity.class, asked.intent);
        // The auction mode field opens a choice and pick selects the mode's text. The top right
        // button then finishes the search screen with its result.
        click(root(search), R.id.transSearch_auctionMode_tv);
        pick(mode);
        click(root(search), R.id.top_right_btn);
        // returnResult asserts the search screen finished and dispatches its result to the tab
        // under the transfer tag.
        TransferSteps.returnResult(search, trans, asked.requestCode);
    }
}
