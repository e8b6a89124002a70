package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import backend.AppServer.Account;
import backend.AppServer.ApiError;

/**
 * The system notices: each user has their own, newest first. A new account gets the settings'
 * "notices" (each MinutesAgo old); a test may add more (addNotice; one with a GroupId invites the
 * user to that group). A user reads them a page at a time, marks them read, deletes their own and
 * answers the group invites (accepting, state 1, joins the group; inviteState checks an answer).
 */
class NoticeCalls {
    private static final Map<Account, List<JsonObject>> notices = new WeakHashMap<>();
    /** The groups each user was invited to (by an invite notice), and their answer (0 before one). */
    private static final Map<Account, Map<Integer, Integer>> invites = new WeakHashMap<>();

    static void register(AppServer s) {
        s.on("ListSysMessage", c -> {
            List<JsonObject> all = of(s, c.needUser());
            int size = c.num("pageSize"), from = Math.max(0, (c.num("pageIndex") - 1) * size);
            return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        });
        s.on("Del", c -> of(s, c.needUser()).remove(own(s, c.user, c.num("id"))));
        s.on("ReadSysMessage", c -> {
            int id = c.num("id");
            for (JsonObject n : id == 0 ? of(s, c.needUser()) : List.of(own(s, c.needUser(), id))) {
                n.addProperty("IsRead", 1);
            }
            return true;
        });
        s.on("ReplyInvite", c -> {
            Map<Integer, Integer> mine = invites.computeIfAbsent(c.needUser(), k -> new HashMap<>());
            if (!mine.containsKey(c.num("groupId"))) throw new ApiError("邀请不存在");
            mine.put(c.num("groupId"), c.num("state"));
            if (c.num("state") == 1) GroupCalls.join(c.num("groupId"), c.user);
            return true;
        });
        s.adminCalls.put("inviteState", p -> {
            Integer state = invites.getOrDefault(s.accounts.get(p.get("account")), Map.of()).get(Integer.parseInt(p.get("groupId")));
            if (state == null || state != Integer.parseInt(p.get("state"))) throw new IllegalStateException("no such answer");
        });
        s.adminCalls.put("addNotice", p -> {
            JsonObject n = new JsonObject();
            p.forEach((k, v) -> n.addProperty(k, v));
            add(s, of(s, s.accounts.get(p.get("account"))), n);
            if (p.containsKey("GroupId")) {
                invites.computeIfAbsent(s.accounts.get(p.get("account")), k -> new HashMap<>()).put(Integer.parseInt(p.get("GroupId")), 0);
            }
        });
    }

    /** The user's notices, newest first; the first look gives a new account the settings' notices. */
    private static List<JsonObject> of(AppServer s, Account a) {
        List<JsonObject> list = notices.get(a);
        if (list == null) {
            notices.put(a, list = new ArrayList<>());
            for (JsonElement e : s.settings().getAsJsonArray("notices")) {
                add(s, list, e.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    private static void add(AppServer s, List<JsonObject> list, JsonObject n) {
        long ago = n.has("MinutesAgo") ? n.remove("MinutesAgo").getAsLong() : 0;
        n.remove("account");
        n.addProperty("Id", s.nextId());
        n.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ago * 60000)));
        if (!n.has("IsRead")) n.addProperty("IsRead", 0);
        list.add(n);
        list.sort(Comparator.comparing((JsonObject o) -> o.get("CreateTime").getAsString()).thenComparing(o -> o.get("Id").getAsInt()).reversed());
    }

    /** The caller's notice with this id; another user's (or none) is refused. */
    private static JsonObject own(AppServer s, Account a, int id) {
        for (JsonObject n : of(s, a)) {
            if (n.get("Id").getAsInt() == id) return n;
        }
        throw new ApiError("消息不存在");
    }
}
