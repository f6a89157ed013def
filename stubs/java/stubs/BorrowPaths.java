/*
 * Part of the stand-in back end (see StubServer): the paths for publishing a loan, personal and work data, VIP, credit limit and credit materials.
 *
 * Tables owned here (seed: stubs/data/borrow.json):
 * "regions": {id (the region id of res/raw/provins and citys), regionName, parentId (0 for a province)}.
 * "kefus": {id, name, QQ, kefuImage, remark}: the customer service persons a VIP applicant chooses from.
 * "vips": {id, userId, kfid, content, applyTime, endTime}: a VIP application; the user is VIP until endTime.
 * "creditings": {id, userId, applyAmount, applyDetail, status (1 under review), applyTime}: credit limit applications.
 * "materialTypes": {id (1..5 the basic materials, 6..16 the optional ones), name, basic}.
 * "materials": {id, userId, typeId, name, imgPath (the path uploadFiles.do answered, relative to the server), auditStatus ("1" under review,
 *   "2" refused, "3" passed), uploadTime, passTime}; one row per user and type (InvestPaths lists them on a loan).
 * "sysImages": {id, selectName, selectValue}: the pictures a published loan may show.
 * Loans published here go into InvestPaths' "loans" table with borrowStatus 1 (under review).
 */
package stubs;

import java.util.Base64;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

final class BorrowPaths {

    /** The repayment modes a loan form offers (InvestPaths' paymentMode codes); 3 "秒还" is set by the loan type. */
    private static final String[][] REPAY_WAYS = {{"1", "按月等额本息"}, {"2", "按月付息到期还本"}, {"4", "到期还本付息"}};

    /** One materAuthTypeId/userHeadImg pair of addImages.do's info, as the app writes it. */
    private static final Pattern MATERIAL_PAIR = Pattern.compile("\"materAuthTypeId\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"userHeadImg\"\\s*:\\s*\"([^\"]*)\"");

    private BorrowPaths() {}

    static void register(StubServer server) {
        server.on("addBorrowInit.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONObject gate = publishGate(request.state, user.getLong("id"), InvestPaths.parseInt(request.info.optString("borrowWay"), 0));
            if (gate != null) {
                return gate;
            }
            JSONObject answer = StubServer.ok("");
            answer.put("awardStatus", 1);
            answer.put("raiseTermList", numbers(1, 2, 3, 5, 7, 10, 15, 20, 30));
            answer.put("deadlineMonthList", numbers(1, 2, 3, 4, 5, 6, 9, 12, 18, 24));
            answer.put("minAmountList", numbers(50, 100, 200, 500, 1000));
            answer.put("maxAmountList", numbers(1000, 2000, 5000, 10000, 20000, 50000, 100000));
            answer.put("purposeList", selects(request.state, "borrowPurposes"));
            JSONArray repayWays = new JSONArray();
            for (String[] way : REPAY_WAYS) {
                repayWays.put(new JSONObject().put("id", Integer.parseInt(way[0])).put("name", way[1]));
            }
            answer.put("repayWayList", repayWays);
            answer.put("sysImageList", selects(request.state, "sysImages"));
            return answer;
        });

        server.on("addBorrow.do", BorrowPaths::addBorrow);

        server.on("uploadFiles.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(request.form.getOrDefault("str", "").trim());
            } catch (IllegalArgumentException e) {
                data = new byte[0];
            }
            if (data.length == 0) {
                return StubServer.answer(2, "上传的图片为空");
            }
            String name = request.info.optString("fileName").trim().replaceAll("[^A-Za-z0-9._-]", "");
            String url = server.keepFile(user.getLong("id") + "-" + (name.isEmpty() ? "image.jpg" : name), data);
            // The app reads the file's path relative to the server (ImageLoader and CommonUtils.getBitmapFromUrl put the server first).
            return StubServer.ok("上传成功").put("fileName", url.substring(server.url().length()));
        });

        server.on("addImages.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            // The app repeats the materAuthTypeId/userHeadImg pair within one JSON object (the optional
            // materials' 提交 sends types 6 to 10 at once, "null" for a type without a picture), so the
            // pairs are read in order from the text as sent; a pair without a kept picture is passed over.
            Matcher pair = MATERIAL_PAIR.matcher(request.form.getOrDefault("info", ""));
            JSONObject type = null;
            String kept = "";
            while (pair.find()) {
                type = request.state.get("materialTypes", InvestPaths.parseInt(pair.group(1), 0));
                String image = pair.group(2).trim();
                if (type == null) {
                    return StubServer.answer(2, "资料类型不正确");
                }
                if (image.isEmpty() || image.equals("null") || server.file(image) == null) {
                    continue;
                }
                JSONObject material = material(request.state, user.getLong("id"), type.getLong("id"));
                if (material != null && "3".equals(material.optString("auditStatus"))) {
                    return StubServer.answer(3, type.optString("name") + "已审核通过，不能更改");
                }
                if (material == null) {
                    material = new JSONObject().put("userId", user.getLong("id")).put("typeId", type.getLong("id"));
                    request.state.insert("materials", material);
                }
                material.put("name", type.optString("name"));
                material.put("imgPath", image);
                material.put("auditStatus", "1");
                material.put("uploadTime", State.now());
                material.put("passTime", "");
                kept += (kept.isEmpty() ? "" : "、") + type.optString("name");
            }
            if (kept.isEmpty()) {
                return StubServer.answer(2, type == null ? "资料类型不正确" : "请先上传" + type.optString("name") + "图片");
            }
            return StubServer.ok(kept + "上传成功，等待审核");
        });

        server.on("jumpPassDatapage.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONArray basic = new JSONArray();
            JSONArray optional = new JSONArray();
            for (JSONObject type : request.state.all("materialTypes")) {
                JSONObject material = material(request.state, user.getLong("id"), type.getLong("id"));
                JSONObject item = new JSONObject();
                item.put("id", material == null ? "" : material.optString("id"));
                item.put("tmid", type.optString("id"));
                item.put("tmyid", type.optString("id"));
                item.put("tmyname", type.optString("name"));
                item.put("imagePath", material == null ? "" : material.optString("imgPath"));
                item.put("auditStatus", material == null ? "" : material.optString("auditStatus"));
                item.put("username", user.optString("userName"));
                (type.optBoolean("basic") ? basic : optional).put(item);
            }
            return StubServer.ok("").put("basepictur", basic).put("selectpictur", optional);
        });

        server.on("getProCity.do", request -> {
            JSONArray provinces = new JSONArray();
            for (JSONObject province : request.state.where("regions", "parentId", 0)) {
                JSONArray cities = new JSONArray();
                for (JSONObject city : request.state.where("regions", "parentId", province.getLong("id"))) {
                    cities.put(new JSONObject().put("regionId", city.getLong("id")).put("regionName", city.optString("regionName")));
                }
                provinces.put(new JSONObject().put("regionId", province.getLong("id"))
                        .put("regionName", province.optString("regionName")).put("cityList", cities));
            }
            return StubServer.ok("").put("provinceList", provinces);
        });

        server.on("addVipInit.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONObject vip = request.state.first("vips", "userId", user.getLong("id"));
            JSONObject kefu = vip == null ? null : request.state.get("kefus", InvestPaths.parseInt(vip.optString("kfid"), 0));
            JSONObject person = request.state.first("persons", "userId", user.getLong("id"));
            JSONObject answer = StubServer.ok("");
            answer.put("username", user.optString("userName"));
            answer.put("realName", !user.optString("realName").isEmpty() || person == null ? user.optString("realName") : person.optString("realName"));
            answer.put("email", user.optString("email"));
            answer.put("vipStatus", vip == null ? 1 : isValid(vip) ? 2 : 3);
            answer.put("kfid", vip == null ? "" : vip.optString("kfid"));
            answer.put("kefuname", kefu == null ? "" : kefu.optString("name"));
            answer.put("kefuList", State.array(request.state.all("kefus")));
            return answer;
        });

        server.on("addVip.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONObject kefu = request.state.get("kefus", InvestPaths.parseInt(request.info.optString("serviceId"), 0));
            if (kefu == null) {
                return StubServer.answer(2, "请选择客服");
            }
            JSONObject vip = request.state.first("vips", "userId", user.getLong("id"));
            if (vip != null && isValid(vip)) {
                return StubServer.answer(3, "您已是VIP会员");
            }
            if (vip == null) {
                vip = new JSONObject().put("userId", user.getLong("id"));
                request.state.insert("vips", vip);
            }
            Calendar end = Calendar.getInstance(State.ZONE);
            end.add(Calendar.YEAR, 1);
            vip.put("kfid", kefu.optString("id"));
            vip.put("content", request.info.optString("content").trim());
            vip.put("applyTime", State.now());
            vip.put("endTime", State.format("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
            return StubServer.ok("申请成功");
        });

        server.on("addCreditingInit.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            long uid = user.getLong("id");
            if (!handedIn(request.state.first("persons", "userId", uid))) {
                return StubServer.answer(3, "请先填写个人信息");
            }
            if (!handedIn(request.state.first("works", "userId", uid))) {
                return StubServer.answer(4, "请先填写工作信息");
            }
            JSONObject vip = request.state.first("vips", "userId", uid);
            if (vip == null || !isValid(vip)) {
                return StubServer.answer(5, "请先申请VIP");
            }
            if (!basicMaterials(request.state, uid)) {
                return StubServer.answer(6, "请先上传基本信息认证资料");
            }
            if (!request.state.where("creditings", "userId", uid).stream().filter(c -> c.optInt("status") == 1).toList().isEmpty()) {
                return StubServer.answer(7, "您的额度申请正在审核中，请耐心等待");
            }
            return StubServer.ok("");
        });

        server.on("addCrediting.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            double amount = number(request.info.optString("applyAmount"));
            if (!(amount > 0)) {
                return StubServer.answer(2, "请输入正确的申请额度");
            }
            long uid = user.getLong("id");
            if (!request.state.where("creditings", "userId", uid).stream().filter(c -> c.optInt("status") == 1).toList().isEmpty()) {
                return StubServer.answer(3, "您的额度申请正在审核中，请耐心等待");
            }
            JSONObject crediting = new JSONObject();
            crediting.put("userId", uid);
            crediting.put("applyAmount", InvestPaths.round(amount));
            crediting.put("applyDetail", request.info.optString("applyDetail").trim());
            crediting.put("status", 1);
            crediting.put("applyTime", State.now());
            request.state.insert("creditings", crediting);
            return StubServer.ok("额度申请成功");
        });
    }

    /** A new loan from the publish form, under review (borrowStatus 1) until the platform lets it open for bids. */
    private static JSONObject addBorrow(StubServer.Request request) throws Exception {
        JSONObject user = request.user();
        if (user == null) {
            return StubServer.answer(1, "请先登录");
        }
        JSONObject info = request.info;
        boolean days = "true".equals(info.optString("isDayThe"));
        int way = InvestPaths.parseInt(info.optString("borrowWay"), 0);
        JSONObject gate = publishGate(request.state, user.getLong("id"), days ? 3 : way);
        if (gate != null) {
            return gate;
        }
        if (way < 1 || way > 5) {
            return StubServer.answer(2, "借款类型不正确");
        }
        String title = info.optString("title").trim();
        if (title.isEmpty()) {
            return StubServer.answer(2, "请输入借款标题");
        }
        double amount = number(info.optString("amount"));
        if (!(amount > 0)) {
            return StubServer.answer(2, "请输入正确的借款总额");
        }
        // A "秒还" loan is paid back at once when full: one month, no term or mode of its own.
        int deadline = way == 2 ? 1 : InvestPaths.parseInt(info.optString("deadLine"), 0);
        if (deadline <= 0) {
            return StubServer.answer(2, "请选择借款期限");
        }
        int paymentMode = way == 2 ? 3 : InvestPaths.parseInt(info.optString("paymentMode"), 0);
        if (paymentMode < 1 || paymentMode > 4) {
            return StubServer.answer(2, "请选择还款方式");
        }
        double rate = number(info.optString("annualRate"));
        if (!(rate > 0)) {
            return StubServer.answer(2, "请输入正确的年利率");
        }
        if (request.state.first("borrowPurposes", "selectValue", info.optString("purpose").trim()) == null) {
            return StubServer.answer(2, "请选择借款信息");
        }
        double min = number(info.optString("minTenderedSum"));
        double max = number(info.optString("maxTenderedSum"));
        if (!(min > 0) || !(max > 0)) {
            return StubServer.answer(2, "请选择投标额");
        }
        if (min > max) {
            return StubServer.answer(2, "最小投标额大于最大投标额");
        }
        if (max > amount) {
            return StubServer.answer(2, "最大投标额大于借款总额");
        }
        int raiseTerm = InvestPaths.parseInt(info.optString("raiseTerm"), 0);
        if (raiseTerm <= 0) {
            return StubServer.answer(2, "请选择筹标期限");
        }
        int excitationType = InvestPaths.parseInt(info.optString("excitationType"), 1);
        double excitationSum = excitationType == 2 ? number(info.optString("sum")) : excitationType == 3 ? number(info.optString("sumRate")) : 0;
        if (excitationType != 1 && !(excitationSum > 0)) {
            return StubServer.answer(2, excitationType == 2 ? "请输入固定奖励金额" : "请输入奖励比例");
        }
        JSONObject loan = new JSONObject();
        loan.put("userId", user.getLong("id"));
        loan.put("borrowTitle", title);
        loan.put("borrowAmount", InvestPaths.round(amount));
        loan.put("annualRate", new java.math.BigDecimal(info.optString("annualRate").trim().replace(",", "")));
        loan.put("deadline", deadline);
        loan.put("isDayThe", days ? 2 : 1);
        loan.put("paymentMode", paymentMode);
        loan.put("borrowWay", way);
        loan.put("borrowStatus", 1);
        loan.put("purpose", InvestPaths.parseInt(info.optString("purpose"), 0));
        loan.put("minTenderedSum", InvestPaths.round(min));
        loan.put("maxTenderedSum", InvestPaths.round(max));
        loan.put("excitationType", excitationType);
        loan.put("excitationSum", InvestPaths.round(excitationSum));
        loan.put("raiseTerm", raiseTerm);
        loan.put("hasInvestAmount", 0);
        loan.put("visitors", 0);
        loan.put("publishTime", State.now());
        loan.put("fullTime", "");
        String detail = info.optString("detail").trim();
        loan.put("detail", detail.equals("null") ? "" : detail);
        request.state.insert("loans", loan);
        return StubServer.ok("发布借款成功，请等待审核");
    }

    /**
     * What a user must hand in before publishing a loan of this way, as the answer the app reads (5 personal data,
     * 7 work data, 6 VIP, 8 basic materials); null when nothing is missing. Every loan needs the personal data; the
     * credit, field-visit and guaranteed loans (ways 3, 4, 5; a day loan asks as way 3) need the rest too.
     */
    private static JSONObject publishGate(State state, long uid, int way) throws Exception {
        if (!handedIn(state.first("persons", "userId", uid))) {
            return StubServer.answer(5, "发布借款前请先填写个人信息");
        }
        if (way < 3) {
            return null;
        }
        if (!handedIn(state.first("works", "userId", uid))) {
            return StubServer.answer(7, "发布借款前请先填写工作信息");
        }
        JSONObject vip = state.first("vips", "userId", uid);
        if (vip == null || !isValid(vip)) {
            return StubServer.answer(6, "发布借款前请先申请VIP");
        }
        if (!basicMaterials(state, uid)) {
            return StubServer.answer(8, "发布借款前请先上传基本信息认证资料");
        }
        return null;
    }

    /** Data handed in and not refused (under review or passed). */
    private static boolean handedIn(JSONObject row) {
        return row != null && ("1".equals(row.optString("auditStatus")) || "3".equals(row.optString("auditStatus")));
    }

    /** Every basic material uploaded and not refused. */
    private static boolean basicMaterials(State state, long uid) {
        for (JSONObject type : state.all("materialTypes")) {
            if (type.optBoolean("basic") && !handedIn(material(state, uid, type.optLong("id")))) {
                return false;
            }
        }
        return true;
    }

    private static JSONObject material(State state, long uid, long typeId) {
        for (JSONObject material : state.where("materials", "userId", uid)) {
            if (material.optLong("typeId") == typeId) {
                return material;
            }
        }
        return null;
    }

    private static boolean isValid(JSONObject vip) {
        return vip.optString("endTime").compareTo(State.now()) > 0;
    }

    private static JSONArray selects(State state, String table) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject row : state.all(table)) {
            list.put(new JSONObject().put("selectName", row.optString("selectName")).put("selectValue", row.optInt("selectValue")));
        }
        return list;
    }

    private static JSONArray numbers(int... values) {
        JSONArray list = new JSONArray();
        for (int value : values) {
            list.put(String.valueOf(value));
        }
        return list;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim().replace(",", ""));
        } catch (Exception e) {
            return Double.NaN;
        }
    }
}
