package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.AppServer.Account;
import backend.AppServer.ApiError;

/**
 * Practice groups (共修, settings "groups"), the one store of them: their creator (by Code), admins, members,
 * who may speak (1/2/4/8), member search. TempleCalls lists, joins and creates them here.
 */
class GroupCalls {
    static final Map<Integer, JsonObject> groups = new LinkedHashMap<>();

    static void register(AppServer s) {
        for (JsonElement e : s.settings().getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.add("Creator", s.accounts.get(g.get("Creator").getAsString()).info.get("Code"));
            groups.put(g.get("Id").getAsInt(), g);
        }
        s.on("ListAdmin", c -> users(group(c.num("groupId")), "Admins", 1));
        s.on("MeditationListUser", c -> page(users(group(c.num("groupId")), "Members", 0), c.num("pageIndex"), c.num("pageSize")));
        s.on("GetSpeakSet", c -> {
            JsonObject info = new JsonObject();
            info.add("SpeakClassId", group(c.num("groupId")).get("SpeakClassId"));
            return info;
        });
        s.on("SpeakSet", c -> {
            JsonObject g = group(c.num("groupId"));
            String me = c.needUser().info.get("Code").getAsString();
            boolean admin = g.get("Creator").getAsString().equals(me);
            for (JsonElement a : g.getAsJsonArray("Admins")) {
                admin |= a.getAsJsonObject().get("Code").getAsString().equals(me);
            }
            int level = c.num("speakClassId");
            if (!admin) throw new ApiError("无权设置");
            if (level != 1 && level != 2 && level != 4 && level != 8) throw new ApiError("参数错误 speakClassId");
            g.addProperty("SpeakClassId", level);
            return level;
        });
        s.on("SearchUser", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : users(group(c.num("groupId")), "Members", 0)) {
                if (!c.str("keyword").isEmpty() && u.get("Name").getAsString().contains(c.str("keyword"))) {
                    found.add(u);
                }
            }
            return page(found, c.num("pageIndex"), c.num("pageSize"));
        });
    }

    /** A new group of this creator (its first member), who may set its speaking rights; its id. */
    static int create(Account creator, String name, String descriptions) {
        JsonObject g = new JsonObject();
        int id = Collections.max(groups.keySet()) + 1;
        g.addProperty("Id", id);
        g.addProperty("GroupName", name);
        g.addProperty("GroupTypeId", 0);
        g.addProperty("Descriptions", descriptions);
        g.add("Creator", creator.info.get("Code"));
        g.addProperty("SpeakClassId", 8);
        g.add("Admins", new JsonArray());
        g.add("Members", new JsonArray());
        groups.put(id, g);
        join(id, creator);
        return id;
    }

    /** Adds the user to the group's members; false if there is no such group or they are in it. */
    static boolean join(int id, Account a) {
        JsonObject g = groups.get(id);
        if (g == null || isMember(g, a)) return false;
        JsonObject m = new JsonObject();
        m.add("Code", a.info.get("Code"));
        m.add("Name", a.info.get("Name"));
        m.add("FaceImageCode", a.info.get("FaceImage"));
        g.getAsJsonArray("Members").add(m);
        return true;
    }

    static boolean isMember(JsonObject g, Account a) {
        for (JsonElement m : g.getAsJsonArray("Members")) {
            if (m.getAsJsonObject().get("Code").equals(a.info.get("Code"))) return true;
        }
        return false;
    }

    static JsonObject group(int id) {
        JsonObject g = groups.get(id);
        if (g == null) throw new ApiError("共修不存在");
        return g;
    }

    private static List<JsonObject> users(JsonObject group, String list, int managerType) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement u : group.getAsJsonArray(list)) {
            JsonObject o = u.getAsJsonObject().deepCopy();
            o.addProperty("ManagerType", managerType);
            users.add(o);
        }
        return users;
    }

    private static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
