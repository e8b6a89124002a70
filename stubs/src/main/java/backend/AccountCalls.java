package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.AppServer.Account;
import backend.AppServer.ApiError;

/**
 * Sign-in and the session: accounts, passwords as the app hashes them, tokens; the social and
 * one-key sign-ins, closing an account, the user's prayers, and the chat address with its UDP
 * heartbeat on loopback.
 */
class AccountCalls {

    static void register(AppServer s) {
        s.on("User/loginNew", c -> {
            Account a = known(s, c.str("account"), "用户不存在");
            if (a.legacy) throw new ApiError("请用Login登录一次");
            if (!a.passwordHash.equals(c.str("pwd"))) throw new ApiError("密码错误");
            return c.signIn(a);
        });
        s.on("User/login", c -> {
            Account a = known(s, c.str("account"), "用户不存在");
            if (!a.passwordHash.equals(AppServer.md5(c.str("pwd") + AppServer.PASSWORD_SALT))) throw new ApiError("密码错误");
            a.legacy = false;
            return c.signIn(a);
        });
        s.on("loginEmail", c -> {
            Account a = known(s, c.str("email"), "-100");
            if (!a.passwordHash.equals(c.str("pwd"))) throw new ApiError("-99");
            return c.signIn(a);
        });
        s.on("User/Logined", c -> c.needUser().info);
        // Ends the caller's sessions; a session already ended (e.g. by UserCancel) has nothing left to end.
        s.on("User/logOut", c -> {
            Account a = c.user;
            s.sessions.values().removeIf(x -> x == a);
            return true;
        });
        s.on("getUserSwitchSetV2", c -> {
            // The app's web, picture, upload and WeChat pages are this server's.
            com.google.gson.JsonObject set = s.settings().getAsJsonObject("switchSet").deepCopy();
            for (String domain : new String[]{"WebDomainUrl", "ResxDomainUrl", "ResxUploadDomainUrl", "WxWebDomainUrl"}) {
                set.addProperty(domain, s.url());
            }
            return set;
        });
        // A test's own call: switch(key, value) sets one of the user switches getUserSwitchSetV2 answers.
        s.adminCalls.put("switch", p -> s.settings().getAsJsonObject("switchSet").addProperty(p.get("key"), Integer.parseInt(p.get("value"))));
        s.on("OneKeyLogin", c -> {
            String account = s.oneKeyTokens.remove(c.str("token"));
            if (account == null) throw new ApiError("一键登录失败");
            return c.signIn(known(s, account, "用户不存在"));
        });
        social(s, "WxLoginV2", 1);
        social(s, "QqLogin", 2);
        social(s, "WeiboLogin", 3);
        social(s, "facebookLogin", 4);
        social(s, "twitterLogin", 5);
        List<String> cancelReasons = new ArrayList<>();
        s.on("UserCancel", c -> {
            Account a = c.needUser();
            cancelReasons.add(c.str("reason"));
            s.accounts.values().removeIf(x -> x == a);
            s.sessions.values().removeIf(x -> x == a);
            return true;
        });
        prayers(s);
        chat(s);
    }

    /** A social sign-in: finds the account of that platform's uid, or makes it from the profile. */
    private static void social(AppServer s, String name, int openTypeId) {
        s.on(name, c -> {
            String key = name + ":" + c.str("uid");
            Account a = s.accounts.get(key);
            if (a == null) {
                a = s.addAccount(key, c.str("name"), java.util.UUID.randomUUID().toString());
                a.info.remove("Mobile");
                a.info.addProperty("OpenTypeId", openTypeId);
                a.info.addProperty("Sex", c.num("sex") == 1);
                a.info.addProperty("FaceImage", c.str("faceImage"));
            }
            return c.signIn(a);
        });
    }

    /** The user's prayers to each buddha, the offerings and cards made with them. */
    private static void prayers(AppServer s) {
        Map<Account, List<JsonObject>> prays = new HashMap<>();
        s.on("MyPray/PostPray", c -> {
            List<JsonObject> mine = prays.computeIfAbsent(c.needUser(), k -> new ArrayList<>());
            JsonObject p = new JsonObject();
            p.addProperty("PrayId", s.nextId());
            p.addProperty("BuddhaId", c.num("buddhaId"));
            p.addProperty("CreateTime", c.str("time"));
            p.add("Tributes", new JsonArray());
            p.add("Cards", new JsonArray());
            mine.add(p);
            return p.get("PrayId").getAsInt();
        });
        s.on("MyPray/PostTribute", c -> {
            JsonObject t = new JsonObject();
            t.addProperty("TributeId", c.num("tributeId"));
            t.addProperty("InitTime", c.str("initTime"));
            t.addProperty("EndTime", c.str("endTime"));
            pray(prays, c).getAsJsonArray("Tributes").add(t);
            return true;
        });
        s.on("MyPray/PostCard", c -> {
            JsonObject card = new JsonObject();
            for (String k : new String[]{"toName", "sex", "contents", "isPublic", "typeId", "cityName"}) {
                card.addProperty(k, c.str(k));
            }
            pray(prays, c).getAsJsonArray("Cards").add(card);
            return true;
        });
        s.on("MyBuddha/ListNew", c -> {
            Map<Integer, JsonObject> first = new java.util.LinkedHashMap<>();
            for (JsonObject p : prays.getOrDefault(c.needUser(), new ArrayList<>())) {
                first.putIfAbsent(p.get("BuddhaId").getAsInt(), p);
            }
            return first.values();
        });
        s.on("MyPray/ListMyPrayByBuddhaNew", c -> {
            Map<Integer, JsonObject> latest = new java.util.LinkedHashMap<>();
            for (JsonObject p : prays.getOrDefault(c.needUser(), new ArrayList<>())) {
                JsonObject r = latest.computeIfAbsent(p.get("BuddhaId").getAsInt(), k -> new JsonObject());
                for (JsonElement t : p.getAsJsonArray("Tributes")) {
                    JsonObject kind = TributeCalls.find(s, "Id", t.getAsJsonObject().get("TributeId").getAsInt());
                    if (kind != null) r.add("TributeType" + kind.get("TributeTypeId").getAsInt(), t);
                }
            }
            return latest.values();
        });
    }

    private static JsonObject pray(Map<Account, List<JsonObject>> prays, AppServer.Call c) {
        for (JsonObject p : prays.getOrDefault(c.needUser(), new ArrayList<>())) {
            if (p.get("PrayId").getAsInt() == c.num("prayId") && p.get("BuddhaId").getAsInt() == c.num("buddhaId")) {
                return p;
            }
        }
        throw new ApiError("祈福不存在");
    }

    /** The chat address (a UDP port on loopback); a heartbeat "heartbeat TOKEN" is answered ok for a live session. */
    private static void chat(AppServer s) {
        DatagramSocket udp;
        try {
            udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        Thread t = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (!udp.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                    udp.receive(in);
                    String[] msg = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).split(" ");
                    boolean live;
                    synchronized (s) {
                        live = msg.length == 2 && msg[0].equals("heartbeat") && s.sessions.containsKey(msg[1]);
                    }
                    byte[] out = (live ? "ok" : "unknown").getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                } catch (java.io.IOException e) {
                    // the socket closed, or one datagram failed: go on while it is open
                }
            }
        }, "chat-udp");
        t.setDaemon(true);
        t.start();
        s.on("getChatService", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("Ip", InetAddress.getLoopbackAddress().getHostAddress());
            a.addProperty("Port", udp.getLocalPort());
            return a;
        });
    }

    private static Account known(AppServer s, String account, String unknown) {
        Account a = s.accounts.get(account);
        if (a == null) throw new ApiError(unknown);
        return a;
    }
}
