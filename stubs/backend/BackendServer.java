package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's backend (the hosts server.example, api.example and api.shop.example), which
 * can't be had. One JDK HttpServer that the app reaches as its HTTP proxy; it dispatches on the path
 * only. It keeps accounts, SMS codes, check-ins, points, addresses, bookings, mall orders and feedback
 * in memory, reads what a real backend would hold from data.json (system property backend.data, else
 * stubs/backend/data.json under the working directory), and writes each SMS code it "sends" to
 * System.out (the SMS gateway's stand-in). Every API answer is HTTP 200 with {success, msg, data}.
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The SMS gateway: the last code sent to each phone. */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Integer> sold = new HashMap<>();
    private int nextUser = 10001, nextId = 1;

    private static class User {
        String id, mobile = "", password = "", nickname, createTime;
        int beans;
        LocalDate lastCheckin;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> bookings = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> points = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on " + s.server.getAddress());
    }

    /** The last SMS code "sent" to this phone, or null. */
    public static String lastCode(String phone) {
        return SMS.get(phone);
    }

    private BackendServer(int port) throws IOException {
        String file = System.getProperty("backend.data", "stubs/backend/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        routes.put("user/user/send_sms", this::sendSms);
        routes.put("user/user/register", this::register);
        routes.put("user/user/savepass", this::savePassword);
        routes.put("user/user/login", this::login);
        routes.put("user/user/bindmob", this::bindMobile);
        routes.put("user/user/userinfo", p -> withUser(p, u -> ok("获取成功", userJson(u))));
        routes.put("user/user/scorelist", p -> withUser(p, u -> ok("获取成功", list(u.points))));
        routes.put("activity/activity/regxy", p -> ok("获取成功", obj("content", data.get("agreement").getAsString())));
        routes.put("activity/activity/registration", this::checkIn);
        routes.put("activity/activity/shareart", this::share);
        routes.put("activity/activity/couponlist", this::coupons);
        routes.put("activity/activity/anconfig", p -> ok("获取成功", version()));
        routes.put("affiche/article/feedback", this::feedback);
        routes.put("affiche/article/affichelist", this::affiches);
        routes.put("garbage/index/index", this::home);
        routes.put("garbage/index/imgtotxt2", this::recognize);
        routes.put("garbage/user/gettimeperiod", p -> withUser(p, u -> ok("获取成功", timeSlots())));
        routes.put("garbage/user/orderadd", this::addBooking);
        routes.put("garbage/user/orderlist", this::bookings);
        routes.put("garbage/user/ordercancel", this::cancelBooking);
        routes.put("garbage/user/addrlist", p -> withUser(p, u -> ok("获取成功", list(u.addresses))));
        routes.put("garbage/user/addaddrpost", p -> withUser(p, u -> saveAddress(u, null, p)));
        routes.put("garbage/user/editaddrpost", p -> withUser(p, u -> saveAddress(u, find(u.addresses, "id", p.get("id")), p)));
        routes.put("garbage/user/deladdr", this::deleteAddress);
        routes.put("websites/portal/portalbanner", p -> ok("获取成功", articles(a -> a.has("banner"))));
        routes.put("websites/portal/portalcategory", p -> ok("获取成功", data.get("portal_categories")));
        routes.put("websites/portal/portallist", this::portalList);
        routes.put("mall/index/index", this::mallHome);
        routes.put("mall/index/detail", this::mallDetail);
        routes.put("mall/user/addorder", this::addOrder);
        routes.put("mall/user/orderlist", p -> withUser(p, u -> ok("获取成功", list(u.orders))));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- transport ----------------------------------------------------------------------------

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject())
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                        p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String route = path.replaceFirst("^/+(index\\.php/+)?", "").replaceAll("/+$", "").toLowerCase(Locale.ROOT);
            if (route.endsWith(".png")) {
                send(ex, "image/png", placeholderPng(route));
            } else if (route.endsWith(".apk")) {
                send(ex, "application/vnd.android.package-archive", apk());
            } else if (route.equals("user/user/erweima")) {
                User u = users.get(p.get("user_id"));
                if (u == null) sendJson(ex, fail("用户不存在"));
                else send(ex, "image/png", qrPng(inviteUrl(u)));
            } else if (route.equals("affiche/article/helpinfo") || route.equals("websites/portal/article")) {
                String html = page(route, p.get("id"));
                if (html == null) sendJson(ex, fail("页面不存在"));
                else send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(ex, api(route, p));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, fail("服务器繁忙，请稍后再试"));
        }
    }

    private JsonObject api(String route, Map<String, String> p) {
        Function<Map<String, String>, JsonObject> handler = routes.get(route);
        if (handler == null) return fail("接口不存在");
        boolean signed = !route.equals("activity/activity/anconfig") && !route.equals("garbage/index/imgtotxt2");
        if (signed && !sign(p).equals(p.get("code_sign"))) return fail("签名错误");
        return handler.apply(p);
    }

    /** Lowercase hex MD5 of "k1=v1&k2=v2..." over every parameter but code_sign, sorted by key. */
    static String sign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (e.getKey().equals("code_sign")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("msg", msg);
        if (data != null) r.add("data", data);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) a.add(items.get(i)); // newest first
        return a;
    }

    private static JsonObject find(Iterable<JsonElement> items, String key, String value) {
        for (JsonElement e : items)
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value))
                return e.getAsJsonObject();
        return null;
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        return find(new ArrayList<JsonElement>(items), key, value);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- accounts and SMS codes ---------------------------------------------------------------

    private JsonObject sendSms(Map<String, String> p) {
        String mobile = p.get("mobile"), type = p.get("type");
        if (empty(mobile) || !mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if (!String.valueOf(type).matches("[1-4]")) return fail("短信类型错误");
        boolean known = byMobile.containsKey(mobile);
        if (type.equals("2") && known) return fail("该手机号已注册");
        if ((type.equals("1") || type.equals("3")) && !known) return fail("该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS.put(mobile, code);
        System.out.println("[SMS] to " + mobile + ": 您的验证码是" + code + "。");
        return ok("验证码已发送", null);
    }

    /** Null when the code is right (and uses it up), else the refusal. */
    private JsonObject checkCode(String mobile, String code) {
        if (empty(code)) return fail("请输入验证码");
        if (mobile == null || !code.equals(SMS.get(mobile))) return fail("验证码错误");
        SMS.remove(mobile);
        return null;
    }

    private User newUser(String mobile) {
        JsonObject acc = data.getAsJsonObject("new_account");
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.mobile = mobile;
        u.nickname = acc.get("nickname").getAsString() + u.id;
        u.createTime = now();
        u.beans = acc.get("beans").getAsInt();
        long nowSec = System.currentTimeMillis() / 1000;
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            u.coupons.add(obj("id", String.valueOf(nextId++), "gift_id", c.get("gift_id").getAsString(),
                    "addtime", String.valueOf(nowSec), "status", "1", "name", c.get("name").getAsString(),
                    "cost", c.get("cost").getAsString(), "use_condition", c.get("use_condition").getAsString(),
                    "expiration_time", String.valueOf(nowSec + c.get("days").getAsLong() * 86400)));
        }
        users.put(u.id, u);
        if (!mobile.isEmpty()) byMobile.put(mobile, u);
        return u;
    }

    private JsonObject userJson(User u) {
        JsonObject o = obj("user_id", u.id, "mobile", u.mobile, "nickname", u.nickname, "sex", "0", "birthday", "",
                "createTime", u.createTime, "avatar", "http://server.example/static/avatar/" + u.id + ".png",
                "scores", String.valueOf(u.beans), "grade", data.getAsJsonObject("new_account").get("grade").getAsString(),
                "inviteurl", inviteUrl(u));
        o.addProperty("status", 1);
        o.addProperty("is_regist", LocalDate.now().equals(u.lastCheckin) ? 1 : 0);
        o.addProperty("is_addr", u.addresses.isEmpty() ? 0 : 1);
        return o;
    }

    private static String inviteUrl(User u) {
        return "http://server.example/index.php/user/User/invite?id=" + u.id;
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (empty(mobile) || !mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if (byMobile.containsKey(mobile)) return fail("该手机号已注册");
        if (empty(p.get("password"))) return fail("请输入密码");
        JsonObject refused = checkCode(mobile, p.get("code"));
        if (refused != null) return refused;
        User u = newUser(mobile);
        u.password = p.get("password");
        return ok("注册成功", userJson(u));
    }

    private JsonObject savePassword(Map<String, String> p) {
        User u = byMobile.get(String.valueOf(p.get("mobile")));
        if (u == null) return fail("该手机号未注册");
        if (empty(p.get("password"))) return fail("请输入密码");
        JsonObject refused = checkCode(u.mobile, p.get("code"));
        if (refused != null) return refused;
        u.password = p.get("password");
        return ok("密码修改成功", userJson(u));
    }

    private JsonObject login(Map<String, String> p) {
        if (p.containsKey("token")) {
            String token = p.get("token"), type = p.get("type");
            if (empty(token)) return fail("授权失败，请重试");
            if (!String.valueOf(type).matches("[0-3]")) return fail("登录类型错误");
            User u = byToken.get(type + ":" + token);
            if (u == null) {
                u = newUser("");
                byToken.put(type + ":" + token, u);
            }
            return ok("登录成功", userJson(u));
        }
        User u = byMobile.get(String.valueOf(p.get("mobile")));
        if (u == null) return fail("该手机号未注册");
        if (p.containsKey("code")) {
            JsonObject refused = checkCode(u.mobile, p.get("code"));
            if (refused != null) return refused;
        } else if (empty(p.get("password")) || !p.get("password").equals(u.password)) {
            return fail("密码错误");
        }
        return ok("登录成功", userJson(u));
    }

    private JsonObject bindMobile(Map<String, String> p) {
        String mobile = p.get("mobile"), key = p.get("type") + ":" + p.get("token");
        User social = byToken.get(key);
        if (social == null) return fail("授权已失效，请重新登录");
        if (empty(mobile) || !mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
        JsonObject refused = checkCode(mobile, p.get("code"));
        if (refused != null) return refused;
        User owner = byMobile.get(mobile);
        if (owner != null && owner != social) { // the phone already has an account: join the login to it
            byToken.put(key, owner);
            users.remove(social.id);
            return ok("绑定成功", userJson(owner));
        }
        social.mobile = mobile;
        byMobile.put(mobile, social);
        return ok("绑定成功", userJson(social));
    }

    private JsonObject withUser(Map<String, String> p, Function<User, JsonObject> f) {
        User u = users.get(String.valueOf(p.get("user_id")));
        return u == null ? fail("请先登录") : f.apply(u);
    }

    // ---- points ---------------------------------------------------------------------------------

    private void addPoints(User u, String type, int num, String text) {
        u.beans += num;
        u.points.add(obj("scoreid", String.valueOf(nextId++), "create_time", now(), "mobile", u.mobile,
                "status", num >= 0 ? "1" : "2", "type", type, "num", String.valueOf(Math.abs(num)),
                "string", text, "strscore", (num >= 0 ? "+" : "") + num));
    }

    private JsonObject checkIn(Map<String, String> p) {
        return withUser(p, u -> {
            if (LocalDate.now().equals(u.lastCheckin)) return fail("今天已经签到过了，明天再来吧");
            u.lastCheckin = LocalDate.now();
            int n = data.get("checkin_beans").getAsInt();
            addPoints(u, "1", n, "每日签到");
            return ok("签到成功，获得" + n + "拉拉豆", null);
        });
    }

    private JsonObject share(Map<String, String> p) {
        return withUser(p, u -> {
            int n = data.get("share_beans").getAsInt();
            addPoints(u, "2", n, "分享文章");
            return ok("分享成功，获得" + n + "拉拉豆", null);
        });
    }

    private JsonObject coupons(Map<String, String> p) {
        return withUser(p, u -> {
            long nowSec = System.currentTimeMillis() / 1000;
            JsonArray a = new JsonArray();
            for (JsonObject c : u.coupons) {
                if (c.get("status").getAsString().equals("1") && c.get("expiration_time").getAsLong() < nowSec)
                    c.addProperty("status", "3");
                if (!"1".equals(p.get("type")) || c.get("status").getAsString().equals("1")) a.add(c);
            }
            return ok("获取成功", a);
        });
    }

    // ---- feedback, messages, version, pages -----------------------------------------------------

    private JsonObject feedback(Map<String, String> p) {
        if (empty(p.get("content"))) return fail("请输入反馈内容");
        if (!String.valueOf(p.get("type")).matches("[123]")) return fail("请选择反馈类型");
        JsonObject f = obj("type", p.get("type"), "content", p.get("content"), "information",
                p.getOrDefault("information", ""), "user_id", p.getOrDefault("user_id", ""), "addtime", now());
        feedback.add(f);
        System.out.println("[feedback] " + f);
        return ok("提交成功", null);
    }

    private JsonObject affiches(Map<String, String> p) {
        String type = p.get("type");
        if (!String.valueOf(type).matches("[123]")) return fail("参数错误");
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("affiches")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!o.get("type").getAsString().equals(type)) continue;
            o.addProperty("url", "http://api.example/index.php/affiche/Article/helpinfo?id=" + o.get("id").getAsString());
            a.add(o);
        }
        return ok("获取成功", a);
    }

    private JsonObject version() {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        v.addProperty("versionSize", apk().length);
        return v;
    }

    private String page(String route, String id) {
        boolean help = route.startsWith("affiche");
        JsonObject o = find(data.getAsJsonArray(help ? "affiches" : "articles"), help ? "id" : "post_id", String.valueOf(id));
        if (o == null) return null;
        String title = o.get(help ? "title" : "post_title").getAsString();
        String content = o.get(help ? "content" : "post_content").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + content + "</body></html>";
    }

    // ---- home, recognition, articles ------------------------------------------------------------

    private JsonObject home(Map<String, String> p) {
        JsonObject r = ok("获取成功", data.get("categories"));
        r.add("banners", data.get("home_banners"));
        return r;
    }

    private JsonArray articles(java.util.function.Predicate<JsonObject> which) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("articles"))
            if (which.test(e.getAsJsonObject())) a.add(e);
        return a;
    }

    private JsonObject portalList(Map<String, String> p) {
        String id = p.get("category_id");
        if (find(data.getAsJsonArray("portal_categories"), "id", String.valueOf(id)) == null) return fail("分类不存在");
        return ok("获取成功", articles(a -> a.get("category_id").getAsString().equals(id)));
    }

    /**
     * Image recognition stand-in: the words the picture carries as text (JPEG COM segments, PNG tEXt and
     * uncompressed iTXt chunks), split on spaces, commas and new lines; "word:NN" gives the score NN,
     * else the scores fall from 99 in the order the words come.
     */
    private JsonObject recognize(Map<String, String> p) {
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(String.valueOf(p.get("img_con")));
        } catch (IllegalArgumentException e) {
            return fail("图片格式错误");
        }
        if (img.length < 8) return fail("请上传图片");
        StringBuilder text = new StringBuilder();
        if ((img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8) {
            int i = 2;
            while (i + 4 <= img.length && (img[i] & 0xff) == 0xff) {
                int marker = img[i + 1] & 0xff, len = ((img[i + 2] & 0xff) << 8) | (img[i + 3] & 0xff);
                if (marker == 0xda || i + 2 + len > img.length) break; // image data starts
                if (marker == 0xfe) text.append(new String(img, i + 4, len - 2, StandardCharsets.UTF_8)).append('\n');
                i += 2 + len;
            }
        } else if ((img[0] & 0xff) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G') {
            int i = 8;
            while (i + 12 <= img.length) {
                int len = ((img[i] & 0xff) << 24) | ((img[i + 1] & 0xff) << 16) | ((img[i + 2] & 0xff) << 8) | (img[i + 3] & 0xff);
                String type = new String(img, i + 4, 4, StandardCharsets.ISO_8859_1);
                if (len < 0 || i + 12 + len > img.length) break;
                String chunk = new String(img, i + 8, len, StandardCharsets.UTF_8);
                int nul = chunk.indexOf('\0');
                if (type.equals("tEXt") && nul >= 0) {
                    text.append(chunk.substring(nul + 1)).append('\n');
                } else if (type.equals("iTXt") && nul >= 0 && nul + 1 < chunk.length() && chunk.charAt(nul + 1) == 0) {
                    String[] rest = chunk.substring(nul + 3).split("\0", 3); // language, translated keyword, text
                    if (rest.length == 3) text.append(rest[2]).append('\n');
                }
                i += 12 + len;
            }
        } else {
            return fail("不支持的图片格式");
        }
        JsonArray words = new JsonArray();
        int score = 99;
        for (String w : text.toString().split("[\\s,，、;；]+")) {
            if (w.isEmpty()) continue;
            String[] ws = w.split("[:：]", 2);
            int s = ws.length == 2 && ws[1].matches("\\d{1,3}") ? Integer.parseInt(ws[1]) : score;
            words.add(obj("keyword", ws[0], "score", String.valueOf(s)));
            score = Math.max(1, score - 10);
        }
        return ok(words.size() == 0 ? "未识别到物品" : "识别成功", words);
    }

    // ---- bookings ----------------------------------------------------------------------------------

    /** The days bookable from tomorrow on, each with the day's slots; a slot key is "yyyy-MM-dd_n". */
    private JsonArray timeSlots() {
        JsonArray days = new JsonArray();
        JsonArray slots = data.getAsJsonArray("time_slots");
        for (int d = 1; d <= data.get("booking_days").getAsInt(); d++) {
            String date = LocalDate.now().plusDays(d).toString();
            JsonArray l = new JsonArray();
            for (int i = 0; i < slots.size(); i++) l.add(obj("key", date + "_" + (i + 1), "txt", slots.get(i).getAsString()));
            JsonObject day = obj("order_date", date);
            day.add("list", l);
            days.add(day);
        }
        return days;
    }

    private JsonObject addBooking(Map<String, String> p) {
        return withUser(p, u -> {
            JsonObject addr = find(u.addresses, "id", p.get("addr_id"));
            if (addr == null) return fail("请选择预约地址");
            String slotTxt = null, date = null;
            for (JsonElement d : timeSlots()) {
                JsonObject slot = find(d.getAsJsonObject().getAsJsonArray("list"), "key", String.valueOf(p.get("time_period")));
                if (slot != null) {
                    slotTxt = slot.get("txt").getAsString();
                    date = d.getAsJsonObject().get("order_date").getAsString();
                }
            }
            if (slotTxt == null) return fail("请选择预约时间");
            JsonObject b = obj("order_id", String.valueOf(nextId++), "user_id", u.id, "status", "0", "status_txt", "预约成功",
                    "cost", "0", "order_date", date, "order_time_period", slotTxt,
                    "is_elevator", "1".equals(p.get("is_elevator")) ? "1" : "0", "remark", p.getOrDefault("remark", ""),
                    "order_name", addr.get("name").getAsString(), "order_mobile", addr.get("mobile").getAsString(),
                    "order_addr", addr.get("province").getAsString() + addr.get("city").getAsString()
                            + addr.get("district").getAsString() + addr.get("road").getAsString()
                            + addr.get("house_name").getAsString() + addr.get("house_number").getAsString());
            u.bookings.add(b);
            return ok("预约成功", null);
        });
    }

    private JsonObject bookings(Map<String, String> p) {
        return withUser(p, u -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : u.bookings)
                if (p.get("status") == null || b.get("status").getAsString().equals(p.get("status"))) l.add(b);
            return ok("获取成功", list(l));
        });
    }

    private JsonObject cancelBooking(Map<String, String> p) {
        return withUser(p, u -> {
            JsonObject b = find(u.bookings, "order_id", p.get("order_id"));
            if (b == null) return fail("预约不存在");
            if (!b.get("status").getAsString().equals("0")) return fail("该预约已取消");
            b.addProperty("status", "2");
            b.addProperty("status_txt", "已取消");
            return ok("取消成功", null);
        });
    }

    // ---- addresses -----------------------------------------------------------------------------------

    private static final String[] ADDRESS_KEYS = {"name", "mobile", "company_name", "house_id", "house_name",
            "house_number", "province", "city", "district", "road"};

    private JsonObject saveAddress(User u, JsonObject old, Map<String, String> p) {
        if (p.containsKey("id") && old == null) return fail("地址不存在");
        if (empty(p.get("name"))) return fail("请输入联系人");
        if (empty(p.get("mobile"))) return fail("请输入联系电话");
        if (empty(p.get("house_id"))) return fail("请选择小区");
        JsonObject a = old != null ? old : obj("id", String.valueOf(nextId++), "user_id", u.id);
        for (String k : ADDRESS_KEYS) a.addProperty(k, p.getOrDefault(k, ""));
        if (old != null) return ok("修改成功", null);
        u.addresses.add(a);
        JsonObject r = ok("添加成功", null);
        r.addProperty("addr_id", a.get("id").getAsString());
        return r;
    }

    private JsonObject deleteAddress(Map<String, String> p) {
        return withUser(p, u -> {
            JsonObject a = find(u.addresses, "id", p.get("id"));
            if (a == null) return fail("地址不存在");
            u.addresses.remove(a);
            return ok("删除成功", null);
        });
    }

    // ---- mall ------------------------------------------------------------------------------------------

    private JsonObject good(String id) {
        JsonObject g = find(data.getAsJsonArray("goods"), "id", String.valueOf(id));
        if (g == null) return null;
        g = g.deepCopy();
        g.addProperty("sold_num", String.valueOf(g.get("sold_num").getAsInt() + sold.getOrDefault(g.get("id").getAsString(), 0)));
        return g;
    }

    private JsonObject mallHome(Map<String, String> p) {
        JsonArray goods = new JsonArray(), banners = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = good(e.getAsJsonObject().get("id").getAsString());
            g.addProperty("force", g.get("score").getAsString()); // the list calls the bean price "force"
            goods.add(g);
            if (g.has("banner")) banners.add(g);
        }
        JsonObject r = ok("获取成功", goods);
        r.add("banners", banners);
        return r;
    }

    private JsonObject mallDetail(Map<String, String> p) {
        JsonObject g = good(p.get("id"));
        return g == null ? fail("商品不存在") : ok("获取成功", g);
    }

    /** id_num is "goodId,amount". */
    private JsonObject addOrder(Map<String, String> p) {
        return withUser(p, u -> {
            if (find(u.addresses, "id", p.get("addr_id")) == null) return fail("请添加地址");
            String[] idNum = String.valueOf(p.get("id_num")).split(",");
            JsonObject g = idNum.length == 2 ? good(idNum[0].trim()) : null;
            if (g == null || !idNum[1].trim().matches("[1-9]\\d{0,3}")) return fail("商品信息有误");
            int num = Integer.parseInt(idNum[1].trim()), dou = g.get("score").getAsInt(), total = dou * num;
            if (dou <= 0) return fail("该商品不支持拉拉豆兑换");
            if (u.beans < total) return fail("抱歉，您的拉拉豆不够兑换该商品");
            String name = g.get("name").getAsString();
            addPoints(u, "3", -total, "兑换" + name);
            sold.merge(g.get("id").getAsString(), num, Integer::sum);
            u.orders.add(obj("id", String.valueOf(nextId++), "good_name", name, "image", g.get("image_url").getAsString(),
                    "dou", String.valueOf(dou), "num", String.valueOf(num), "total_num", String.valueOf(num),
                    "total_dou", String.valueOf(total)));
            return ok("兑换成功", null);
        });
    }

    // ---- files: placeholder images, QR code, APK --------------------------------------------------

    /** A solid 64x64 PNG whose colour follows from the path, so different pictures tell apart. */
    private static byte[] placeholderPng(String path) {
        int h = path.hashCode();
        int[] rgb = {0x60 + ((h >> 16) & 0x7f), 0x60 + ((h >> 8) & 0x7f), 0x60 + (h & 0x7f)};
        return png(64, 64, (x, y) -> rgb);
    }

    private static byte[] qrPng(String text) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints);
        int[] black = {0, 0, 0}, white = {255, 255, 255};
        return png(m.getWidth(), m.getHeight(), (x, y) -> m.get(x, y) ? black : white);
    }

    private interface Pixels { int[] at(int x, int y); }

    /** An 8-bit RGB PNG, written by hand (no java.awt, so it runs headless anywhere). */
    private static byte[] png(int w, int hgt, Pixels px) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < hgt; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) for (int c : px.at(x, y)) raw.write(c);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89); out.write('P'); out.write('N'); out.write('G');
        out.write(0x0d); out.write(0x0a); out.write(0x1a); out.write(0x0a);
        byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (hgt >> 24), (byte) (hgt >> 16), (byte) (hgt >> 8), (byte) hgt, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        int n = body.length;
        out.write(n >> 24); out.write(n >> 16); out.write(n >> 8); out.write(n);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t, 0, 4);
        out.write(body, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write((int) (c >> 24)); out.write((int) (c >> 16)); out.write((int) (c >> 8)); out.write((int) c);
    }

    private byte[] apkBytes;

    /** The update download: a small zip standing for the new version's package. */
    private byte[] apk() {
        if (apkBytes == null) {
            try {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(b)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write(GSON.toJson(data.get("version")).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                apkBytes = b.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return apkBytes;
    }
}
