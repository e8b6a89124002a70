package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on loopback that keeps its
 * state in memory and does the work of each call the app makes.
 *
 * Protocol: the app posts form parameters to /api/NAME with its session token in the Token header;
 * the answer is {"Error": "" or a message, "Result": data, "ResponseSign": sign}. A sign-in answer
 * carries the new token in its Token header. /web/NAME serves the app's plain web pages, and a plain
 * placeholder picture for picture paths (.png, .jpg, .gif).
 * A test's own calls go to /admin/NAME (see {@link #admin}).
 */
public class AppServer {
    /** The salt the app adds to a password before it hashes it. */
    static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";

    private final Gson gson = new Gson();
    private final JsonObject settings;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    /** One-key login tokens a test gave the carrier, and the account each stands for. */
    final Map<String, String> oneKeyTokens = new HashMap<>();
    /** QQ access tokens a test gave, and the QQ user each stands for. */
    final Map<String, String> qqTokens = new HashMap<>();
    private int nextId = 1;
    private final HttpServer http;
    private int nextCode = 10001;

    /** Starts on this machine's loopback; port 0 takes a free one. */
    public AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("settings.json")) {
            settings = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement a : settings.getAsJsonArray("accounts")) {
            JsonObject o = a.getAsJsonObject();
            addAccount(o.get("Mobile").getAsString(), o.get("Name").getAsString(), o.get("Password").getAsString());
        }
        AccountCalls.register(this);
        PropCalls.register(this);
        WalletCalls.register(this);
        MusicCalls.register(this);
        TempleCalls.register(this);
        PeifuCalls.register(this);
        StatsCalls.register(this);
        ZenCalls.register(this);
        GroupCalls.register(this);
        StartCalls.register(this);
        SettingCalls.register(this);
        TributeCalls.register(this);
        NoticeCalls.register(this);
        CenterCalls.register(this);
        WishCalls.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/admin/", this::admin);
        http.createContext("/web/", this::web);
        http.createContext("/qq/", this::qqOpenId);
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** One account: its user info as the app reads it, its password hash and its wallet (in cents). */
    static class Account {
        final JsonObject info = new JsonObject();
        String passwordHash;
        boolean legacy;
        long wallet;
        final java.util.Set<Integer> ownedProps = new java.util.HashSet<>();
    }

    synchronized Account addAccount(String account, String name, String password) {
        Account a = new Account();
        a.info.addProperty("Code", String.valueOf(nextCode++));
        a.info.addProperty(account.contains("@") ? "Email" : "Mobile", account);
        if (!account.contains("@")) {
            a.info.addProperty("Mobile", account);
        }
        a.info.addProperty("Name", name);
        a.info.addProperty("Merit", 0);
        a.info.addProperty("FansCount", 0);
        a.info.addProperty("SignFaith", "");
        a.passwordHash = md5(password + PASSWORD_SALT);
        accounts.put(account, a);
        return a;
    }

    synchronized int nextId() {
        return nextId++;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call's refusal: its message goes back as Error. */
    static class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }

    /** The request as a call sees it: its parameters, the caller's account (or null), the answer's headers. */
    class Call {
        final Map<String, String> params;
        final Account user;
        final Map<String, String> headers = new HashMap<>();
        /** Fields the answer carries beside Error, Result and ResponseSign. */
        final JsonObject fields = new JsonObject();

        Call(Map<String, String> params, Account user) {
            this.params = params;
            this.user = user;
        }

        String str(String name) {
            String v = params.get(name);
            if (v == null) {
                throw new ApiError("缺少参数 " + name);
            }
            return v;
        }

        int num(String name) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误 " + name);
            }
        }

        Account needUser() {
            if (user == null) {
                throw new ApiError("请先登录");
            }
            return user;
        }

        Object signIn(Account a) {
            String token = UUID.randomUUID().toString();
            synchronized (AppServer.this) {
                sessions.put(token, a);
            }
            headers.put("Token", token);
            return a.info;
        }
    }

    /** One call of the API: what it answers, or an ApiError. */
    public interface Handler {
        Object handle(Call c);
    }

    private final Map<String, Handler> calls = new HashMap<>();
    /** A test's own calls that an area adds (by name, given the parameters). */
    final Map<String, java.util.function.Consumer<Map<String, String>>> adminCalls = new HashMap<>();
    /** Calls whose next answer is an error, as from a busy server (a test's own call, failNext). */
    private final java.util.Set<String> failNext = new java.util.HashSet<>();

    /** Each area of the API registers its calls by name, in its own class. */
    void on(String name, Handler handler) {
        calls.put(name, handler);
    }

    JsonObject settings() {
        return settings;
    }

    private synchronized Object call(String name, Call c) {
        Handler handler = calls.get(name);
        if (handler == null) {
            throw new ApiError("未知接口 " + name);
        }
        if (failNext.remove(name)) {
            throw new ApiError("服务器繁忙");
        }
        return handler.handle(c);
    }

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        Account user;
        synchronized (this) {
            user = sessions.get(String.valueOf(ex.getRequestHeaders().getFirst("Token")));
        }
        Call c = new Call(form(ex), user);
        JsonObject answer = new JsonObject();
        try {
            Object result = call(name, c);
            answer.addProperty("Error", "");
            answer.add("Result", gson.toJsonTree(result));
            answer.addProperty("ResponseSign", md5(String.valueOf(answer.get("Result"))));
        } catch (ApiError e) {
            answer.addProperty("Error", e.getMessage());
        }
        c.fields.entrySet().forEach(f -> answer.add(f.getKey(), f.getValue()));
        c.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        send(ex, 200, "application/json", answer.toString());
    }

    /**
     * A test's own calls: addAccount(account, name, password), credit(account, amount) puts money in
     * a wallet, legacy(account) makes an account sign in once with the old login, oneKey(token, account)
     * makes the carrier's one-key token stand for that account, clock(days) moves the server's today by
     * that many days, follow(account, other) makes the account follow the other, failNext(call) makes
     * that call's next answer an error.
     */
    private void admin(HttpExchange ex) throws IOException {
        Map<String, String> p = form(ex);
        String name = ex.getRequestURI().getPath().substring("/admin/".length());
        synchronized (this) {
            switch (name) {
                case "addAccount":
                    addAccount(p.get("account"), p.get("name"), p.get("password"));
                    break;
                case "credit":
                    accounts.get(p.get("account")).wallet += Long.parseLong(p.get("amount"));
                    break;
                case "addSheet":
                case "addReleaseNote":
                    MusicCalls.of(this).admin(this, name, p);
                    break;
                case "qqToken":
                    qqTokens.put(p.get("token"), p.get("uid"));
                    break;
                case "oneKey":
                    oneKeyTokens.put(p.get("token"), p.get("account"));
                    break;
                case "legacy":
                    accounts.get(p.get("account")).legacy = true;
                    break;
                case "peifuManure":
                    if (!PeifuCalls.addManure(this, p)) {
                        send(ex, 409, "text/plain", "refused");
                        return;
                    }
                    break;
                case "failNext":
                    failNext.add(p.get("call"));
                    break;
                case "clock":
                    StatsCalls.dayOffset = Integer.parseInt(p.get("days"));
                    break;
                case "follow":
                    StatsCalls.follow(accounts.get(p.get("account")), accounts.get(p.get("other")));
                    break;
                default:
                    if (adminCalls.containsKey(name)) {
                        adminCalls.get(name).accept(p);
                        break;
                    }
                    send(ex, 404, "text/plain", "unknown");
                    return;
            }
        }
        send(ex, 200, "text/plain", "ok");
    }

    /** QQ's open-id service as the app asks it: the union id of a QQ access token (a test's own call, qqToken). */
    private void qqOpenId(HttpExchange ex) throws IOException {
        String uid;
        synchronized (this) {
            uid = qqTokens.get(form(ex).get("access_token"));
        }
        if (uid == null) {
            send(ex, 200, "text/plain", "callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );");
        } else {
            send(ex, 200, "text/plain", "callback( {\"openid\":\"" + uid + "\",\"unionid\":\"UID_" + uid + "\"} );");
        }
    }

    private void web(HttpExchange ex) throws IOException {
        String page = ex.getRequestURI().getPath().substring("/web/".length());
        if (page.matches(".*\\.(png|jpe?g|gif)")) {
            // A picture path: the plain placeholder picture.
            try (InputStream in = AppServer.class.getResourceAsStream("picture.png")) {
                send(ex, 200, "image/png", in.readAllBytes());
            }
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>" + page + "</h1></body></html>");
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(bytes);
        String body = bytes.toString(StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            body = body.isEmpty() ? query : body + "&" + query;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server on its own: java backend.AppServer [port] (8090 by default). */
    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        java.lang.System.out.println("app server at " + server.url());
    }
}
