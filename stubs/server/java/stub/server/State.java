// Part of the replacement server (stubs/server): its in-memory state, seeded from the data file
// (stubs/server/data.json). Each top-level array of the file becomes a table (a list of JSON
// objects) that the handlers read and change: "communities" (each with its "Buildings" ->
// "Units" -> "Floors" -> "Rooms"), "users", "bindings" (user <-> room relations), "versions" ...
// Later areas add their own tables to the file and read them with table(name). Values that the
// server learns while running (e.g. the verify code sent to a mobile) are kept here too.
package stub.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> scratch = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private long idCounter = 100000;
    private String base;
    private Path seedFiles;

    @SuppressWarnings("unchecked")
    State(String json) {
        Object root = Json.parse(json);
        if (!(root instanceof Map)) {
            throw new IllegalArgumentException("data file: a JSON object is expected");
        }
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) root).entrySet()) {
            if (entry.getValue() instanceof List) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object row : (List<Object>) entry.getValue()) {
                    if (row instanceof Map) {
                        rows.add((Map<String, Object>) row);
                    }
                }
                tables.put(entry.getKey(), rows);
            }
        }
    }

    /**
     * Reads the data file, whose URLs begin with "{server}" where the server's own address
     * (base, e.g. http://127.0.0.1:18080) goes. The seeded files lie in UploadFiles beside it.
     */
    static State load(Path dataFile, String base) throws IOException {
        State state = new State(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{server}", base));
        state.base = base;
        state.seedFiles = dataFile.toAbsolutePath().resolveSibling("UploadFiles");
        return state;
    }

    /** The URL of the path on this server. */
    public String url(String path) {
        return base + path;
    }

    /** The content of a file seeded under UploadFiles (name relative to it), or null. */
    byte[] seedFile(String name) throws IOException {
        Path file = seedFiles.resolve(name).normalize();
        return file.startsWith(seedFiles) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    /** The rows of a table of the data file (an empty, changeable list when the file has none). */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String field, String value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** All rows of a table whose field equals the value (compared as text). */
    public synchronized List<Map<String, Object>> findAll(String table, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** A named map for values a handler learns at run time (kept until the server stops). */
    public synchronized Map<String, Object> scratch(String name) {
        Map<String, Object> map = scratch.get(name);
        if (map == null) {
            map = new HashMap<>();
            scratch.put(name, map);
        }
        return map;
    }

    /** A new id, unique within this server's run. */
    public synchronized String nextId(String prefix) {
        return prefix + (++idCounter);
    }

    synchronized void rememberVerifyCode(String mobile, String code) {
        verifyCodes.put(mobile, code);
    }

    /** The last verify code sent to the mobile, or null. */
    public synchronized String verifyCode(String mobile) {
        return verifyCodes.get(mobile);
    }

    // ---- rooms ----

    /** The community whose Id (or CommID) is the given one, or null. */
    public synchronized Map<String, Object> community(String id) {
        Map<String, Object> c = find("communities", "Id", id);
        return c != null ? c : find("communities", "CommID", id);
    }

    /** The room with the RoomID, with its place: [community, building, unit, floor, room]. */
    public synchronized List<Map<String, Object>> roomPath(String roomId) {
        for (Map<String, Object> community : table("communities")) {
            for (Map<String, Object> building : list(community, "Buildings")) {
                for (Map<String, Object> unit : list(building, "Units")) {
                    for (Map<String, Object> floor : list(unit, "Floors")) {
                        for (Map<String, Object> room : list(floor, "Rooms")) {
                            if (roomId != null && roomId.equals(str(room, "RoomID"))) {
                                List<Map<String, Object>> path = new ArrayList<>();
                                Collections.addAll(path, community, building, unit, floor, room);
                                return path;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    // ---- field helpers ----

    /** A field as text ("" when absent or null; whole numbers without ".0"). */
    public static String str(Map<String, Object> row, String field) {
        Object value = row == null ? null : row.get(field);
        if (value == null) {
            return "";
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    /** A field as a number (0 when absent or not a number). */
    public static long num(Map<String, Object> row, String field) {
        Object value = row == null ? null : row.get(field);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(str(row, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field as a boolean (true, "true", 1 or "1"). */
    public static boolean bool(Map<String, Object> row, String field) {
        Object value = row == null ? null : row.get(field);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String s = str(row, field);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** A field holding an array of objects (an empty list when absent). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Map<String, Object> row, String field) {
        Object value = row == null ? null : row.get(field);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<Object>) value) {
                if (o instanceof Map) {
                    rows.add((Map<String, Object>) o);
                }
            }
        }
        return rows;
    }

    /** A copy of the row holding only the named fields (absent ones as ""). */
    public static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : fields) {
            Object value = row == null ? null : row.get(field);
            out.put(field, value == null ? "" : value);
        }
        return out;
    }
}
