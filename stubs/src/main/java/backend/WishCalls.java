/*
 * Keeps wishes in one in-memory list local to register, in posting order, with ids taken from the
 * server's nextId. The square and a user's own pages walk the list newest first. Blessing adds the
 * caller to a set, so repeated blessings by one user count once.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.AppServer.Account;
import backend.AppServer.ApiError;

/**
 * Wishes (祈愿): each user's wishes, public or private; the square shows how many people made
 * wishes and the latest public ones; a user blesses a wish once; a user pages through and deletes
 * their own wishes.
 */
class WishCalls {

    static class Wish {
        int id;
        Account owner;
        String contents;
        int isPublic;
        final Set<Account> blessedBy = new HashSet<>();
    }

    static void register(AppServer s) {
        List<Wish> wishes = new ArrayList<>(); // oldest first
        s.on("PostQiYuan", c -> {
            Account me = c.needUser();
            String content = c.str("content").trim();
            if (content.isEmpty()) {
                throw new ApiError("请写下你的心愿");
            }
            Wish w = new Wish();
            w.id = s.nextId();
            w.owner = me;
            w.contents = content;
            w.isPublic = c.num("isPublic") == 0 ? 0 : 1;
            wishes.add(w);
            return w.id;
        });
        s.on("ListLastQiYuan", c -> {
            JsonObject square = new JsonObject();
            Set<Account> people = new HashSet<>();
            wishes.forEach(w -> people.add(w.owner));
            square.addProperty("Count", people.size());
            com.google.gson.JsonArray data = new com.google.gson.JsonArray();
            for (int i = wishes.size() - 1; i >= 0 && data.size() < c.num("count"); i--) {
                if (wishes.get(i).isPublic == 1) {
                    data.add(json(wishes.get(i), c.user));
                }
            }
            square.add("Data", data);
            return square;
        });
        s.on("commitWishBless", c -> {
            Account me = c.needUser();
            Wish w = find(wishes, c.num("wishId"));
            if (w.isPublic == 0 && w.owner != me) {
                throw new ApiError("祈愿不存在");
            }
            w.blessedBy.add(me);
            return w.blessedBy.size();
        });
        s.on("ListMyQiYuan", c -> {
            Account me = c.needUser();
            int size = c.num("pageSize"), skip = (c.num("pageNum") - 1) * size;
            List<JsonObject> page = new ArrayList<>();
            for (int i = wishes.size() - 1; i >= 0 && page.size() < size; i--) {
                if (wishes.get(i).owner == me && skip-- <= 0) {
                    page.add(json(wishes.get(i), me));
                }
            }
            return page;
        });
        s.on("deleteWish", c -> {
            Account me = c.needUser();
            Wish w = find(wishes, c.num("id"));
            if (w.owner != me) {
                throw new ApiError("只能删除自己的祈愿");
            }
            wishes.remove(w);
            return true;
        });
    }

    private static Wish find(List<Wish> wishes, int id) {
        for (Wish w : wishes) {
            if (w.id == id) {
                return w;
            }
        }
        throw new ApiError("祈愿不存在");
    }

    private static JsonObject json(Wish w, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", w.id);
        o.add("Name", w.owner.info.get("Name"));
        JsonElement face = w.owner.info.get("FaceImage");
        o.addProperty("FaceImageCode", face == null ? "" : face.getAsString());
        o.addProperty("Contents", w.contents);
        o.addProperty("IsPublic", w.isPublic);
        o.addProperty("IsBless", w.blessedBy.contains(viewer) ? 1 : 0);
        o.addProperty("BlessNums", w.blessedBy.size());
        return o;
    }
}
