/*
 * Tests station letters between seed users 1 (investor1) and 2 (borrower1) on the stub server.
 * open reaches StationLetterActivity from the account tab and returns its decor view once the
 * inbox has an adapter or shows its empty label. send fills and submits the page held in the
 * static StationLetterActivity.sendView. row waits until a list's text contains a title and
 * returns the drawn row; openRow clicks that row as a list item; confirm presses the positive
 * button of the latest alert dialog. The tests cover read state, reply and forward, deleting from
 * each box, and refused sends.
 */
package com.quanotix.invest.profile;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.profile.ProfileSteps.accountEntry;
import static com.quanotix.invest.profile.ProfileSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.StationLetterActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StationLetterTest {

    /** The letters screen of a seed user, opened from the account tab, once its inbox has loaded. */
    private static View open(long uid, String name) {
        accountEntry(uid, name, R.id.stand_inside_letter_tv);
        StationLetterActivity screen = launchNext(StationLetterActivity.class);
        View root = screen.getWindow().getDecorView();
        // Either condition ends the wait: an inbox with no letters may show only its no-letter
        // label and never get an adapter.
        until("the inbox", () -> ((ListView) root.findViewById(R.id.inbox_lv)).getAdapter() != null
                || root.findViewById(R.id.inbox_no_letter_tv).getVisibility() == View.VISIBLE);
        return root;
    }

    /** Types a letter on the send page and sends it, with the check code the page shows. */
    private static void send(String receiver, String title, String content) {
        // sendView is a static field of the activity rather than a view of a given screen, so send
        // is called only after open has launched one.
        View page = StationLetterActivity.sendView;
        type(page, R.id.receiver_edt, receiver);
        type(page, R.id.send_message_title_edt, title);
        type(page, R.id.send_message_content_edt, content);
        // The shown check code is copied into its input field so that the letter passes the code
        // check.
        type(page, R.id.receive_code_edt, text(page, R.id.random_code_tv));
        click(page, R.id.submit_send_message_btn);
    }

    /** The row of a list showing the title, after the list has drawn it. */
    private static View row(View root, int list, String title) {
        ListView view = root.findViewById(list);
        // The wait covers the whole list's text, and the loop then searches only drawn children,
        // so a title that sits only in an undrawn row reaches the throw.
        until("the row " + title, () -> texts(view).contains(title));
        for (int i = 0; i < view.getChildCount(); i++) {
            if (texts(view.getChildAt(i)).contains(title)) {
                return view.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    private static void openRow(View root, int list, String title) {
        ListView view = root.findViewById(list);
        View row = row(root, list, title);
        // performItemClick needs the adapter position, which is taken from the drawn row; the same
        // value is passed as the item id.
        int position = view.getPositionForView(row);
        view.performItemClick(row, position, position);
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void sentLetterArrivesUnreadAndReadingMarksItRead() {
        StubServer server = AppTestSupport.server();
        View sender = open(1, "investor1");
        send("borrower1", "借款咨询", "请问这笔借款的用途是什么？");
        until("the letter sent", () -> ShadowToast.showedToast("发送成功"));
        // The sent letter must appear in the sender's outbox before the test switches users.
        row(sender, R.id.stand_outbox_lv, "借款咨询");

        View inbox = open(2, "borrower1");
        // A letter that has just been sent arrives in the inbox marked 未读.
        assertTrue(texts(row(inbox, R.id.inbox_lv, "借款咨询")).contains("未读"));
        openRow(inbox, R.id.inbox_lv, "借款咨询");
        until("the letter", () -> text(inbox, R.id.mails_content_tv).equals("请问这笔借款的用途是什么？"));
        assertEquals("借款咨询", text(inbox, R.id.text_tv1));
        assertEquals("investor1", text(inbox, R.id.addressor_tv));
        assertEquals("borrower1", text(inbox, R.id.recipients_tv));
        JSONObject letter = server.state.first("letters", "title", "借款咨询");
        // After the letter is opened, the stored mailStatus is "3". The last wait in this test
        // reads this same JSONObject again, so it can see the change to "1" only if first returned
        // the stored record itself.
        assertEquals("3", letter.optString("mailStatus"));

        // Reply sets the receiver to the sender and prefixes the title; forward, clicked next on
        // the same page, keeps the content.
        click(inbox, R.id.inbox_reply_tv);
        View page = StationLetterActivity.sendView;
        assertEquals("investor1", text(page, R.id.receiver_edt));
        assertEquals("回复：借款咨询", text(page, R.id.send_message_title_edt));
        click(inbox, R.id.inbox_transmit_tv);
        assertEquals("转发：借款咨询", text(page, R.id.send_message_title_edt));
        assertEquals("请问这笔借款的用途是什么？", text(page, R.id.send_message_content_edt));

        // Closing the detail returns to the list, where the row now shows 已读.
        click(inbox, R.id.close_detail_img);
        assertTrue(texts(row(inbox, R.id.inbox_lv, "借款咨询")).contains("已读"));
        // Ticking the row's checkbox selects it for the mark-unread action below.
        click(row(inbox, R.id.inbox_lv, "借款咨询"), R.id.inbox_check_box);
        click(inbox, R.id.mark_unread_letter_tv);
        until("marked unread", () -> "1".equals(letter.optString("mailStatus")));
    }

    @Test
    public void deletingRemovesTheLetterFromInboxAndOutbox() {
        StubServer server = AppTestSupport.server();
        View sender = open(1, "investor1");
        send("borrower1", "借款咨询", "请问这笔借款的用途是什么？");
        row(sender, R.id.stand_outbox_lv, "借款咨询");

        View inbox = open(2, "borrower1");
        openRow(inbox, R.id.inbox_lv, "借款咨询");
        click(inbox, R.id.inbox_delete_tv);
        // Deleting from the detail view asks for confirmation first.
        confirm();
        until("deleted", () -> ShadowToast.showedToast("已删除"));
        until("the inbox redrawn", () -> !texts(inbox.findViewById(R.id.inbox_lv)).contains("借款咨询"));
        // Reopening reloads the inbox from the server, and with the letter gone the empty-box text
        // is shown.
        View emptied = open(2, "borrower1");
        assertFalse(texts(emptied.findViewById(R.id.inbox_lv)).contains("借款咨询"));
        assertTrue(texts(emptied).contains("暂无站内信"));

        View outbox = open(1, "investor1");
        openRow(outbox, R.id.stand_outbox_lv, "借款咨询");
        click(outbox, R.id.outbox_delete_tv);
        confirm();
        until("the outbox redrawn", () -> !texts(outbox.findViewById(R.id.stand_outbox_lv)).contains("借款咨询"));
        // Once the recipient and the sender have both deleted the letter, no letters record with
        // this title is left.
        assertEquals(null, server.state.first("letters", "title", "借款咨询"));
    }

    @Test
    public void deletingOneTickedLetterLeavesTheOthersListed() {
        AppTestSupport.server();
        View sender = open(1, "investor1");
        send("borrower1", "借款咨询", "请问这笔借款的用途是什么？");
        row(sender, R.id.stand_outbox_lv, "借款咨询");
        send("borrower1", "还款咨询", "请问何时还款？");
        ListView outbox = sender.findViewById(R.id.stand_outbox_lv);
        // Three rows are expected: the two letters sent here plus one already in user 1's outbox.
        until("the outbox reloaded", () -> outbox.getCount() == 3 && texts(outbox).contains("还款咨询"));
        click(row(sender, R.id.stand_outbox_lv, "还款咨询"), R.id.out_check_box);
        click(sender, R.id.outbox_delete_btn);
        until("the outbox redrawn", () -> !texts(outbox).contains("还款咨询"));
        assertEquals(2, outbox.getCount());

        View inbox = open(2, "borrower1");
        ListView letters = inbox.findViewById(R.id.inbox_lv);
        openRow(inbox, R.id.inbox_lv, "还款咨询");
        until("the letter", () -> text(inbox, R.id.mails_content_tv).equals("请问何时还款？"));
        click(inbox, R.id.close_detail_img);
        // The list is scrolled to position 1 before the search, because row looks only at drawn
        // children.
        letters.setSelection(1);
        click(row(inbox, R.id.inbox_lv, "借款咨询"), R.id.inbox_check_box);
        // Here the ticked letter is deleted through the list button, and no confirm call follows.
        click(inbox, R.id.delete_letter_tv);
        until("the inbox redrawn", () -> !texts(letters).contains("借款咨询"));
        // One row left means only the ticked letter went, while the letter opened earlier stays.
        assertEquals(1, letters.getCount());
        assertTrue(texts(letters).contains("还款咨询"));
    }

    @Test
    public void emptyReceiverOrTitleAndUnknownReceiverAreRefused() {
        StubServer server = AppTestSupport.server();
        open(1, "investor1");
        send("", "借款咨询", "内容");
        // Empty receiver and empty title are read from the latest toast at once. The unknown
        // receiver refusal only comes back from the server and needs until.
        assertEquals("接收人不能为空", ShadowToast.getTextOfLatestToast());
        send("borrower1", "", "内容");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        send("nobody", "借款咨询", "内容");
        until("the refusal", () -> ShadowToast.showedToast("收件人不存在"));
        // The letters collection still holds only the two records present before any send, so none
        // of the refused sends stored a letter.
        assertEquals(2, server.state.all("letters").size());
    }
}
