package backend;

import backend.AppServer.Account;
import backend.AppServer.ApiError;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Music and release notes: the sounds by type, the music sheets (recommended ones, each user's own
 * and collected ones) and the release (放生) notes, mine and all.
 */
class MusicCalls {
    private static final Map<AppServer, MusicCalls> OF = new HashMap<>();
    private final List<JsonObject> sheets = new ArrayList<>();
    private final Map<String, Set<Integer>> collects = new HashMap<>();
    private final List<JsonObject> notes = new ArrayList<>();

    static MusicCalls of(AppServer s) {
        return OF.get(s);
    }

    static void register(AppServer s) {
        MusicCalls m = new MusicCalls();
        OF.put(s, m);
        for (JsonElement e : s.settings().getAsJsonArray("soundSheets")) {
            m.sheets.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : s.settings().getAsJsonArray("releaseNotes")) {
            m.notes.add(e.getAsJsonObject().deepCopy());
        }
        s.on("SoundSheetListRecom", c -> {
            List<JsonObject> recommended = new ArrayList<>();
            for (JsonObject sheet : m.sheets) {
                if (sheet.get("Recommend").getAsBoolean()) {
                    recommended.add(sheet);
                }
            }
            return page(recommended, c.num("pageIndex"), c.num("pageSize"));
        });
        s.on("DeleteSoundSheet", c -> {
            String me = code(c.needUser());
            List<JsonObject> mine = new ArrayList<>();
            for (int id : ids(c.str("ids"))) {
                JsonObject sheet = m.sheet(id);
                if (sheet == null || !me.equals(sheet.get("Owner").getAsString())) throw new ApiError("歌单不存在");
                mine.add(sheet);
            }
            m.sheets.removeAll(mine);
            for (JsonObject sheet : mine) {
                for (Set<Integer> set : m.collects.values()) set.remove(sheet.get("Id").getAsInt());
            }
            return true;
        });
        s.on("CancelCollectSoundSheet", c -> {
            Set<Integer> collected = m.collected(code(c.needUser()));
            List<Integer> ids = ids(c.str("ids"));
            if (!collected.containsAll(ids)) throw new ApiError("未收藏该歌单");
            collected.removeAll(ids);
            return true;
        });
        s.on("ListMy", c -> {
            String me = code(c.needUser());
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject note : m.notes) {
                if (me.equals(note.get("Owner").getAsString())) mine.add(0, note);
            }
            return page(mine, c.num("pageIndex"), c.num("pageSize"));
        });
        s.on("ListAll", c -> {
            List<JsonObject> all = new ArrayList<>(m.notes);
            java.util.Collections.reverse(all);
            return page(all, c.num("pageIndex"), c.num("pageSize"));
        });
    }

    /** A test's own calls: addSheet(account, id, title, collect 0/1), addReleaseNote(account, contents, price, feedback). */
    synchronized void admin(AppServer s, String name, Map<String, String> p) {
        Account a = s.accounts.get(p.get("account"));
        if (name.equals("addSheet")) {
            JsonObject sheet = new JsonObject();
            sheet.addProperty("Id", Integer.parseInt(p.get("id")));
            sheet.addProperty("Title", p.get("title"));
            sheet.addProperty("Recommend", false);
            boolean collect = "1".equals(p.get("collect"));
            // A collected sheet belongs to nobody in particular; an own one to the account.
            sheet.addProperty("Owner", collect ? "" : code(a));
            sheets.add(sheet);
            if (collect) collected(code(a)).add(sheet.get("Id").getAsInt());
        } else {
            JsonObject note = new JsonObject();
            note.addProperty("Id", notes.size() + 1);
            note.addProperty("Owner", code(a));
            note.addProperty("UserName", a.info.get("Name").getAsString());
            note.addProperty("Contents", p.get("contents"));
            note.addProperty("Price", Integer.parseInt(p.get("price")));
            note.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonArray feedback = new JsonArray();
            if (p.get("feedback") != null) {
                JsonObject f = new JsonObject();
                f.addProperty("Contents", p.get("feedback"));
                f.addProperty("PicUrl", "");
                f.addProperty("InfoTypeId", 1);
                feedback.add(f);
            }
            note.add("FeedBackList", feedback);
            notes.add(note);
        }
    }

    private JsonObject sheet(int id) {
        for (JsonObject sheet : sheets) {
            if (sheet.get("Id").getAsInt() == id) return sheet;
        }
        return null;
    }

    private Set<Integer> collected(String code) {
        return collects.computeIfAbsent(code, k -> new HashSet<>());
    }

    private static String code(Account a) {
        return a.info.get("Code").getAsString();
    }

    private static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
        }
        if (ids.isEmpty()) throw new ApiError("请选择歌单");
        return ids;
    }

    /** One page (from 1) of the list, without the server's own fields. */
    private static JsonArray page(List<JsonObject> list, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageIndex - 1) * pageSize); i < list.size() && i < pageIndex * pageSize; i++) {
            JsonObject o = list.get(i).deepCopy();
            o.remove("Owner");
            o.remove("Recommend");
            out.add(o);
        }
        return out;
    }
}
