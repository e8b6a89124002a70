/*
 * Keeps, per account, a count of tributes paid for but not yet offered. paid raises the count and
 * each Tribute/Post lowers it, so a priced tribute needs one payment per offering, while a free
 * one can be offered at any time. Both maps live only in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The altar's tributes (settings "tributes"): the catalogue by slot type, and offering one, which records it
 * and grants its merit. A paid tribute is offered once per payment (WalletCalls' CapitalPay calls paid).
 */
class TributeCalls {
    private static final Map<AppServer.Account, Map<Integer, Integer>> paidNotOffered = new HashMap<>();
    private static final Map<AppServer.Account, List<JsonObject>> offered = new HashMap<>();

    static void register(AppServer s) {
        s.on("Tribute/List", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.settings().getAsJsonArray("tributes")) {
                if (e.getAsJsonObject().get("TributeTypeId").getAsInt() == c.num("tributeTypeId")) {
                    out.add(e);
                }
            }
            return out;
        });
        s.on("Tribute/Post", c -> {
            AppServer.Account a = c.needUser();
            JsonObject t = find(s, "Id", c.num("tributeId"));
            if (t == null) {
                throw new AppServer.ApiError("没有这个贡品");
            }
            synchronized (paidNotOffered) {
                Map<Integer, Integer> paid = paidNotOffered.computeIfAbsent(a, k -> new HashMap<>());
                if (t.get("Price").getAsInt() > 0 && paid.getOrDefault(t.get("Id").getAsInt(), 0) <= 0) {
                    throw new AppServer.ApiError("贡品未支付");
                }
                paid.merge(t.get("Id").getAsInt(), -1, Integer::sum);
                JsonObject o = new JsonObject();
                o.addProperty("TributeId", t.get("Id").getAsInt());
                o.addProperty("InitTime", c.str("initTime"));
                o.addProperty("EndTime", c.str("endTime"));
                offered.computeIfAbsent(a, k -> new ArrayList<>()).add(o);
                int merit = t.get("Merit").getAsInt();
                StatsCalls.addMerit(s, a, merit);
                JsonObject r = new JsonObject();
                r.addProperty("OpId", offered.get(a).size());
                r.addProperty("MeritValue", merit);
                r.addProperty("Status", true);
                return r;
            }
        });
    }

    /** The tribute whose field has this value, or null. */
    static JsonObject find(AppServer s, String field, int value) {
        for (JsonElement e : s.settings().getAsJsonArray("tributes")) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A payment for one offering of this tribute. */
    static void paid(AppServer.Account a, int tributeId) {
        synchronized (paidNotOffered) {
            paidNotOffered.computeIfAbsent(a, k -> new HashMap<>()).merge(tributeId, 1, Integer::sum);
        }
    }
}
