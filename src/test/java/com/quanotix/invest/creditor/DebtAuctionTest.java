/*
 * Tests the debt-auction screens reached through CreditorSteps.open. Ending auctions with and
 * without a bid is checked both in the rows and in the stub server's debts, investments, users and
 * fund records. The seller's transferred and failed lists and the bidder's bid and won lists are
 * each checked by their row texts. A fresh server is made before each test and kept so assertions
 * can read its state.
 */
package com.quanotix.invest.creditor;

import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.creditor.CreditorSteps.open;
import static com.quanotix.invest.creditor.CreditorSteps.rowWith;
import static com.quanotix.invest.creditor.CreditorSteps.rows;
import static com.quanotix.invest.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.MyParticipationAuctionActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.SuccessfulAuctionActivity;
import com.quanotix.invest.activity.TransferFailedDebtActivity;
import com.quanotix.invest.activity.TransferSuccessDebtActivity;
import com.quanotix.invest.activity.TransferingCreditorRight;
import com.quanotix.invest.util.PrefsUtils;
import java.text.SimpleDateFormat;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DebtAuctionTest {

    /**
     * The server for the running test, set in startServer before each test body.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.server();
    }

    /**
     * Ends the auction in the row holding the title by pressing its knockdown button and
     * confirming the alert with its positive button.
     */
    private void end(TransferingCreditorRight screen, String title) {
        rowWith(screen, title).findViewById(R.id.knockdown_auction_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void endingAnAuctionSellsToTheHighestBidOrFailsWithoutOne() {
        TransferingCreditorRight screen = open(1, "investor1", R.id.transfering_debt_tv, TransferingCreditorRight.class);
        // Debt 4 (门店扩张借款) holds investor2's bid of 9100; debt 6 (批发进货借款) has none.
        assertTrue(texts(rowWith(screen, "门店扩张借款")).contains("investor2"));
        // A tap on the row opens its loan (101).
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            if (texts(CreditorSteps.row(screen, i)).contains("门店扩张借款")) {
                // ListView positions include header rows, so the header count is added, while the
                // id passed stays the adapter index.
                screen.listView.performItemClick(null, i + screen.listView.getHeaderViewsCount(), i);
            }
        }
        AppTestSupport.launchNext(InvestDetailActivity.class);
        // The row click stores the loan id 101 under borrowId before InvestDetailActivity starts.
        assertEquals("101", PrefsUtils.getString(screen, "borrowId", ""));

        end(screen, "门店扩张借款");
        waitForToast("竞拍结束，债权已转让给investor2");
        until("the row to go", () -> !rows(screen).contains("门店扩张借款"));
        // After the sale, debt 4 has status 3, investment 101 belongs to the buyer (user 3), and
        // the seller's usable sum is 59100.
        assertEquals(3, server.state.get("debts", 4).optInt("debtStatus"));
        assertEquals(3, server.state.get("investments", 101).optLong("userId"));
        assertEquals(59100, server.state.get("users", 1).optDouble("usableSum"), 0.001);
        // 资金记录's newest row for the buyer holds the account's frozen sum, the bid no longer in it.
        List<JSONObject> records = server.state.where("fundRecords", "userId", 3);
        assertEquals(server.state.get("users", 3).optDouble("freezeSum"), records.get(records.size() - 1).optDouble("freezeSum"), 0.001);

        end(screen, "批发进货借款");
        waitForToast("无人竞拍，债权转让失败");
        until("the row to go", () -> !rows(screen).contains("批发进货借款"));
        // With no bid, debt 6 ends with status 4 and investment 103 stays with the seller, user 1.
        assertEquals(4, server.state.get("debts", 6).optInt("debtStatus"));
        assertEquals(1, server.state.get("investments", 103).optLong("userId"));
    }

    @Test
    public void theSellerSeesTransferredAndFailedDebts() {
        TransferSuccessDebtActivity sold = open(3, "investor2", R.id.transfer_success_tv, TransferSuccessDebtActivity.class);
        String list = rows(sold);
        // Both seller lists are read from user 3's view. Each debt appears in only one of them,
        // according to how its auction ended.
        assertTrue(list, list.contains("季度周转借款") && list.contains("竞拍成功") && list.contains("investor1") && list.contains("5900元"));
        assertFalse(list, list.contains("门店扩张借款"));

        TransferFailedDebtActivity failed = open(3, "investor2", R.id.transfer_failed_tv, TransferFailedDebtActivity.class);
        list = rows(failed);
        assertTrue(list, list.contains("门店扩张借款") && list.contains("竞拍失败"));
        assertFalse(list, list.contains("季度周转借款"));
    }

    @Test
    public void theBidderSeesBidsAndWonAuctions() throws Exception {
        MyParticipationAuctionActivity bids = open(1, "investor1", R.id.participation_auction_tv, MyParticipationAuctionActivity.class);
        String list = rows(bids);
        // investor1 bid 2550 on investor2's debt 2 (still on sale) and won debt 9 at 5900.
        assertTrue(list, list.contains("生意扩大经营") && list.contains("2550元") && list.contains("竞拍中") && list.contains("investor2"));
        assertTrue(list, list.contains("季度周转借款") && list.contains("竞拍成功"));
        // Debt 9's auction ended at 13:05 on the phone's clock.
        server.state.get("debts", 9).put("auctionEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2014-05-20 13:05").getTime());

        // After the end time is changed in state, opening the won list reloads it, and the time
        // shows with seconds added.
        SuccessfulAuctionActivity won = open(1, "investor1", R.id.auction_success_tv, SuccessfulAuctionActivity.class);
        list = rows(won);
        assertTrue(list, list.contains("季度周转借款") && list.contains("5900元") && list.contains("2014-05-20 13:05:00"));
        assertFalse(list, list.contains("生意扩大经营"));
    }
}
