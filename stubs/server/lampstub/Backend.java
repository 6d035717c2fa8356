// Stand-in for the lamp cloud's HTTP API (data/ApiService.kt), for tests and the README's start command: a
// com.sun.net.httpserver server that keeps everything in memory (plain maps, answered as JSON in the shapes of
// data/model/*), so that what one call writes the next call reads. Every answer is Response{code, msg, data}:
// code 0 = success, 2101001001 = unknown token (session lost). The areas are in Accounts, Lamps and Homework;
// this class holds the server, the routing, uploads, configurations, shares, upgrade info and the MQTT relay.
package lampstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    public static final int SESSION_LOST = 2101001001;

    /** An 8x8 grey PNG: the placeholder picture of shares, app logos and the lamp's photo submissions. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mOYhwMwDC0JAE16doHOStijAAAAAElFTkSuQmCC");

    final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final AtomicLong ids = new AtomicLong(10000);
    final Accounts accounts = new Accounts(this);
    final Lamps lamps = new Lamps(this);
    final Homework homework = new Homework(this);

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Map<String, Object>> files = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> configs = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> releases = new LinkedHashMap<>();
    private final List<Map<String, Object>> shares = new ArrayList<>();
    private final List<Map<String, Object>> versionReports = new ArrayList<>();
    private final Set<String> failing = new HashSet<>();
    private HttpServer http;
    private ExecutorService pool;
    private MqttAsyncClient mqtt;
    private String host;

    /** Starts on 127.0.0.1 and a free port; connects to the broker at mqttUrl to relay messages to lamps. */
    public static Backend start(String mqttUrl) throws IOException {
        Backend b = new Backend();
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.pool = Executors.newCachedThreadPool();
        b.http.setExecutor(b.pool);
        b.http.createContext("/", b::serve);
        b.http.start();
        b.host = "http://127.0.0.1:" + b.http.getAddress().getPort();
        b.accounts.routes();
        b.lamps.routes();
        b.homework.routes();
        b.routes();
        b.seed();
        try {
            b.mqtt = new MqttAsyncClient(mqttUrl, "LAMP-CLOUD-" + UUID.randomUUID(), new MemoryPersistence());
            MqttConnectOptions o = new MqttConnectOptions();
            o.setAutomaticReconnect(true);
            o.setMaxInflight(1000);
            b.mqtt.connect(o).waitForCompletion(10000);
        } catch (MqttException e) {
            b.stop();
            throw new IOException("MQTT broker not reachable at " + mqttUrl, e);
        }
        return b;
    }

    public void stop() {
        try {
            if (mqtt != null && mqtt.isConnected()) mqtt.disconnect().waitForCompletion(2000);
            if (mqtt != null) mqtt.close();
        } catch (MqttException ignored) {
        }
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** The app's lamp.api.url: paths are relative to it, those starting with "/" are absolute. */
    public String apiUrl() {
        return host + "/manager/";
    }

    // ---------------------------------------------------------------- seeding and reading, for tests

    /** The last SMS code sent to this phone (null if none); also printed when sent. */
    public synchronized String smsCode(String phone) {
        return accounts.smsCodes.get(phone);
    }

    /** Creates (or finds) the parent account of this phone number; returns its id. */
    public synchronized String parent(String phone) {
        return (String) accounts.parentByPhone(phone).get("id");
    }

    /** A login token of the parent of this phone, as the login calls give (for a test that starts logged in). */
    public synchronized String token(String phone) {
        return accounts.newToken(parent(phone));
    }

    /** Adds a child of the parent (creator) with a grade code (labels 1001, e.g. "10010103") and a call-name code (labels 1004). */
    public synchronized String addChild(String parentId, String name, String gradeCode, String relationCode) {
        return (String) accounts.createChild(parentId, name, "male", gradeCode, relationCode, null).get("id");
    }

    /** Lets another parent follow the child, as binding by a follow QR code does. */
    public synchronized void follow(String parentId, String childId, String relationCode) {
        accounts.addRelation(parentId, childId, relationCode, "0");
    }

    /** Registers a lamp by its device code (SN); returns its device id. */
    public synchronized String addLamp(String sn) {
        return (String) lamps.lamp(sn, true).get("id");
    }

    /** Binds (activates) the lamp for the child, as the activation call does. */
    public synchronized void bindLamp(String childId, String sn) {
        lamps.bind(sn, childId);
    }

    /** Sets a configuration (e.g. "system_notification", "service_support_tel", "service_time"). */
    public synchronized void config(String key, String name, String value) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("name", name);
        c.put("key", key);
        c.put("value", value);
        configs.put(key, c);
    }

    /** Publishes a new version for checkUpgrade of this type (e.g. "MOBILEAPP"); apk is served from this server. */
    public synchronized void release(String type, String code, String intro, byte[] apk, boolean force) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("name", code);
        r.put("intor", intro);
        r.put("url", apk == null ? "" : store("lamp-" + code + ".apk", "application/vnd.android.package-archive", apk, null).get("path"));
        r.put("force", force ? 1 : 0);
        releases.put(type, r);
    }

    /** A snapshot (JSON) of a child's record, a lamp's record, a mission or its work data or comments, for assertions. */
    public synchronized String dump(String what, String id) {
        switch (what) {
            case "child": return gson.toJson(accounts.children.get(id));
            case "lamp": return gson.toJson(lamps.lamps.get(id));
            case "mission": return gson.toJson(homework.missions.get(id));
            case "work": return gson.toJson(homework.dataOf(id));
            case "comments": return gson.toJson(homework.comments.stream().filter(c -> id.equals(c.get("workMissionId"))).toArray());
            case "messages": return gson.toJson(lamps.messages.get(id));
            case "calls": return gson.toJson(lamps.calls);
            default: return null;
        }
    }

    /** Answers the next request of this route ("POST lamp/terminal/message/{eid}") with an error, as a server that is down does. */
    public synchronized void failNext(String route) {
        failing.add(route);
    }

    /** Moves a mission to the day of inDate, as if it was set then. */
    public synchronized void missionDate(String missionId, long inDate) {
        homework.missions.get(missionId).put("inDate", inDate);
    }

    /** Gives every share this target type (the app shares the "common" one). */
    public synchronized void shareTarget(String targetType) {
        for (Map<String, Object> share : shares) share.put("targetType", targetType);
    }

    /** Energy given to the child by encouragements. */
    public synchronized long energy(String childId) {
        return num(accounts.child(childId).get("energy"));
    }

    /** Call quota of the lamp: seconds a month (0 = no limit) and number of calls a month (0 = no limit). */
    public synchronized void callQuota(String sn, long sumTimeLen, long sumNumber) {
        Map<String, Object> lamp = lamps.lamp(sn, false);
        lamp.put("sumTimeLen", sumTimeLen);
        lamp.put("sumNumber", sumNumber);
    }

    // ---------------------------------------------------------------- the lamp's own link to the cloud (Lamp)

    /** The child the lamp is bound to, or null. */
    public synchronized String childOfLamp(String sn) {
        return (String) lamps.lamp(sn, true).get("childId");
    }

    public synchronized String childName(String childId) {
        return (String) accounts.child(childId).get("name");
    }

    public synchronized List<String> parentsOfChild(String childId) {
        return accounts.parentsOf(childId);
    }

    /** The state text the app shows (R.array.device_state, e.g. 台灯在线 / 台灯已离线 / 台灯使用中). */
    public synchronized void lampState(String sn, String state) {
        lamps.lamp(sn, true).put("state", state);
    }

    /** Changes the lamp's settings (DeviceStatusBean keys); returns all of them. */
    public synchronized Map<String, Object> lampSettings(String sn, Map<String, Object> changes) {
        Map<String, Object> settings = lamps.settings(lamps.lamp(sn, false));
        if (changes != null) settings.putAll(changes);
        return new LinkedHashMap<>(settings);
    }

    /** Adds an app to the lamp's app list (enabled), or marks it removed (isDelete 1). */
    public synchronized void lampApp(String sn, String packageName, String name, boolean installed) {
        List<Map<String, Object>> apps = lamps.apps(lamps.lamp(sn, false));
        for (Map<String, Object> app : apps) {
            if (packageName.equals(app.get("packageName"))) {
                app.put("isDelete", installed ? 0 : 1);
                return;
            }
        }
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("packageName", packageName);
        app.put("name", name);
        app.put("logoUrl", store(packageName + ".png", "image/png", PNG, null).get("path"));
        app.put("status", 1);
        app.put("isDelete", installed ? 0 : 1);
        apps.add(app);
    }

    /** The status of one app of the lamp's list (1 enabled), or null; the market switch for packageName null. */
    public synchronized Long lampAppStatus(String sn, String packageName) {
        Map<String, Object> lamp = lamps.lamp(sn, false);
        if (packageName == null) return num(lamp.get("market"));
        for (Map<String, Object> app : lamps.apps(lamp)) if (packageName.equals(app.get("packageName"))) return num(app.get("status"));
        return null;
    }

    /** The lamp hands in work: type pic / video / audio with files, or text with the texts as UTF-8. Returns the mission id. */
    public synchronized String lampSubmit(String sn, String missionId, String type, List<byte[]> items, long costSeconds) {
        String childId = (String) lamps.lamp(sn, false).get("childId");
        if (childId == null) throw new IllegalStateException("lamp " + sn + " is not bound to a child");
        List<String> contents = new ArrayList<>();
        List<String> fileIds = new ArrayList<>();
        String ext = "pic".equals(type) ? ".png" : "video".equals(type) ? ".mp4" : ".m4a";
        String mime = "pic".equals(type) ? "image/png" : "video".equals(type) ? "video/mp4" : "audio/mp4";
        for (byte[] item : items) {
            if ("text".equals(type)) {
                contents.add(new String(item, StandardCharsets.UTF_8));
                fileIds.add("");
            } else {
                Map<String, Object> f = store("work-" + nextId() + ext, mime, item, null);
                contents.add((String) f.get("path"));
                fileIds.add((String) f.get("id"));
            }
        }
        return homework.submit(childId, missionId, type, contents, fileIds, costSeconds);
    }

    /** Files an entry in the message centre of each parent of the lamp's child; returns those parents. */
    public synchronized List<String> lampEvent(String sn, String msgType, String title, String text) {
        String childId = (String) lamps.lamp(sn, false).get("childId");
        if (childId == null) throw new IllegalStateException("lamp " + sn + " is not bound to a child");
        return lamps.notifyParents(childId, msgType, title, text);
    }

    // ---------------------------------------------------------------- routes of this class

    private void routes() {
        route("POST", "v3/common/upload/lamp/file", r -> {
            Map<String, Object> part = r.multipart();
            if (part == null) throw new ApiError(400, "没有文件");
            return store((String) part.get("filename"), (String) part.get("contentType"), (byte[]) part.get("bytes"), r.parentId());
        });
        route("GET", "lamp/terminal/configurations/{eid}/{key}", r -> {
            r.parentId();
            return configs.get(r.path("key"));
        });
        route("GET", "lamp/terminal/shares/{eid}/list", r -> {
            r.parentId();
            return shares;
        });
        route("GET", "lamp/terminal/device/user/{eid}/checkUpgrade/{deviceCode}/{type}", r -> {
            r.parentId();
            return releases.get(r.path("type"));
        });
        route("POST", "lamp/terminal/software/{eid}/reports", r -> {
            Map<String, Object> report = r.obj();
            report.put("parentId", r.parentId());
            versionReports.add(report);
            return "";
        });
        route("POST", "lamp/terminal/message/{eid}", r -> {
            r.parentId();
            Map<String, Object> req = r.obj();
            String receiver = str(req.get("receiverId") != null ? req.get("receiverId") : req.get("iccId"));
            String topic = str(req.get("topic"));
            if (topic == null || topic.isEmpty()) topic = "lamp/device/" + receiver;
            Object content = req.get("content") != null ? req.get("content") : req.get("payload");
            publish(topic, socketMessage(str(req.get("msgType")), str(req.get("title")), content));
            return "";
        });
    }

    private void seed() {
        config("service_support_tel", "客服电话", "400-800-0000");
        config("service_time", "服务时间", "周一至周五 9:00-18:00");
        release("MOBILEAPP", "1.00.04_20220714", "", null, false);
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("id", nextId());
        share.put("targetType", "common");
        share.put("content", "智能台灯家长端");
        share.put("pictureLocation", store("share.png", "image/png", PNG, null).get("path"));
        share.put("skipLocation", host + "/share");
        shares.add(share);
    }

    // ---------------------------------------------------------------- helpers of the areas

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Keeps an uploaded file; returns its UploadBean, whose path is its URL on this server. */
    Map<String, Object> store(String filename, String contentType, byte[] bytes, String parentId) {
        String id = nextId();
        String name = filename == null || filename.isEmpty() ? "file" : filename;
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", id);
        f.put("filename", name);
        f.put("size", bytes.length);
        f.put("path", host + "/files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
        String type = contentType == null || contentType.startsWith("multipart/") ? URLConnection.guessContentTypeFromName(name) : contentType;
        f.put("category", type == null ? "application/octet-stream" : type);
        f.put("inDate", System.currentTimeMillis());
        if (parentId != null) f.put("inUser", parentId);
        Map<String, Object> kept = new LinkedHashMap<>(f);
        kept.put("bytes", bytes);
        files.put(id, kept);
        return f;
    }

    /** The JSON the app and the lamp exchange over MQTT (SocketMessage): content is a string. */
    String socketMessage(String msgType, String title, Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgId", UUID.randomUUID().toString());
        m.put("msgType", msgType);
        m.put("title", title == null ? "" : title);
        m.put("content", content == null ? "" : content instanceof String ? content : gson.toJson(content));
        return gson.toJson(m);
    }

    void publish(String topic, String json) {
        try {
            MqttMessage m = new MqttMessage(json.getBytes(StandardCharsets.UTF_8));
            m.setQos(2);
            mqtt.publish(topic, m);
        } catch (MqttException e) {
            throw new ApiError(500, "消息发送失败: " + e.getMessage());
        }
    }

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static long num(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.max(0, index) * size;
        if (size <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    interface Handler {
        Object handle(Req r);
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class Route {
        final String method;
        final boolean absolute;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;
        final String route;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.absolute = path.startsWith("/");
            this.handler = handler;
            this.route = method + " " + path;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(re.toString());
        }
    }

    /** path is relative to apiUrl() ("lamp/terminal/..."), or absolute from the host when it starts with "/". */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** One request: path variables, query, headers, body. */
    class Req {
        final HttpExchange ex;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }

        String path(String name) {
            return vars.get(name);
        }

        String query(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int query(String name, int def) {
            String v = query(name);
            return v == null ? def : Integer.parseInt(v);
        }

        Long queryLong(String name) {
            String v = query(name);
            return v == null ? null : Long.parseLong(v);
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** The parent of the token header; an unknown or missing token is the session-lost answer. */
        String parentId() {
            String token = header("token");
            String id = token == null ? null : accounts.tokens.get(token);
            if (id == null) throw new ApiError(SESSION_LOST, "登录已失效，请重新登录");
            return id;
        }

        Map<String, Object> obj() {
            Map<String, Object> m = body.length == 0 ? null
                    : gson.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            return m == null ? new LinkedHashMap<>() : m;
        }

        List<Object> list() {
            List<Object> l = body.length == 0 ? null
                    : gson.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<List<Object>>() {}.getType());
            return l == null ? new ArrayList<>() : l;
        }

        String form(String name) {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0 && URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8).equals(name)) {
                    return URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        /** The first file part of a multipart body: filename, contentType, bytes. */
        Map<String, Object> multipart() {
            String type = header("Content-Type");
            if (type == null || !type.contains("boundary=")) return null;
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delim, 0);
            while (start >= 0) {
                int headStart = start + delim.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                if (headEnd < 0) return null;
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
                if (next < 0) return null;
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fn.find()) {
                    Map<String, Object> part = new LinkedHashMap<>();
                    part.put("filename", fn.group(1));
                    Matcher ct = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(head);
                    part.put("contentType", ct.find() ? ct.group(1).trim() : null);
                    byte[] bytes = new byte[next - headEnd - 4];
                    System.arraycopy(body, headEnd + 4, bytes, 0, bytes.length);
                    part.put("bytes", bytes);
                    return part;
                }
                start = next + 2;
            }
            return null;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String path = ex.getRequestURI().getPath().trim();
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            String rel = path.startsWith("/manager/") ? path.substring("/manager/".length()) : null;
            Object data;
            int code = 0;
            String msg = "success";
            Route found = null;
            Req req = new Req(ex, body);
            for (Route r : routes) {
                if (!r.method.equals(ex.getRequestMethod())) continue;
                Matcher m = r.pattern.matcher(r.absolute ? path : rel == null ? "" : rel);
                if (m.matches()) {
                    for (int i = 0; i < r.names.size(); i++) req.vars.put(r.names.get(i), m.group(i + 1));
                    found = r;
                    break;
                }
            }
            if (found == null) {
                System.err.println("[lampstub] no such endpoint: " + ex.getRequestMethod() + " " + path);
                send(ex, 404, "application/json", gson.toJson(Map.of("code", 404, "msg", "no such endpoint: " + ex.getRequestMethod() + " " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                synchronized (this) {
                    if (failing.remove(found.route)) throw new ApiError(503, "服务暂不可用");
                    data = found.handler.handle(req);
                }
            } catch (ApiError e) {
                data = null;
                code = e.code;
                msg = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                data = null;
                code = 500;
                msg = "服务器错误: " + e;
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("code", code);
            res.put("msg", msg);
            res.put("data", data);
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        Map<String, Object> f;
        synchronized (this) {
            f = parts.length > 2 ? files.get(parts[2]) : null;
        }
        if (f == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, (String) f.get("category"), (byte[]) f.get("bytes"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
