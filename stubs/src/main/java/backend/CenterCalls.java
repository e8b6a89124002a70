package backend;

import com.google.gson.JsonObject;

/** The personal centre: its calls are the account's, the wallet's and ListByType's; the update row is the switch set's. */
class CenterCalls {

    static void register(AppServer s) {
        // A test's own call: upgrade(open, url, title) opens (1) or closes (0) the update row with its file and title.
        s.adminCalls.put("upgrade", p -> {
            JsonObject set = s.settings().getAsJsonObject("switchSet");
            set.addProperty("IsOpenUpgrade", Integer.parseInt(p.get("open")));
            set.addProperty("UpgradeUrl", p.getOrDefault("url", ""));
            set.addProperty("UpgradeTitle", p.getOrDefault("title", ""));
        });
        // A test's own call: profile(account, sign, birthday, sex) fills in what the user would edit on their data screen.
        s.adminCalls.put("profile", p -> {
            JsonObject info = s.accounts.get(p.get("account")).info;
            info.addProperty("SignFaith", p.get("sign"));
            info.addProperty("Birthday", p.get("birthday"));
            info.addProperty("Sex", Boolean.parseBoolean(p.get("sex")));
        });
    }
}
