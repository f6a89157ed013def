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

import android.view.View;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.activity.TransSearchActivity;
import com.quanotix.invest.activity.group.TransActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class TransferListTest {

    @Before
    public void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void showsTheDebtsOnSalePageByPageAndOpensOne() {
        TransActivity trans = TransferSteps.transferTab();
        // Five debts a page, newest first; the rest come with "load more" (the list's footer).
        assertEquals(5, trans.adapter.getCount());
        assertTrue(rows(trans), rows(trans).contains("半月短期周转\n用户：\ninvestor2\n方式：\n明拍\n债权总额：\n1512元"));
        assertFalse(rows(trans).contains("设备更新借款"));
        TransferSteps.loadMore(trans);
        until("the second page", () -> trans.adapter.getCount() == 9);
        assertTrue(rows(trans).contains("设备更新借款\n用户：\ninvestor1"));
        assertTrue(rows(trans).contains("季度周转借款"));

        View first = TransferSteps.row(trans, 0);
        trans.listView.performItemClick(first, 1, 1);
        TransDetailActivity detail = AppTestSupport.launchNext(TransDetailActivity.class);
        until("the debt's detail", () -> texts(detail.findViewById(R.id.transdetail_borrow_title_tv)).contains("半月短期周转"));
    }

    @Test
    public void theSearchNarrowsTheListEvenAfterLoadingMore() {
        TransActivity trans = TransferSteps.transferTab();
        TransferSteps.loadMore(trans);
        until("the second page", () -> trans.adapter.getCount() == 9);
        MainActivity main = (MainActivity) trans.getParent();
        click(root(main), R.id.search_btn);
        IntentForResult asked = ((ShadowActivity) Shadow.extract(main)).getNextStartedActivityForResult();
        TransSearchActivity search = launch(TransSearchActivity.class, asked.intent);
        click(root(search), R.id.transSearch_auctionMode_tv);
        pick("暗拍");
        click(root(search), R.id.top_right_btn);
        TransferSteps.returnResult(search, trans, asked.requestCode);

        // Only the two sealed debts are left.
        until("the sealed debts", () -> trans.adapter.getCount() == 2);
        assertTrue(rows(trans).contains("生意扩大经营") && rows(trans).contains("批发进货借款"));
        assertFalse(rows(trans).contains("明拍"));
    }
}
