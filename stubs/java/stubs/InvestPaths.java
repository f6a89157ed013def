/*
 * Part of the stand-in back end (see StubServer): the paths for the loan list, loan detail pages,
 * follows, messages, investing and the calculator.
 *
 * Tables owned here (seed: stubs/data/invest.json); other areas read them with these fields:
 *
 * "loans": {id, userId (the borrower, a "users" id), borrowTitle, borrowAmount (yuan), annualRate
 *   (percent a year), deadline (the term: months, or days when isDayThe is 2), isDayThe (1 months,
 *   2 days), paymentMode (1 monthly equal principal and interest, 2 monthly interest then the
 *   principal at the end, 3 "秒还" paid at once, 4 principal and interest at the end), borrowWay
 *   (1 净值, 2 秒还, 3 信用, 4 实地考察, 5 机构担保), borrowStatus (the app's codes, see
 *   ViewUtil.setBidButtonText / setInvestButton: 1 waiting for material or under review, 2 open
 *   for bids, 3 full, 4 repaying, 5 repaid, 6 failed "流标"), purpose (a selectValue of
 *   "borrowPurposes"), minTenderedSum, maxTenderedSum (0 = no limit), excitationType (1 none,
 *   2 a sum in yuan, 3 a percentage), excitationSum, raiseTerm (days open for bids), hasInvestAmount
 *   (sum invested so far), visitors, publishTime ("yyyy-MM-dd HH:mm:ss"), fullTime (when it became
 *   repaying), detail (the description)}.
 *   A loan another area publishes should hold these fields; investing here freezes the sum (the investor's
 *   freezeSum) and moves the loan from 2 to 4 when hasInvestAmount reaches borrowAmount, writes its "repayments"
 *   plan, releases the investors' frozen sums (now theirs to collect) and pays the borrower.
 * "investments": {id, borrowId, userId (the investor), amount, investTime}.
 * "repayments": {id, borrowId, period (1..n), periods (n), repayDate ("yyyy-MM-dd"), principal,
 *   interest, total (principal + interest), remain (principal left after this period), paid
 *   (boolean), paidTime ("" until paid), shares: [{userId, investmentId, principal, interest}]
 *   (each investor's part of this period, pro rata to the investments, the last taking what rounding
 *   leaves)}. Written by InvestPaths.makePlan, the same computation as frontfinanceTools.do
 *   (InvestPaths.schedule).
 * "follows": {id, userId, borrowId, time} (a followed loan); "userFollows": {id, userId,
 *   followedId, time} (a followed user).
 * "loanMessages": {id, borrowId or debtId, userId, msgContent, time (millis)}.
 * "borrowPurposes", "borrowAmountRanges": {id, selectName, selectValue}: the choices the loan list
 *   hands to the search screen.
 */
package stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

final class InvestPaths {

    /** Loans a page of the loan list holds. */
    static final int PAGE_SIZE = 5;

    private InvestPaths() {}

    static void register(StubServer server) {
        server.on("finance.do", InvestPaths::finance);
        server.on("queryBorrowDetail.do", InvestPaths::borrowDetail);
        server.on("queryBorrowInfo.do", request -> {
            JSONObject loan = loan(request, "borrowId");
            if (loan == null) {
                return StubServer.answer(1, "该借款不存在");
            }
            return StubServer.ok("").put("borrowInfo", loan.optString("detail"));
        });
        server.on("queryInvestRecord.do", InvestPaths::investRecord);
        server.on("queryRepayRecord.do", InvestPaths::repayRecord);
        server.on("financeDetail.do", InvestPaths::financeDetail);
        server.on("queryBorrowAuthList.do", InvestPaths::authList);
        server.on("borrowmessage.do", request -> messages(request, "borrowId"));
        // view/LeaveMsgPopup posts {id, msgContent} for a loan or a debt.
        server.on("addBorrowMsg.do", request -> leaveMessage(request, "borrowId", request.info.optString("id"), request.info.optString("msgContent")));
        server.on("addDebtMsg.do", request -> leaveMessage(request, "debtId", request.info.optString("id"), request.info.optString("msgContent")));
        server.on("focusOnBorrow.do", InvestPaths::followLoan);
        server.on("focusOnUser.do", InvestPaths::followUser);
        server.on("financeInvest.do", InvestPaths::invest);
        server.on("frontfinanceTools.do", InvestPaths::calculate);
    }

    // ---- the loan list ----

    private static JSONObject finance(StubServer.Request request) throws Exception {
        JSONObject info = request.info;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject loan : request.state.all("loans")) {
            if ("1".equals(info.optString("mode")) && !matches(loan, info)) {
                continue;
            }
            found.add(loan);
        }
        found.sort(Comparator.comparing((JSONObject loan) -> loan.optString("publishTime")).thenComparingLong(loan -> loan.optLong("id")).reversed());
        int curPage = parseInt(info.optString("curPage"), 1);
        JSONArray page = new JSONArray();
        boolean hasPwd = request.user() != null && !request.user().optString("dealPwd").isEmpty();
        for (JSONObject loan : State.page(found, curPage, PAGE_SIZE)) {
            JSONObject row = new JSONObject();
            for (String key : new String[] {"id", "borrowTitle", "annualRate", "deadline", "isDayThe", "paymentMode", "borrowWay",
                    "borrowStatus", "purpose", "publishTime"}) {
                row.put(key, loan.opt(key));
            }
            row.put("borrowAmount", text(loan.optDouble("borrowAmount")));
            row.put("schedules", String.valueOf(schedules(loan)));
            row.put("username", borrowerName(request.state, loan));
            row.put("hasPWD", hasPwd ? "1" : "0");
            page.put(row);
        }
        JSONObject answer = StubServer.ok("");
        answer.put("pageBean", pageBean(page, curPage, found));
        answer.put("borrowPurposeList", selects(request.state, "borrowPurposes"));
        answer.put("borrowAmountList", selects(request.state, "borrowAmountRanges"));
        JSONArray deadlines = new JSONArray();
        for (int month : new int[] {1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12}) {
            deadlines.put(new JSONObject().put("selectName", month + "个月").put("selectValue", month));
        }
        answer.put("borrowDeadlineList", deadlines);
        return answer;
    }

    /** The search screen's filters: title, type (borrow ways, 3 = day loans), deadline, purpose, paymentMode, arStart, arEnd. */
    private static boolean matches(JSONObject loan, JSONObject info) {
        String title = info.optString("title").trim();
        if (!title.isEmpty() && !loan.optString("borrowTitle").contains(title)) {
            return false;
        }
        String types = info.optString("type").trim();
        if (!types.isEmpty()) {
            boolean any = false;
            for (String type : types.split(",")) {
                type = type.trim();
                any |= "3".equals(type) ? loan.optInt("isDayThe") == 2 : type.equals(loan.optString("borrowWay"));
            }
            if (!any) {
                return false;
            }
        }
        String deadline = info.optString("deadline").trim();
        if (!deadline.isEmpty() && !(loan.optInt("isDayThe") != 2 && deadline.equals(loan.optString("deadline")))) {
            return false;
        }
        String purpose = info.optString("purpose").trim();
        if (!purpose.isEmpty() && !purpose.equals(loan.optString("purpose"))) {
            return false;
        }
        String paymentMode = info.optString("paymentMode").trim();
        if (!paymentMode.isEmpty() && !paymentMode.equals(loan.optString("paymentMode"))) {
            return false;
        }
        double amount = loan.optDouble("borrowAmount");
        String start = info.optString("arStart").trim();
        String end = info.optString("arEnd").trim();
        return (start.isEmpty() || amount >= parseDouble(start, 0)) && (end.isEmpty() || amount <= parseDouble(end, Double.MAX_VALUE));
    }

    private static JSONArray selects(State state, String table) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : state.all(table)) {
            list.put(new JSONObject().put("selectName", row.optString("selectName")).put("selectValue", row.optInt("selectValue")));
        }
        return list;
    }

    private static JSONObject pageBean(JSONArray page, int curPage, List<JSONObject> all) throws Exception {
        return new JSONObject().put("page", page).put("pageNum", curPage).put("pageSize", PAGE_SIZE)
                .put("totalNum", all.size()).put("totalPageNum", State.pages(all, PAGE_SIZE));
    }

    // ---- the loan's detail pages ----

    private static JSONObject borrowDetail(StubServer.Request request) throws Exception {
        State state = request.state;
        JSONObject loan = loan(request, "borrowId");
        if (loan == null) {
            return StubServer.answer(1, "该借款不存在");
        }
        loan.put("visitors", loan.optInt("visitors") + 1);
        JSONObject borrower = state.get("users", loan.optLong("userId"));
        JSONObject person = person(state, loan.optLong("userId"));
        JSONObject answer = StubServer.ok("");
        answer.put("borrowId", loan.optString("id"));
        for (String key : new String[] {"borrowTitle", "annualRate", "isDayThe", "deadline", "borrowWay", "paymentMode", "excitationType",
                "borrowStatus", "visitors", "userId"}) {
            answer.put(key, loan.optString(key));
        }
        answer.put("borrowAmount", text(loan.optDouble("borrowAmount")));
        answer.put("excitationSum", text(loan.optDouble("excitationSum")));
        answer.put("minTenderedSum", text(loan.optDouble("minTenderedSum")));
        answer.put("maxTenderedSum", text(loan.optDouble("maxTenderedSum")));
        answer.put("schedules", String.valueOf(schedules(loan)));
        answer.put("purpose", purposeName(state, loan));
        answer.put("investAmount", text(remaining(loan)));
        answer.put("investNum", String.valueOf(state.where("investments", "borrowId", loan.optLong("id")).size()));
        double interest = 0;
        for (JSONObject period : schedule(loan.optDouble("borrowAmount"), loan.optDouble("annualRate"), loan.optInt("deadline"),
                loan.optInt("isDayThe") == 2, loan.optInt("paymentMode"))) {
            interest += period.optDouble("interest");
        }
        answer.put("earnAmount", text(interest));
        answer.put("remainTime", String.valueOf(remainSeconds(loan)));
        String name = borrower == null ? "" : borrower.optString("userName");
        answer.put("publisher", name);
        answer.put("username", name);
        answer.put("credit", String.valueOf(creditLevel(state, loan.optLong("userId"))));
        answer.put("creditrating", String.valueOf(creditLevel(state, loan.optLong("userId")) * 20));
        answer.put("createTime", borrower == null ? "" : borrower.optString("createTime"));
        answer.put("lastDate", borrower == null ? "" : borrower.optString("lastDate", borrower.optString("lastLoginTime")));
        JSONObject vip = state.first("vips", "userId", loan.optLong("userId"));
        answer.put("vipStatus", vip != null && vip.optString("endTime").compareTo(State.now()) > 0 ? "2" : "1");
        answer.put("address", person.optString("address"));
        answer.put("nativePlacePro", region(state, person.optString("nativePlacePro")));
        answer.put("nativePlaceCity", region(state, person.optString("nativePlaceCity")));
        answer.put("nativePlace", region(state, person.optString("nativePlacePro")) + region(state, person.optString("nativePlaceCity")));
        answer.put("personalHead", person.optString("personalHead", borrower == null ? "" : borrower.optString("personalHead")));
        return answer;
    }

    private static JSONObject investRecord(StubServer.Request request) throws Exception {
        JSONObject loan = loan(request, "borrowId");
        if (loan == null) {
            return StubServer.answer(1, "该借款不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject investment : request.state.where("investments", "borrowId", loan.optLong("id"))) {
            JSONObject investor = request.state.get("users", investment.optLong("userId"));
            list.put(new JSONObject().put("username", investor == null ? "" : investor.optString("userName"))
                    .put("investAmount", text(investment.optDouble("amount")))
                    .put("investTime", investment.optString("investTime"))
                    .put("creditedStatus", loan.optInt("borrowStatus") >= 4 ? "1" : "0"));
        }
        return StubServer.ok("").put("investList", list).put("investAmount", text(remaining(loan)))
                .put("hasInvestAmount", text(loan.optDouble("hasInvestAmount"))).put("remainTime", String.valueOf(remainSeconds(loan)));
    }

    private static JSONObject repayRecord(StubServer.Request request) throws Exception {
        JSONObject loan = loan(request, "borrowId");
        if (loan == null) {
            return StubServer.answer(1, "该借款不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject period : request.state.where("repayments", "borrowId", loan.optLong("id"))) {
            list.put(new JSONObject().put("repayPeriod", period.optInt("period") + "/" + period.optInt("periods"))
                    .put("repayDate", period.optString("repayDate"))
                    .put("repayStatus", period.optBoolean("paid") ? "2" : "1")
                    .put("stillPI", text(period.optDouble("total")))
                    .put("lateFI", text(period.optDouble("lateFI", 0))));
        }
        return StubServer.ok("").put("repayList", list);
    }

    /** The borrower's record on the platform and personal data; also the transfer tab's borrower page. */
    private static JSONObject financeDetail(StubServer.Request request) throws Exception {
        State state = request.state;
        JSONObject loan = loan(request, "borrowId");
        if (loan == null) {
            return StubServer.answer(1, "该借款不存在");
        }
        long uid = loan.optLong("userId");
        int published = 0;
        int succeeded = 0;
        int repaid = 0;
        int early = 0;
        int overdue = 0;
        int badOverdue = 0;
        double borrowed = 0;
        double toRepay = 0;
        double overdueSum = 0;
        String today = State.format("yyyy-MM-dd").format(new Date());
        for (JSONObject own : state.where("loans", "userId", uid)) {
            published++;
            int status = own.optInt("borrowStatus");
            if (status == 4 || status == 5) {
                succeeded++;
                borrowed += own.optDouble("borrowAmount");
            }
            if (status == 5) {
                repaid++;
            }
            for (JSONObject period : state.where("repayments", "borrowId", own.optLong("id"))) {
                String due = period.optString("repayDate");
                String paidOn = period.optString("paidTime");
                if (!period.optBoolean("paid")) {
                    toRepay += period.optDouble("total");
                }
                boolean late = period.optBoolean("paid") ? paidOn.length() >= 10 && paidOn.substring(0, 10).compareTo(due) > 0 : today.compareTo(due) > 0;
                if (late) {
                    overdue++;
                    overdueSum += period.optDouble("total");
                    String until = period.optBoolean("paid") ? paidOn.substring(0, 10) : today;
                    if (days(due, until) > 30) {
                        badOverdue++;
                    }
                } else if (period.optBoolean("paid") && paidOn.length() >= 10 && paidOn.substring(0, 10).compareTo(due) < 0) {
                    early++;
                }
            }
        }
        double invested = 0;
        for (JSONObject investment : state.where("investments", "userId", uid)) {
            invested += investment.optDouble("amount");
        }
        double toReceive = 0;
        for (JSONObject period : state.all("repayments")) {
            if (period.optBoolean("paid")) {
                continue;
            }
            JSONArray shares = period.optJSONArray("shares");
            for (int i = 0; shares != null && i < shares.length(); i++) {
                JSONObject share = shares.getJSONObject(i);
                if (share.optLong("userId") == uid) {
                    toReceive += share.optDouble("principal") + share.optDouble("interest");
                }
            }
        }
        JSONObject record = new JSONObject().put("publishBorrow", String.valueOf(published)).put("successBorrow", String.valueOf(succeeded))
                .put("repayBorrow", String.valueOf(repaid)).put("beforeRepayBorrow", String.valueOf(early))
                .put("hasFICount", String.valueOf(overdue)).put("badFICount", String.valueOf(badOverdue))
                .put("borrowAmount", text(borrowed)).put("investAmount", text(invested)).put("forPI", text(toReceive))
                .put("forRepayPI", text(toRepay)).put("hasFI", text(overdueSum));
        JSONObject person = person(state, uid);
        JSONObject work = work(state, uid);
        JSONObject user = state.get("users", uid);
        JSONObject userMap = new JSONObject();
        userMap.put("nativePlacePro", person.optString("nativePlacePro"));
        userMap.put("nativePlaceCity", person.optString("nativePlaceCity"));
        for (String key : new String[] {"address", "sex", "maritalStatus", "school", "highestEdu",
                "eduStartDay", "hasCar", "hasCarLoan", "hasHourse", "hasHousrseLoan"}) {
            userMap.put(key, person.optString(key));
        }
        for (String key : new String[] {"companyLine", "companyScale", "job"}) {
            userMap.put(key, work.optString(key, person.optString(key)));
        }
        String birthday = person.optString("birthday");
        userMap.put("age", birthday.length() < 4 ? "" : String.valueOf(Calendar.getInstance(State.ZONE).get(Calendar.YEAR) - parseInt(birthday.substring(0, 4), 0)));
        userMap.put("credit", String.valueOf(creditLevel(state, uid)));
        userMap.put("creditLimit", text(user == null ? 0 : user.optDouble("creditLimit", 0)));
        return StubServer.ok("").put("borrowRecordMap", record).put("borrowUserMap", userMap);
    }

    /** The borrower's credit materials, as the borrow area keeps them ("materials" rows of the borrower). */
    private static JSONObject authList(StubServer.Request request) throws Exception {
        JSONObject loan = loan(request, "borrowId");
        if (loan == null) {
            return StubServer.answer(1, "该借款不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject material : request.state.where("materials", "userId", loan.optLong("userId"))) {
            list.put(new JSONObject().put("name", material.optString("name")).put("auditStatus", material.optString("auditStatus"))
                    .put("passTime", material.optString("passTime")).put("imgPath", material.optString("imgPath"))
                    .put("visiable", material.optString("visiable", material.optString("imgPath").isEmpty() ? "0" : "1")));
        }
        return StubServer.ok("").put("authList", list);
    }

    // ---- messages ----

    /** The messages left on a loan (key "borrowId") or a debt (key "debtId"), newest first; info carries the id as "id". */
    static JSONObject messages(StubServer.Request request, String key) throws Exception {
        String id = request.info.optString("id").trim();
        List<JSONObject> found = request.state.where("loanMessages", key, id);
        found.sort(Comparator.comparingLong((JSONObject message) -> message.optLong("time")).reversed());
        int curPage = parseInt(request.info.optString("curPage"), 1);
        JSONArray page = new JSONArray();
        for (JSONObject message : State.page(found, curPage, 20)) {
            JSONObject author = request.state.get("users", message.optLong("userId"));
            page.put(new JSONObject().put("id", message.optString("id")).put("msgContent", message.optString("msgContent"))
                    .put("msgTime", new JSONObject().put("time", message.optLong("time")))
                    .put("username", author == null ? "" : author.optString("userName"))
                    .put("personalHead", person(request.state, message.optLong("userId")).optString("personalHead")));
        }
        JSONObject pageBean = new JSONObject().put("page", page).put("pageNum", curPage).put("pageSize", 20)
                .put("totalNum", found.size()).put("totalPageNum", State.pages(found, 20));
        return StubServer.ok("").put("pageBean", pageBean);
    }

    /** Leaves a message on the loan or debt whose id is sent (key "borrowId" or "debtId"). */
    private static JSONObject leaveMessage(StubServer.Request request, String key, String id, String content) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        if (content == null || content.trim().isEmpty()) {
            return StubServer.answer(2, "留言内容不能为空");
        }
        if (request.state.get("borrowId".equals(key) ? "loans" : "debts", parseInt(id, -1)) == null) {
            return StubServer.answer(3, "borrowId".equals(key) ? "该借款不存在" : "该债权不存在");
        }
        request.state.insert("loanMessages", new JSONObject().put(key, parseInt(id, -1)).put("userId", request.uid())
                .put("msgContent", content.trim()).put("time", System.currentTimeMillis()));
        return StubServer.ok("留言成功");
    }

    // ---- follows ----

    private static JSONObject followLoan(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject loan = loan(request, "borrowId");
        if (loan == null) {
            return StubServer.answer(2, "该借款不存在");
        }
        for (JSONObject follow : request.state.where("follows", "userId", request.uid())) {
            if (follow.optLong("borrowId") == loan.optLong("id")) {
                return StubServer.answer(3, "你已关注过此借款");
            }
        }
        request.state.insert("follows", new JSONObject().put("userId", request.uid()).put("borrowId", loan.optLong("id")).put("time", State.now()));
        return StubServer.ok("关注成功");
    }

    private static JSONObject followUser(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        long followed = parseInt(request.info.optString("userId").trim(), -1);
        if (request.state.get("users", followed) == null) {
            return StubServer.answer(2, "该用户不存在");
        }
        if (followed == request.uid()) {
            return StubServer.answer(4, "不能关注自己");
        }
        for (JSONObject follow : request.state.where("userFollows", "userId", request.uid())) {
            if (follow.optLong("followedId") == followed) {
                return StubServer.answer(3, "你已关注过此用户");
            }
        }
        request.state.insert("userFollows", new JSONObject().put("userId", request.uid()).put("followedId", followed).put("time", State.now()));
        return StubServer.ok("关注成功");
    }

    // ---- investing ----

    private static JSONObject invest(StubServer.Request request) throws Exception {
        State state = request.state;
        JSONObject user = request.user();
        if (user == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject loan = loan(request, "id");
        if (loan == null) {
            return StubServer.answer(2, "该借款不存在");
        }
        if (loan.optInt("borrowStatus") != 2) {
            return StubServer.answer(3, "该借款不在招标中");
        }
        if (loan.optLong("userId") == request.uid()) {
            return StubServer.answer(4, "不能投资自己发布的借款");
        }
        double amount = parseDouble(request.info.optString("amount").replace(",", "").trim(), -1);
        if (amount <= 0) {
            return StubServer.answer(5, "请输入正确的投资金额");
        }
        double remaining = remaining(loan);
        double min = loan.optDouble("minTenderedSum", 0);
        double max = loan.optDouble("maxTenderedSum", 0);
        if (amount < min && min < remaining) {
            return StubServer.answer(6, "投资金额不能低于最小投标金额" + text(min) + "元");
        }
        if (max > 0 && amount > max) {
            return StubServer.answer(7, "投资金额不能高于最大投标金额" + text(max) + "元");
        }
        if (amount > remaining) {
            return StubServer.answer(8, "投资金额不能高于剩余金额" + text(remaining) + "元");
        }
        String dealPwd = user.optString("dealPwd");
        String sent = request.info.optString("investPWD");
        if (dealPwd.isEmpty()) {
            return StubServer.answer(9, "请先设置交易密码");
        }
        if (!dealPwd.equalsIgnoreCase(sent) && !dealPwd.equalsIgnoreCase(AccessPaths.md5(sent))) {
            return StubServer.answer(10, "交易密码错误");
        }
        if (user.optDouble("usableSum", 0) < amount) {
            return StubServer.answer(11, "您的可用余额不足，请充值");
        }
        user.put("freezeSum", round(user.optDouble("freezeSum", 0) + amount));
        state.fund(request.uid(), -amount, "投标", "投标借款[" + loan.optString("borrowTitle") + "]");
        state.insert("investments", new JSONObject().put("borrowId", loan.optLong("id")).put("userId", request.uid())
                .put("amount", amount).put("investTime", State.now()));
        loan.put("hasInvestAmount", round(loan.optDouble("hasInvestAmount") + amount));
        if (remaining(loan) <= 0) {
            loan.put("borrowStatus", 4);
            loan.put("fullTime", State.now());
            makePlan(state, loan);
            Set<Long> investors = new LinkedHashSet<>();
            for (JSONObject investment : state.where("investments", "borrowId", loan.optLong("id"))) {
                JSONObject investor = state.get("users", investment.optLong("userId"));
                investor.put("freezeSum", round(investor.optDouble("freezeSum", 0) - investment.optDouble("amount")));
                investors.add(investment.optLong("userId"));
            }
            for (long investor : investors) {
                state.fund(investor, 0, "投标成功", "投标借款[" + loan.optString("borrowTitle") + "]满标，冻结转为待收");
            }
            state.fund(loan.optLong("userId"), loan.optDouble("borrowAmount"), "借款入账", "借款[" + loan.optString("borrowTitle") + "]满标放款");
        }
        return StubServer.ok("投标成功");
    }

    /**
     * Writes the loan's "repayments" plan from its fullTime (else today), with each period's shares split among its
     * investments in proportion to the amounts, the last share taking what rounding leaves of the period.
     */
    static void makePlan(State state, JSONObject loan) throws Exception {
        boolean days = loan.optInt("isDayThe") == 2;
        List<JSONObject> plan = schedule(loan.optDouble("borrowAmount"), loan.optDouble("annualRate"), loan.optInt("deadline"), days,
                loan.optInt("paymentMode"));
        List<JSONObject> investments = state.where("investments", "borrowId", loan.optLong("id"));
        SimpleDateFormat format = State.format("yyyy-MM-dd");
        for (JSONObject period : plan) {
            Calendar due = Calendar.getInstance(State.ZONE);
            try {
                due.setTime(State.format("yyyy-MM-dd HH:mm:ss").parse(loan.optString("fullTime")));
            } catch (Exception e) {
                due.setTime(new Date());
            }
            if (loan.optInt("paymentMode") != 3) {
                if (days) {
                    due.add(Calendar.DAY_OF_MONTH, loan.optInt("deadline"));
                } else if (plan.size() == 1) {
                    due.add(Calendar.MONTH, loan.optInt("deadline"));
                } else {
                    due.add(Calendar.MONTH, period.optInt("period"));
                }
            }
            JSONArray shares = new JSONArray();
            double principalLeft = period.optDouble("principal");
            double interestLeft = period.optDouble("interest");
            for (JSONObject investment : investments) {
                double part = investment.optDouble("amount") / loan.optDouble("borrowAmount");
                boolean last = investment == investments.get(investments.size() - 1);
                double principal = last ? principalLeft : round(period.optDouble("principal") * part);
                double interest = last ? interestLeft : round(period.optDouble("interest") * part);
                principalLeft = round(principalLeft - principal);
                interestLeft = round(interestLeft - interest);
                shares.put(new JSONObject().put("userId", investment.optLong("userId")).put("investmentId", investment.optLong("id"))
                        .put("principal", principal).put("interest", interest));
            }
            period.put("borrowId", loan.optLong("id"));
            period.put("periods", plan.size());
            period.put("repayDate", format.format(due.getTime()));
            period.put("paid", false);
            period.put("paidTime", "");
            period.put("shares", shares);
            state.insert("repayments", period);
        }
    }

    // ---- the calculator ----

    private static JSONObject calculate(StubServer.Request request) throws Exception {
        double amount = parseDouble(request.info.optString("borrowSum").trim(), -1);
        double rate = parseDouble(request.info.optString("yearRate").trim(), -1);
        int term = parseInt(request.info.optString("borrowTime").trim(), -1);
        int way = parseInt(request.info.optString("repayWay").trim(), 1);
        if (amount <= 0 || rate <= 0 || term <= 0) {
            return StubServer.answer(1, "请输入正确的借款金额、年利率和借款期限");
        }
        List<JSONObject> plan = schedule(amount, rate, term, false, way);
        double all = 0;
        for (JSONObject period : plan) {
            all += period.optDouble("total");
        }
        JSONArray lists = new JSONArray();
        for (JSONObject period : plan) {
            lists.put(new JSONObject().put("mon", String.valueOf(period.optInt("period")))
                    .put("monForA", text(period.optDouble("total")))
                    .put("monForRateA", text(period.optDouble("total")))
                    .put("monForRate", text(period.optDouble("interest")))
                    .put("rateARemain", text(period.optDouble("remain")))
                    .put("monRate", text(round(rate / 12 * 100) / 100))
                    .put("allPay", text(all)));
        }
        return StubServer.ok("").put("lists", lists);
    }

    /**
     * The repayment schedule of amount at annualRate percent over term months (or days): rows
     * {period, principal, interest, total, remain}. paymentMode 1 pays equal monthly sums of
     * principal and interest; 2 pays the month's interest and the principal with the last; 3 and 4
     * (and any day loan) pay principal and interest in one sum at the end.
     */
    static List<JSONObject> schedule(double amount, double annualRate, int term, boolean days, int paymentMode) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        double monthRate = annualRate / 100 / 12;
        if (days || paymentMode == 3 || paymentMode == 4 || term <= 0) {
            double interest = round(days ? amount * annualRate / 100 / 365 * term : amount * monthRate * term);
            rows.add(period(1, amount, interest, 0));
        } else if (paymentMode == 2) {
            double interest = round(amount * monthRate);
            for (int i = 1; i <= term; i++) {
                rows.add(period(i, i == term ? amount : 0, interest, i == term ? 0 : amount));
            }
        } else {
            double payment = monthRate == 0 ? amount / term : amount * monthRate * Math.pow(1 + monthRate, term) / (Math.pow(1 + monthRate, term) - 1);
            double left = amount;
            for (int i = 1; i <= term; i++) {
                double interest = round(left * monthRate);
                double principal = i == term ? round(left) : round(payment - interest);
                left = round(left - principal);
                rows.add(period(i, principal, interest, left));
            }
        }
        return rows;
    }

    private static JSONObject period(int period, double principal, double interest, double remain) throws Exception {
        return new JSONObject().put("period", period).put("principal", round(principal)).put("interest", round(interest))
                .put("total", round(principal + interest)).put("remain", round(remain));
    }

    // ---- shared helpers ----

    private static JSONObject loan(StubServer.Request request, String key) {
        return request.state.get("loans", parseInt(request.info.optString(key).trim(), -1));
    }

    /** The amount still open for bids. */
    static double remaining(JSONObject loan) {
        return round(Math.max(0, loan.optDouble("borrowAmount") - loan.optDouble("hasInvestAmount", 0)));
    }

    /** Percent invested, 0..100. */
    static int schedules(JSONObject loan) {
        double amount = loan.optDouble("borrowAmount");
        return amount <= 0 ? 0 : (int) Math.floor(loan.optDouble("hasInvestAmount", 0) * 100 / amount);
    }

    /** Seconds left of the bidding time (publishTime + raiseTerm days), 0 unless open for bids. */
    private static long remainSeconds(JSONObject loan) {
        if (loan.optInt("borrowStatus") != 2) {
            return 0;
        }
        try {
            Date published = State.format("yyyy-MM-dd HH:mm:ss").parse(loan.optString("publishTime"));
            long end = published.getTime() + loan.optLong("raiseTerm") * 24 * 3600 * 1000;
            return Math.max(0, (end - System.currentTimeMillis()) / 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A credit level 1..7: one more for each of the user's loans repaying or repaid. */
    private static int creditLevel(State state, long uid) {
        int level = 1;
        for (JSONObject loan : state.where("loans", "userId", uid)) {
            if (loan.optInt("borrowStatus") == 4 || loan.optInt("borrowStatus") == 5) {
                level++;
            }
        }
        return Math.min(7, level);
    }

    private static String borrowerName(State state, JSONObject loan) {
        JSONObject borrower = state.get("users", loan.optLong("userId"));
        return borrower == null ? "" : borrower.optString("userName");
    }

    private static String purposeName(State state, JSONObject loan) {
        JSONObject purpose = state.first("borrowPurposes", "selectValue", loan.optString("purpose"));
        return purpose == null ? loan.optString("purpose") : purpose.optString("selectName");
    }

    private static JSONObject person(State state, long uid) {
        JSONObject person = state.first("persons", "userId", uid);
        return person == null ? new JSONObject() : person;
    }

    /** A region's name by its id (the borrow area's "regions" rows), or the text itself. */
    private static String region(State state, String id) {
        JSONObject region = id.isEmpty() ? null : state.get("regions", parseInt(id, -1));
        return region == null ? id : region.optString("regionName");
    }

    private static JSONObject work(State state, long uid) {
        JSONObject work = state.first("works", "userId", uid);
        return work == null ? new JSONObject() : work;
    }

    /** Whole days from one "yyyy-MM-dd" date to another (0 when either is not a date). */
    static long days(String from, String to) {
        try {
            SimpleDateFormat format = State.format("yyyy-MM-dd");
            return (format.parse(to).getTime() - format.parse(from).getTime()) / (24 * 3600 * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** An amount as text without trailing zeros: 10000, 123.5. */
    static String text(double value) {
        BigDecimal decimal = BigDecimal.valueOf(round(value)).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    static int parseInt(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static double parseDouble(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return fallback;
        }
    }
}
