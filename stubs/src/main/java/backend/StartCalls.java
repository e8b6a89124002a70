package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** The start of the app: the log of each entry into it, and a user's details by code. */
class StartCalls {

    static void register(AppServer s) {
        List<JsonObject> enterLogs = new ArrayList<>();
        s.on("AddUserEnterLog", c -> {
            JsonObject log = JsonParser.parseString(c.str("json")).getAsJsonObject();
            log.addProperty("Code", c.user == null ? "" : c.user.info.get("Code").getAsString());
            enterLogs.add(log);
            return enterLogs.size();
        });
        s.on("GetUserInfoAll", c -> {
            for (AppServer.Account a : s.accounts.values()) {
                if (a.info.get("Code").getAsString().equals(c.str("code"))) {
                    JsonObject detail = new JsonObject();
                    detail.add("UserInfo", a.info);
                    return detail;
                }
            }
            throw new AppServer.ApiError("用户不存在");
        });
        // A test's own call: refused unless an entry was logged for that mobile (and that app version).
        s.adminCalls.put("enterLogged", p -> {
            for (JsonObject log : enterLogs) {
                if (p.get("mobile").equals(field(log, "Mobile"))
                        && (p.get("appVersion") == null || p.get("appVersion").equals(field(log, "AppVersion")))) {
                    return;
                }
            }
            throw new AppServer.ApiError("no entry logged");
        });
    }

    private static String field(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }
}
