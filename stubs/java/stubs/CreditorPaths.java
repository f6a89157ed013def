/*
 * Part of the stand-in back end (see StubServer): the paths for the user's creditor rights: putting debts up for transfer, cancelling, ending, and the auction lists.
 *
 * Owns no table. Reads the invest area's "loans", "investments" and "repayments" (fields in InvestPaths) and writes the
 * transfer area's "debts" and "auctions" (fields in TransferPaths): a debt put up here is a "debts" row on sale (2 竞拍中),
 * so the transfer tab lists it. Ending an auction with a bid makes the debt 3 (竞拍成功): the investment and its unpaid
 * shares of the repayments pass to the highest bidder, the bid's frozen money leaves the bidder's freezeSum and the price
 * goes to the seller's usable money (State.fund). Ending one without a bid makes it 4 (竞拍失败); cancelling makes it
 * 5 (已撤销) and gives a bid's frozen money back.
 */
package stubs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers StubServer handlers for a logged-in user's creditor-rights requests, all working on
 * the shared State tables. The list handlers filter debts sorted newest first by publishMillis and
 * return them in pages of ten through page. putUp checks that the investment is the user's and
 * that its loan has borrowStatus 4, then inserts a debts row with status 2 priced against the
 * unpaid part of the investment's repayment shares. Only the debt's seller can cancel or end it.
 * end picks the first strictly highest bid: with no bid the debt goes to 4; otherwise the
 * investment and its unpaid shares pass to that bidder, the bid's frozen amount leaves the
 * bidder's freezeSum, and the price is credited to the seller through State.fund.
 */
final class CreditorPaths {

    /** Rows a page of these lists holds. */
    static final int PAGE_SIZE = 10;

    private CreditorPaths() {}

    static void register(StubServer server) {
        server.on("queryCanAssignmentDebt.do", CreditorPaths::transferable);
        server.on("addAssignmentDebt.do", CreditorPaths::putUp);
        server.on("cancelApplyDebt.do", CreditorPaths::cancel);
        server.on("auctingDebtEnd.do", CreditorPaths::end);
        server.on("queryAuctingDebt.do", request -> sold(request, 1, 2));
        server.on("queryAuctedDebt.do", request -> sold(request, 3));
        server.on("queryAuctionFailDebt.do", request -> sold(request, 4, 5, 6));
        server.on("queryBuyingDebt.do", CreditorPaths::bought);
        server.on("querySucessBuyedDebt.do", request -> {
            if (request.user() == null) {
                return StubServer.answer(1, "请先登录");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject debt : newestFirst(TransferPaths.debts(request.state))) {
                if (debt.optInt("debtStatus") == 3 && debt.optLong("auctionerId") == request.uid()) {
                    rows.add(debtItem(request.state, debt));
                }
            }
            return page(request, rows);
        });
    }

    /** The user's investments in repaying loans, each with the debt it is on sale as, if any. */
    private static JSONObject transferable(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        State state = request.state;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject investment : state.where("investments", "userId", request.uid())) {
            JSONObject loan = state.get("loans", investment.optLong("borrowId"));
            if (loan == null || loan.optInt("borrowStatus") != 4) {
                continue;
            }
            double[] sums = sums(state, investment);
            JSONObject debt = openDebt(state, investment);
            JSONObject item = loanFields(loan);
            item.put("investId", investment.optString("id"));
            item.put("realAmount", TransferPaths.money(investment.optDouble("amount")));
            item.put("recievedPI", TransferPaths.money(sums[0]));
            item.put("hasPI", TransferPaths.money(sums[1]));
            item.put("publishTime", debt == null ? investment.optString("investTime") : debt.optString("publishTime"));
            item.put("debtId", debt == null ? "" : debt.optString("id"));
            item.put("debtStatus", debt == null ? "0" : debt.optString("debtStatus"));
            rows.add(item);
        }
        return page(request, rows);
    }

    /** Puts one of the user's investments in a repaying loan up for auction. */
    private static JSONObject putUp(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        State state = request.state;
        JSONObject info = request.info;
        JSONObject investment = state.get("investments", InvestPaths.parseInt(info.optString("investId").trim(), -1));
        if (investment == null || investment.optLong("userId") != request.uid()
                || !investment.optString("borrowId").equals(info.optString("borrowId").trim())) {
            return StubServer.answer(2, "该债权不存在");
        }
        JSONObject loan = state.get("loans", investment.optLong("borrowId"));
        if (loan == null || loan.optInt("borrowStatus") != 4) {
            return StubServer.answer(3, "只有还款中的债权可以转让");
        }
        if (openDebt(state, investment) != null) {
            return StubServer.answer(4, "该债权已在转让中");
        }
        double[] sums = sums(state, investment);
        double debtSum = InvestPaths.round(sums[0] - sums[1]);
        if (debtSum <= 0) {
            return StubServer.answer(5, "该债权已无待收金额");
        }
        double basePrice;
        try {
            basePrice = Double.parseDouble(info.optString("auctionBasePrice").trim());
        } catch (NumberFormatException e) {
            basePrice = -1;
        }
        if (basePrice <= 0) {
            return StubServer.answer(6, "请输入正确的竞拍底价");
        }
        if (basePrice > debtSum) {
            return StubServer.answer(7, "竞拍底价不能高于债权总额");
        }
        int days = InvestPaths.parseInt(info.optString("auctionDays").trim(), 0);
        if (days < 1) {
            return StubServer.answer(8, "请选择竞拍期限");
        }
        int mode = InvestPaths.parseInt(info.optString("auctionMode").trim(), 0);
        if (mode != 1 && mode != 2) {
            return StubServer.answer(9, "请选择竞拍方式");
        }
        String details = info.optString("details").trim();
        if (details.isEmpty()) {
            return StubServer.answer(10, "请填写转让说明");
        }
        JSONObject debt = new JSONObject();
        debt.put("investId", investment.optLong("id"));
        debt.put("borrowId", investment.optLong("borrowId"));
        debt.put("alienatorId", request.uid());
        debt.put("debtSum", debtSum);
        debt.put("debtLimit", (int) sums[2]);
        debt.put("auctionBasePrice", InvestPaths.round(basePrice));
        debt.put("auctionHighPrice", 0);
        debt.put("auctionerId", 0);
        debt.put("auctionDays", days);
        debt.put("auctionMode", mode);
        debt.put("details", details);
        debt.put("debtStatus", 2);
        debt.put("publishTime", State.now());
        debt.put("publishMillis", System.currentTimeMillis());
        debt.put("auctionEndTime", 0);
        debt.put("viewCount", 0);
        debt.put("auctionCount", 0);
        state.insert("debts", debt);
        return StubServer.ok("债权转让申请成功");
    }

    /** The seller takes a debt in transfer back; a bid's frozen money goes back to its bidder. */
    private static JSONObject cancel(StubServer.Request request) throws Exception {
        JSONObject debt = ownDebt(request);
        if (debt == null) {
            return StubServer.answer(2, "该债权不存在");
        }
        if (debt.optInt("debtStatus") != 1 && debt.optInt("debtStatus") != 2) {
            return StubServer.answer(3, "该债权不在转让中，无法撤销");
        }
        for (JSONObject bid : request.state.where("auctions", "debtId", debt.optLong("id"))) {
            double frozen = bid.optDouble("frozen", 0);
            if (frozen > 0) {
                JSONObject bidder = request.state.get("users", bid.optLong("userId"));
                bidder.put("freezeSum", bidder.optDouble("freezeSum", 0) - frozen);
                request.state.fund(bid.optLong("userId"), frozen, "竞拍解冻", "债权" + debt.optLong("id") + "撤销转让，解冻");
                bid.put("frozen", 0);
            }
        }
        debt.put("debtStatus", 5);
        debt.put("auctionEndTime", System.currentTimeMillis());
        return StubServer.ok("撤销成功");
    }

    /** The seller ends an auction: sold to the highest bid, or failed when nobody bid. */
    private static JSONObject end(StubServer.Request request) throws Exception {
        State state = request.state;
        JSONObject debt = ownDebt(request);
        if (debt == null) {
            return StubServer.answer(2, "该债权不存在");
        }
        if (debt.optInt("debtStatus") != 2) {
            return StubServer.answer(3, "该债权不在竞拍中");
        }
        debt.put("auctionEndTime", System.currentTimeMillis());
        JSONObject highest = null;
        for (JSONObject bid : state.where("auctions", "debtId", debt.optLong("id"))) {
            if (highest == null || bid.optDouble("auctionPrice", 0) > highest.optDouble("auctionPrice", 0)) {
                highest = bid;
            }
        }
        if (highest == null) {
            debt.put("debtStatus", 4);
            return StubServer.ok("无人竞拍，债权转让失败");
        }
        long buyerId = highest.optLong("userId");
        double price = highest.optDouble("auctionPrice", 0);
        JSONObject buyer = state.get("users", buyerId);
        buyer.put("freezeSum", buyer.optDouble("freezeSum", 0) - highest.optDouble("frozen", 0));
        highest.put("frozen", 0);
        JSONObject investment = state.get("investments", debt.optLong("investId"));
        if (investment != null) {
            investment.put("userId", buyerId);
            for (JSONObject period : state.where("repayments", "borrowId", investment.optLong("borrowId"))) {
                JSONArray shares = period.optJSONArray("shares");
                for (int i = 0; !period.optBoolean("paid") && shares != null && i < shares.length(); i++) {
                    if (shares.getJSONObject(i).optLong("investmentId") == investment.optLong("id")) {
                        shares.getJSONObject(i).put("userId", buyerId);
                    }
                }
            }
        }
        state.fund(request.uid(), price, "债权转让", "债权" + debt.optLong("id") + "转让给" + buyer.optString("userName"));
        state.fund(buyerId, 0, "竞拍成功", "竞拍债权" + debt.optLong("id") + "成功，冻结转为待收");
        debt.put("auctionerId", buyerId);
        debt.put("auctionHighPrice", price);
        debt.put("debtStatus", 3);
        return StubServer.ok("竞拍结束，债权已转让给" + buyer.optString("userName"));
    }

    /** The user's own debts in the given statuses, newest first. */
    private static JSONObject sold(StubServer.Request request, int... statuses) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject debt : newestFirst(TransferPaths.debts(request.state))) {
            for (int status : statuses) {
                if (debt.optInt("debtStatus") == status && debt.optLong("alienatorId") == request.uid()) {
                    rows.add(debtItem(request.state, debt));
                }
            }
        }
        return page(request, rows);
    }

    /** The debts the user has bid on, each with the user's highest bid. */
    private static JSONObject bought(StubServer.Request request) throws Exception {
        if (request.user() == null) {
            return StubServer.answer(1, "请先登录");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject debt : newestFirst(TransferPaths.debts(request.state))) {
            double own = -1;
            for (JSONObject bid : request.state.where("auctions", "debtId", debt.optLong("id"))) {
                if (bid.optLong("userId") == request.uid()) {
                    own = Math.max(own, bid.optDouble("auctionPrice", 0));
                }
            }
            if (own >= 0) {
                JSONObject item = debtItem(request.state, debt);
                item.put("auctionPrice", TransferPaths.money(own));
                rows.add(item);
            }
        }
        return page(request, rows);
    }

    /** A debt as these lists show it: its loan's fields and its own. */
    private static JSONObject debtItem(State state, JSONObject debt) throws Exception {
        JSONObject loan = state.get("loans", debt.optLong("borrowId"));
        JSONObject item = loanFields(loan == null ? new JSONObject() : loan);
        String bidder = userName(state, debt.optLong("auctionerId"));
        item.put("debtId", debt.optString("id"));
        item.put("investId", debt.optString("investId"));
        item.put("debtLimit", debt.optString("debtLimit"));
        item.put("debtSum", TransferPaths.money(debt.optDouble("debtSum", 0)));
        item.put("auctionBasePrice", TransferPaths.money(debt.optDouble("auctionBasePrice", 0)));
        item.put("auctionHighPrice", TransferPaths.money(debt.optDouble("auctionHighPrice", 0)));
        item.put("auctionName", bidder);
        item.put("auctionerName", bidder);
        item.put("username", userName(state, debt.optLong("alienatorId")));
        item.put("debtStatus", debt.optString("debtStatus"));
        item.put("remainDays", TransferPaths.remainDays(debt));
        item.put("publishTime", debt.optString("publishTime"));
        item.put("auctionEndTime", new JSONObject().put("time", String.valueOf(debt.optLong("auctionEndTime"))));
        return item;
    }

    private static JSONObject loanFields(JSONObject loan) throws Exception {
        JSONObject item = new JSONObject();
        item.put("borrowId", loan.optString("id"));
        item.put("borrowTitle", loan.optString("borrowTitle"));
        item.put("borrowAmount", loan.optString("borrowAmount"));
        item.put("annualRate", loan.optString("annualRate"));
        item.put("deadline", loan.optString("deadline"));
        item.put("borrowWay", loan.optString("borrowWay"));
        item.put("paymentMode", loan.optString("paymentMode"));
        return item;
    }

    /**
     * An investment's part of its loan's plan: {principal and interest in all, received so far, periods left}.
     */
    private static double[] sums(State state, JSONObject investment) throws Exception {
        double[] sums = new double[3];
        for (JSONObject period : state.where("repayments", "borrowId", investment.optLong("borrowId"))) {
            JSONArray shares = period.optJSONArray("shares");
            for (int i = 0; shares != null && i < shares.length(); i++) {
                JSONObject share = shares.getJSONObject(i);
                if (share.optLong("investmentId") == investment.optLong("id")) {
                    double part = share.optDouble("principal", 0) + share.optDouble("interest", 0);
                    sums[0] += part;
                    if (period.optBoolean("paid")) {
                        sums[1] += part;
                    } else {
                        sums[2]++;
                    }
                }
            }
        }
        return sums;
    }

    /** The investment's debt under review or on sale, or null. */
    private static JSONObject openDebt(State state, JSONObject investment) {
        for (JSONObject debt : TransferPaths.debts(state)) {
            int status = debt.optInt("debtStatus");
            if (debt.optLong("investId") == investment.optLong("id") && (status == 1 || status == 2)) {
                return debt;
            }
        }
        return null;
    }

    /** The debt named by info "debtId" when the logged-in user sells it, else null. */
    private static JSONObject ownDebt(StubServer.Request request) {
        TransferPaths.debts(request.state);
        JSONObject debt = request.state.get("debts", InvestPaths.parseInt(request.info.optString("debtId").trim(), -1));
        return debt == null || request.uid() < 0 || debt.optLong("alienatorId") != request.uid() ? null : debt;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> debts) {
        debts.sort(Comparator.comparingLong((JSONObject debt) -> -debt.optLong("publishMillis")));
        return debts;
    }

    private static String userName(State state, long uid) {
        JSONObject user = state.get("users", uid);
        return user == null ? "" : user.optString("userName");
    }

    private static JSONObject page(StubServer.Request request, List<JSONObject> rows) throws Exception {
        int curPage = InvestPaths.parseInt(request.info.optString("curPage").trim(), 1);
        JSONObject pageBean = new JSONObject();
        pageBean.put("page", State.array(State.page(rows, curPage, PAGE_SIZE)));
        pageBean.put("pageNum", curPage);
        pageBean.put("pageSize", PAGE_SIZE);
        pageBean.put("totalNum", rows.size());
        pageBean.put("totalPageNum", State.pages(rows, PAGE_SIZE));
        return StubServer.ok("").put("pageBean", pageBean.toString());
    }
}
