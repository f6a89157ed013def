/*
 * Part of the stand-in back end (see StubServer): the paths for log in, register, SMS codes, password resets and changes.
 * Users live in the "users" table (id, userName, password and dealPwd as the app's MD5 text, cellPhone, realName,
 * usableSum, freezeSum, ...); SMS codes in "smsCodes" (cellPhone, code, randomCode), one per phone. No SMS is sent:
 * the code stays in the state, where a test reads it as a user would read the message.
 */
package stubs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import org.json.JSONObject;

final class AccessPaths {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccessPaths() {}

    static void register(StubServer server) {
        server.on("login.do", request -> {
            String name = request.info.optString("name").trim();
            String pwd = request.info.optString("pwd");
            if (name.isEmpty() || pwd.isEmpty()) {
                return StubServer.answer(1, "请输入用户名和密码");
            }
            JSONObject user = request.state.first("users", "userName", name);
            if (user == null || !pwd.equals(user.optString("password"))) {
                return StubServer.answer(2, "用户名或密码错误");
            }
            JSONObject answer = StubServer.ok("登录成功");
            answer.put("id", String.valueOf(user.getLong("id")));
            answer.put("realName", user.optString("realName"));
            return answer;
        });

        server.on("sendSMS.do", request -> {
            String phone = request.info.optString("cellPhone").trim();
            if (!isPhone(phone)) {
                return StubServer.answer(2, "手机号码格式不正确");
            }
            for (JSONObject old : request.state.where("smsCodes", "cellPhone", phone)) {
                request.state.remove("smsCodes", old.getLong("id"));
            }
            JSONObject sms = new JSONObject();
            sms.put("cellPhone", phone);
            sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.put("randomCode", Long.toHexString(RANDOM.nextLong()));
            sms.put("time", State.now());
            request.state.insert("smsCodes", sms);
            JSONObject answer = StubServer.ok("验证码已发送");
            answer.put("randomCode", sms.getString("randomCode"));
            answer.put("recivePhone", phone);
            return answer;
        });

        server.on("register.do", request -> {
            JSONObject info = request.info;
            String name = info.optString("name").trim();
            String phone = info.optString("cellPhone").trim();
            if (name.length() < 2 || name.length() > 20) {
                return StubServer.answer(1, "用户名长度为2~20个字符");
            }
            if (info.optString("pwd").isEmpty()) {
                return StubServer.answer(1, "请输入密码");
            }
            if (!isPhone(phone)) {
                return StubServer.answer(1, "手机号码格式不正确");
            }
            if (request.state.first("users", "userName", name) != null) {
                return StubServer.answer(3, "用户名已存在");
            }
            if (request.state.first("users", "cellPhone", phone) != null) {
                return StubServer.answer(3, "该手机号码已注册");
            }
            String wrongCode = useCode(request.state, phone, info.optString("recivePhone"), info.optString("code"), info.optString("randomCode"));
            if (wrongCode != null) {
                return StubServer.answer(2, wrongCode);
            }
            JSONObject user = new JSONObject();
            user.put("userName", name);
            user.put("password", info.getString("pwd"));
            user.put("dealPwd", "");
            user.put("cellPhone", phone);
            user.put("realName", "");
            user.put("usableSum", 0.0);
            user.put("freezeSum", 0.0);
            user.put("createTime", State.now());
            request.state.insert("users", user);
            return StubServer.ok("注册成功");
        });

        server.on("resetLoginPwd.do", request -> {
            JSONObject info = request.info;
            String phone = info.optString("cellPhone").trim();
            JSONObject user = request.state.first("users", "cellPhone", phone);
            if (user == null) {
                return StubServer.answer(1, "该手机号码未注册");
            }
            if (info.optString("newPwd").isEmpty()) {
                return StubServer.answer(1, "请输入密码");
            }
            String wrongCode = useCode(request.state, phone, info.optString("recivePhone"), info.optString("code"), info.optString("randomCode"));
            if (wrongCode != null) {
                return StubServer.answer(2, wrongCode);
            }
            user.put("password", info.getString("newPwd"));
            return StubServer.ok("重置成功");
        });

        // The app sends the new trade password here as typed; it is kept as the MD5 text the other
        // trade password paths send (updateDealPwd.do, financeInvest.do, addWithdraw.do).
        server.on("resetDealPwd.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            if (!user.optString("cellPhone").equals(request.info.optString("cellPhone").trim())) {
                return StubServer.answer(2, "手机号码与账户绑定的手机号码不一致");
            }
            String newPwd = request.info.optString("newPwd");
            if (newPwd.isEmpty()) {
                return StubServer.answer(3, "请输入新交易密码");
            }
            user.put("dealPwd", md5(newPwd));
            return StubServer.ok("修改成功");
        });

        server.on("updateLoginPwd.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            if (!request.info.optString("oldPwd").equals(user.optString("password"))) {
                return StubServer.answer(4, "原密码错误");
            }
            if (request.info.optString("newPwd").isEmpty()) {
                return StubServer.answer(4, "新密码不能为空");
            }
            user.put("password", request.info.getString("newPwd"));
            return StubServer.ok("修改成功");
        });

        // The app sends a fixed oldPwd here; the logged-in user sets the trade password anew.
        server.on("updateDealPwd.do", request -> {
            JSONObject user = request.user();
            if (user == null) {
                return StubServer.answer(1, "请先登录");
            }
            if (request.info.optString("newPwd").isEmpty()) {
                return StubServer.answer(2, "请输入交易密码");
            }
            user.put("dealPwd", request.info.getString("newPwd"));
            return StubServer.ok("设置成功");
        });
    }

    /**
     * For every path that takes an SMS code: null when code and randomCode are those of the last
     * code sent to phone (recivePhone, as the app sends it back, must be that phone too), and the
     * code is then used up; else the message to answer.
     */
    static String useCode(State state, String phone, String recivePhone, String code, String randomCode) {
        JSONObject sms = state.first("smsCodes", "cellPhone", phone);
        if (sms == null || !phone.equals(recivePhone.trim())) {
            return "请先获取手机验证码";
        }
        if (!sms.optString("code").equals(code.trim()) || !sms.optString("randomCode").equals(randomCode)) {
            return "验证码不正确";
        }
        state.remove("smsCodes", sms.optLong("id"));
        return null;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** The MD5 of text as upper-case hex, the form the app sends its passwords in. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
