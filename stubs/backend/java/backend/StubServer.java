/*
 * Stand-in for the CRM backend, which is not available: one endpoint (any path ending in /server/crm.do,
 * or /server/api.do for the courier position, and the privacy policy page /crm_privacy_desc02.html),
 * dispatching on the `method` parameter to the methods that the *Methods classes register. Data in memory (Data).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer implements Closeable {

    public static final String OK = "100000";
    public static final String REFUSED = "100001";
    public static final String NOT_LOGGED_IN = "100002";

    /** One server method: answers the `data` of the envelope, or throws Refused. */
    public interface Method {
        Object call(Req r);
    }

    /** Methods callable without a logged-in staff member (no tokenId/sign check). */
    public static final Set<String> OPEN = new HashSet<>();
    static final Map<String, Method> TABLE = new HashMap<>();

    static {
        LoginMethods.register(TABLE);
        VisitMethods.register(TABLE);
        OrderMethods.register(TABLE);
        CustomerMethods.register(TABLE);
        NewsMethods.register(TABLE);
        HomeMethods.register(TABLE);
        StoreMethods.register(TABLE);
        StoreAuditMethods.register(TABLE);
    }

    public static class Refused extends RuntimeException {
        public final String code;

        public Refused(String code, String statusStr) {
            super(statusStr);
            this.code = code;
        }

        public Refused(String statusStr) {
            this(REFUSED, statusStr);
        }
    }

    /** An uploaded file part. */
    public static class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A reply that is not the JSON envelope (e.g. a video stream). */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One call: its parameters, files, the data and (for non-open methods) the logged-in staff member. */
    public static class Req {
        public final Data data;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<Part>> files = new HashMap<>();
        public JsonObject staff;
        /** This endpoint as the caller reached it (Host header + path), for URLs of things served here. */
        public String url = "";

        Req(Data data) {
            this.data = data;
        }

        /** The parameter, or "" when absent. */
        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The parameter; refused when absent or empty. */
        public String need(String name) {
            String v = get(name);
            if (v.isEmpty()) {
                throw new Refused("缺少参数 " + name);
            }
            return v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Paged list for ResultsListToPagination: {"objects", "isLast", "total"}, by pageNo (from 1) and pageSize. */
    public static Map<String, Object> page(List<?> all, Req r) {
        List<?> objects = slice(all, r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("objects", objects);
        m.put("isLast", isLast(all, r));
        m.put("total", all.size());
        return m;
    }

    /** Paged list for ResultsListToPagination2: {"list", "lastPage"}. */
    public static Map<String, Object> page2(List<?> all, Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", slice(all, r));
        m.put("lastPage", isLast(all, r));
        return m;
    }

    private static List<?> slice(List<?> all, Req r) {
        int size = Math.max(1, r.getInt("pageSize", 10));
        int from = (Math.max(1, r.getInt("pageNo", 1)) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static boolean isLast(List<?> all, Req r) {
        int size = Math.max(1, r.getInt("pageSize", 10));
        return Math.max(1, r.getInt("pageNo", 1)) * size >= all.size();
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Data data;
    private final HttpServer http;

    private StubServer(int port, Data data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server with freshly seeded data; port 0 picks a free port (see getPort()). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Data.load());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.parseInt(args[0]));
        System.out.println("backend stub: http://127.0.0.1:" + s.getPort() + "/api/server/crm.do");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (ex.getRequestURI().getPath().endsWith("/crm_privacy_desc02.html")) {
                String page;
                synchronized (data) {
                    page = HomeMethods.privacyPage(data);
                }
                send(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!ex.getRequestURI().getPath().matches(".*/server/(crm|api)\\.do")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(data);
            r.url = "http://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), r.params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, r);
            }
            Object result;
            String code = OK;
            String statusStr = "成功";
            try {
                synchronized (data) {
                    result = dispatch(r);
                }
            } catch (Refused e) {
                result = null;
                code = e.code;
                statusStr = e.getMessage();
            }
            if (result instanceof Raw) {
                send(ex, 200, ((Raw) result).contentType, ((Raw) result).bytes);
                return;
            }
            JsonObject env = new JsonObject();
            env.addProperty("statusCode", code);
            env.addProperty("statusStr", statusStr);
            env.add("data", GSON.toJsonTree(result));
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object dispatch(Req r) {
        String name = r.get("method");
        Method m = TABLE.get(name);
        if (m == null) {
            throw new Refused("未知的方法: " + name);
        }
        if (!OPEN.contains(name)) {
            r.staff = data.checkSign(r.get("tokenId"), r.get("sign"));
        }
        return m.call(r);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");

    /** Text parts become params, file parts (those with a filename) become files. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        Matcher b = BOUNDARY.matcher(type);
        if (!b.find()) {
            return;
        }
        // ISO-8859-1 maps each byte to one char, so the parts can be cut as text and turned back into bytes
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILENAME.matcher(headers);
            if (file.find()) {
                List<Part> list = r.files.get(name.group(1));
                if (list == null) {
                    list = new ArrayList<>();
                    r.files.put(name.group(1), list);
                }
                list.add(new Part(file.group(1), bytes));
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
