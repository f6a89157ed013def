/*
 * Checks that investor2 can leave a message on loan 11 and that an empty message is refused with
 * nothing stored. A message with text must be posted and then shown on the detail's message page
 * along with the poster's name.
 */
package com.quanotix.invest.invest;

import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.invest.InvestSteps.page;
import static com.quanotix.invest.invest.InvestSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LeaveMessageTest {

    @Test
    public void aMessageLeftOnTheLoanShowsOnItsPageAndAnEmptyOneIsRefused() {
        StubServer server = AppTestSupport.server();
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), 3, "investor2");
        InvestDetailActivity detail = InvestSteps.openDetail(InvestSteps.main(), "家电消费借款");
        // Switches to the message page, index 6 among the detail's tabs.
        View messages = tab(detail, 6);
        // Waits for the empty-list text, so the button is tapped only after the page has loaded.
        page(detail, 6, "暂无留言"); // the page has loaded before a finger reaches its button
        messages.findViewById(R.id.leave_msg_btn).performClick();
        // The message popup's layout is read by position: child 0 is the text field and child 1 is
        // the group of buttons.
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup buttons = (ViewGroup) popup.getChildAt(1);
        // The second button in the group sends; with no text it is refused at once, so the toast
        // is read without waiting.
        buttons.getChildAt(1).performClick();
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        // The refused empty message must not reach the server.
        assertEquals(0, server.state.where("loanMessages", "borrowId", 11).size());

        ((EditText) popup.getChildAt(0)).setText("借款人还款记录如何？");
        buttons.getChildAt(1).performClick();
        until("the post", () -> ShadowToast.showedToast("发布留言成功"));
        // After posting, the message page must show the text together with the poster's name.
        page(detail, 6, "借款人还款记录如何？", "investor2");
    }
}
