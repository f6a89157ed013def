package com.quanotix.invest.money;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.signIn;
import static com.quanotix.invest.AppTestSupport.until;

import android.widget.TabHost;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.MyAccountActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.Md5Digest;
import java.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

/** The steps the money tests share: the account tab from the app's start, signing in, waiting and SMS codes. */
final class MoneySteps {

    private MoneySteps() {}

    /** The account tab as the main screen shows it, signed in as the seed user uid first when uid > 0. */
    static MyAccountActivity account(long uid, String name) {
        if (uid > 0) {
            signIn(RuntimeEnvironment.getApplication(), uid, name);
        }
        MainActivity main = AppTestSupport.mainScreen();
        main.getTabHost().setCurrentTab(3);
        return (MyAccountActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    /** Shows the account centre's page at index through its tab, then clicks the entry id on it. */
    static void openEntry(MyAccountActivity account, int page, int id) {
        ((TabHost) account.findViewById(R.id.account_center_tabhost)).setCurrentTab(page);
        until("the page's entry", () -> account.findViewById(id) != null);
        click(root(account), id);
    }



    /** The code the stand-in sent to the phone, as the user reads it from the SMS. */
    static String smsCode(StubServer server, String phone) {
        until("an SMS code for " + phone, () -> server.state.first("smsCodes", "cellPhone", phone) != null);
        return server.state.first("smsCodes", "cellPhone", phone).optString("code");
    }

    static final long BORROWER = 51;
    static final long INVESTOR = 52;

    /**
     * Users of these tests' own, so seed changes elsewhere don't move their figures: a borrower (51, 2000 usable,
     * VIP for another 30 days, personal data passed with a credit mark of 35) with a loan under review (5000) and a repaying loan of 12000 that an investor (52, 30000 usable, 500 frozen)
     * (trade password "pay52") holds whole. The repaying loan's plan, as the invest area writes one when a loan fills: a period paid early
     * (due 40 days ago, paid 45 days ago), one overdue since 35 days, and two due in 20 and 50 days.
     */
    static void fixture(StubServer server) throws Exception {
        server.state.insert("users", new JSONObject().put("id", BORROWER).put("userName", "borrower51").put("realName", "赵借款")
                .put("cellPhone", "13800000051").put("dealPwd", "").put("usableSum", 2000.0).put("freezeSum", 0.0)
                .put("createTime", "2014-03-05 09:00:00"));
        server.state.insert("users", new JSONObject().put("id", INVESTOR).put("userName", "investor52").put("realName", "钱投资")
                .put("cellPhone", "13800000052").put("dealPwd", new Md5Digest().hash("pay52")).put("usableSum", 30000.0).put("freezeSum", 500.0)
                .put("createTime", "2014-03-06 09:00:00"));
        server.state.insert("persons", new JSONObject().put("userId", BORROWER).put("auditStatus", "3").put("criditing", 35));
        server.state.insert("vips", new JSONObject().put("userId", BORROWER).put("endTime", day(30) + " 00:00:00"));
        server.state.insert("loans", new JSONObject().put("id", 5101).put("userId", BORROWER).put("borrowTitle", "审核中借款")
                .put("borrowAmount", 5000).put("borrowWay", 3).put("borrowStatus", 1).put("hasInvestAmount", 0));
        server.state.insert("loans", new JSONObject().put("id", 5102).put("userId", BORROWER).put("borrowTitle", "还款中借款")
                .put("borrowAmount", 12000).put("borrowWay", 3).put("borrowStatus", 4).put("hasInvestAmount", 12000));
        JSONObject investment = server.state.insert("investments", new JSONObject().put("borrowId", 5102).put("userId", INVESTOR)
                .put("amount", 12000).put("investTime", day(-70) + " 09:00:00"));
        double[][] periods = {{-40, 3000, 150}, {-35, 3000, 120}, {20, 3000, 90}, {50, 3000, 60}};
        for (int i = 0; i < periods.length; i++) {
            JSONArray shares = new JSONArray().put(new JSONObject().put("userId", INVESTOR).put("investmentId", investment.getLong("id"))
                    .put("principal", periods[i][1]).put("interest", periods[i][2]));
            server.state.insert("repayments", new JSONObject().put("borrowId", 5102).put("period", i + 1).put("periods", 4)
                    .put("repayDate", day((int) periods[i][0])).put("principal", periods[i][1]).put("interest", periods[i][2])
                    .put("total", periods[i][1] + periods[i][2]).put("paid", i == 0).put("paidTime", i == 0 ? day(-45) + " 10:00:00" : "")
                    .put("shares", shares));
        }
    }

    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }
}
