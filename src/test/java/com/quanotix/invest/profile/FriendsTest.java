/*
 * Tests the friends management screen of seed user 1. open reaches the screen from the account tab
 * and waits until the list has drawn one child per adapter item. row finds a drawn row by the name
 * it shows. One test deletes a friend through the confirmation dialog, checks both the redrawn
 * list and the userFollows records on the stub server, then reopens the screen. The other test
 * sends a station letter to a friend and checks the stored sender and receiver ids.
 */
package com.quanotix.invest.profile;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.profile.ProfileSteps.accountEntry;
import static com.quanotix.invest.profile.ProfileSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.FriendsManagementActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.SendStationMessageActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private static FriendsManagementActivity open() {
        accountEntry(1, "investor1", R.id.friends_management_tv);
        FriendsManagementActivity screen = launchNext(FriendsManagementActivity.class);
        ListView list = screen.findViewById(R.id.friends_management_lv);
        // Requiring getChildCount to equal the adapter count means every item has a laid-out row,
        // which row relies on because it searches only children.
        until("the friends", () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        return screen;
    }

    /** The row of the list showing the friend's name. */
    private static View row(FriendsManagementActivity screen, String name) {
        // Only drawn children are searched, matched by the exact text of friend_name_tv.
        ListView list = screen.findViewById(R.id.friends_management_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.friend_name_tv))) {
                return list.getChildAt(i);
            }
        }
        // A missing name fails the test here instead of returning null to the caller.
        throw new AssertionError("no friend " + name);
    }

    @Test
    public void listsTheFollowedUsersAndDeletesOne() {
        StubServer server = AppTestSupport.server();
        FriendsManagementActivity screen = open();
        String shown = texts(screen.findViewById(R.id.friends_management_lv));
        assertTrue(shown, shown.contains("borrower1") && shown.contains("investor2"));

        click(row(screen, "borrower1"), R.id.delete_friend_btn);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two separate waits are used: first the success toast, then the redraw, since the list
        // may change after the toast shows.
        until("the delete", () -> ShadowToast.showedToast("删除成功"));
        until("the list redrawn", () -> !texts(screen.findViewById(R.id.friends_management_lv)).contains("borrower1"));
        // Two friends were shown, and one userFollows record of userId 1 remaining means only the
        // borrower1 follow was removed.
        assertEquals(1, server.state.where("userFollows", "userId", 1).size());
        // Reopening loads the list again from the server, so this shows the delete was stored and
        // not only dropped from the adapter.
        String again = texts(open().findViewById(R.id.friends_management_lv));
        assertTrue(again, again.contains("investor2") && !again.contains("borrower1"));
    }

    @Test
    public void writesALetterToAFriend() {
        StubServer server = AppTestSupport.server();
        FriendsManagementActivity screen = open();
        click(row(screen, "investor2"), R.id.send_msg_friend_btn);
        SendStationMessageActivity send = launchNext(SendStationMessageActivity.class);
        // The receiver is filled in from the row whose send button was clicked.
        assertEquals("investor2", text(send, R.id.receiver_tv));
        type(root(send), R.id.message_title_edt, "周末聚会");
        type(root(send), R.id.send_message_content_edt, "周六下午三点见。");
        // The check code shown on the page is copied into its input, so the letter passes the code
        // check.
        type(root(send), R.id.randomcode_edt, text(send, R.id.randomcode_tv));
        click(root(send), R.id.submit_send_message_btn);
        until("the letter sent", () -> ShadowToast.showedToast("发送成功"));
        JSONObject letter = server.state.first("letters", "title", "周末聚会");
        assertEquals(1, letter.optLong("senderId"));
        // 3 is investor2's seed id, the same id CreditIdentificationTest opens as investor2.
        assertEquals(3, letter.optLong("receiverId"));
    }
}
