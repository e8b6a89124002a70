/*
 * CapitalPay looks up the prop by consume type, first in the settings' props and then in the
 * tributes, checks the sent price and the balance, and deducts the price. Tributes and type-900
 * props can be bought again and again and only update the merit owner. Any other prop is recorded
 * as owned and can be bought once.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The wallet of each account (in cents, 0 for a new one): its balance, and paying for a prop from it.
 * An altar tribute (TributeCalls) is paid for each time it is offered.
 * An offering (type 900) can be given again and again, and keeps the merit owner name it names.
 */
class WalletCalls {

    static void register(AppServer s) {
        s.on("GetCapitalUser", c -> balance(c.needUser()));
        s.on("SaveMeritOwner", c -> {
            saveMeritOwner(c.needUser(), c.str("meritOwnerName"));
            return c.user.info;
        });
        s.on("CapitalPay", c -> {
            AppServer.Account a = c.needUser();
            JsonObject prop = null;
            for (JsonElement e : s.settings().getAsJsonArray("props")) {
                if (e.getAsJsonObject().get("ConsumeTypeId").getAsInt() == c.num("consumeTypeId")) {
                    prop = e.getAsJsonObject();
                }
            }
            if (prop == null) {
                prop = TributeCalls.find(s, "ConsumeTypeId", c.num("consumeTypeId"));
            }
            if (prop == null) {
                throw new AppServer.ApiError("没有这个道具");
            }
            int price = prop.get("Price").getAsInt();
            if (c.num("price") != price) {
                throw new AppServer.ApiError("价格已变动");
            }
            boolean tribute = prop.has("TributeTypeId");
            boolean offering = tribute || prop.get("TypeId").getAsInt() == 900;
            if (!offering && a.ownedProps.contains(prop.get("Id").getAsInt())) {
                throw new AppServer.ApiError("已拥有该道具");
            }
            if (a.wallet < price) {
                throw new AppServer.ApiError("余额不足");
            }
            a.wallet -= price;
            if (tribute) {
                TributeCalls.paid(a, prop.get("Id").getAsInt());
            }
            if (offering) {
                saveMeritOwner(a, c.params.get("meritOwnerName"));
                return balance(a);
            }
            a.ownedProps.add(prop.get("Id").getAsInt());
            // The unlock-all prop (type 800) unlocks every wooden fish, bead and incense style.
            if (prop.get("TypeId").getAsInt() == 800) {
                for (JsonElement e : s.settings().getAsJsonArray("props")) {
                    int type = e.getAsJsonObject().get("TypeId").getAsInt();
                    if (type == 100 || type == 200 || type == 400) {
                        a.ownedProps.add(e.getAsJsonObject().get("Id").getAsInt());
                    }
                }
            }
            return balance(a);
        });
    }

    /** The name the account's merit is dedicated to, kept with its user info. */
    private static void saveMeritOwner(AppServer.Account a, String name) {
        if (name != null && !name.isEmpty()) {
            a.info.addProperty("MeritOwnerName", name);
        }
    }

    private static JsonObject balance(AppServer.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("AvailableMoney", a.wallet);
        return o;
    }
}
