/*
 * Registers the chant, merit, ranking, sign-in, sound and news calls on the server, and keeps all
 * counts in static in-memory maps keyed by account. A chant upload adds its count to that day's
 * total. Through addMerit it also adds the count to the account's Merit and to the per-day merit
 * map, and it renumbers every account's MeritOrder. The rankings read these values back, sorted by
 * merit with zero-merit accounts left out, and cut into one-based pages: page 2 with pageSize 10
 * gives rows 10 to 19. Dates come from today(), so changing dayOffset moves the day that counts
 * land on, the week that ListWeekTop sums and whether a sign-in continues a streak. Sounds and
 * news are deep-copied before fields are added.
 */
package backend;

import backend.AppServer.Account;
import backend.AppServer.ApiError;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.ToIntFunction;

/**
 * Chant counts per day (wooden fish and beads) and their logs, merit and its rankings (all time,
 * among followed users, this week), daily sign-in, the sleep sounds and the news pages by type.
 * Each knock or bead uploaded is one merit.
 */
class StatsCalls {
    /** Days added to the server's today (a test's own call "clock"). */
    static int dayOffset;
    /** Per account and kind ("muyu", "nianzhu"): count per day. */
    private static final Map<Account, Map<String, TreeMap<LocalDate, Integer>>> chants = new HashMap<>();
    /** Per account: merit gained per day. */
    private static final Map<Account, TreeMap<LocalDate, Integer>> meritDays = new HashMap<>();
    /** Per account: {last sign-in day, consecutive days}. */
    private static final Map<Account, long[]> signs = new HashMap<>();
    private static final Map<Account, Set<Account>> follows = new HashMap<>();

    static LocalDate today() {
        return LocalDate.now().plusDays(dayOffset);
    }

    static void follow(Account who, Account whom) {
        follows.computeIfAbsent(who, k -> new HashSet<>()).add(whom);
        whom.info.addProperty("FansCount", follows.values().stream().filter(f -> f.contains(whom)).count());
    }

    static void register(AppServer s) {
        s.on("PostChantBuddhaForWoodenFish", c -> chant(s, c.needUser(), "muyu", c.str("json")));
        s.on("PostChantBuddhaForNianzhu", c -> chant(s, c.needUser(), "nianzhu", c.str("json")));
        s.on("GetMuYuChantBuddhaDataByDate", c -> dayData(c.needUser(), "muyu", c.str("date")));
        s.on("GetChantBuddhaDataByDate", c -> dayData(c.needUser(), "nianzhu", c.str("date")));
        s.on("ListMuYuBuddhaLogForDay", c -> dayLogs(c.needUser(), "muyu", c.num("page"), c.num("pageSize")));
        s.on("ListChantBuddhaLogForDay", c -> dayLogs(c.needUser(), "nianzhu", c.num("page"), c.num("pageSize")));
        s.on("getMeritListAll", c -> ranking(s.accounts.values(), a -> a.info.get("Merit").getAsInt(), c.num("page"), c.num("pageSize")));
        s.on("getListUserFollow", c -> {
            Account who = byCode(s, c.str("userId"));
            return ranking(who == null ? new HashSet<>() : follows.getOrDefault(who, new HashSet<>()),
                    a -> a.info.get("Merit").getAsInt(), c.num("page"), c.num("pageSize"));
        });
        s.on("ListWeekTop", c -> {
            LocalDate monday = today().with(DayOfWeek.MONDAY);
            return ranking(s.accounts.values(), a -> meritDays.getOrDefault(a, new TreeMap<>()).tailMap(monday)
                    .values().stream().mapToInt(Integer::intValue).sum(), c.num("page"), c.num("pageSize"));
        });
        s.on("UserSign", c -> {
            Account a = c.needUser();
            long day = today().toEpochDay();
            long[] last = signs.computeIfAbsent(a, k -> new long[]{Long.MIN_VALUE, 0});
            if (last[0] == day) return meritResult((int) last[1], 0);
            last[1] = last[0] == day - 1 ? last[1] + 1 : 1;
            last[0] = day;
            int merit = s.settings().get("signMerit").getAsInt();
            addMerit(s, a, merit);
            return meritResult((int) last[1], merit);
        });
        s.on("SoundListAllByType", c -> {
            JsonArray out = new JsonArray();
            JsonArray all = s.settings().getAsJsonArray("sounds");
            for (int i = 0; i < all.size(); i++) {
                JsonObject o = all.get(i).getAsJsonObject().deepCopy();
                o.addProperty("SoundUrl", s.url() + "/web/sound/" + o.get("Id").getAsInt() + ".mp3");
                if (o.get("TypeId").getAsInt() == c.num("type")) out.add(o);
            }
            return page(out, c.num("pageIndex"), c.num("pageSize"));
        });
        s.on("ListByType", c -> {
            JsonObject news = s.settings().getAsJsonObject("news");
            JsonArray all = news.has(c.str("typeId")) ? news.getAsJsonArray(c.str("typeId")) : new JsonArray();
            JsonArray out = new JsonArray();
            for (int i = 0; i < all.size(); i++) {
                JsonObject o = all.get(i).getAsJsonObject().deepCopy();
                o.addProperty("Id", i + 1);
                out.add(o);
            }
            return c.params.containsKey("page") ? page(out, c.num("page"), c.num("pageSize")) : out;
        });
    }

    private static Object chant(AppServer s, Account a, String kind, String json) {
        int count = JsonParser.parseString(json).getAsJsonObject().get("PropsId").getAsInt();
        if (count <= 0) throw new ApiError("参数错误 json");
        chants.computeIfAbsent(a, k -> new HashMap<>()).computeIfAbsent(kind, k -> new TreeMap<>())
                .merge(today(), count, Integer::sum);
        addMerit(s, a, count);
        return meritResult(0, count);
    }

    private static TreeMap<LocalDate, Integer> days(Account a, String kind) {
        return chants.getOrDefault(a, new HashMap<>()).getOrDefault(kind, new TreeMap<>());
    }

    private static Object dayData(Account a, String kind, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("TotalTimes", days(a, kind).values().stream().mapToInt(Integer::intValue).sum());
        o.addProperty("CurDayTimes", days(a, kind).getOrDefault(LocalDate.parse(date), 0));
        return o;
    }

    /** One row per day with chants, the latest first. */
    private static Object dayLogs(Account a, String kind, int page, int pageSize) {
        JsonArray out = new JsonArray();
        days(a, kind).descendingMap().forEach((day, count) -> {
            JsonObject o = new JsonObject();
            o.addProperty("Id", day.toEpochDay());
            o.addProperty("ChantTimes", count);
            o.addProperty("MeritValue", count);
            o.addProperty("CreateTime", day.toString());
            out.add(o);
        });
        return page(out, page, pageSize);
    }

    private static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < all.size() && i < page * pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject meritResult(int opId, int merit) {
        JsonObject o = new JsonObject();
        o.addProperty("OpId", opId);
        o.addProperty("MeritValue", merit);
        o.addProperty("Status", true);
        return o;
    }

    /** Adds merit to the account and ranks all accounts again by merit (MeritOrder 0: not ranked). */
    static void addMerit(AppServer s, Account a, int merit) {
        a.info.addProperty("Merit", a.info.get("Merit").getAsInt() + merit);
        meritDays.computeIfAbsent(a, k -> new TreeMap<>()).merge(today(), merit, Integer::sum);
        List<Account> ranked = ranked(s.accounts.values(), x -> x.info.get("Merit").getAsInt());
        for (Account x : s.accounts.values()) {
            x.info.addProperty("MeritOrder", ranked.indexOf(x) + 1);
        }
    }

    private static List<Account> ranked(Iterable<Account> who, ToIntFunction<Account> merit) {
        List<Account> out = new ArrayList<>();
        for (Account a : who) {
            if (merit.applyAsInt(a) > 0) out.add(a);
        }
        out.sort(Comparator.comparingInt(merit).reversed());
        return out;
    }

    /** A page of the users with merit, the most first: {Rows, PageCount, RecordCount}. */
    private static Object ranking(Iterable<Account> who, ToIntFunction<Account> merit, int page, int pageSize) {
        List<Account> ranked = ranked(who, merit);
        JsonArray rows = new JsonArray();
        for (Account a : ranked) {
            JsonObject o = new JsonObject();
            o.add("Code", a.info.get("Code"));
            o.add("Name", a.info.get("Name"));
            JsonElement sex = a.info.get("Sex");
            o.addProperty("Sex", sex != null && sex.getAsBoolean() ? 1 : 0);
            JsonElement face = a.info.get("FaceImage");
            o.addProperty("FaceImageCode", face == null ? "" : face.getAsString());
            o.addProperty("MeritValue", merit.applyAsInt(a));
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("Rows", page(rows, page, pageSize));
        o.addProperty("PageCount", (ranked.size() + pageSize - 1) / pageSize);
        o.addProperty("RecordCount", ranked.size());
        return o;
    }

    private static Account byCode(AppServer s, String code) {
        for (Account a : s.accounts.values()) {
            if (a.info.get("Code").getAsString().equals(code)) return a;
        }
        return null;
    }
}
