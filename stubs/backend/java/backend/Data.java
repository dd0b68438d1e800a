/*
 * In-memory data of the stand-in backend: the tables of seed.json (read from the classpath) as Gson JsonObjects,
 * plus the login sessions. Methods read and change these objects in place.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Data {

    /** table name → rows, e.g. "staff", "firms", "orders", "visits", "coupons", "firmLevels". */
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** tokenId → session of a logged-in staff member. */
    public final Map<String, Session> sessions = new HashMap<>();

    public static class Session {
        public final String staffId;
        public final String secretKey;

        Session(String staffId, String secretKey) {
            this.staffId = staffId;
            this.secretKey = secretKey;
        }
    }

    /** Fresh data from /seed.json. In string values "{today}" / "{today-3}" / "{today+1}" become yyyy-MM-dd dates. */
    public static Data load() {
        Data d = new Data();
        try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add((JsonObject) fillDates(row));
                }
                d.tables.put(e.getKey(), rows);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        return d;
    }

    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");

    private static JsonElement fillDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                o.add(f.getKey(), fillDates(f.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(fillDates(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            if (m.find()) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", "")));
                String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                return new JsonPrimitive(m.replaceAll(date));
            }
        }
        return e;
    }

    /** The rows of a table (created empty if the seed has none). */
    public List<JsonObject> list(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** The first row whose key equals value, or null. */
    public JsonObject findBy(String table, String key, String value) {
        for (JsonObject o : list(table)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject find(String table, String id) {
        return findBy(table, "id", id);
    }

    /** All rows whose key equals value. */
    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(table)) {
            if (str(o, key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** A new id for a table: one more than the largest numeric id. */
    public String nextId(String table) {
        long max = 0;
        for (JsonObject o : list(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** A string field, "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Starts a session for a staff member; answers the new tokenId. */
    public String login(JsonObject staff) {
        String tokenId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(tokenId, new Session(str(staff, "id"), UUID.randomUUID().toString().replace("-", "")));
        return tokenId;
    }

    /** The staff member of a valid tokenId whose sign is MD5(tokenId + secretKey); refused otherwise. */
    public JsonObject checkSign(String tokenId, String sign) {
        Session s = sessions.get(tokenId);
        JsonObject staff = s == null ? null : find("staff", s.staffId);
        if (staff == null) {
            throw new StubServer.Refused(StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        if (!md5(tokenId + s.secretKey).equalsIgnoreCase(sign)) {
            throw new StubServer.Refused("签名错误");
        }
        return staff;
    }

    /** MD5 as lower-case hex, as the app's Md5Utils.GetMD5Code computes it. */
    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
