/*
 * Registers the temple, daily-push, activity and group calls, reading temples, pushes and
 * activities from settings and groups from GroupCalls. Activity begin and end times are fixed
 * once, at registration, as that moment plus BeginInDays or EndInDays days, and are stored as
 * text. Sign-ups are kept per activity id in this instance's signUps map, which only the signUp
 * admin call fills, and are counted into fresh row copies on each call. Near temples sort by
 * straight-line distance in degrees, and every list pages one-based through subList views.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.AppServer.Account;
import backend.AppServer.ApiError;

/**
 * Temples and their map, temple activities and who signed up (times relative to the server's
 * start, so countdowns come near), the daily pushes, and the groups' list, joining and creating (GroupCalls keeps them).
 */
class TempleCalls {
    private final Map<Integer, Set<Account>> signUps = new HashMap<>();

    static void register(AppServer s) {
        new TempleCalls().on(s);
    }

    private void on(AppServer s) {
        JsonObject set = s.settings();
        long start = System.currentTimeMillis();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JsonObject> actives = new ArrayList<>();
        for (JsonElement e : set.getAsJsonArray("templeActives")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("BeginTime", time.format(start + (long) (a.remove("BeginInDays").getAsDouble() * 86400000L)));
            a.addProperty("EndTime", time.format(start + (long) (a.remove("EndInDays").getAsDouble() * 86400000L)));
            actives.add(a);
        }

        s.on("ListNearTemple", c -> {
            double lon = Double.parseDouble(c.str("lon")), lat = Double.parseDouble(c.str("lat"));
            List<JsonObject> temples = list(set.getAsJsonArray("temples"));
            temples.sort(Comparator.comparingDouble(t -> Math.hypot(t.get("Lon").getAsDouble() - lon, t.get("Lat").getAsDouble() - lat)));
            return page(temples, c.num("page"), c.num("pageSize"));
        });
        s.on("SearchTemple", c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : list(set.getAsJsonArray("temples"))) {
                if (!c.str("key").trim().isEmpty() && t.get("Name").getAsString().contains(c.str("key").trim())) found.add(t);
            }
            return page(found, c.num("page"), c.num("pageSize"));
        });
        s.on("LifeRecord/GetPost", c -> {
            for (JsonObject p : list(set.getAsJsonArray("dayPushes"))) {
                if (p.get("Id").getAsInt() == c.num("id")) {
                    JsonObject out = p.deepCopy();
                    for (String k : new String[]{"AudioUrls", "PicUrls"}) {
                        if (!out.get(k).getAsString().isEmpty()) out.addProperty(k, s.url() + "/web/" + out.get(k).getAsString());
                    }
                    return out;
                }
            }
            throw new ApiError("日推不存在");
        });
        s.on("GetAllTempleActiveList", c -> page(withCounts(actives), c.num("page"), c.num("pageSize")));
        s.on("ListMyTempleActive", c -> {
            Account me = c.needUser();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : withCounts(actives)) {
                if (signUps.getOrDefault(a.get("Id").getAsInt(), Set.of()).contains(me)) mine.add(a);
            }
            return page(mine, c.num("page"), c.num("pageSize"));
        });
        s.on("ListGroup", c -> {
            List<JsonObject> mine = new ArrayList<>(), others = new ArrayList<>();
            for (JsonObject g : GroupCalls.groups.values()) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"GroupName", "GroupTypeId", "Descriptions"}) row.add(k, g.get(k));
                row.add("GroupId", g.get("Id"));
                row.addProperty("UserNum", g.getAsJsonArray("Members").size());
                row.addProperty("IsGroupUser", c.user != null && GroupCalls.isMember(g, c.user) ? 1 : 0);
                (c.user != null && g.get("Creator").equals(c.user.info.get("Code")) ? mine : others).add(row);
            }
            // Every signed-in user gets the header of their own groups (it carries the create button), a row of its own if they own none.
            if (mine.isEmpty() && c.user != null) mine.add(new JsonObject());
            if (!mine.isEmpty()) mine.get(0).addProperty("ItemTitle", "我创建的群组");
            if (!others.isEmpty()) others.get(0).addProperty("ItemTitle", "全部群组");
            mine.addAll(others);
            return page(mine, c.num("page"), c.num("pageSize"));
        });
        s.on("UserAddGroup", c -> {
            GroupCalls.group(c.num("groupId"));
            if (!GroupCalls.join(c.num("groupId"), c.needUser())) throw new ApiError("您已在该群组中");
            return true;
        });
        s.on("CreatGroup", c -> {
            Account me = c.needUser();
            if (me.info.get("Merit").getAsInt() <= 200) throw new ApiError("功德值小于200，不能创建群");
            if (c.str("groupName").isEmpty() || c.str("description").isEmpty()) throw new ApiError("请填写相关内容");
            return String.valueOf(GroupCalls.create(me, c.str("groupName"), c.str("description")));
        });
        s.adminCalls.put("signUp", p -> signUps.computeIfAbsent(Integer.parseInt(p.get("activeId")), k -> new HashSet<>()).add(s.accounts.get(p.get("account"))));
        s.adminCalls.put("merit", p -> s.accounts.get(p.get("account")).info.addProperty("Merit", Integer.parseInt(p.get("merit"))));
    }

    private List<JsonObject> withCounts(List<JsonObject> actives) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : actives) {
            JsonObject row = a.deepCopy();
            row.addProperty("SignUpNums", signUps.getOrDefault(a.get("Id").getAsInt(), Set.of()).size());
            out.add(row);
        }
        return out;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size()));
    }
}
