/*
 * Stand-in for the company's enterprise server, which can't be had here: a small working
 * replacement written from the app's callers (net.ApiService, the models, util.AESModule,
 * the terms pages, cameramodule.ICSInitializer and the reverse geocoding look-up of util.LocationUtil).
 * It reads users, menus, destinations, products, country boxes and terms texts from its data file
 * (system property stub.data, default stubs/server-data.json) and keeps what the app sends in memory.
 * Answers are JSON with resultCode/resultMsg (HTTP 200); a missing or wrong token header gives 403.
 * Start alone: java -cp target/classes:<gson jar> stub.server.EnterpriseServer [port]
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class EnterpriseServer {

    /** One scan the app sent to physicalDistribution. */
    record Scan(int userId, int bizId, String type, long seq, String product, Map<String, String> fields,
                List<byte[]> images, long time) {}

    /** A delivery started by a DV scan and ended by DF; positions are {latitude, longitude, time}. */
    static class Delivery {
        int id, userId;
        long seq;
        boolean open = true;
        final List<String[]> positions = new ArrayList<>();
    }

    /** Scan types that put a code into stock, and those that take it out. */
    private static final Set<String> IN = Set.of("WH", "RC", "TB"), OUT = Set.of("RL", "R1", "R2", "R3", "SL", "DV");

    private final HttpServer http;
    private final JsonObject data;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final List<Scan> scans = new ArrayList<>();
    private final Map<Integer, Delivery> deliveries = new LinkedHashMap<>();
    private int nextAgreeId = 1;
    private String host = "localhost";

    public static EnterpriseServer start(int port) throws IOException {
        return new EnterpriseServer(port, Path.of(System.getProperty("stub.data", "stubs/server-data.json")));
    }

    public static void main(String[] args) throws IOException {
        EnterpriseServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Enterprise server stub: http://localhost:" + server.port() + "/");
    }

    private EnterpriseServer(int port, Path dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(u.get("id").getAsInt(), u);
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int getPort() {
        return port();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- dispatch ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String h = ex.getRequestHeaders().getFirst("Host");
            if (h != null) host = h;
            Map<String, String> f = new HashMap<>();
            List<byte[]> images = new ArrayList<>();
            readBody(ex, f, images);
            int i;
            if ((i = path.indexOf("/enterprise/page/")) >= 0) {
                String html = page(path.substring(i + 17), f.get("userId"));
                send(ex, html == null ? 403 : 200, "text/html", html == null ? "Forbidden" : html);
            } else if ((i = path.indexOf("/enterprise/")) >= 0) {
                String name = path.substring(i + 12).replaceAll("/+$", "");
                JsonObject r = api(name, f, images, ex.getRequestHeaders().getFirst("token"));
                if (r == null) send(ex, 404, "text/plain", "Unknown service " + name);
                else send(ex, 200, "application/json", r.toString());
            } else if (path.endsWith("/json")) {
                // Any path ending in /json is answered as the reverse geocoding look-up, and only
                // latlng is read; the public geocoding service also checks an API key and refuses
                // requests without a valid one, which this stub never does.
                send(ex, 200, "application/json", geocode(f.get("latlng")).toString());
            } else if ((i = path.indexOf("/terms_ent/")) >= 0) {
                String html = terms(path.substring(i + 11));
                send(ex, html == null ? 404 : 200, "text/html", html == null ? "Not found" : html);
            } else if ((i = path.indexOf("/setting/")) >= 0 && path.substring(i + 9).matches("[\\w.-]+\\.json")) {
                Path file = Path.of(System.getProperty("stub.assets", "src/main/assets"), path.substring(i + 9));
                if (Files.isRegularFile(file)) send(ex, 200, "application/json", Files.readAllBytes(file));
                else send(ex, 404, "text/plain", "Not found");
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString());
        }
    }

    private JsonObject api(String name, Map<String, String> f, List<byte[]> images, String token) throws Exception {
        switch (name) {
            case "versionCheck": return versionCheck(f);
            case "login": return login(f);
            case "newChangeLang": return changeLanguage(f);
            case "newChangePassword": return changePassword(f);
            case "newChangeAgreeInfo": return changeAgree(f);
            case "getReleaseListInfo": return authorized(f.get("userId"), token) ? destinations(f) : res(403, "Invalid token.");
            case "physicalDistribution": return authorized(f.get("userId"), token) ? distribution(f, images) : res(403, "Invalid token.");
            case "inventory": return authorized(f.get("userId"), token) ? inventory(f) : res(403, "Invalid token.");
            case "registerDeliveryInfo": return authorized(f.get("enterpriseUserKey"), token) ? registerDelivery(f) : res(403, "Invalid token.");
            case "modifyMyInfo": return authorized(f.get("userId"), token) ? modifyMyInfo(f) : res(403, "Invalid token.");
            default: return null;
        }
    }

    // ---- services ----

    private JsonObject versionCheck(Map<String, String> f) throws Exception {
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("osTypes")) known |= e.getAsString().equals(f.get("osType"));
        if (!known) return res(400, "Unsupported OS type.");
        if (toLong(f.get("currentVersionCode"), -1) < data.get("minVersionCode").getAsInt())
            return res(400, "Please update the app.");
        JsonObject r = res(200, "OK");
        byte[] key = data.get("dataKey").getAsString().getBytes(UTF_8);
        r.addProperty("encryptedKey", hex(aes(Cipher.ENCRYPT_MODE, data.get("mainKey").getAsString(), key)));
        return r;
    }

    private JsonObject login(Map<String, String> f) {
        JsonObject u = null;
        for (JsonObject x : users.values()) if (s(x, "loginId").equals(f.get("loginId"))) u = x;
        if (u == null || !s(u, "password").equals(plain(f.get("password"))))
            return res(400, "The ID or password is incorrect.");
        String cc = setCountry(u, f.get("countryCode"));
        JsonObject r = userMenus(res(200, "OK"), u, cc);
        JsonObject user = new JsonObject();
        user.addProperty("country_cd", cc);
        user.addProperty("login_id", s(u, "loginId"));
        user.addProperty("logo_uuid", "");
        user.addProperty("bizLogoUrl", "");
        user.addProperty("agree_id", u.has("agreeId") ? u.get("agreeId").getAsInt() : 0);
        user.addProperty("user_id", u.get("id").getAsInt());
        user.addProperty("user_name", s(u, "name"));
        user.addProperty("biz_name", s(biz(u), "name"));
        user.addProperty("biz_id", u.get("bizId").getAsInt());
        user.addProperty("auth_cd", s(u, "authCd"));
        user.addProperty("status", u.get("status").getAsInt());
        r.add("user", user);
        JsonObject terms = new JsonObject();
        terms.addProperty("personalChgYn", s(u, "personalChgYn"));
        terms.addProperty("manageChgYn", s(u, "manageChgYn"));
        r.add("terms", terms);
        Delivery d = openDelivery(u.get("id").getAsInt());
        r.addProperty("deliveryId", d == null ? 0 : d.id);
        r.addProperty("sequence", d == null ? 0 : d.seq);
        return r;
    }

    private JsonObject changeLanguage(Map<String, String> f) {
        JsonObject u = user(f.get("userId"));
        if (u == null) return res(400, "Unknown user.");
        return userMenus(res(200, "OK"), u, setCountry(u, f.get("countryCode")));
    }

    private JsonObject changePassword(Map<String, String> f) {
        JsonObject u = user(f.get("userId"));
        if (u == null) return res(400, "Unknown user.");
        if (!s(u, "password").equals(plain(f.get("oldPassword")))) return res(400, "The current password is incorrect.");
        u.addProperty("password", plain(f.get("newPassword")));
        u.addProperty("status", 1);
        return res(200, "OK");
    }

    private JsonObject modifyMyInfo(Map<String, String> f) {
        JsonObject u = user(f.get("userId"));
        if (!s(u, "password").equals(plain(f.get("oldPassword")))) return res(400, "The current password is incorrect.");
        if (!f.getOrDefault("name", "").isEmpty()) u.addProperty("name", f.get("name"));
        u.addProperty("password", plain(f.get("password")));
        return res(200, "OK");
    }

    private JsonObject changeAgree(Map<String, String> f) {
        JsonObject u = user(f.get("userId"));
        if (u == null) return res(400, "Unknown user.");
        u.addProperty("personalChgYn", "N");
        u.addProperty("manageChgYn", "N");
        u.addProperty("agreeId", nextAgreeId++);
        return res(200, "OK");
    }

    private JsonObject destinations(Map<String, String> f) {
        JsonObject r = res(200, "OK");
        r.add("data", biz(user(f.get("userId"))).getAsJsonArray("destinations").deepCopy());
        return r;
    }

    private JsonObject distribution(Map<String, String> f, List<byte[]> images) {
        JsonObject u = user(f.get("userId"));
        int uid = u.get("id").getAsInt();
        String type = f.getOrDefault("type", "");
        long seq = toLong(f.get("sequence"), 0);
        if (seq <= 0) return res(400, "Invalid code.");
        if (type.equals("DF")) {
            Delivery d = openDelivery(uid);
            if (d == null || d.seq != seq) return res(400, "No delivery in progress for this code.");
            d.open = false;
        } else {
            JsonObject menu = null;
            for (JsonElement e : data.getAsJsonArray("menus"))
                if (!type.isEmpty() && s(e.getAsJsonObject(), "type").equals(type)) menu = e.getAsJsonObject();
            if (menu == null) return res(400, "Unknown type " + type + ".");
            if (!has(u.getAsJsonArray("menus"), s(menu, "id"))) return res(400, "This menu is not allowed for the user.");
            if ((type.equals("R1") || type.equals("R3")) && destination(u, (int) toLong(f.get("releaseId"), 0)) == null)
                return res(400, "Choose a release destination.");
        }
        for (String k : new String[]{"latitude", "longitude", "fullAddress"}) f.put(k, plain(f.get(k)));
        scans.add(new Scan(uid, u.get("bizId").getAsInt(), type, seq, product(seq), f, images, System.currentTimeMillis()));
        JsonObject r = res(200, "OK");
        if (type.equals("DV")) {
            for (Delivery d : deliveries.values()) if (d.userId == uid) d.open = false;
            Delivery d = new Delivery();
            d.id = deliveries.size() + 1;
            d.userId = uid;
            d.seq = seq;
            deliveries.put(d.id, d);
            r.addProperty("deliveryId", d.id);
        }
        return r;
    }

    private JsonObject inventory(Map<String, String> f) {
        int bizId = user(f.get("userId")).get("bizId").getAsInt();
        Map<Long, String> inStock = new HashMap<>();
        for (Scan sc : scans) {
            if (sc.bizId() != bizId) continue;
            if (IN.contains(sc.type())) inStock.put(sc.seq(), sc.product());
            else if (OUT.contains(sc.type())) inStock.remove(sc.seq());
        }
        Map<String, Integer> counts = new TreeMap<>();
        for (String p : inStock.values()) counts.merge(p, 1, Integer::sum);
        JsonArray list = new JsonArray();
        counts.forEach((p, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("svcNm", p);
            o.addProperty("totalCount", n);
            list.add(o);
        });
        JsonObject r = res(200, "OK");
        r.add("data", list);
        return r;
    }

    private JsonObject registerDelivery(Map<String, String> f) {
        Delivery d = deliveries.get((int) toLong(f.get("deliveryId"), 0));
        if (d == null || !d.open || d.userId != toLong(f.get("enterpriseUserKey"), 0))
            return res(400, "No delivery in progress.");
        d.positions.add(new String[]{plain(f.get("latitude")), plain(f.get("longitude")), "" + System.currentTimeMillis()});
        return res(200, "OK");
    }

    /** The reverse geocoding look-up: the country whose box in the data file holds the point. */
    private JsonObject geocode(String latlng) {
        JsonObject r = new JsonObject();
        JsonArray results = new JsonArray();
        r.add("results", results);
        try {
            String[] p = latlng.split(",");
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            // Only the first country box that holds the point gives a result, and that result has
            // a single country component; the public reverse geocoding service can return several
            // results, with components down to street level.
            for (JsonElement e : data.getAsJsonArray("countries")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray b = c.getAsJsonArray("box");
                if (lat >= b.get(0).getAsDouble() && lng >= b.get(1).getAsDouble()
                        && lat <= b.get(2).getAsDouble() && lng <= b.get(3).getAsDouble()) {
                    JsonObject comp = new JsonObject();
                    comp.addProperty("long_name", s(c, "name"));
                    comp.addProperty("short_name", s(c, "code"));
                    JsonArray types = new JsonArray();
                    types.add("country");
                    types.add("political");
                    comp.add("types", types);
                    JsonArray comps = new JsonArray();
                    comps.add(comp);
                    JsonObject res = new JsonObject();
                    res.add("address_components", comps);
                    res.addProperty("formatted_address", s(c, "name"));
                    results.add(res);
                    r.addProperty("status", "OK");
                    return r;
                }
            }
            r.addProperty("status", "ZERO_RESULTS");
        } catch (RuntimeException e) {
            r.addProperty("status", "INVALID_REQUEST");
        }
        return r;
    }

    /** terms_ent/<country>/manage.html or personal.html, in that country's text (else US). */
    private String terms(String rest) {
        Matcher m = Pattern.compile("([A-Za-z]{2})/(manage|personal)\\.html").matcher(rest);
        if (!m.matches()) return null;
        JsonObject texts = data.getAsJsonObject("terms").getAsJsonObject(m.group(2));
        String cc = m.group(1).toUpperCase();
        JsonArray t = texts.getAsJsonArray(texts.has(cc) ? cc : "US");
        return html(t.get(0).getAsString(), "<p>" + esc(t.get(1).getAsString()) + "</p>");
    }

    /** The web-view menu pages: APPVWS002 counts the business's scans per type, APPVWS003 lists its releases. */
    private String page(String menuId, String userId) {
        JsonObject u = user(userId);
        if (u == null || !has(u.getAsJsonArray("menus"), menuId)) return null;
        String title = name(menu(menuId), s(u, "country"));
        StringBuilder b = new StringBuilder("<table border=1>");
        int bizId = u.get("bizId").getAsInt();
        if (menuId.equals("APPVWS002")) {
            Map<String, Integer> counts = new TreeMap<>();
            for (Scan sc : scans) if (sc.bizId() == bizId) counts.merge(sc.type(), 1, Integer::sum);
            b.append("<tr><th>Type</th><th>Scans</th></tr>");
            counts.forEach((t, n) -> b.append("<tr><td>").append(t).append("</td><td>").append(n).append("</td></tr>"));
        } else {
            b.append("<tr><th>Code</th><th>Product</th><th>Type</th><th>Destination</th><th>Detail</th></tr>");
            for (Scan sc : scans) {
                if (sc.bizId() != bizId || !sc.type().matches("RL|R1|R2|R3")) continue;
                JsonObject d = destination(u, (int) toLong(sc.fields().get("releaseId"), 0));
                b.append("<tr><td>").append(sc.seq()).append("</td><td>").append(esc(sc.product())).append("</td><td>")
                        .append(sc.type()).append("</td><td>").append(d == null ? "" : esc(s(d, "releaseName")))
                        .append("</td><td>").append(esc(sc.fields().getOrDefault("detailCtt", ""))).append("</td></tr>");
            }
        }
        return html(title, b.append("</table>").toString());
    }

    // ---- data helpers ----

    /** The user's menus grouped under their level-1 entries, and detect types, named in the country's language. */
    private JsonObject userMenus(JsonObject r, JsonObject u, String cc) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("menus")) {
            JsonObject m = e.getAsJsonObject();
            String id = s(m, "id");
            if (!has(u.getAsJsonArray("menus"), id)) continue;
            JsonObject g = groups.computeIfAbsent(id.substring(0, 6), k -> {
                JsonObject gd = data.getAsJsonObject("groups").getAsJsonObject(k + "000"), o = new JsonObject();
                o.addProperty("menu_id", k + "000");
                o.addProperty("menu_grp", k);
                o.addProperty("menu_nm", name(gd, cc));
                o.addProperty("menu_order", gd.get("order").getAsInt());
                o.add("subMenuList", new JsonArray());
                return o;
            });
            JsonObject sub = new JsonObject();
            boolean web = s(m, "web").equals("Y");
            sub.addProperty("page_url", web ? "http://" + host + "/enterprise/page/" + id + "?userId=" + u.get("id") : s(m, "type"));
            sub.addProperty("menu_order", m.get("order").getAsInt());
            sub.addProperty("menu_level", 2);
            sub.addProperty("web_view_yn", s(m, "web"));
            sub.addProperty("menu_nm", name(m, cc));
            sub.addProperty("menu_id", id);
            g.getAsJsonArray("subMenuList").add(sub);
        }
        JsonArray menus = new JsonArray(), detect = new JsonArray();
        groups.values().forEach(menus::add);
        for (JsonElement e : u.getAsJsonArray("detect")) {
            JsonObject o = new JsonObject();
            o.addProperty("detect_typ_cd", e.getAsString());
            detect.add(o);
        }
        r.add("menu", menus);
        r.add("detect", detect);
        return r;
    }

    private String setCountry(JsonObject u, String cc) {
        if (cc != null && !cc.isEmpty()) u.addProperty("country", cc.toUpperCase());
        return s(u, "country");
    }

    private boolean authorized(String userId, String token) {
        JsonObject u = user(userId);
        return u != null && token != null && token.equals(s(u, "token"));
    }

    private JsonObject user(String id) {
        return users.get((int) toLong(id, -1));
    }

    private JsonObject biz(JsonObject u) {
        for (JsonElement e : data.getAsJsonArray("businesses"))
            if (e.getAsJsonObject().get("id").getAsInt() == u.get("bizId").getAsInt()) return e.getAsJsonObject();
        return new JsonObject();
    }

    private JsonObject destination(JsonObject u, int releaseId) {
        JsonArray list = biz(u).getAsJsonArray("destinations");
        if (list != null) for (JsonElement e : list)
            if (e.getAsJsonObject().get("releaseId").getAsInt() == releaseId) return e.getAsJsonObject();
        return null;
    }

    private JsonObject menu(String id) {
        for (JsonElement e : data.getAsJsonArray("menus")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return new JsonObject();
    }

    /** A scan's product: the product whose sequence range in the data file holds the code, else the code itself. */
    private String product(long seq) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (seq >= p.get("from").getAsLong() && seq <= p.get("to").getAsLong()) return s(p, "name");
        }
        return String.valueOf(seq);
    }

    private Delivery openDelivery(int userId) {
        for (Delivery d : deliveries.values()) if (d.open && d.userId == userId) return d;
        return null;
    }

    private static String name(JsonObject o, String cc) {
        JsonObject names = o.getAsJsonObject("name");
        if (names == null) return "";
        return names.has(cc) ? s(names, cc) : names.has("US") ? s(names, "US") : "";
    }

    private static boolean has(JsonArray a, String v) {
        if (a != null) for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long toLong(String v, long fallback) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject res(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", code);
        r.addProperty("resultMsg", msg);
        return r;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>ICS</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- crypto (AES/ECB/PKCS5 with hex text, as util.AESModule does) ----

    /** A value the app encrypted with the data key, decrypted; a value that is not such hex is taken as it came. */
    private String plain(String v) {
        if (v == null || !v.matches("([0-9a-f]{32})+")) return v == null ? "" : v;
        try {
            byte[] b = new byte[v.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(v.substring(2 * i, 2 * i + 2), 16);
            return new String(aes(Cipher.DECRYPT_MODE, data.get("dataKey").getAsString(), b), UTF_8);
        } catch (Exception e) {
            return v;
        }
    }

    private static byte[] aes(int mode, String key, byte[] in) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
        return c.doFinal(in);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    // ---- HTTP ----

    /** Query string, url-encoded form and multipart fields into f; multipart file parts into images. */
    private static void readBody(HttpExchange ex, Map<String, String> f, List<byte[]> images) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0 || part.length() < h + 6) continue;
                String head = part.substring(0, h), value = part.substring(h + 4, part.length() - 2);
                Matcher m = name.matcher(head);
                if (!m.find()) continue;
                if (head.contains("filename=")) images.add(value.getBytes(ISO_8859_1));
                else f.put(m.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        } else if (body.length > 0) {
            query = (query == null ? "" : query + "&") + new String(body, UTF_8);
        }
        if (query == null) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
