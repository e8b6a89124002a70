/*
 * Seeds each account's sittings from the zen settings, dated that many days before registration,
 * and adds a zero-minute sitting stamped with the current time on each SitStart. The week and
 * month spans are taken from the day of registration, not the day of the call. Totals count
 * sittings on or after the first day of the span. The day list groups sittings by date, newest
 * first. ListCurSit lists users whose sitting started within the last hour and puts their count in
 * RowCount.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.AppServer.Account;

/** Meditation: each user's sittings (day, minutes), their totals over a span, who sits now (the banners are ListByType's "news"). */
class ZenCalls {
    /** One sitting: its day, its minutes and when it started. */
    static class Sitting {
        final LocalDate day;
        final int minutes;
        final LocalDateTime started;

        Sitting(LocalDate day, int minutes, LocalDateTime started) {
            this.day = day;
            this.minutes = minutes;
            this.started = started;
        }
    }

    static void register(AppServer s) {
        Map<Account, List<Sitting>> sittings = new java.util.HashMap<>();
        JsonObject zen = s.settings().getAsJsonObject("zen");
        for (JsonElement e : zen.getAsJsonArray("sittings")) {
            JsonObject o = e.getAsJsonObject();
            sittings.computeIfAbsent(s.accounts.get(o.get("Mobile").getAsString()), a -> new ArrayList<>())
                    .add(new Sitting(LocalDate.now().minusDays(o.get("DaysAgo").getAsInt()), o.get("Minutes").getAsInt(), null));
        }
        s.on("SitStart", c -> sittings.computeIfAbsent(c.needUser(), a -> new ArrayList<>())
                .add(new Sitting(LocalDate.now(), 0, LocalDateTime.now())));
        LocalDate today = LocalDate.now();
        s.on("GetSitInfoCurWeek", c -> totals(sittings.get(c.needUser()), today.with(DayOfWeek.MONDAY)));
        s.on("GetSitInfoCurMonth", c -> totals(sittings.get(c.needUser()), today.withDayOfMonth(1)));
        s.on("GetSitInfoAll", c -> totals(sittings.get(c.needUser()), LocalDate.MIN));
        s.on("sitInMeditationList", c -> {
            Map<LocalDate, int[]> days = new TreeMap<>(java.util.Comparator.reverseOrder());
            for (Sitting t : sittings.getOrDefault(c.needUser(), new ArrayList<>())) {
                int[] d = days.computeIfAbsent(t.day, k -> new int[2]);
                d[0]++;
                d[1] += t.minutes;
            }
            JsonArray rows = new JsonArray();
            days.entrySet().stream().skip((long) (c.num("pageIndex") - 1) * c.num("pageSize")).limit(c.num("pageSize"))
                    .forEach(e -> {
                        JsonObject row = new JsonObject();
                        row.addProperty("CreateTime", e.getKey() + " 00:00:00");
                        row.addProperty("Times", e.getValue()[0]);
                        row.addProperty("TotalDuration", e.getValue()[1] * 60);
                        row.addProperty("TotalMinutes", e.getValue()[1]);
                        rows.add(row);
                    });
            JsonObject result = new JsonObject();
            result.add("Rows", rows);
            return result;
        });
        s.on("ListCurSit", c -> {
            LocalDateTime hourAgo = LocalDateTime.now().minusHours(1);
            List<JsonObject> now = new ArrayList<>();
            sittings.forEach((a, list) -> {
                if (list.stream().anyMatch(t -> t.started != null && t.started.isAfter(hourAgo))) {
                    JsonObject u = new JsonObject();
                    u.add("Name", a.info.get("Name"));
                    u.add("FaceImageCode", a.info.get("FaceImage"));
                    now.add(u);
                }
            });
            c.fields.addProperty("RowCount", now.size());
            int size = c.num("pageSize");
            return now.subList(Math.min(now.size(), (c.num("pageIndex") - 1) * size), Math.min(now.size(), c.num("pageIndex") * size));
        });
    }

    /** Days sat, sittings, minutes, average minutes per sitting and the longest, since that day. */
    private static JsonObject totals(List<Sitting> list, LocalDate from) {
        int times = 0, minutes = 0, longest = 0;
        java.util.Set<LocalDate> days = new java.util.HashSet<>();
        for (Sitting t : list == null ? new ArrayList<Sitting>() : list) {
            if (!t.day.isBefore(from)) {
                times++;
                minutes += t.minutes;
                longest = Math.max(longest, t.minutes);
                days.add(t.day);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("TotalDays", days.size());
        o.addProperty("TotalTimes", times);
        o.addProperty("TotalDuration", minutes);
        o.addProperty("AvgDuration", times == 0 ? 0 : minutes / times);
        o.addProperty("MaxDuration", longest);
        return o;
    }
}
