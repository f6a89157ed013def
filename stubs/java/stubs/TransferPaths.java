/*
 * Part of the stand-in back end (see StubServer): the paths for the debt list, debt detail pages and bids.
 *
 * Tables owned here (seed: stubs/data/transfer.json); other areas read and write them with these fields:
 *
 * "debts": {id, investId (the "investments" row sold), borrowId (its loan), alienatorId (the seller, a
 *   "users" id), debtSum (principal and interest still to be received, yuan), debtLimit (months left),
 *   auctionBasePrice, auctionHighPrice (the highest bid so far, 0 when none), auctionerId (who made it,
 *   0 when none), auctionDays (how long the auction runs), auctionMode (1 明拍 open, 2 暗拍 sealed),
 *   details (the seller's text), debtStatus (the app's codes, ViewUtil.setDebtStatusIcon: 1 审核中,
 *   2 竞拍中 on sale, 3 竞拍成功, 4 竞拍失败, 5 已撤销, 6 审核失败, 7 提前还款), publishTime
 *   ("yyyy-MM-dd HH:mm:ss"), publishMillis, auctionEndTime (millis when it ended, 0 while running),
 *   viewCount, auctionCount (bids made)}.
 *   Seed rows give daysAgo / endDaysAgo instead of the times; debts(state) turns them into
 *   publishTime, publishMillis and auctionEndTime relative to now, so read the table through it.
 *   remainDays(debt) is the time left as the app shows it ("3天").
 * "auctions": {id, debtId, userId (the bidder), auctionPrice, auctionTime ("yyyy-MM-dd HH:mm:ss"), time
 *   (millis), frozen (the sum this bid holds frozen on the bidder's account: usableSum moved to
 *   freezeSum; given back, and set to 0, when the bid is outbid)}. A bid above the highest one with the
 *   right trade password and enough usable money is the only way rows are added here.
 * Debt messages are the invest area's "loanMessages" rows with a debtId (see InvestPaths).
 * The seed also adds, in the invest area's fields, a few repaying loans and their investments (ids 101 on)
 * and two debt messages (ids 901 on), so that the debts on sale have investments behind them.
 * The debt list (queryFrontAllDebt.do) shows the debts on sale (2) and those sold (3).
 */
package stubs;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

final class TransferPaths {

    /** The debt list's page size (the app asks for pages only; PageBean takes this from the answer). */
    static final int PAGE_SIZE = 5;
    private static final long DAY = 24L * 3600 * 1000;

    private TransferPaths() {}

    static void register(StubServer server) {
        server.on("queryFrontAllDebt.do", request -> {
            JSONObject info = request.info;
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject debt : debts(request.state)) {
                int status = debt.optInt("debtStatus");
                if ((status == 2 || status == 3) && matches(request.state, debt, info)) {
                    found.add(debt);
                }
            }
            found.sort(Comparator.comparingInt((JSONObject debt) -> debt.optInt("debtStatus"))
                    .thenComparing(debt -> -debt.optLong("publishMillis")));
            int curPage = InvestPaths.parseInt(info.optString("curPage"), 1);
            JSONArray page = new JSONArray();
            for (JSONObject debt : State.page(found, curPage, PAGE_SIZE)) {
                page.put(listItem(request.state, debt));
            }
            JSONObject pageBean = new JSONObject();
            pageBean.put("page", page);
            pageBean.put("pageNum", curPage);
            pageBean.put("pageSize", PAGE_SIZE);
            pageBean.put("totalNum", found.size());
            pageBean.put("totalPageNum", State.pages(found, PAGE_SIZE));
            JSONObject answer = StubServer.ok("");
            answer.put("pageBean", pageBean.toString());
            return answer;
        });

        server.on("queryDebtDetail.do", request -> {
            JSONObject debt = debt(request.state, request.info.optString("id"));
            if (debt == null) {
                return StubServer.answer(1, "该债权不存在");
            }
            debt.put("viewCount", debt.optInt("viewCount") + 1);
            JSONObject loan = request.state.get("loans", debt.optLong("borrowId"));
            JSONObject borrow = new JSONObject();
            if (loan != null) {
                borrow.put("borrowerName", userName(request.state, loan.optLong("userId")));
                borrow.put("annualRate", loan.optString("annualRate"));
                borrow.put("earnMount", money(debt.optDouble("debtSum", 0) - price(debt)));
                borrow.put("borrowTitle", loan.optString("borrowTitle"));
                borrow.put("borrowWay", loan.optString("borrowWay"));
                borrow.put("isDayThe", loan.optString("isDayThe"));
            }
            JSONObject param = new JSONObject();
            param.put("debtStatus", debt.optString("debtStatus"));
            param.put("debtId", debt.optString("id"));
            param.put("remainDays", remainDays(debt));
            param.put("debtSum", money(debt.optDouble("debtSum", 0)));
            param.put("auctionBasePrice", money(debt.optDouble("auctionBasePrice", 0)));
            param.put("auctionHighPrice", money(debt.optDouble("auctionHighPrice", 0)));
            param.put("debtLimit", debt.optString("debtLimit"));
            param.put("auctionMode", debt.optString("auctionMode"));
            param.put("auctionCount", debt.optString("auctionCount", "0"));
            param.put("viewCount", debt.optString("viewCount"));
            param.put("details", debt.optString("details"));
            param.put("publishTime", debt.optString("publishTime"));
            param.put("alienatorId", debt.optString("alienatorId"));
            param.put("borrowId", debt.optString("borrowId"));
            JSONObject seller = request.state.get("users", debt.optLong("alienatorId"));
            JSONObject person = request.state.first("persons", "userId", debt.optLong("alienatorId"));
            JSONObject userMap = new JSONObject();
            userMap.put("username", seller == null ? "" : seller.optString("userName"));
            userMap.put("nativePlacePro", person == null ? "" : person.optString("nativePlacePro"));
            userMap.put("nativePlaceCity", person == null ? "" : person.optString("nativePlaceCity"));
            userMap.put("address", person == null ? "" : person.optString("address"));
            userMap.put("personalHead", person == null ? "" : person.optString("personalHead"));
            userMap.put("lastDate", seller == null ? "" : seller.optString("lastDate", seller.optString("createTime")));
            userMap.put("createTime", seller == null ? "" : seller.optString("createTime"));
            userMap.put("creditratingIco", seller == null ? "" : seller.optString("creditrating"));
            userMap.put("vipStatus", seller == null ? "" : seller.optString("vipStatus", "1"));
            JSONObject answer = StubServer.ok("");
            answer.put("borrow", borrow.toString());
            answer.put("paramMap", param.toString());
            answer.put("userMap", userMap.toString());
            return answer;
        });

        server.on("queryAcutionRecordInfo.do", request -> {
            JSONObject debt = debt(request.state, request.info.optString("id"));
            if (debt == null) {
                return StubServer.answer(1, "该债权不存在");
            }
            JSONArray list = new JSONArray();
            List<JSONObject> bids = request.state.where("auctions", "debtId", debt.optLong("id"));
            bids.sort(Comparator.comparingLong((JSONObject bid) -> -bid.optLong("time")));
            for (JSONObject bid : bids) {
                JSONObject item = new JSONObject();
                item.put("id", bid.optString("id"));
                item.put("debtId", bid.optString("debtId"));
                item.put("username", userName(request.state, bid.optLong("userId")));
                item.put("auctionPrice", money(bid.optDouble("auctionPrice", 0)));
                item.put("auctionTime", bid.optString("auctionTime"));
                list.put(item);
            }
            JSONObject answer = StubServer.ok("");
            answer.put("auctionDays", debt.optString("auctionDays"));
            answer.put("auctionHighPrice", money(debt.optDouble("auctionHighPrice", 0)));
            answer.put("publishTime", debt.optString("publishTime"));
            answer.put("remainDays", remainDays(debt));
            answer.put("list", list);
            return answer;
        });

        // A debt's messages are the invest area's "loanMessages" rows with its debtId, listed as the loan's are.
        server.on("debtMSGInit.do", request -> InvestPaths.messages(request, "debtId"));

        server.on("addAuctingDebt.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONObject debt = debt(request.state, request.info.optString("debtId"));
            if (debt == null || debt.optInt("debtStatus") != 2) {
                return StubServer.answer(2, "该债权不在竞拍中");
            }
            if (debt.optLong("alienatorId") == request.uid()) {
                return StubServer.answer(3, "不能竞拍自己转让的债权");
            }
            double price = parseDouble(request.info.optString("auctionPrice"));
            if (price < debt.optDouble("auctionBasePrice", 0)) {
                return StubServer.answer(4, "竞拍金额小于竞拍底价");
            }
            if (price <= debt.optDouble("auctionHighPrice", 0)) {
                return StubServer.answer(5, "竞拍金额必须高于当前最高竞拍金额");
            }
            String dealPwd = user.optString("dealPwd");
            if (dealPwd.isEmpty()) {
                return StubServer.answer(6, "请先设置交易密码");
            }
            if (!dealPwd.equalsIgnoreCase(request.info.optString("pwd"))) {
                return StubServer.answer(7, "交易密码错误");
            }
            // The bidder's own earlier highest bid is given back first, so only the difference counts.
            JSONObject previous = highestBid(request.state, debt);
            double own = previous != null && previous.optLong("userId") == request.uid() ? previous.optDouble("frozen", 0) : 0;
            if (user.optDouble("usableSum", 0) + own < price) {
                return StubServer.answer(8, "可用余额不足");
            }
            if (previous != null && previous.optDouble("frozen", 0) > 0) {
                unfreeze(request.state, previous);
            }
            user.put("freezeSum", user.optDouble("freezeSum", 0) + price);
            request.state.fund(request.uid(), -price, "竞拍冻结", "竞拍债权" + debt.optLong("id") + "冻结");
            JSONObject bid = new JSONObject();
            bid.put("debtId", debt.optLong("id"));
            bid.put("userId", request.uid());
            bid.put("auctionPrice", price);
            bid.put("auctionTime", State.now());
            bid.put("time", System.currentTimeMillis());
            bid.put("frozen", price);
            request.state.insert("auctions", bid);
            debt.put("auctionHighPrice", price);
            debt.put("auctionerId", request.uid());
            debt.put("auctionCount", debt.optInt("auctionCount") + 1);
            return StubServer.ok("竞拍成功");
        });
    }

    /** Every debt, the seed's relative times (daysAgo, endDaysAgo) turned into times first. */
    static List<JSONObject> debts(State state) {
        List<JSONObject> debts = state.all("debts");
        long now = System.currentTimeMillis();
        SimpleDateFormat format = State.format("yyyy-MM-dd HH:mm:ss");
        try {
            for (JSONObject debt : debts) {
                if (debt.has("daysAgo")) {
                    long published = now - debt.optLong("daysAgo") * DAY - 3600 * 1000;
                    debt.put("publishMillis", published);
                    debt.put("publishTime", format.format(new Date(published)));
                    debt.put("auctionEndTime", debt.has("endDaysAgo") ? now - debt.optLong("endDaysAgo") * DAY : 0);
                    debt.remove("daysAgo");
                    debt.remove("endDaysAgo");
                }
            }
            for (JSONObject bid : state.all("auctions")) {
                if (bid.has("daysAgo")) {
                    long time = now - bid.optLong("daysAgo") * DAY;
                    bid.put("time", time);
                    bid.put("auctionTime", format.format(new Date(time)));
                    bid.remove("daysAgo");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return debts;
    }

    /** The time an auction has left, in whole days as the app shows it, e.g. "3天"; "0天" once over. */
    static String remainDays(JSONObject debt) {
        long end = debt.optLong("publishMillis") + debt.optLong("auctionDays") * DAY;
        long left = debt.optInt("debtStatus") == 2 ? Math.max(0, end - System.currentTimeMillis()) : 0;
        return (left + DAY - 1) / DAY + "天";
    }

    private static JSONObject debt(State state, String id) {
        debts(state);
        long number = (long) parseDouble(id);
        return number > 0 ? state.get("debts", number) : null;
    }

    private static JSONObject highestBid(State state, JSONObject debt) {
        JSONObject highest = null;
        for (JSONObject bid : state.where("auctions", "debtId", debt.optLong("id"))) {
            if (highest == null || bid.optDouble("auctionPrice", 0) > highest.optDouble("auctionPrice", 0)) {
                highest = bid;
            }
        }
        return highest;
    }

    private static void unfreeze(State state, JSONObject bid) throws Exception {
        double frozen = bid.optDouble("frozen", 0);
        JSONObject bidder = state.get("users", bid.optLong("userId"));
        bidder.put("freezeSum", bidder.optDouble("freezeSum", 0) - frozen);
        state.fund(bid.optLong("userId"), frozen, "竞拍解冻", "竞拍债权" + bid.optLong("debtId") + "被超出，解冻");
        bid.put("frozen", 0);
    }

    private static JSONObject listItem(State state, JSONObject debt) throws Exception {
        JSONObject loan = state.get("loans", debt.optLong("borrowId"));
        JSONObject person = state.first("persons", "userId", debt.optLong("alienatorId"));
        JSONObject item = new JSONObject();
        item.put("id", debt.optString("id"));
        item.put("borrowId", debt.optString("borrowId"));
        item.put("alienatorName", userName(state, debt.optLong("alienatorId")));
        item.put("annualRate", loan == null ? "" : loan.optString("annualRate"));
        item.put("borrowTitle", loan == null ? "" : loan.optString("borrowTitle"));
        item.put("borrowWay", loan == null ? "" : loan.optString("borrowWay"));
        item.put("isDayThe", loan == null ? "" : loan.optString("isDayThe"));
        item.put("auctionBasePrice", money(debt.optDouble("auctionBasePrice", 0)));
        item.put("auctionHightPrice", money(debt.optDouble("auctionHighPrice", 0)));
        item.put("auctionMode", debt.optString("auctionMode"));
        item.put("debtSum", money(debt.optDouble("debtSum", 0)));
        item.put("debtStatus", debt.optString("debtStatus"));
        item.put("remainDays", remainDays(debt));
        item.put("isLate", late(state, debt) ? "2" : "1");
        item.put("personalHead", person == null ? "" : person.optString("personalHead"));
        return item;
    }

    /** The search screen's criteria (TransSearchActivity): each one given narrows the list. */
    private static boolean matches(State state, JSONObject debt, JSONObject info) {
        JSONObject loan = state.get("loans", debt.optLong("borrowId"));
        String title = info.optString("borrowTitle").trim();
        if (!title.isEmpty() && (loan == null || !loan.optString("borrowTitle").contains(title))) {
            return false;
        }
        if (!inRange(debt.optDouble("debtSum", 0), InvestPaths.parseInt(info.optString("debtSum"), 0))
                || !inRange(debt.optDouble("auctionBasePrice", 0), InvestPaths.parseInt(info.optString("auctionBasePrice"), 0))) {
            return false;
        }
        int mode = InvestPaths.parseInt(info.optString("auctionMode"), 0);
        if (mode != 0 && debt.optInt("auctionMode") != mode) {
            return false;
        }
        int isLate = InvestPaths.parseInt(info.optString("isLate"), 0);
        if (isLate != 0 && late(state, debt) != (isLate == 2)) {
            return false;
        }
        int days = InvestPaths.parseInt(info.optString("publishDays"), 0);
        long age = System.currentTimeMillis() - debt.optLong("publishMillis");
        // 32 is the screen's "1个月以上": published more than 30 days ago.
        return days == 0 || (days > 30 ? age > 30 * DAY : age <= days * DAY);
    }

    /** The screen's amount choices: 1 below 3000, 2 3000-5000, 3 5000-1W, 4 1W-2W, 5 2W-5W, 6 over 5W. */
    private static boolean inRange(double amount, int choice) {
        double[] bounds = {0, 3000, 5000, 10000, 20000, 50000, Double.MAX_VALUE};
        return choice < 1 || choice > 6 || (amount >= bounds[choice - 1] && amount < bounds[choice]);
    }

    /** A debt is overdue when its loan has an unpaid repayment whose date has passed. */
    private static boolean late(State state, JSONObject debt) {
        String today = State.format("yyyy-MM-dd").format(new Date());
        for (JSONObject repayment : state.where("repayments", "borrowId", debt.optLong("borrowId"))) {
            if (!repayment.optBoolean("paid") && repayment.optString("repayDate").compareTo(today) < 0) {
                return true;
            }
        }
        return false;
    }

    /** The price a buyer pays now: the highest bid, or the base price before any. */
    private static double price(JSONObject debt) {
        return Math.max(debt.optDouble("auctionHighPrice", 0), debt.optDouble("auctionBasePrice", 0));
    }

    private static String userName(State state, long uid) {
        JSONObject user = state.get("users", uid);
        return user == null ? "" : user.optString("userName");
    }

    /** Money as the app shows it: 5000, 5000.5 (no trailing zeros). */
    static String money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim().replace(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }
}
