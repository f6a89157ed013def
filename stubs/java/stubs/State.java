/*
 * Part of the stand-in back end (see StubServer): the in-memory state all paths work on. Rows are
 * JSON objects in named tables ("users", "loans", "debts", ...), each with a numeric "id".
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONObject;

public final class State {

    private final Map<String, Map<Long, JSONObject>> tables = new LinkedHashMap<>();
    private long nextId;

    /** Drops every table. */
    synchronized void clear() {
        tables.clear();
        nextId = 1000;
    }

    /** Adds the tables of a seed file, {"table": [rows...], ...}, to the state. */
    synchronized void load(InputStream seed) {
        try (InputStream in = seed) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            JSONObject json = new JSONObject(bytes.toString(StandardCharsets.UTF_8));
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray rows = json.getJSONArray(name);
                for (int i = 0; i < rows.length(); i++) {
                    insert(name, rows.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stubs/seed.json", e);
        }
    }

    /** Adds a row, giving it the next id when it has none; returns the row. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        try {
            if (!row.has("id")) {
                row.put("id", nextId++);
            }
            nextId = Math.max(nextId, row.getLong("id") + 1);
            rows(table).put(row.getLong("id"), row);
            return row;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized JSONObject get(String table, long id) {
        return rows(table).get(id);
    }

    public synchronized JSONObject remove(String table, long id) {
        return rows(table).remove(id);
    }

    /** Every row of a table, in insertion order. */
    public synchronized List<JSONObject> all(String table) {
        return new ArrayList<>(rows(table).values());
    }

    /** The rows whose field, as text, equals value's text. */
    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table).values()) {
            if (row.has(field) && row.optString(field).equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field equals value, or null. */
    public JSONObject first(String table, String field, Object value) {
        List<JSONObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Moves money on a user's usable balance (amount may be negative) and records the movement in
     * "fundRecords" with its type, remark and the user's frozen and to-collect sums at that moment
     * (callers change freezeSum and the shares first); returns the new usable balance.
     */
    public synchronized double fund(long uid, double amount, String type, String remark) {
        try {
            JSONObject user = get("users", uid);
            double usable = user.optDouble("usableSum", 0) + amount;
            user.put("usableSum", usable);
            JSONObject record = new JSONObject();
            record.put("userId", uid);
            record.put("fundMode", type);
            record.put("handleSum", amount);
            record.put("usableSum", usable);
            record.put("freezeSum", user.optDouble("freezeSum", 0));
            MoneyPaths.Figures due = MoneyPaths.investorFigures(this, uid);
            record.put("dueinSum", InvestPaths.round(due.forPrincipal + due.forInterest));
            record.put("remarks", remark);
            record.put("recordTime", now());
            record.put("time", System.currentTimeMillis());
            insert("fundRecords", record);
            return usable;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page (1-based) of rows, pageSize long. */
    public static List<JSONObject> page(List<JSONObject> rows, int curPage, int pageSize) {
        int from = Math.max(0, (Math.max(curPage, 1) - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** How many pages rows fill at pageSize a page (at least 1). */
    public static int pages(List<JSONObject> rows, int pageSize) {
        return Math.max(1, (rows.size() + pageSize - 1) / pageSize);
    }

    public static JSONArray array(List<JSONObject> rows) {
        return new JSONArray(rows);
    }

    /** The stand-in's dates and times are those of Asia/Shanghai, the zone the app shows its millisecond times in. */
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(ZONE);
        return format;
    }

    public static String now() {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Map<Long, JSONObject> rows(String table) {
        return tables.computeIfAbsent(table, name -> new LinkedHashMap<>());
    }
}
