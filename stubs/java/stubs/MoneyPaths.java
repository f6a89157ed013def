/*
 * Part of the stand-in back end (see StubServer): the paths for account overview, fund records, withdrawals, bank cards, home page and statistics.
 *
 * Tables owned here (seed: stubs/data/money.json):
 * "bankCards": {id, userId, cardUserName, bankName, branchBankName, cardNo, phone, cardStatus (the app's codes:
 *   1 bound, 2 applying, 3 failed; a card added or changed with the right SMS code is bound at once, as nobody
 *   reviews it here), time}. At most two a user, as the card screen shows two.
 * "withdraws": {id, userId, bankId, cardNo, cellPhone, sum, poundage, status (1 under review, 2 paid out, 3
 *   cancelled, 4 transferring, 5 failed), applyTime ("yyyy-MM-dd HH:mm:ss"), applyMillis, checkMillis}. Applying
 *   moves the sum from usableSum to freezeSum (State.fund records it); cancelling one under review moves it back.
 * Everything else answered here is computed from "users", "fundRecords" (State.fund), "investments", "loans",
 * "repayments" (InvestPaths), "letters", "persons", "works" (ProfilePaths), "materials" and "vips" (borrow area: VIP
 * until endTime); the credit score is added up as ProfilePaths' userCridit.do does.
 */
package stubs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

final class MoneyPaths {

    /** Fund records a page of the fund record list holds. */
    static final int PAGE_SIZE = 5;
    /** The least and most one withdrawal may take, as the withdraw screen tells the user. */
    private static final double MIN_WITHDRAW = 100;
    private static final double MAX_WITHDRAW = 50000;
    private static final long DAY = 24L * 3600 * 1000;

    private MoneyPaths() {}

    static void register(StubServer server) {
        server.on("queryHome.do", MoneyPaths::home);
        server.on("queryFundsRecodeList.do", MoneyPaths::fundRecords);
        server.on("queryWithdraw.do", MoneyPaths::withdrawInit);
        server.on("addWithdraw.do", MoneyPaths::addWithdraw);
        server.on("queryWithdrawList.do", MoneyPaths::withdrawList);
        server.on("deleteWithdraw.do", MoneyPaths::cancelWithdraw);
        server.on("queryBank.do", MoneyPaths::bankCards);
        server.on("addBank.do", request -> saveCard(request, null));
        server.on("updateBankInfo.do", request -> {
            JSONObject card = request.state.get("bankCards", InvestPaths.parseInt(request.info.optString("bankId").trim(), -1));
            if (card == null || card.optLong("userId") != request.uid()) {
                return request.user() == null ? StubServer.answer(1, "请先登录") : StubServer.answer(2, "该银行卡不存在");
            }
            return saveCard(request, card);
        });
        server.on("financeStatisInit.do", MoneyPaths::financeStatistics);
        server.on("loanStatisInit.do", MoneyPaths::loanStatistics);
        server.on("homeBorrowBackAcount.do", MoneyPaths::backAccount);
    }

    // ---- the account figures ----

    /** The user's figures for the account screens, the home page and the confirm screens' balances. */
    private static JSONObject home(StubServer.Request request) throws Exception {
        State state = request.state;
        JSONObject user = request.user();
        if (user == null) {
            return StubServer.answer(1, "请先登录");
        }
        long uid = request.uid();
        Figures investor = investorFigures(state, uid);
        Figures borrower = borrowerFigures(state, uid);
        double usable = user.optDouble("usableSum", 0);
        double freeze = user.optDouble("freezeSum", 0);
        double reward = rewards(state, uid);
        int score = creditScore(state, uid);
        JSONObject answer = StubServer.ok("");
        answer.put("username", user.optString("userName"));
        answer.put("createTime", user.optString("createTime"));
        boolean vip = false;
        for (JSONObject application : state.where("vips", "userId", uid)) {
            vip |= application.optString("endTime").compareTo(State.now()) > 0;
        }
        answer.put("vipStatus", vip ? 2 : 1);
        JSONObject person = state.first("persons", "userId", uid);
        answer.put("personalHead", person == null ? "" : person.optString("personalHead"));
        answer.put("crediting", String.valueOf(score));
        answer.put("rating", rating(score));
        double creditLimit = user.optDouble("creditLimit", 0);
        answer.put("creditLimit", InvestPaths.text(creditLimit));
        answer.put("usableCreditLimit", InvestPaths.text(Math.max(0, creditLimit - creditInUse(state, uid))));
        answer.put("borrowNum", String.valueOf(state.where("loans", "userId", uid).size()));
        answer.put("investNum", String.valueOf(state.where("investments", "userId", uid).size()));
        answer.put("lastDate", user.optString("lastDate"));
        answer.put("lastIP", user.optString("lastIP"));
        int unread = 0;
        for (JSONObject letter : state.where("letters", "receiverId", uid)) {
            if ("1".equals(letter.optString("mailStatus")) && !letter.optBoolean("receiverDeleted")) {
                unread++;
            }
        }
        answer.put("unReadCount", String.valueOf(unread));
        answer.put("repayCount", String.valueOf(borrower.openPeriods));
        answer.put("forpayCount", String.valueOf(investor.openPeriods));
        int waiting = 0;
        for (JSONObject loan : state.where("loans", "userId", uid)) {
            if (loan.optInt("borrowStatus") == 1) {
                waiting++;
            }
        }
        answer.put("waitBorrowCount", String.valueOf(waiting));
        answer.put("materis", String.valueOf(state.where("materials", "userId", uid).size()));
        answer.put("lateRepayCount", String.valueOf(borrower.latePeriods));
        answer.put("accountSum", InvestPaths.text(usable + freeze + investor.forPrincipal + investor.forInterest));
        answer.put("usableAmount", InvestPaths.text(usable));
        answer.put("freezeAmount", InvestPaths.text(freeze));
        answer.put("otherEarnAmount", InvestPaths.text(reward));
        answer.put("rateEarnAmount", InvestPaths.text(investor.hasInterest));
        answer.put("earnSum", InvestPaths.text(investor.hasInterest + reward));
        answer.put("hasPaySum", InvestPaths.text(investor.hasPrincipal + investor.hasInterest));
        answer.put("hasPayPrincipal", InvestPaths.text(investor.hasPrincipal));
        answer.put("hasPayInterest", InvestPaths.text(investor.hasInterest));
        answer.put("forPaySum", InvestPaths.text(investor.forPrincipal + investor.forInterest));
        answer.put("forPayPrincipal", InvestPaths.text(investor.forPrincipal));
        answer.put("forPayInterest", InvestPaths.text(investor.forInterest));
        answer.put("hasRePaySum", InvestPaths.text(borrower.hasPrincipal + borrower.hasInterest));
        answer.put("hasRePayPrincipal", InvestPaths.text(borrower.hasPrincipal));
        answer.put("hasRePayInterest", InvestPaths.text(borrower.hasInterest));
        answer.put("forRePaySum", InvestPaths.text(borrower.forPrincipal + borrower.forInterest));
        answer.put("forRePayPrincipal", InvestPaths.text(borrower.forPrincipal));
        answer.put("forRePayInterest", InvestPaths.text(borrower.forInterest));
        return answer;
    }

    /** Sums over repayment periods, from one side (an investor's shares or a borrower's periods). */
    static final class Figures {
        double hasPrincipal, hasInterest, forPrincipal, forInterest, overdue;
        int openPeriods, latePeriods;

        void add(JSONObject period, double principal, double interest, String today) {
            if (period.optBoolean("paid")) {
                hasPrincipal += principal;
                hasInterest += interest;
            } else {
                forPrincipal += principal;
                forInterest += interest;
                openPeriods++;
                if (today.compareTo(period.optString("repayDate")) > 0) {
                    latePeriods++;
                    overdue += principal + interest;
                }
            }
        }
    }

    /** What the user's investments have brought back and have still to bring, from their shares of the periods. */
    static Figures investorFigures(State state, long uid) throws Exception {
        Figures figures = new Figures();
        String today = today();
        for (JSONObject period : state.all("repayments")) {
            JSONObject share = share(period, uid);
            if (share != null) {
                figures.add(period, share.optDouble("principal"), share.optDouble("interest"), today);
            }
        }
        return figures;
    }

    /** What the user has repaid and has still to repay on the loans they took. */
    private static Figures borrowerFigures(State state, long uid) throws Exception {
        Figures figures = new Figures();
        String today = today();
        for (JSONObject loan : state.where("loans", "userId", uid)) {
            for (JSONObject period : state.where("repayments", "borrowId", loan.optLong("id"))) {
                figures.add(period, period.optDouble("principal"), period.optDouble("interest"), today);
            }
        }
        return figures;
    }

    /** The user's summed share of a period, or null when they hold none. */
    private static JSONObject share(JSONObject period, long uid) throws Exception {
        JSONArray shares = period.optJSONArray("shares");
        JSONObject sum = null;
        for (int i = 0; shares != null && i < shares.length(); i++) {
            JSONObject share = shares.optJSONObject(i);
            if (share != null && share.optLong("userId") == uid) {
                if (sum == null) {
                    sum = new JSONObject();
                }
                sum.put("principal", sum.optDouble("principal", 0) + share.optDouble("principal"));
                sum.put("interest", sum.optDouble("interest", 0) + share.optDouble("interest"));
            }
        }
        return sum;
    }

    /** Rewards the user was paid: the fund records whose kind names a reward (奖励). */
    private static double rewards(State state, long uid) {
        double sum = 0;
        for (JSONObject record : state.where("fundRecords", "userId", uid)) {
            if (record.optString("fundMode").contains("奖励")) {
                sum += record.optDouble("handleSum");
            }
        }
        return sum;
    }

    /**
     * The credit score, as the credit identification page (ProfilePaths, userCridit.do) adds it up: the marks
     * ("criditing") of the personal data, the work data and the latest material of each type, each once passed
     * (auditStatus "3").
     */
    private static int creditScore(State state, long uid) {
        Map<Integer, JSONObject> parts = new HashMap<>();
        for (JSONObject material : state.where("materials", "userId", uid)) {
            parts.put(material.optInt("typeId"), material);
        }
        List<JSONObject> rows = new ArrayList<>(parts.values());
        rows.add(state.first("persons", "userId", uid));
        rows.add(state.first("works", "userId", uid));
        int score = 0;
        for (JSONObject row : rows) {
            score += row != null && "3".equals(row.optString("auditStatus")) ? row.optInt("criditing") : 0;
        }
        return score;
    }

    /** The credit level of a score, in the steps of the home page's credit icons. */
    private static String rating(int score) {
        return score >= 100 ? "AA" : score >= 90 ? "A" : score >= 80 ? "B" : score >= 70 ? "C" : score >= 50 ? "D" : score >= 30 ? "E" : "HR";
    }

    /** The part of the credit limit taken: credit loans (borrowWay 3) not yet repaid, by their unpaid principal. */
    private static double creditInUse(State state, long uid) {
        double used = 0;
        for (JSONObject loan : state.where("loans", "userId", uid)) {
            int status = loan.optInt("borrowStatus");
            if (loan.optInt("borrowWay") != 3 || status == 5 || status == 6) {
                continue;
            }
            if (status == 4) {
                for (JSONObject period : state.where("repayments", "borrowId", loan.optLong("id"))) {
                    used += period.optBoolean("paid") ? 0 : period.optDouble("principal");
                }
            } else {
                used += loan.optDouble("borrowAmount");
            }
        }
        return used;
    }

    // ---- fund records ----

    /**
     * The user's money movements, newest first; days (negative) keeps the last so many days, 0 all. A record holds
     * the usable, frozen and to-collect sums after it (State.fund); one without them shows the account's now. The
     * counterparty column shows the record's remark, as no movement here has another party named.
     */
    private static JSONObject fundRecords(StubServer.Request request) throws Exception {
        State state = request.state;
        JSONObject user = request.user();
        if (user == null) {
            return StubServer.answer(1, "请先登录");
        }
        int days = InvestPaths.parseInt(request.info.optString("days").trim(), 0);
        long since = days < 0 ? System.currentTimeMillis() + days * DAY : Long.MIN_VALUE;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : state.where("fundRecords", "userId", request.uid())) {
            if (record.optLong("time") >= since) {
                found.add(record);
            }
        }
        found.sort((a, b) -> a.optLong("time") != b.optLong("time") ? Long.compare(b.optLong("time"), a.optLong("time"))
                : Long.compare(b.optLong("id"), a.optLong("id")));
        int curPage = InvestPaths.parseInt(request.info.optString("curPage").trim(), 1);
        Figures investor = investorFigures(state, request.uid());
        double forPay = investor.forPrincipal + investor.forInterest;
        double freeze = user.optDouble("freezeSum", 0);
        JSONArray page = new JSONArray();
        for (JSONObject record : State.page(found, curPage, PAGE_SIZE)) {
            double recordFreeze = record.optDouble("freezeSum", freeze);
            double recordForPay = record.optDouble("dueinSum", forPay);
            page.put(new JSONObject().put("fundMode", record.optString("fundMode"))
                    .put("handleSum", record.optDouble("handleSum"))
                    .put("usableSum", record.optDouble("usableSum"))
                    .put("freezeSum", recordFreeze)
                    .put("dueinSum", recordForPay)
                    .put("sum", InvestPaths.text(record.optDouble("usableSum") + recordFreeze + recordForPay))
                    .put("recordTime", new JSONObject().put("time", String.valueOf(record.optLong("time"))))
                    .put("username", record.optString("remarks")));
        }
        JSONObject pageBean = new JSONObject().put("page", page).put("pageNum", curPage)
                .put("totalPageNum", String.valueOf(State.pages(found, PAGE_SIZE))).put("totalNum", found.size());
        double usable = user.optDouble("usableSum", 0);
        return StubServer.ok("").put("pageBean", pageBean).put("usableSum", usable).put("freezeSum", freeze)
                .put("sum", InvestPaths.round(usable + freeze + forPay));
    }

    // ---- withdrawals ----

    /** The withdraw screen's figures and the bound card the money goes to; error 4 when there is none. */
    private static JSONObject withdrawInit(StubServer.Request request) throws Exception {
        JSONObject user = request.user();
        if (user == null) {
            return StubServer.answer(1, "请先登录");
        }
        List<JSONObject> cards = boundCards(request.state, request.uid());
        if (cards.isEmpty()) {
            return StubServer.answer(4, "您还没添加银行卡或银行卡在审核中");
        }
        JSONArray bankList = new JSONArray();
        for (JSONObject card : cards) {
            String cardNo = card.optString("cardNo");
            bankList.put(new JSONObject().put("id", String.valueOf(card.optLong("id"))).put("bankName", card.optString("bankName"))
                    .put("cardNo", cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo));
        }
        double usable = user.optDouble("usableSum", 0);
        double freeze = user.optDouble("freezeSum", 0);
        return StubServer.ok("").put("realName", user.optString("realName")).put("bindingPhone", user.optString("cellPhone"))
                .put("usableSum", InvestPaths.text(usable)).put("freezeSum", InvestPaths.text(freeze))
                .put("sum", InvestPaths.text(usable + freeze))
                .put("max_withdraw", InvestPaths.text(Math.max(0, Math.min(usable, MAX_WITHDRAW)))).put("bankList", bankList);
    }

    private static JSONObject addWithdraw(StubServer.Request request) throws Exception {
        State state = request.state;
        JSONObject user = request.user();
        if (user == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject info = request.info;
        double money;
        try {
            money = InvestPaths.round(Double.parseDouble(info.optString("money").trim()));
        } catch (NumberFormatException e) {
            return StubServer.answer(2, "请输入正确的提现金额");
        }
        if (money < MIN_WITHDRAW || money > MAX_WITHDRAW) {
            return StubServer.answer(2, "提现金额须在" + InvestPaths.text(MIN_WITHDRAW) + "到" + InvestPaths.text(MAX_WITHDRAW) + "元之间");
        }
        if (money > user.optDouble("usableSum", 0)) {
            return StubServer.answer(3, "可用余额不足");
        }
        JSONObject card = state.get("bankCards", InvestPaths.parseInt(info.optString("bankId").trim(), -1));
        if (card == null || card.optLong("userId") != request.uid() || card.optInt("cardStatus") != 1) {
            return StubServer.answer(4, "您还没添加银行卡或银行卡在审核中");
        }
        String dealPwd = user.optString("dealPwd");
        if (dealPwd.isEmpty()) {
            return StubServer.answer(5, "请先设置交易密码");
        }
        if (!dealPwd.equalsIgnoreCase(info.optString("dealpwd"))) {
            return StubServer.answer(6, "交易密码错误");
        }
        String phone = user.optString("cellPhone");
        if (!phone.equals(info.optString("cellPhone").trim())) {
            return StubServer.answer(7, "手机号码与账户绑定的手机号码不一致");
        }
        String wrongCode = AccessPaths.useCode(state, phone, info.optString("recivePhone"), info.optString("code"), info.optString("randomCode"));
        if (wrongCode != null) {
            return StubServer.answer(7, wrongCode);
        }
        user.put("freezeSum", InvestPaths.round(user.optDouble("freezeSum", 0) + money));
        state.fund(request.uid(), -money, "提现冻结", "申请提现到" + card.optString("bankName") + "，冻结" + InvestPaths.text(money) + "元");
        JSONObject withdraw = new JSONObject().put("userId", request.uid()).put("bankId", card.optLong("id"))
                .put("cardNo", card.optString("cardNo")).put("cellPhone", phone).put("sum", money).put("poundage", 0.0)
                .put("status", 1).put("applyTime", State.now()).put("applyMillis", System.currentTimeMillis());
        state.insert("withdraws", withdraw);
        return StubServer.ok("添加提现成功");
    }

    /** The user's withdrawals, newest first. */
    private static JSONObject withdrawList(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        List<JSONObject> found = request.state.where("withdraws", "userId", request.uid());
        found.sort((a, b) -> Long.compare(b.optLong("applyMillis"), a.optLong("applyMillis")));
        JSONArray page = new JSONArray();
        for (JSONObject withdraw : found) {
            JSONObject item = new JSONObject().put("id", String.valueOf(withdraw.optLong("id")))
                    .put("cellPhone", withdraw.optString("cellPhone")).put("acount", withdraw.optString("cardNo"))
                    .put("sum", withdraw.optDouble("sum")).put("poundage", withdraw.optDouble("poundage"))
                    .put("status", String.valueOf(withdraw.optInt("status")))
                    .put("applyTime", new JSONObject().put("time", String.valueOf(withdraw.optLong("applyMillis"))));
            if (withdraw.has("checkMillis")) {
                item.put("checkTime", new JSONObject().put("time", String.valueOf(withdraw.optLong("checkMillis"))));
            }
            page.put(item);
        }
        JSONObject pageBean = new JSONObject().put("page", page).put("pageNum", 1).put("totalPageNum", "1").put("totalNum", found.size());
        return StubServer.ok("").put("pageBean", pageBean);
    }

    /** Cancels a withdrawal still under review and gives the frozen money back. */
    private static JSONObject cancelWithdraw(StubServer.Request request) throws Exception {
        State state = request.state;
        JSONObject user = request.user();
        if (user == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject withdraw = state.get("withdraws", InvestPaths.parseInt(request.info.optString("withDrawId").trim(), -1));
        if (withdraw == null || withdraw.optLong("userId") != request.uid()) {
            return StubServer.answer(2, "该提现记录不存在");
        }
        if (withdraw.optInt("status") != 1) {
            return StubServer.answer(3, "只有审核中的提现可以取消");
        }
        double money = withdraw.optDouble("sum");
        withdraw.put("status", 3);
        user.put("freezeSum", InvestPaths.round(user.optDouble("freezeSum", 0) - money));
        state.fund(request.uid(), money, "取消提现", "取消提现，解冻" + InvestPaths.text(money) + "元");
        return StubServer.ok("取消提现成功");
    }

    // ---- bank cards ----

    private static JSONObject bankCards(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        List<JSONObject> cards = request.state.where("bankCards", "userId", request.uid());
        if (cards.isEmpty()) {
            return StubServer.answer(-2, "未填写银行卡信息");
        }
        JSONArray lists = new JSONArray();
        for (JSONObject card : cards) {
            lists.put(new JSONObject().put("id", String.valueOf(card.optLong("id"))).put("cardUserName", card.optString("cardUserName"))
                    .put("bankName", card.optString("bankName")).put("branchBankName", card.optString("branchBankName"))
                    .put("cardNo", card.optString("cardNo")).put("cardStatus", card.optInt("cardStatus")));
        }
        return StubServer.ok("").put("lists", lists);
    }

    /** Adds a card (card null: addBank.do's fields) or changes one (updateBankInfo.do's "m" fields). */
    private static JSONObject saveCard(StubServer.Request request, JSONObject card) throws Exception {
        State state = request.state;
        JSONObject user = request.user();
        if (user == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject info = request.info;
        boolean adding = card == null;
        String bankName = info.optString(adding ? "bankName" : "mBankName").trim();
        String branch = info.optString(adding ? "subBankName" : "mSubBankName").trim();
        String cardNo = info.optString(adding ? "bankCard" : "mBankCard").replace(" ", "");
        String phone = info.optString("phone").trim();
        if (bankName.isEmpty()) {
            return StubServer.answer(2, "开户行不能为空");
        }
        if (!cardNo.matches("\\d{12,19}")) {
            return StubServer.answer(2, "银行卡号格式不正确");
        }
        if (!AccessPaths.isPhone(phone)) {
            return StubServer.answer(2, "手机号码格式不正确");
        }
        if (adding && state.where("bankCards", "userId", request.uid()).size() >= 2) {
            return StubServer.answer(3, "最多只能添加两张银行卡");
        }
        String wrongCode = AccessPaths.useCode(state, phone, info.optString("recivePhone"), info.optString("code"), info.optString("randomCode"));
        if (wrongCode != null) {
            return StubServer.answer(4, wrongCode);
        }
        if (adding) {
            String holder = info.optString("cardUserName").trim();
            card = state.insert("bankCards", new JSONObject().put("userId", request.uid())
                    .put("cardUserName", holder.isEmpty() || holder.equals("null") ? user.optString("realName") : holder));
        }
        card.put("bankName", bankName).put("branchBankName", branch).put("cardNo", cardNo).put("phone", phone)
                .put("cardStatus", 1).put("time", State.now());
        return StubServer.ok(adding ? "添加成功" : "修改成功");
    }

    private static List<JSONObject> boundCards(State state, long uid) {
        List<JSONObject> bound = new ArrayList<>();
        for (JSONObject card : state.where("bankCards", "userId", uid)) {
            if (card.optInt("cardStatus") == 1) {
                bound.add(card);
            }
        }
        return bound;
    }

    // ---- statistics ----

    /** The investor's statistics: interest and rewards earned, sums invested, received and to come, counts. */
    private static JSONObject financeStatistics(StubServer.Request request) throws Exception {
        State state = request.state;
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        long uid = request.uid();
        Figures investor = investorFigures(state, uid);
        double invested = 0;
        int repaid = 0;
        int repaying = 0;
        List<JSONObject> investments = state.where("investments", "userId", uid);
        for (JSONObject investment : investments) {
            invested += investment.optDouble("amount");
            JSONObject loan = state.get("loans", investment.optLong("borrowId"));
            int status = loan == null ? 0 : loan.optInt("borrowStatus");
            if (status == 5) {
                repaid++;
            } else if (status == 4) {
                repaying++;
            }
        }
        JSONObject map = new JSONObject().put("earnInterest", InvestPaths.text(investor.hasInterest))
                .put("rewardIncome", InvestPaths.text(rewards(state, uid))).put("hasFI", InvestPaths.text(investor.overdue))
                .put("investAmount", InvestPaths.text(invested)).put("hasPI", InvestPaths.text(investor.hasPrincipal + investor.hasInterest))
                .put("forPI", InvestPaths.text(investor.forPrincipal + investor.forInterest))
                .put("investCount", String.valueOf(investments.size())).put("hasCount", String.valueOf(repaid))
                .put("forCount", String.valueOf(repaying));
        return StubServer.ok("").put("financeStatisMap", map);
    }

    /** The borrower's statistics: sums borrowed, repaid, to repay and overdue, and loan counts. */
    private static JSONObject loanStatistics(StubServer.Request request) throws Exception {
        State state = request.state;
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        String today = today();
        int published = 0;
        int succeeded = 0;
        int repaid = 0;
        int early = 0;
        int repaying = 0;
        int overdueLoans = 0;
        int badLoans = 0;
        double borrowed = 0;
        for (JSONObject loan : state.where("loans", "userId", request.uid())) {
            published++;
            int status = loan.optInt("borrowStatus");
            if (status == 4 || status == 5) {
                succeeded++;
                borrowed += loan.optDouble("borrowAmount");
            }
            repaid += status == 5 ? 1 : 0;
            repaying += status == 4 ? 1 : 0;
            boolean paidEarly = false;
            boolean late = false;
            boolean badlyLate = false;
            for (JSONObject period : state.where("repayments", "borrowId", loan.optLong("id"))) {
                String due = period.optString("repayDate");
                String paidOn = period.optString("paidTime");
                String until = period.optBoolean("paid") && paidOn.length() >= 10 ? paidOn.substring(0, 10) : today;
                if (until.compareTo(due) > 0) {
                    late = true;
                    badlyLate |= InvestPaths.days(due, until) > 30;
                } else if (period.optBoolean("paid") && until.compareTo(due) < 0) {
                    paidEarly = true;
                }
            }
            early += paidEarly ? 1 : 0;
            overdueLoans += late ? 1 : 0;
            badLoans += badlyLate ? 1 : 0;
        }
        Figures borrower = borrowerFigures(state, request.uid());
        JSONObject map = new JSONObject().put("borrowAmount", InvestPaths.text(borrowed))
                .put("hasPI", InvestPaths.text(borrower.hasPrincipal + borrower.hasInterest))
                .put("forRepayPI", InvestPaths.text(borrower.forPrincipal + borrower.forInterest))
                .put("publishBorrow", String.valueOf(published)).put("successBorrow", String.valueOf(succeeded))
                .put("repayBorrow", String.valueOf(repaid)).put("beforeRepayBorrow", String.valueOf(early))
                .put("forRepayBorrow", String.valueOf(repaying)).put("hasFI", InvestPaths.text(borrower.overdue))
                .put("hasFICount", String.valueOf(overdueLoans)).put("hasI", InvestPaths.text(borrower.hasInterest))
                .put("badFICount", String.valueOf(badLoans));
        return StubServer.ok("").put("loanStatisMap", map);
    }

    /** What the user's investments still bring back, due within one, three and twelve months from today, and in all. */
    private static JSONObject backAccount(StubServer.Request request) throws Exception {
        State state = request.state;
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        String[] limits = {until(1), until(3), until(12)};
        double[] sums = new double[limits.length];
        double all = 0;
        for (JSONObject period : state.all("repayments")) {
            JSONObject share = share(period, request.uid());
            if (share == null || period.optBoolean("paid")) {
                continue;
            }
            double amount = share.optDouble("principal") + share.optDouble("interest");
            all += amount;
            for (int i = 0; i < limits.length; i++) {
                if (period.optString("repayDate").compareTo(limits[i]) <= 0) {
                    sums[i] += amount;
                }
            }
        }
        return StubServer.ok("").put("allForPIOneMonth", InvestPaths.text(sums[0])).put("allForPIThreeMonth", InvestPaths.text(sums[1]))
                .put("allForPIYear", InvestPaths.text(sums[2])).put("allForPI", InvestPaths.text(all));
    }

    // ---- helpers ----

    private static String today() {
        return State.format("yyyy-MM-dd").format(new Date());
    }

    /** The date months from today, "yyyy-MM-dd". */
    private static String until(int months) {
        Calendar calendar = Calendar.getInstance(State.ZONE);
        calendar.add(Calendar.MONTH, months);
        return State.format("yyyy-MM-dd").format(calendar.getTime());
    }
}
