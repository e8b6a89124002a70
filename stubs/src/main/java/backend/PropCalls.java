package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The props catalogue (wooden fish, beads, incense, unlock-all, offerings) and who owns what. */
class PropCalls {

    static void register(AppServer s) {
        s.on("ListProps", c -> {
            int page = c.num("page");
            int pageSize = c.num("pageSize");
            JsonArray all = s.settings().getAsJsonArray("props");
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * pageSize; i >= 0 && i < all.size() && i < page * pageSize; i++) {
                JsonObject p = all.get(i).getAsJsonObject().deepCopy();
                p.addProperty("PicUrl", s.url() + "/web/prop_" + p.get("Id").getAsInt() + ".png");
                // Status 1: the caller owns the prop.
                p.addProperty("Status", c.user != null && c.user.ownedProps.contains(p.get("Id").getAsInt()) ? 1 : 0);
                out.add(p);
            }
            return out;
        });
    }
}
