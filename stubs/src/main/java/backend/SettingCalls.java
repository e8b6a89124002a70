package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The settings screen: the app's newest version, and each user's addresses. */
class SettingCalls {

    static void register(AppServer s) {
        JsonObject version = s.settings().getAsJsonObject("version").deepCopy();
        s.on("GetNewVersion", c -> version);
        Map<AppServer.Account, List<JsonObject>> addresses = new HashMap<>();
        s.on("ListUserAddress", c -> addresses.getOrDefault(c.needUser(), new ArrayList<>()));
        // A test's own calls: release(code, name, desc) publishes a newer version;
        // addAddress(account, address) gives that account an address.
        s.adminCalls.put("release", p -> {
            version.addProperty("VersionCode", Integer.parseInt(p.get("code")));
            version.addProperty("VersionName", p.get("name"));
            version.addProperty("VersionDesc", p.get("desc"));
        });
        s.adminCalls.put("addAddress", p -> {
            JsonObject a = new JsonObject();
            a.addProperty("Address", p.get("address"));
            addresses.computeIfAbsent(s.accounts.get(p.get("account")), k -> new ArrayList<>()).add(a);
        });
    }
}
