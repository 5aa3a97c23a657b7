// Stand-in for the app's server, which can't be had: a small HTTP server serving every endpoint of
// app.network.ApiService (accounts and codes, scripts with tags, order and recycle bin, uploads,
// messages, orders, packages, contents, version) in the Result envelope, keeping its state in
// memory while it runs; the fixed data is in data.json beside it. Codes that a real server would
// send by SMS or mail go to its log. No payment ever completes here: only a test's own call
// (markPaid) makes a user VIP. Start: main(port), or new StubServer(0).start() in a test.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class StubServer {
    /** The answer code for a missing or refused login token. */
    public static final int TOKEN_REFUSED = 401;

    /** Fixed data (packages, messages, contents, pages, banners, version), from data.json. */
    public final JsonObject data;
    /** The server's log: every code sent, every payment marked. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Script> scripts = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int lastId;

    static class Account {
        int id; String phone, email, password, nickName, faceUrl = "", desc = "";
        long created = System.currentTimeMillis(), bytesUsed;
    }

    static class Script {
        int id, userId, tag; long order; boolean bin;
        String title, content, created;
    }

    static class Order {
        String no; Account user; JsonObject pkg; boolean paid; long start, end;
    }

    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public StubServer(int port) throws IOException {
        try (InputStream in = fixedFile("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("stub server at " + server.baseUrl());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Test-only: completes the user's last payment request (or buys the first package), so the
     * user becomes VIP and the order is recorded. Nothing the app can reach calls it.
     */
    public synchronized void markPaid(String phone) {
        Account a = find(accounts, x -> phone.equals(x.phone));
        Order o = null;
        for (Order x : orders) if (x.user == a && !x.paid) o = x;
        if (o == null) orders.add(o = newOrder(a, data.getAsJsonObject("packages").getAsJsonArray("list").get(0).getAsJsonObject()));
        o.paid = true;
        o.start = System.currentTimeMillis() / 1000;
        o.end = o.start + o.pkg.get("days").getAsLong() * 86400;
        log("paid " + o.no + " for " + phone);
    }

    private void log(String line) {
        System.out.println("[stub server] " + line);
        log.add(line);
    }

    private static InputStream fixedFile(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(name);
        return in != null ? in : Files.newInputStream(Path.of("stubs", "stubserver", name));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type;
        int status = 200;
        if (path.startsWith("/api/")) {
            JsonObject r = new JsonObject();
            try {
                JsonElement d;
                synchronized (this) {
                    d = api(path, ex.getRequestHeaders().getFirst("token"), body, ex.getRequestHeaders().getFirst("Content-Type"), base);
                }
                r.addProperty("success", true);
                r.addProperty("code", 200);
                r.addProperty("msg", "success");
                r.add("data", d);
            } catch (Refusal e) {
                r.addProperty("success", false);
                r.addProperty("code", e.code);
                r.addProperty("msg", e.getMessage());
            }
            out = new Gson().toJson(r).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/files/")) {
            String name = path.substring(7);
            synchronized (this) {
                out = files.get(name);
            }
            if (out == null) {
                try (InputStream in = fixedFile(name)) {
                    out = in.readAllBytes();
                } catch (IOException e) {
                    out = new byte[0];
                    status = 404;
                }
            }
            type = URLConnection.guessContentTypeFromName(name);
        } else {
            JsonElement page = data.getAsJsonObject("pages").get(path.substring(1));
            if (page == null) status = 404;
            out = page == null ? new byte[0] : page.getAsString().getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonElement api(String path, String token, byte[] body, String contentType, String base) {
        JsonObject p = contentType != null && contentType.startsWith("application/json") && body.length > 0
                ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        // Open to all: codes, logins, the password reset, and the fixed data.
        switch (path) {
            case "/api/code/send": {
                String to = str(p, p.has("email") ? "email" : "phone");
                if (to.isEmpty()) throw new Refusal(400, "请输入手机号或邮箱");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(to, code);
                log("code " + to + " " + code);
                return new JsonObject();
            }
            case "/api/login/code": {
                boolean email = "email".equals(str(p, "grant_type"));
                String to = str(p, email ? "email" : "phone");
                checkCode(to, str(p, "code"));
                Account a = find(accounts, x -> to.equals(email ? x.email : x.phone));
                if (a == null) {
                    a = newAccount();
                    if (email) a.email = to; else a.phone = to;
                }
                JsonObject r = new JsonObject();
                r.add("user", userJson(a, newToken(a)));
                return r;
            }
            case "/api/login/password": {
                Account a = find(accounts, x -> str(p, "phone").equals(x.phone));
                if (a == null || a.password == null || !a.password.equals(str(p, "password")))
                    throw new Refusal(400, "手机号或密码错误");
                return userJson(a, newToken(a));
            }
            case "/api/user/password": {
                String phone = str(p, "phone"), pwd = str(p, "password");
                if (pwd.isEmpty() || !pwd.equals(str(p, "repassword"))) throw new Refusal(400, "两次输入的密码不一致");
                checkCode(phone, str(p, "code"));
                Account a = find(accounts, x -> phone.equals(x.phone));
                if (a == null) (a = newAccount()).phone = phone;
                a.password = pwd;
                return new JsonObject();
            }
            case "/api/setting/member":
            case "/api/setting/privacy":
            case "/api/setting/about":
                return data.getAsJsonObject("contents").get(path.substring(13));
            case "/api/app/version":
                return data.get("version");
            case "/api/banner/list":
                return data.get("banners");
            case "/api/package/list":
                return data.get("packages");
            case "/api/message/list": {
                List<JsonElement> all = new ArrayList<>();
                data.getAsJsonArray("messages").forEach(all::add);
                return page(all, p, "data");
            }
            default:
        }
        Account me = tokens.get(token == null ? "" : token);
        if (me == null) throw new Refusal(TOKEN_REFUSED, "登录已失效，请重新登录");
        switch (path) {
            case "/api/user/profile":
                return userJson(me, token);
            case "/api/user/info": {
                JsonObject r = new JsonObject();
                r.add("user", userJson(me, token));
                return r;
            }
            case "/api/user/update": {
                if (p.has("nickName")) me.nickName = str(p, "nickName");
                if (p.has("avatarUrl")) me.faceUrl = str(p, "avatarUrl");
                if (p.has("desc")) me.desc = str(p, "desc");
                JsonObject r = new JsonObject();
                r.addProperty("nickName", me.nickName);
                r.addProperty("avatarUrl", me.faceUrl);
                r.addProperty("desc", me.desc);
                return r;
            }
            case "/api/user/logout": // closes the account: its sessions end and it is gone
                accounts.remove(me);
                tokens.values().removeIf(a -> a == me);
                return new JsonObject();
            case "/api/upload/image": {
                String[] file = multipartFile(body, contentType);
                String name = ++lastId + file[0].substring(Math.max(0, file[0].lastIndexOf('.')));
                byte[] bytes = file[1].getBytes(StandardCharsets.ISO_8859_1);
                files.put(name, bytes);
                me.bytesUsed += bytes.length;
                JsonObject r = new JsonObject();
                r.addProperty("file_id", String.valueOf(lastId));
                r.addProperty("file_path", base + "/files/" + name);
                return r;
            }
            case "/api/feedback/add":
                p.addProperty("user_id", me.id);
                feedback.add(p);
                return new JsonObject();
            case "/api/pay/create": {
                JsonObject pkg = null;
                for (JsonElement e : data.getAsJsonObject("packages").getAsJsonArray("list"))
                    if (e.getAsJsonObject().get("id").getAsString().equals(str(p, "package_id"))) pkg = e.getAsJsonObject();
                if (pkg == null) throw new Refusal(400, "套餐不存在");
                Order o = newOrder(me, pkg);
                orders.add(o);
                JsonObject r = new JsonObject();
                if ("ali".equals(str(p, "pay_type"))) {
                    // This order string has no app id, method or sign, unlike the signed order
                    // string that Alipay's SDK expects from a real server.
                    r.addProperty("ali_pay_data", "out_trade_no=" + o.no + "&total_amount=" + pkg.get("price").getAsString() + "&subject=" + pkg.get("title").getAsString());
                } else {
                    // partnerid and sign stay empty here, unlike a real WeChat Pay request, which
                    // carries the merchant id and a signature over these fields.
                    r.addProperty("appid", data.get("wechat_appid").getAsString());
                    r.addProperty("partnerid", "");
                    r.addProperty("prepayid", o.no);
                    r.addProperty("package", "Sign=WXPay");
                    r.addProperty("noncestr", Long.toHexString(random.nextLong()));
                    r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    r.addProperty("sign", "");
                }
                return r;
            }
            case "/api/pay/query": {
                Order last = null;
                for (Order o : orders) if (o.user == me) last = o;
                JsonObject r = new JsonObject();
                r.addProperty("order_no", last == null ? "" : last.no);
                r.addProperty("paid", last != null && last.paid);
                r.addProperty("is_vip", vipDays(me) > 0);
                return r;
            }
            case "/api/order/latest": {
                Order last = null;
                for (Order o : orders) if (o.user == me && o.paid) last = o;
                JsonObject cheapest = null;
                for (JsonElement e : data.getAsJsonObject("packages").getAsJsonArray("list"))
                    if (cheapest == null || perDay(e.getAsJsonObject()) < perDay(cheapest)) cheapest = e.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("ptype", vipDays(me) > 0 ? "您好，尊贵的" + last.pkg.get("title").getAsString() + "会员！" : "开通VIP会员！");
                r.addProperty("renewal_amount", String.format(Locale.ROOT, "%.2f", perDay(last != null ? last.pkg : cheapest)));
                return r;
            }
            case "/api/order/list": {
                boolean current = intOr(p, "type", 1) == 1;
                long now = System.currentTimeMillis() / 1000;
                List<JsonElement> list = new ArrayList<>();
                for (Order o : orders) {
                    if (o.user != me || !o.paid || (o.end > now) != current) continue;
                    JsonObject j = new JsonObject();
                    j.addProperty("order_no", o.no);
                    j.addProperty("title", o.pkg.get("title").getAsString());
                    j.addProperty("price", o.pkg.get("price").getAsString());
                    j.addProperty("unit", o.pkg.get("unit").getAsString());
                    j.addProperty("start_time", o.start);
                    j.addProperty("end_time", o.end);
                    list.add(0, j);
                }
                return page(list, p, current ? "start" : "end");
            }
            case "/api/document/list": {
                boolean bin = intOr(p, "type", 1) == 2;
                int tag = intOr(p, "tag_type", 0);
                String search = str(p, "search");
                List<JsonElement> list = new ArrayList<>();
                scripts.stream().filter(s -> s.userId == me.id && s.bin == bin && (tag == 0 || s.tag == tag)
                                && (s.title.contains(search) || s.content.contains(search)))
                        .sorted(Comparator.<Script>comparingLong(s -> -s.order).thenComparingInt(s -> -s.id))
                        .forEach(s -> list.add(scriptJson(s)));
                return page(list, p, "data");
            }
            case "/api/document/count": {
                JsonObject r = new JsonObject();
                r.addProperty("number", scripts.stream().filter(s -> s.userId == me.id && !s.bin).count());
                return r;
            }
            case "/api/document/add": {
                Script s = new Script();
                s.id = ++lastId;
                s.userId = me.id;
                s.title = str(p, "title");
                s.content = str(p, "content");
                s.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                scripts.add(s);
                return scriptJson(s);
            }
            case "/api/document/update": {
                Script s = script(me, p.get("id"));
                if (p.has("title")) s.title = str(p, "title");
                if (p.has("content")) s.content = str(p, "content");
                return scriptJson(s);
            }
            case "/api/document/tag": {
                Script s = script(me, p.get("id"));
                s.tag = intOr(p, "tag_type", 0);
                return scriptJson(s);
            }
            case "/api/document/move": {
                Script s = script(me, p.get("id"));
                boolean top = intOr(p, "type", 1) == 1;
                long edge = s.order;
                for (Script x : scripts) if (x.userId == me.id) edge = top ? Math.max(edge, x.order) : Math.min(edge, x.order);
                s.order = top ? edge + 1 : edge - 1;
                return scriptJson(s);
            }
            case "/api/document/info":
                return scriptJson(script(me, p.get("id")));
            case "/api/document/delete":
            case "/api/document/restore": {
                boolean restore = path.endsWith("restore"), forGood = intOr(p, "type", 1) == 2;
                if (p.has("ids")) for (JsonElement id : p.getAsJsonArray("ids")) {
                    Script s = script(me, id);
                    if (restore) s.bin = false; else if (forGood) scripts.remove(s); else s.bin = true;
                }
                return new JsonObject();
            }
            default:
                throw new Refusal(404, "接口不存在");
        }
    }

    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOr(JsonObject p, String key, int dflt) {
        String s = str(p, key);
        return s.isEmpty() ? dflt : Integer.parseInt(s);
    }

    private static <T> T find(List<T> list, Predicate<T> match) {
        for (T t : list) if (match.test(t)) return t;
        return null;
    }

    private void checkCode(String to, String code) {
        if (to.isEmpty() || !code.equals(codes.get(to))) throw new Refusal(400, "验证码错误");
        codes.remove(to);
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = ++lastId;
        a.nickName = "用户" + a.id;
        accounts.add(a);
        return a;
    }

    private String newToken(Account a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        return token;
    }

    private Order newOrder(Account a, JsonObject pkg) {
        Order o = new Order();
        o.no = "T" + System.currentTimeMillis() + (++lastId);
        o.user = a;
        o.pkg = pkg;
        return o;
    }

    private static double perDay(JsonObject pkg) {
        return pkg.get("price").getAsDouble() / pkg.get("days").getAsDouble();
    }

    /** Days of membership left, counted up: 0 when not VIP. */
    private long vipDays(Account a) {
        long now = System.currentTimeMillis() / 1000, end = now;
        for (Order o : orders) if (o.user == a && o.paid) end = Math.max(end, o.end);
        return (end - now + 86399) / 86400;
    }

    private Script script(Account me, JsonElement id) {
        Script s = id == null ? null : find(scripts, x -> x.userId == me.id && x.id == id.getAsInt());
        if (s == null) throw new Refusal(404, "文稿不存在");
        return s;
    }

    private JsonObject userJson(Account a, String token) {
        long bytes = a.bytesUsed;
        for (Script s : scripts) if (s.userId == a.id) bytes += s.content.getBytes(StandardCharsets.UTF_8).length;
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(a.id));
        u.addProperty("phone", a.phone);
        u.addProperty("token", token);
        u.addProperty("nickName", a.nickName);
        u.addProperty("face_url", a.faceUrl);
        u.addProperty("desc", a.desc);
        u.addProperty("is_vip", vipDays(a) > 0);
        u.addProperty("vip_expiration_date", vipDays(a));
        u.addProperty("available_space", data.get("available_space").getAsInt());
        u.addProperty("space_used", Math.round(bytes / 10485.76) / 100.0);
        u.addProperty("use_day", (System.currentTimeMillis() - a.created) / 86400000 + 1);
        return u;
    }

    private static JsonObject scriptJson(Script s) {
        JsonObject j = new JsonObject();
        j.addProperty("id", s.id);
        j.addProperty("create_time", s.created);
        j.addProperty("user_id", s.userId);
        j.addProperty("title", s.title);
        j.addProperty("content", s.content);
        j.addProperty("all_count", s.content.length());
        j.addProperty("tag_type", s.tag);
        return j;
    }

    /** One page (page from 1, listRows a page, all without it) of items, with the paging fields. */
    private static JsonObject page(List<JsonElement> items, JsonObject p, String key) {
        int rows = Math.max(1, intOr(p, "listRows", items.size())), page = Math.max(1, intOr(p, "page", 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(items.size(), page * rows); i++) a.add(items.get(i));
        JsonObject r = new JsonObject();
        r.addProperty("total", items.size());
        r.addProperty("per_page", rows);
        r.addProperty("current_page", page);
        r.addProperty("last_page", Math.max(1, (items.size() + rows - 1) / rows));
        r.add(key, a);
        return r;
    }

    /** The first file part of a multipart body: its file name and its bytes (as ISO-8859-1). */
    private static String[] multipartFile(byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : text.split(boundary)) {
            int name = part.indexOf("filename=\"");
            if (name < 0) continue;
            int start = part.indexOf("\r\n\r\n") + 4;
            return new String[]{part.substring(name + 10, part.indexOf('"', name + 10)), part.substring(start, part.length() - 2)};
        }
        throw new Refusal(400, "没有文件");
    }
}
