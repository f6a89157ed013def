/*
 * Part of the stand-in back end (see StubServer): the paths for feedback. Feedback is kept in the
 * "feedbacks" table (userId, content, time).
 */
package stubs;

import org.json.JSONObject;

final class MorePaths {

    private MorePaths() {}

    static void register(StubServer server) {
        // Keeps the logged-in user's feedback text; an empty text or no login is refused.
        server.on("addFeedback.do", request -> {
            if (request.user() == null) {
                return StubServer.answer(2, "请先登录");
            }
            String content = request.info.optString("content").trim();
            if (content.isEmpty()) {
                return StubServer.answer(1, "请输入您要反馈的内容");
            }
            JSONObject feedback = new JSONObject();
            feedback.put("userId", request.uid());
            feedback.put("content", content);
            feedback.put("time", State.now());
            request.state.insert("feedbacks", feedback);
            return StubServer.ok("感谢您的反馈");
        });
    }
}
