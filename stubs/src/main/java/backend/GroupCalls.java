package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.AppServer.ApiError;

/** Practice groups (共修, settings "groups", shared with TempleCalls): their admins, members, who may speak (1/2/4/8), member search. */
class GroupCalls {

    static void register(AppServer s) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement g : s.settings().getAsJsonArray("groups")) {
            groups.put(g.getAsJsonObject().get("Id").getAsInt(), g.getAsJsonObject().deepCopy());
        }
        s.on("ListAdmin", c -> users(group(groups, c.num("groupId")), "Admins", 1));
        s.on("MeditationListUser", c -> page(users(group(groups, c.num("groupId")), "Members", 0), c.num("pageIndex"), c.num("pageSize")));
        s.on("GetSpeakSet", c -> {
            JsonObject info = new JsonObject();
            info.add("SpeakClassId", group(groups, c.num("groupId")).get("SpeakClassId"));
            return info;
        });
        s.on("SpeakSet", c -> {
            JsonObject g = group(groups, c.num("groupId"));
            String me = c.needUser().info.get("Code").getAsString();
            boolean admin = s.accounts.get(g.get("Creator").getAsString()).info.get("Code").getAsString().equals(me);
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
            for (JsonObject u : users(group(groups, c.num("groupId")), "Members", 0)) {
                if (!c.str("keyword").isEmpty() && u.get("Name").getAsString().contains(c.str("keyword"))) {
                    found.add(u);
                }
            }
            return page(found, c.num("pageIndex"), c.num("pageSize"));
        });
    }

    private static JsonObject group(Map<Integer, JsonObject> groups, int id) {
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
