/*
 * Part of the stand-in back end (see StubServer): the paths for personal and work data, credit identification, friends and station letters.
 * Personal data lives in "persons" and work data in "works", one row per user keyed by userId, with the fields the app
 * sends and reads (auditStatus: "" none handed in, "1" under review, "2" refused, "3" passed; a row handed in is under
 * review). Letters live in "letters" (senderId, receiverId, title, content, sendTime in millis, mailStatus "1" unread or
 * "3" read, and per side whether the sender or the receiver deleted it). A passed part holds its credit mark in "criditing".
 * Credit materials are read from the borrow area's "materials" rows {userId, typeId 1..16, auditStatus, and the mark
 * "criditing" once passed}; friends are the users a user follows ("userFollows" rows of the invest area).
 */
package stubs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

final class ProfilePaths {

    /** The personal data fields the app sends to addPerson.do and reads from queryPerson.do. */
    private static final String[] PERSON_FIELDS = {"realName", "idNo", "cellPhone", "sex", "birthday", "highestEdu",
        "eduStartDay", "school", "maritalStatus", "hasChild", "hasHourse", "hasHousrseLoan", "hasCar", "hasCarLoan",
        "nativePlacePro", "nativePlaceCity", "registedPlacePro", "registedPlaceCity", "address", "telephone", "personalHead"};

    /** The work data fields the app sends to addWork.do and reads from queryWork.do. */
    private static final String[] WORK_FIELDS = {"orgName", "occStatus", "workPro", "workCity", "companyType",
        "companyLine", "companyScale", "monthlyIncome", "workYear", "companyTel", "workEmail", "companyAddress", "job",
        "directedName", "directedRelation", "directedTel", "otherName", "otherRelation", "otherTel", "moredName",
        "moredRelation", "moredTel"};

    /** Letters an inbox page holds. */
    static final int PAGE_SIZE = 10;

    /**
     * The credit items of userCridit.do after personal and work data, by material type id (1..16): the keys of
     * their status and their mark as the app reads them.
     */
    private static final String[][] MATERIAL_KEYS = {
        {"tmIdentityauditStatus", "tmidentiycriditing"}, {"tmworkauditStatus", "tmworkcriditing"},
        {"tmaddressauditStatus", "tmaddresscriditing"}, {"tmresponseauditStatus", "tmresponsecriditing"},
        {"tmincomeeauditStatus", "tmincomeecriditing"}, {"tmhouseauditStatus", "tmhousecriditing"},
        {"tmcarauditStatus", "tmcarcriditing"}, {"tmmerrayauditStatus", "tmmerraycriditing"},
        {"tmxueliauditStatus", "tmxuelicriditing"}, {"tmjishuauditStatus", "tmjishucriditing"},
        {"tmtelephoneauditStatus", "tmtelephonecriditing"}, {"tmweiboauditStatus", "tmweibocriditing"},
        {"tmshipingauditStatus", "tmshipingcriditing"}, {"tmxcauditStatus", "tmdiyacriditing"},
        {"tmdanbaoauditStatus", "tmdanbaocriditing"}, {"tmotherauditStatus", "tmothercriditing"}};

    private ProfilePaths() {}

    static void register(StubServer server) {
        server.on("queryPerson.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONObject person = request.state.first("persons", "userId", user.getLong("id"));
            JSONObject answer = StubServer.ok("查询成功");
            for (String field : PERSON_FIELDS) {
                // Before anything is handed in, the name, ID number and phone the account holds are shown.
                answer.put(field, person != null ? person.optString(field) : user.optString(field));
            }
            answer.put("auditStatus", person != null ? person.optString("auditStatus") : "");
            return answer;
        });

        server.on("addPerson.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONObject info = request.info;
            JSONObject person = request.state.first("persons", "userId", user.getLong("id"));
            if (person != null && "3".equals(person.optString("auditStatus"))) {
                return StubServer.answer(2, "个人资料已审核通过，不能修改");
            }
            if (text(info, "realName").isEmpty()) {
                return StubServer.answer(2, "请输入真实姓名");
            }
            if (text(info, "idNo").isEmpty()) {
                return StubServer.answer(2, "身份证号不能为空");
            }
            String phone = text(info, "cellPhone");
            if (!AccessPaths.isPhone(phone)) {
                return StubServer.answer(2, "手机号码格式不正确");
            }
            String wrongCode = AccessPaths.useCode(request.state, phone, text(info, "recivePhone"), text(info, "code"), text(info, "randomCode"));
            if (wrongCode != null) {
                return StubServer.answer(3, wrongCode);
            }
            if (person == null) {
                person = new JSONObject();
                person.put("userId", user.getLong("id"));
                request.state.insert("persons", person);
            }
            for (String field : PERSON_FIELDS) {
                String value = text(info, field);
                // The account screen leaves the head out of its form ("null") once it is uploaded.
                if (!value.isEmpty() || !field.equals("personalHead")) {
                    person.put(field, value);
                }
            }
            person.put("auditStatus", "1");
            return StubServer.ok("提交成功，等待审核");
        });

        server.on("queryWork.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONObject work = request.state.first("works", "userId", user.getLong("id"));
            JSONObject answer = StubServer.ok("查询成功");
            for (String field : WORK_FIELDS) {
                answer.put(field, work != null ? work.optString(field) : "");
            }
            for (String status : new String[] {"auditStatus", "directedStatus", "otherStatus", "moredStatus"}) {
                answer.put(status, work != null ? work.optString(status) : "");
            }
            return answer;
        });

        server.on("addWork.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONObject info = request.info;
            if (text(info, "orgName").isEmpty()) {
                return StubServer.answer(2, "请输入公司名称");
            }
            if (text(info, "monthlyIncome").isEmpty()) {
                return StubServer.answer(2, "请选择月收入");
            }
            if (text(info, "job").isEmpty()) {
                return StubServer.answer(2, "请输入职位");
            }
            JSONObject work = request.state.first("works", "userId", user.getLong("id"));
            if (work == null) {
                work = new JSONObject();
                work.put("userId", user.getLong("id"));
                request.state.insert("works", work);
            }
            // Parts already passed stay as they are; the others are taken anew and wait for review.
            if (!"3".equals(work.optString("auditStatus"))) {
                for (String field : new String[] {"orgName", "occStatus", "workPro", "workCity", "companyType", "companyLine",
                    "companyScale", "monthlyIncome", "workYear", "companyTel", "workEmail", "companyAddress", "job"}) {
                    work.put(field, text(info, field));
                }
                work.put("auditStatus", "1");
            }
            takeContact(work, info, "directed", "directedStatus");
            takeContact(work, info, "other", "otherStatus");
            takeContact(work, info, "mored", "moredStatus");
            return StubServer.ok("提交成功，等待审核");
        });

        server.on("userCridit.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            long uid = user.getLong("id");
            JSONObject map = new JSONObject();
            int rating = 0;
            JSONObject person = request.state.first("persons", "userId", uid);
            JSONObject work = request.state.first("works", "userId", uid);
            rating += credit(map, person, "tpauditStatus", "tpcriditing");
            rating += credit(map, work, "twauditStatus", "twcriditing");
            for (int type = 1; type <= MATERIAL_KEYS.length; type++) {
                JSONObject material = null;
                for (JSONObject row : request.state.where("materials", "userId", uid)) {
                    if (row.optInt("typeId") == type) {
                        material = row;
                    }
                }
                rating += credit(map, material, MATERIAL_KEYS[type - 1][0], MATERIAL_KEYS[type - 1][1]);
            }
            map.put("creditrating", String.valueOf(rating));
            JSONObject answer = StubServer.ok("查询成功");
            answer.put("map", map);
            return answer;
        });

        server.on("userFrends.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONArray page = new JSONArray();
            for (JSONObject follow : request.state.where("userFollows", "userId", user.getLong("id"))) {
                JSONObject friend = request.state.get("users", follow.optLong("followedId"));
                if (friend == null) {
                    continue;
                }
                JSONObject person = request.state.first("persons", "userId", friend.getLong("id"));
                JSONObject row = new JSONObject();
                row.put("id", String.valueOf(follow.getLong("id")));
                row.put("tcmoduleId", String.valueOf(friend.getLong("id")));
                row.put("username", user.optString("userName"));
                row.put("aausername", friend.optString("userName"));
                row.put("personalHead", person == null ? "" : person.optString("personalHead"));
                page.put(row);
            }
            JSONObject pageBean = new JSONObject();
            pageBean.put("page", page);
            JSONObject answer = StubServer.ok("查询成功");
            answer.put("pageBean", pageBean);
            return answer;
        });

        server.on("deleteuserFrend.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            List<JSONObject> follows = new ArrayList<>();
            for (JSONObject follow : request.state.where("userFollows", "userId", user.getLong("id"))) {
                if (follow.optString("followedId").equals(text(request.info, "attentionId"))) {
                    follows.add(follow);
                }
            }
            if (follows.isEmpty()) {
                return StubServer.answer(2, "没有关注该用户");
            }
            for (JSONObject follow : follows) {
                request.state.remove("userFollows", follow.getLong("id"));
            }
            return StubServer.ok("删除成功");
        });

        server.on("sendMsg.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            String receiverName = text(request.info, "receiver");
            String title = text(request.info, "title");
            if (receiverName.isEmpty()) {
                return StubServer.answer(2, "接收人不能为空");
            }
            if (title.isEmpty()) {
                return StubServer.answer(3, "标题不能为空");
            }
            if (text(request.info, "content").isEmpty()) {
                return StubServer.answer(4, "内容不能为空");
            }
            JSONObject receiver = request.state.first("users", "userName", receiverName);
            if (receiver == null) {
                return StubServer.answer(5, "收件人不存在");
            }
            JSONObject letter = new JSONObject();
            letter.put("senderId", user.getLong("id"));
            letter.put("receiverId", receiver.getLong("id"));
            letter.put("title", title);
            letter.put("content", text(request.info, "content"));
            letter.put("sendTime", System.currentTimeMillis());
            letter.put("mailStatus", "1");
            letter.put("senderDeleted", false);
            letter.put("receiverDeleted", false);
            request.state.insert("letters", letter);
            return StubServer.ok("发送成功");
        });

        server.on("queryReviceMsgList.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            List<JSONObject> letters = letters(request.state, "receiverId", user.getLong("id"), "receiverDeleted");
            int curPage = Math.max(1, Math.min(parseInt(text(request.info, "curPage")), State.pages(letters, PAGE_SIZE)));
            JSONObject answer = StubServer.ok("查询成功");
            answer.put("pageBean", pageBean(request.state, State.page(letters, curPage, PAGE_SIZE), curPage, PAGE_SIZE, letters.size()));
            return answer;
        });

        server.on("querySendMsgList.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            // The outbox screen asks for no page: every letter the user sent, on one page.
            List<JSONObject> letters = letters(request.state, "senderId", user.getLong("id"), "senderDeleted");
            JSONObject answer = StubServer.ok("查询成功");
            answer.put("pageBean", pageBean(request.state, letters, 1, Math.max(1, letters.size()), letters.size()));
            return answer;
        });

        server.on("queryMsgDetail.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            JSONObject letter = request.state.get("letters", parseInt(text(request.info, "id")));
            long uid = user.getLong("id");
            boolean received = letter != null && letter.optLong("receiverId") == uid && !letter.optBoolean("receiverDeleted");
            boolean sent = letter != null && letter.optLong("senderId") == uid && !letter.optBoolean("senderDeleted");
            if (!received && !sent) {
                return StubServer.answer(2, "站内信不存在");
            }
            if (received) {
                letter.put("mailStatus", "3");
            }
            JSONObject answer = StubServer.ok("查询成功");
            answer.put("mailTitle", letter.optString("title"));
            answer.put("mailContent", letter.optString("content"));
            answer.put("sendName", userName(request.state, letter.optLong("senderId")));
            answer.put("reviceName", userName(request.state, letter.optLong("receiverId")));
            return answer;
        });

        server.on("updateMsgReadStatus.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            String type = text(request.info, "type");
            if (!type.equals("1") && !type.equals("3")) {
                return StubServer.answer(2, "标记类型不正确");
            }
            int marked = 0;
            for (JSONObject letter : byIds(request.state, text(request.info, "ids"))) {
                if (letter.optLong("receiverId") == user.getLong("id") && !letter.optBoolean("receiverDeleted")) {
                    letter.put("mailStatus", type);
                    marked++;
                }
            }
            return marked == 0 ? StubServer.answer(3, "请先选择") : StubServer.ok("标记成功");
        });

        server.on("deleteMsg.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            long uid = user.getLong("id");
            int deleted = 0;
            for (JSONObject letter : byIds(request.state, text(request.info, "ids"))) {
                // Each side deletes only its own copy; the letter goes when both have.
                if (letter.optLong("receiverId") == uid && !letter.optBoolean("receiverDeleted")) {
                    letter.put("receiverDeleted", true);
                    deleted++;
                }
                if (letter.optLong("senderId") == uid && !letter.optBoolean("senderDeleted")) {
                    letter.put("senderDeleted", true);
                    deleted++;
                }
                if (letter.optBoolean("receiverDeleted") && letter.optBoolean("senderDeleted")) {
                    request.state.remove("letters", letter.getLong("id"));
                }
            }
            return deleted == 0 ? StubServer.answer(4, "删除失败") : StubServer.ok("删除成功");
        });
    }

    /** Takes one contact (name, relation, phone under prefix) unless it passed review; a given contact waits for review. */
    private static void takeContact(JSONObject work, JSONObject info, String prefix, String status) throws Exception {
        if ("3".equals(work.optString(status))) {
            return;
        }
        for (String field : new String[] {prefix + "Name", prefix + "Relation", prefix + "Tel"}) {
            work.put(field, text(info, field));
        }
        boolean given = !text(info, prefix + "Name").isEmpty() || !text(info, prefix + "Tel").isEmpty();
        work.put(status, given ? "1" : "");
    }

    /** Puts a part's status and mark (the mark only once it passed, else 0) into map; returns the mark. */
    private static int credit(JSONObject map, JSONObject row, String statusKey, String markKey) throws Exception {
        String status = row == null ? "" : row.optString("auditStatus");
        int mark = "3".equals(status) ? row.optInt("criditing") : 0;
        map.put(statusKey, status);
        map.put(markKey, String.valueOf(mark));
        return mark;
    }

    /** The letters on one side (receiverId or senderId) of a user that this side has not deleted, newest first. */
    private static List<JSONObject> letters(State state, String side, long uid, String deleted) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject letter : state.where("letters", side, uid)) {
            if (!letter.optBoolean(deleted)) {
                found.add(letter);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject letter) -> letter.optLong("id")).reversed());
        return found;
    }

    /** One page of letters as the lists read it: pageNum, pageSize, totalNum, totalPageNum and the rows. */
    private static JSONObject pageBean(State state, List<JSONObject> letters, int curPage, int pageSize, int total) throws Exception {
        JSONArray page = new JSONArray();
        for (JSONObject letter : letters) {
            JSONObject row = new JSONObject();
            row.put("id", String.valueOf(letter.getLong("id")));
            row.put("sendName", userName(state, letter.optLong("senderId")));
            row.put("reviceName", userName(state, letter.optLong("receiverId")));
            row.put("mailTitle", letter.optString("title"));
            row.put("sendTime", new JSONObject().put("time", letter.optLong("sendTime")));
            row.put("mailStatus", letter.optString("mailStatus"));
            page.put(row);
        }
        JSONObject pageBean = new JSONObject();
        pageBean.put("pageNum", curPage);
        pageBean.put("pageSize", pageSize);
        pageBean.put("totalNum", total);
        pageBean.put("totalPageNum", Math.max(1, (total + pageSize - 1) / pageSize));
        pageBean.put("page", page);
        return pageBean;
    }

    /** The letters named by comma-separated ids (unknown ids left out). */
    private static List<JSONObject> byIds(State state, String ids) {
        List<JSONObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject letter = state.get("letters", parseInt(id.trim()));
            if (letter != null) {
                found.add(letter);
            }
        }
        return found;
    }

    private static String userName(State state, long uid) {
        JSONObject user = state.get("users", uid);
        return user == null ? "" : user.optString("userName");
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A sent field as trimmed text; the app's "null" (a field it never set) counts as empty. */
    private static String text(JSONObject info, String field) {
        String value = info.optString(field).trim();
        return value.equals("null") ? "" : value;
    }
}
