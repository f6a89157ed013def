/*
 * Part of the stand-in back end (see StubServer): the version check at start.
 */
package stubs;

import java.util.List;
import org.json.JSONObject;

final class StartPaths {

    private StartPaths() {}

    static void register(StubServer server) {
        // The newest record of "versions": its number, where its package is served, and its notes.
        server.on("getVersion.do", request -> {
            List<JSONObject> versions = request.state.all("versions");
            JSONObject latest = versions.get(versions.size() - 1);
            JSONObject json = StubServer.ok("");
            json.put("curNum", latest.getString("curNum"));
            json.put("url", server.url() + latest.getString("file"));
            json.put("updMessage", latest.getString("updMessage"));
            return json;
        });
    }
}
