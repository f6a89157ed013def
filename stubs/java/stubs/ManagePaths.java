/*
 * Part of the stand-in back end (see StubServer): the paths for followed, bid, succeeded and repaying investments, automatic bidding, the user's loans and repaying them.
 *
 * Reads the invest area's "loans", "investments", "repayments" and "follows" (fields in InvestPaths). Seed data
 * (stubs/data/manage.json) holds the repayment plans of the seeded repaying and repaid loans, as InvestPaths.makePlan
 * writes them, with the periods due before the seed's time already paid.
 *
 * Table owned here: "autoBids": {id, userId, bidStatus (1 off, 2 on), bidAmount, rateStart, rateEnd (percent),
 *   deadlineStart, deadlineEnd (months, negative for days), creditStart, creditEnd (1 HR .. 7 AA), remandAmount (the
 *   sum to keep on the account), borrowWay ("1,0,3,0": the app's four loan type codes, 0 when not wanted)}.
 */
package stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds each path name in register to a handler; every handler first answers code 1 when no user
 * is logged in, then reads the request state's tables, keeps the rows of this user that match the
 * status and the searched title, and answers a pageBean (ten rows a page, or one page of all
 * periods in payingDetails) or, for recycleDetail, a listMap. Repayment periods in plan order,
 * with each investment's share, drive the repaid sums, the detail rows and the late days.
 * submitPay marks a period paid, moves funds from the borrower to each share's user through fund,
 * and sets the loan to status 5 once every period is paid. autoBid creates a user's autoBids row,
 * switched on, when none exists.
 */
final class ManagePaths {

    /** Rows a page of these lists holds. */
    static final int PAGE_SIZE = 10;

    private ManagePaths() {}

    static void register(StubServer server) {
        server.on("borrowConcernList.do", ManagePaths::followed);
        server.on("delBorrowConcern.do", ManagePaths::unfollow);
        server.on("homeBorrowTenderInList.do", ManagePaths::tendering);
        server.on("homeBorrowInvestList.do", ManagePaths::succeeded);
        server.on("homeBorrowRecycleList.do", ManagePaths::recycling);
        server.on("homeBorrowForpayDetail.do", ManagePaths::recycleDetail);
        server.on("automaticBidInit.do", ManagePaths::autoBidInit);
        server.on("automaticBidSet.do", ManagePaths::autoBidSet);
        server.on("automaticBidModify.do", ManagePaths::autoBidModify);
        server.on("homeBorrowAuditList.do", request -> ownLoans(request, 1));
        server.on("homeBorrowingList.do", request -> ownLoans(request, 2));
        server.on("queryMySuccessBorrowList.do", request -> ownLoans(request, 4));
        server.on("queryPayoffList.do", request -> ownLoans(request, 5));
        server.on("queryPayingDetails.do", ManagePaths::payingDetails);
        server.on("submitPay.do", ManagePaths::submitPay);
    }

    // ---- followed loans and loans being bid on ----

    private static JSONObject followed(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        boolean hasPwd = !request.user().optString("dealPwd").isEmpty();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject follow : request.state.where("follows", "userId", request.uid())) {
            JSONObject loan = request.state.get("loans", follow.optLong("borrowId"));
            if (loan == null || !titled(loan, request)) {
                continue;
            }
            rows.add(listed(loan).put("id", follow.optString("id")).put("borrowId", loan.optString("id"))
                    .put("times", times(loan)).put("hasPWD", hasPwd ? "1" : "0"));
        }
        return page(request, rows);
    }

    private static JSONObject unfollow(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject follow = request.state.get("follows", InvestPaths.parseInt(request.info.optString("id").trim(), -1));
        if (follow == null || follow.optLong("userId") != request.uid()) {
            return StubServer.answer(2, "该关注不存在");
        }
        request.state.remove("follows", follow.optLong("id"));
        return StubServer.ok("删除关注成功");
    }

    /** The loans still open for bids that the user has invested in, one row a loan with the user's sum. */
    private static JSONObject tendering(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        Map<Long, Double> sums = new LinkedHashMap<>();
        for (JSONObject investment : request.state.where("investments", "userId", request.uid())) {
            sums.merge(investment.optLong("borrowId"), investment.optDouble("amount"), Double::sum);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Long, Double> sum : sums.entrySet()) {
            JSONObject loan = request.state.get("loans", sum.getKey());
            if (loan == null || loan.optInt("borrowStatus") != 2 || !titled(loan, request)) {
                continue;
            }
            rows.add(listed(loan).put("borrowId", loan.optString("id")).put("times", times(loan))
                    .put("investAmount", InvestPaths.text(sum.getValue())));
        }
        return page(request, rows);
    }

    /** The user's investments in loans that filled (full, repaying or repaid), newest first. */
    private static JSONObject succeeded(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject investment : newestFirst(request.state.where("investments", "userId", request.uid()))) {
            JSONObject loan = request.state.get("loans", investment.optLong("borrowId"));
            int status = loan == null ? 0 : loan.optInt("borrowStatus");
            if (status < 3 || status > 5 || !titled(loan, request)) {
                continue;
            }
            rows.add(listed(loan).put("borrowId", loan.optString("id")).put("investAmount", InvestPaths.text(investment.optDouble("amount")))
                    .put("investTime", investment.optString("investTime")));
        }
        return page(request, rows);
    }

    // ---- investments being repaid ----

    /** The user's investments in repaying loans: what they bring in all, what is still to come and when. */
    private static JSONObject recycling(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject investment : newestFirst(request.state.where("investments", "userId", request.uid()))) {
            JSONObject loan = request.state.get("loans", investment.optLong("borrowId"));
            if (loan == null || loan.optInt("borrowStatus") != 4 || !titled(loan, request)) {
                continue;
            }
            double all = 0;
            double principal = 0;
            double interest = 0;
            String next = "";
            for (JSONObject period : plan(request.state, loan.optLong("id"))) {
                JSONObject share = share(period, investment.optLong("id"));
                all += share.optDouble("principal") + share.optDouble("interest");
                if (!period.optBoolean("paid")) {
                    principal += share.optDouble("principal");
                    interest += share.optDouble("interest");
                    next = next.isEmpty() ? period.optString("repayDate") : next;
                }
            }
            rows.add(new JSONObject().put("id", investment.optString("id")).put("reciveSum", InvestPaths.text(all))
                    .put("forpayPrincipal", InvestPaths.text(principal)).put("forpayInterest", InvestPaths.text(interest))
                    .put("manage", "0").put("owner", borrowerName(request.state, loan)).put("repayDate", next)
                    .put("repayStatus", next.isEmpty() ? "2" : "1"));
        }
        return page(request, rows);
    }

    /**
     * One investment's part of each period of its loan's plan (info "id": the investments row); the repayment plan's
     * search sends no "id" but a "borrowTitle": then each of the user's investments in loans of that title.
     */
    private static JSONObject recycleDetail(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        List<JSONObject> investments = request.state.where("investments", "userId", request.uid());
        if (request.info.has("id")) {
            JSONObject investment = request.state.get("investments", InvestPaths.parseInt(request.info.optString("id").trim(), -1));
            if (investment == null || investment.optLong("userId") != request.uid()) {
                return StubServer.answer(2, "该投资不存在");
            }
            investments = List.of(investment);
        }
        String title = request.info.optString("borrowTitle").trim();
        JSONArray list = new JSONArray();
        for (JSONObject investment : investments) {
            JSONObject loan = request.state.get("loans", investment.optLong("borrowId"));
            if (loan == null || !loan.optString("borrowTitle").contains(title)) {
                continue;
            }
            double balance = investment.optDouble("amount");
            for (JSONObject period : plan(request.state, loan.optLong("id"))) {
                JSONObject share = share(period, investment.optLong("id"));
                long late = lateDays(period);
                balance = InvestPaths.round(balance - share.optDouble("principal"));
                list.put(new JSONObject().put("borrowTitle", loan.optString("borrowTitle"))
                        .put("repayPeriod", period.optInt("period") + "/" + period.optInt("periods"))
                        .put("repayDate", period.optString("repayDate"))
                        .put("forpayPrincipal", InvestPaths.text(share.optDouble("principal")))
                        .put("forpayInterest", InvestPaths.text(share.optDouble("interest")))
                        .put("principalBalance", InvestPaths.text(Math.max(0, balance))).put("manage", "0").put("forFI", "0")
                        .put("earn", InvestPaths.text(period.optBoolean("paid") ? share.optDouble("interest") : 0))
                        .put("isLate", late > 0 ? "2" : "1").put("lateDay", String.valueOf(late))
                        .put("isWebRepay", "1").put("username", borrowerName(request.state, loan)));
            }
        }
        return StubServer.ok("").put("listMap", list);
    }

    // ---- automatic bidding ----

    private static JSONObject autoBidInit(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject row = request.state.first("autoBids", "userId", request.uid());
        if (row == null) {
            return StubServer.answer(2, "尚未设置自动投标");
        }
        JSONObject map = new JSONObject().put("bidStatus", row.optInt("bidStatus", 2)).put("bidAmount", row.optString("bidAmount"))
                .put("rateStart", row.optString("rateStart")).put("rateEnd", row.optString("rateEnd"))
                .put("deadlineStart", row.optInt("deadlineStart")).put("deadlineEnd", row.optInt("deadlineEnd"))
                .put("creditStart", row.optInt("creditStart")).put("creditEnd", row.optInt("creditEnd"))
                .put("remandAmount", row.optString("remandAmount")).put("borrowWay", row.optString("borrowWay", "0,0,0,0"));
        return StubServer.ok("").put("automaticBidMap", map);
    }

    /** Switches automatic bidding on (2) or off (1). */
    private static JSONObject autoBidSet(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        int status = InvestPaths.parseInt(request.info.optString("bidStatus").trim(), -1);
        if (status != 1 && status != 2) {
            return StubServer.answer(2, "状态不正确");
        }
        autoBid(request).put("bidStatus", status);
        return StubServer.ok(status == 2 ? "已启用自动投标" : "已停用自动投标");
    }

    private static JSONObject autoBidModify(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject info = request.info;
        double bidAmount = number(info, "bidAmount");
        double rateStart = number(info, "rateStart");
        double rateEnd = number(info, "rateEnd");
        double remand = number(info, "remandAmount");
        int deadlineEnd = InvestPaths.parseInt(info.optString("deadlineEnd").trim(), 0);
        int creditEnd = InvestPaths.parseInt(info.optString("creditEnd").trim(), 0);
        String[] ways = info.optString("borrowWay").split(",");
        boolean anyWay = false;
        StringBuilder borrowWay = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            int way = i < ways.length ? InvestPaths.parseInt(ways[i].trim(), 0) : 0;
            anyWay |= way != 0;
            borrowWay.append(i == 0 ? "" : ",").append(way);
        }
        if (bidAmount < 50) {
            return StubServer.answer(2, "每次投标金额不能低于50元");
        }
        if (rateEnd < 0.1 || rateEnd > 24 || rateStart > rateEnd) {
            return StubServer.answer(2, "利率范围在0.1%~24%");
        }
        if (remand < 0) {
            return StubServer.answer(2, "账户保留金额不正确");
        }
        if (deadlineEnd == 0 || creditEnd < 1 || creditEnd > 7) {
            return StubServer.answer(2, "请选择借款期限和信用等级");
        }
        if (!anyWay) {
            return StubServer.answer(2, "至少勾选一种借款类型");
        }
        autoBid(request).put("bidAmount", InvestPaths.text(bidAmount)).put("rateStart", InvestPaths.text(rateStart))
                .put("rateEnd", InvestPaths.text(rateEnd)).put("deadlineStart", InvestPaths.parseInt(info.optString("deadlineStart"), 1))
                .put("deadlineEnd", deadlineEnd).put("creditStart", InvestPaths.parseInt(info.optString("creditStart"), 1))
                .put("creditEnd", creditEnd).put("remandAmount", InvestPaths.text(remand)).put("borrowWay", borrowWay.toString());
        return StubServer.ok("操作成功");
    }

    /** The user's autoBids row, made (switched on, as the app shows it before any setting) when there is none. */
    private static JSONObject autoBid(StubServer.Request request) throws Exception {
        JSONObject row = request.state.first("autoBids", "userId", request.uid());
        return row != null ? row : request.state.insert("autoBids", new JSONObject().put("userId", request.uid()).put("bidStatus", 2));
    }

    // ---- the user's own loans and repaying them ----

    /** The user's loans in one status: 1 under review, 2 open for bids, 4 repaying, 5 repaid; newest first. */
    private static JSONObject ownLoans(StubServer.Request request, int status) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        SimpleDateFormat format = State.format("yyyy-MM-dd HH:mm:ss");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject loan : newestFirst(request.state.where("loans", "userId", request.uid()))) {
            if (loan.optInt("borrowStatus") != status || !titled(loan, request)) {
                continue;
            }
            JSONObject row = listed(loan).put("id", loan.optString("id")).put("userId", loan.optString("userId"))
                    .put("auditTime", loan.optString("fullTime", loan.optString("publishTime")))
                    .put("remainTime", String.valueOf(remainSeconds(loan)));
            if (status == 1 || status == 2) {
                // The review and bidding lists read the publish time as {"time": millis}.
                Date published = parse(format, loan.optString("publishTime"));
                row.put("publishTime", new JSONObject().put("time", published == null ? "" : String.valueOf(published.getTime())));
            }
            rows.add(row);
        }
        return page(request, rows);
    }

    /** The plan of one of the user's loans, a row a period (info "borrowId"). */
    private static JSONObject payingDetails(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject loan = request.state.get("loans", InvestPaths.parseInt(request.info.optString("borrowId").trim(), -1));
        if (loan == null || loan.optLong("userId") != request.uid()) {
            return StubServer.answer(2, "该借款不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject period : plan(request.state, loan.optLong("id"))) {
            long late = lateDays(period);
            boolean paid = period.optBoolean("paid");
            rows.add(new JSONObject().put("id", period.optString("id")).put("repayPeriod", period.optInt("period") + "/" + period.optInt("periods"))
                    .put("repayDate", period.optString("repayDate")).put("forPI", InvestPaths.text(period.optDouble("total")))
                    .put("hasPI", InvestPaths.text(paid ? period.optDouble("total") : 0)).put("realRepayDate", period.optString("paidTime"))
                    .put("repayStatus", paid ? "2" : "1").put("isLate", late > 0 ? "2" : "1").put("lateDay", String.valueOf(late)));
        }
        JSONObject pageBean = new JSONObject().put("page", new JSONArray(rows)).put("pageNum", 1).put("pageSize", Math.max(1, rows.size()))
                .put("totalNum", rows.size()).put("totalPageNum", 1);
        return StubServer.ok("").put("pageBean", pageBean);
    }

    /**
     * Pays one period (info "id", a "repayments" row) with the trade password (info "pwd", as the app sends it): the
     * borrower's usable money goes to each investor's share; the period is marked paid, and the loan repaid with its
     * last period.
     */
    private static JSONObject submitPay(StubServer.Request request) throws Exception {
        State state = request.state;
        JSONObject user = request.user();
        if (user == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject period = state.get("repayments", InvestPaths.parseInt(request.info.optString("id").trim(), -1));
        JSONObject loan = period == null ? null : state.get("loans", period.optLong("borrowId"));
        if (loan == null || loan.optLong("userId") != request.uid()) {
            return StubServer.answer(2, "该还款不存在");
        }
        if (period.optBoolean("paid")) {
            return StubServer.answer(3, "该期借款已偿还");
        }
        String dealPwd = user.optString("dealPwd");
        String sent = request.info.optString("pwd");
        if (dealPwd.isEmpty()) {
            return StubServer.answer(4, "请先设置交易密码");
        }
        if (!dealPwd.equalsIgnoreCase(sent)) {
            return StubServer.answer(5, "交易密码错误");
        }
        double total = period.optDouble("total");
        if (user.optDouble("usableSum", 0) < total) {
            return StubServer.answer(6, "您的可用余额不足，请充值");
        }
        String what = "借款[" + loan.optString("borrowTitle") + "]第" + period.optInt("period") + "期";
        period.put("paid", true);
        period.put("paidTime", State.now());
        state.fund(request.uid(), -total, "还款", "偿还" + what);
        JSONArray shares = period.optJSONArray("shares");
        for (int i = 0; shares != null && i < shares.length(); i++) {
            JSONObject share = shares.getJSONObject(i);
            if (state.get("users", share.optLong("userId")) != null) {
                state.fund(share.optLong("userId"), InvestPaths.round(share.optDouble("principal") + share.optDouble("interest")), "回收本息", "收到" + what + "还款");
            }
        }
        boolean allPaid = true;
        for (JSONObject other : plan(state, loan.optLong("id"))) {
            allPaid &= other.optBoolean("paid");
        }
        if (allPaid) {
            loan.put("borrowStatus", 5);
        }
        return StubServer.ok("还款成功");
    }

    // ---- helpers ----

    /** The fields of a loan every list row carries (BaseBean in the app). */
    private static JSONObject listed(JSONObject loan) throws Exception {
        JSONObject row = new JSONObject();
        for (String key : new String[] {"borrowTitle", "annualRate", "deadline", "isDayThe", "paymentMode", "borrowWay", "borrowStatus", "publishTime"}) {
            row.put(key, loan.optString(key));
        }
        return row.put("borrowAmount", InvestPaths.text(loan.optDouble("borrowAmount"))).put("schedules", String.valueOf(InvestPaths.schedules(loan)));
    }

    /** Whether the loan's title holds the searched text (info "title", as the management lists send it). */
    private static boolean titled(JSONObject loan, StubServer.Request request) {
        String title = request.info.optString("title", request.info.optString("borrowTitle")).trim();
        return title.isEmpty() || loan.optString("borrowTitle").contains(title);
    }

    private static JSONObject page(StubServer.Request request, List<JSONObject> rows) throws Exception {
        int curPage = InvestPaths.parseInt(request.info.optString("curPage").trim(), 1);
        JSONObject pageBean = new JSONObject().put("page", new JSONArray(State.page(rows, curPage, PAGE_SIZE))).put("pageNum", curPage)
                .put("pageSize", PAGE_SIZE).put("totalNum", rows.size()).put("totalPageNum", State.pages(rows, PAGE_SIZE));
        return StubServer.ok("").put("pageBean", pageBean);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject row) -> row.optLong("id")).reversed());
        return rows;
    }

    /** A loan's "repayments" rows in period order. */
    private static List<JSONObject> plan(State state, long borrowId) {
        List<JSONObject> periods = state.where("repayments", "borrowId", borrowId);
        periods.sort(Comparator.comparingInt((JSONObject period) -> period.optInt("period")));
        return periods;
    }

    /** An investment's share of a period, zero when it has none. */
    private static JSONObject share(JSONObject period, long investmentId) throws Exception {
        JSONArray shares = period.optJSONArray("shares");
        for (int i = 0; shares != null && i < shares.length(); i++) {
            if (shares.getJSONObject(i).optLong("investmentId") == investmentId) {
                return shares.getJSONObject(i);
            }
        }
        return new JSONObject().put("principal", 0).put("interest", 0);
    }

    /** Days a period was (or is, unpaid) past its date. */
    private static long lateDays(JSONObject period) {
        SimpleDateFormat format = State.format("yyyy-MM-dd");
        Date due = parse(format, period.optString("repayDate"));
        String paid = period.optString("paidTime");
        Date until = period.optBoolean("paid") ? parse(format, paid.length() >= 10 ? paid.substring(0, 10) : paid) : new Date();
        if (due == null || until == null) {
            return 0;
        }
        return Math.max(0, (until.getTime() - due.getTime()) / (24L * 3600 * 1000));
    }

    /** Seconds left of the bidding time (publishTime + raiseTerm days) of a loan open for bids, else 0. */
    private static long remainSeconds(JSONObject loan) {
        Date published = parse(State.format("yyyy-MM-dd HH:mm:ss"), loan.optString("publishTime"));
        if (loan.optInt("borrowStatus") != 2 || published == null) {
            return 0;
        }
        return Math.max(0, (published.getTime() + loan.optLong("raiseTerm") * 24 * 3600 * 1000 - System.currentTimeMillis()) / 1000);
    }

    /** The bidding time left as the app writes durations: "3天 4时5分6秒". */
    private static String times(JSONObject loan) {
        long seconds = remainSeconds(loan);
        long days = seconds / 86400;
        return (days > 0 ? days + "天 " : "") + seconds % 86400 / 3600 + "时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }

    private static String borrowerName(State state, JSONObject loan) {
        JSONObject borrower = state.get("users", loan.optLong("userId"));
        return borrower == null ? "" : borrower.optString("userName");
    }

    private static double number(JSONObject info, String key) {
        try {
            return Double.parseDouble(info.optString(key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Date parse(SimpleDateFormat format, String text) {
        try {
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}
