/*
 * Stand-in for the lending platform's back end, which can't be had. It is not the real server: a
 * small in-process HTTP server (the JDK's com.sun.net.httpserver) that the tests and the start
 * launcher run on 127.0.0.1. Each "<name>.do" path the app posts to is answered from in-memory
 * state (State) by the area classes beside this file; seed data comes from stubs/data/seed.json.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public final class StubServer {

    /** One ".do" path: computes the answer to a request from the state. */
    public interface Path {
        JSONObject answer(Request request) throws Exception;
    }

    /** A posted request: the form fields, with "auth" and "info" parsed as JSON. */
    public static final class Request {
        public final Map<String, String> form;
        public final JSONObject auth;
        public final JSONObject info;
        public final State state;

        Request(Map<String, String> form, State state) {
            this.form = form;
            this.auth = parse(form.get("auth"));
            this.info = parse(form.get("info"));
            this.state = state;
        }

        private static JSONObject parse(String text) {
            try {
                return text == null || text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        /** The session: the uid the app sends in auth, -1 when nobody is logged in. */
        public long uid() {
            try {
                return Long.parseLong(auth.optString("uid", "-1").trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /** The logged-in user's row, or null. */
        public JSONObject user() {
            return state.get("users", uid());
        }
    }

    public static final String SERVER_PROPERTY = "app.server";
    private static StubServer running;
    /** Seed files in stubs/data/, loaded in this order at start and on reset. */
    private static final String[] SEEDS = {"seed", "access", "invest", "borrow", "transfer", "money", "profile", "manage", "creditor", "more"};

    private final HttpServer http;
    private final Map<String, Path> paths = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    public final State state = new State();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        StartPaths.register(this);
        AccessPaths.register(this);
        InvestPaths.register(this);
        BorrowPaths.register(this);
        TransferPaths.register(this);
        MoneyPaths.register(this);
        ProfilePaths.register(this);
        ManagePaths.register(this);
        CreditorPaths.register(this);
        MorePaths.register(this);
        reset();
        http.start();
    }

    /**
     * Starts the one stand-in of this JVM (or returns it) and points the app at it through the
     * app.server system property, which config/ApiUrls reads when it is first loaded.
     */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(SERVER_PROPERTY, running.url());
        }
        return running;
    }

    /** The server's address, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Drops all state and loads the seed data again. */
    public synchronized void reset() {
        files.clear();
        state.clear();
        for (String seed : SEEDS) {
            InputStream in = StubServer.class.getResourceAsStream("/stubs/" + seed + ".json");
            if (in != null) {
                state.load(in);
            }
        }
        files.put("files/update.apk", "stand-in update package".getBytes(StandardCharsets.UTF_8));
    }

    /** Registers the answer for "app/<name>" (name as the app writes it, e.g. "login.do"). */
    public void on(String name, Path path) {
        paths.put("/app/" + name, path);
    }

    /** Keeps an uploaded file and returns the URL it is served back at. */
    public synchronized String keepFile(String name, byte[] data) {
        String key = "files/" + files.size() + "-" + name;
        files.put(key, data);
        return url() + key;
    }

    /** A file kept by keepFile or reset, by its URL; null when none. */
    public synchronized byte[] file(String url) {
        return files.get(url.startsWith(url()) ? url.substring(url().length()) : url);
    }

    public static JSONObject ok(String msg) {
        return answer(-1, msg);
    }

    public static JSONObject answer(int error, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", error);
            json.put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        String type = "application/json; charset=UTF-8";
        synchronized (this) {
            String path = exchange.getRequestURI().getPath();
            Path handler = paths.get(path);
            if (handler != null) {
                String text;
                try {
                    text = handler.answer(new Request(form(exchange.getRequestBody()), state)).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    text = "500";
                }
                body = text.getBytes(StandardCharsets.UTF_8);
            } else if (files.containsKey(path.substring(1))) {
                body = files.get(path.substring(1));
                type = "application/octet-stream";
            } else {
                status = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
