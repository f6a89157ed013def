/*
 * Tests the debt detail screen, opened through TransferSteps.detail with a debt id, a loan id and
 * an auction mode, and switched between tabs by TransferSteps.tab. The first case, as a visitor,
 * reads the debt's fields, the loan, the borrower's data, the auction records and the message
 * board. The second signs in, follows the debt's owner and posts a message through the board's
 * popup. It then reopens the detail to see the message kept by the server.
 */
package com.quanotix.invest.transfer;

import static com.quanotix.invest.AppTestSupport.signIn;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.transfer.TransferSteps.tab;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransferDetailTest {

    @Before
    public void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void showsTheDebtItsRecordsTheBorrowersDataAndMessages() {
        // Debt 4: investor1 sells part of a 门店扩张借款 investment; investor2 bid 9100.
        TransDetailActivity detail = TransferSteps.detail("4", "101", 1);
        // getRootView is the whole window, so texts covers every tab's views. The expected strings
        // put each text view's text on its own line, label then value.
        View debt = detail.findViewById(R.id.transdetail_borrow_title_tv).getRootView();
        until("the debt", () -> texts(debt).contains("门店扩张借款\n债权总额：\n9800\n年利率：\n13%\n用户名信用：\ninvestor1"));
        assertTrue(texts(debt).contains("竞拍底价：\n9000元\n竞拍方式：\n明拍\n竞拍次数：\n1"));

        tab(detail, 1);
        until("the loan", () -> texts(detail.findViewById(R.id.borrowinfo_borrow_tv)).contains("20000"));

        tab(detail, 4);
        View records = detail.findViewById(R.id.invest_record_lv);
        until("the auction records", () -> texts(records).contains("investor2") && texts(records).contains("9100"));

        tab(detail, 2);
        // The borrower's industry is looked for in the whole window, while the native place is
        // read from its own field.
        until("the borrower's data", () -> texts(debt).contains("批发和零售业"));
        assertTrue(texts(detail.findViewById(R.id.relatInfo_nativ_place_tv)).contains("上海黄浦区"));

        tab(detail, 5);
        View messages = detail.findViewById(R.id.leave_msg_lv);
        until("the messages", () -> texts(messages).contains("请问这笔债权还剩几期？"));
        // indexOf compares positions in the list's text: the later reply must come before the
        // question.
        assertTrue("newest first", texts(messages).indexOf("还剩十期") < texts(messages).indexOf("请问这笔债权还剩几期？"));
    }

    @Test
    public void followsTheOwnerAndLeavesAMessage() {
        // investor2 is uid 3. Signing in before opening debt 1 of loan 8 makes the follow and the
        // post act as this user.
        signIn(RuntimeEnvironment.getApplication(), 3, "investor2");
        TransDetailActivity detail = TransferSteps.detail("1", "8", 1);
        until("the debt", () -> texts(detail.findViewById(R.id.transdetail_borrow_title_tv)).contains("生意扩大经营"));
        detail.findViewById(R.id.transdetail_follow_person_btn).performClick();
        until("the follow", () -> ShadowToast.showedToast("关注此人成功"));

        tab(detail, 5);
        // The empty board shows a placeholder text. It is checked here so its removal after
        // posting can be seen.
        until("the empty message board", () -> texts(detail.findViewById(R.id.leave_msg_btn).getRootView()).contains("暂无留言"));
        detail.findViewById(R.id.leave_msg_btn).performClick();
        // The leave message button opens a PopupWindow, taken as the latest one shown. In its
        // form, child 0 is the text field, and in child 1 the view at index 1 is the one that
        // posts.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup form = (ViewGroup) popup.getContentView();
        ((EditText) form.getChildAt(0)).setText("请问借款人的还款情况如何？");
        ((ViewGroup) form.getChildAt(1)).getChildAt(1).performClick();
        until("the post", () -> ShadowToast.showedToast("发布留言成功"));
        // The trailing line break makes the posted text match a whole line of the list's text.
        until("the new message on the open board", () -> texts(detail.findViewById(R.id.leave_msg_lv)).contains("请问借款人的还款情况如何？\n"));
        assertFalse(texts(detail.findViewById(R.id.leave_msg_btn).getRootView()).contains("暂无留言"));

        // A fresh detail screen reloads the board from the server, so the message is shown as
        // stored, not only as added to the open list.
        TransDetailActivity again = TransferSteps.detail("1", "8", 1);
        tab(again, 5);
        until("the new message", () -> texts(again.findViewById(R.id.leave_msg_lv)).contains("请问借款人的还款情况如何？\n"));
    }
}
