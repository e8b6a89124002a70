package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import backend.AppServer.Account;
import backend.AppServer.ApiError;

/**
 * The merit tree (培福): each user's tree grows through seven stages by the manure spent on it, a
 * dose at a time; each new stage brings a lucky bag, and a full last stage bears a fruit to pick,
 * which starts the tree again. Manure comes from daily tasks: a done task leaves manure waiting to
 * be collected until its end time.
 */
class PeifuCalls {

    static class Wait {
        int Id;
        int ManureNums;
        String Memo;
        String EndTime;
        transient long end;
    }

    static class Tree {
        int stage = 1, used, available, fruitLogId, harvested;
        boolean bag;
        final List<Wait> waits = new ArrayList<>();
        final Map<Integer, String> taskDoneOn = new HashMap<>();
    }

    private static final Map<Account, Tree> trees = new WeakHashMap<>();
    private static int nextWaitId = 1, nextFruitId = 1;

    static void register(AppServer s) {
        s.on("GetPeifuInfoV2", c -> info(s, tree(c.needUser())));
        s.on("AddPeifuLogV2", c -> {
            Tree t = tree(c.needUser());
            int dose = cfg(s).get("dose").getAsInt();
            String msg = "";
            if (t.fruitLogId > 0) {
                msg = "果实已成熟，请先采摘";
            } else if (t.available < dose) {
                msg = "肥料不足" + dose + "g，完成每日任务可领取肥料";
            } else {
                t.available -= dose;
                t.used += dose;
                while (t.used >= need(s, t.stage)) {
                    if (t.stage == 7) {
                        t.used = need(s, 7);
                        t.fruitLogId = nextFruitId++;
                        break;
                    }
                    t.used -= need(s, t.stage);
                    t.stage++;
                    t.bag = true;
                }
            }
            c.fields.addProperty("ErrMsg", msg);
            return info(s, t);
        });
        s.on("GetFruid", c -> {
            Tree t = tree(c.needUser());
            if (t.fruitLogId == 0 || t.fruitLogId != c.num("fruitLogId")) throw new ApiError("没有可采摘的果实");
            t.fruitLogId = 0;
            t.stage = 1;
            t.used = 0;
            return ++t.harvested;
        });
        s.on("ListPeifuDayTask", c -> {
            Tree t = tree(c.needUser());
            JsonArray out = new JsonArray();
            for (JsonElement e : cfg(s).getAsJsonArray("tasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                task.addProperty("IsFinish", today().equals(t.taskDoneOn.get(task.get("Id").getAsInt())) ? 1 : 0);
                out.add(task);
            }
            return out;
        });
        s.on("ListMyManureWait", c -> {
            Tree t = tree(c.needUser());
            t.waits.removeIf(w -> w.end < System.currentTimeMillis());
            return t.waits;
        });
        s.on("ReceiveManure", c -> {
            Tree t = tree(c.needUser());
            int id = c.num("id");
            Wait w = t.waits.stream().filter(x -> x.Id == id).findFirst().orElseThrow(() -> new ApiError("肥料不存在"));
            t.waits.remove(w);
            if (w.end < System.currentTimeMillis()) throw new ApiError("肥料已过期");
            t.available += w.ManureNums;
            return w.ManureNums;
        });
        s.on("ClickFuBagV2", c -> {
            Tree t = tree(c.needUser());
            if (!t.bag) throw new ApiError("没有福袋");
            t.bag = false;
            int gift = cfg(s).get("bag").getAsInt();
            t.available += gift;
            return "恭喜获得" + gift + "g肥料";
        });
    }

    /**
     * A test's own call (admin peifuManure), standing in for a task done elsewhere in the app:
     * account and taskId (once a day per task), or account, grams and memo; hours until it expires
     * (the setting waitHours by default). False when the task is unknown or already done today.
     */
    static boolean addManure(AppServer s, Map<String, String> p) {
        Tree t = tree(s.accounts.get(p.get("account")));
        Wait w = new Wait();
        if (p.containsKey("taskId")) {
            int taskId = Integer.parseInt(p.get("taskId"));
            JsonObject task = null;
            for (JsonElement e : cfg(s).getAsJsonArray("tasks")) {
                if (e.getAsJsonObject().get("Id").getAsInt() == taskId) task = e.getAsJsonObject();
            }
            if (task == null || today().equals(t.taskDoneOn.get(taskId))) return false;
            t.taskDoneOn.put(taskId, today());
            w.ManureNums = task.get("ManureNums").getAsInt();
            w.Memo = task.get("Name").getAsString();
        } else {
            w.ManureNums = Integer.parseInt(p.get("grams"));
            w.Memo = p.get("memo");
        }
        double hours = p.containsKey("hours") ? Double.parseDouble(p.get("hours")) : cfg(s).get("waitHours").getAsDouble();
        w.Id = nextWaitId++;
        w.end = System.currentTimeMillis() + (long) (hours * 3600000);
        w.EndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(w.end));
        t.waits.add(w);
        return true;
    }

    private static Tree tree(Account a) {
        return trees.computeIfAbsent(a, k -> new Tree());
    }

    private static JsonObject cfg(AppServer s) {
        return s.settings().getAsJsonObject("peifu");
    }

    private static int need(AppServer s, int stage) {
        return cfg(s).getAsJsonArray("stages").get(stage - 1).getAsInt();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static JsonObject info(AppServer s, Tree t) {
        JsonObject o = new JsonObject();
        o.addProperty("IsHaveBag", t.bag ? 1 : 0);
        o.addProperty("AvailableManure", t.available);
        o.addProperty("CurrentStageId", t.stage);
        o.addProperty("CurrentStageRequireManure", need(s, t.stage));
        o.addProperty("CurrentStageUsedManure", t.used);
        o.addProperty("FruitLogId", t.fruitLogId);
        return o;
    }
}
