/*
 * Formats and parses with a new SimpleDateFormat in the default locale on each call, so calls
 * never share a formatter. Server times are read as yyyy-MM-dd HH:mm:ss through millis, which
 * turns an unreadable time into 0, the epoch. minutesSince, isUnexpired and remainingMillis all
 * build on millis. Day offsets count back from the current moment in whole 24-hour steps.
 */
package britenex.buddha.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates and times as the app shows and sends them. */
public class DateUtil {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_HOUR_MINUTE = "HH:mm";
    /**
     * Holds the same value as DATE_TIME_FORMAT under a second name.
     */
    public static final String dateTimeFormat = DATE_TIME_FORMAT;

    /** Today, as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return formatNow(DATE_PATTERN);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /** The date plus amount of the Calendar field (1 = year, 12 = minute, ...), formatted. */
    public static String addTime(Date date, int amount, int field, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A negative amount moves back in time: amount -2 with field 5 (DAY_OF_MONTH) gives the
        // day two days earlier.
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** Whole years from birthday to now, both yyyy-MM-dd; 0 when either can't be read. */
    public static int getAge(String now, String birthday) {
        try {
            Calendar today = Calendar.getInstance();
            today.setTime(parse(now, DATE_PATTERN));
            Calendar born = Calendar.getInstance();
            born.setTime(parse(birthday, DATE_PATTERN));
            int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // The year difference drops by one when today's day of the year comes before the
            // birthday's: two dates 24 years apart, with today at day 61 and the birthday at day
            // 131, give 23.
            if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            // The result is never negative: a birthday after now gives 0.
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isToday(long millis) {
        return format(millis, DATE_PATTERN).equals(getCurrentDate());
    }

    /** The day offset days before today, as MM/dd (negative offsets are later days). */
    public static String getDayLabel(int offset) {
        return format(dayMillis(offset), "MM/dd");
    }

    /** The day offset days before today, as yyyy-MM-dd. */
    public static String getDayDate(int offset) {
        return format(dayMillis(offset), DATE_PATTERN);
    }

    private static long dayMillis(int offset) {
        // The long literal keeps the product in long range: offset 1 subtracts 86,400,000 ms, and
        // offset -1 adds it.
        return System.currentTimeMillis() - offset * 24L * 60 * 60 * 1000;
    }

    /** Minutes from time (yyyy-MM-dd HH:mm:ss) to now. */
    public static long minutesSince(String time) {
        // Integer division drops partial minutes, so a time 150 seconds ago gives 2, and a future
        // time gives a negative count.
        return (System.currentTimeMillis() - millis(time)) / 60000;
    }

    /** True while a tribute begun at startTime for durationMinutes still lasts. */
    public static boolean isUnexpired(String startTime, int durationMinutes) {
        return remainingMillis(startTime, durationMinutes) > 0;
    }

    public static long remainingMillis(String startTime, int durationMinutes) {
        // Clamped at 0, so a tribute that has ended never reports negative time; an unreadable
        // start counts from the epoch and gives 0 for any ordinary duration.
        return Math.max(0, millis(startTime) + durationMinutes * 60000L - System.currentTimeMillis());
    }

    /** minutes as "N小时M分钟" or "M分钟". */
    public static String formatMinutes(Context context, long minutes) {
        // 125 gives 2小时5分钟, 60 gives 1小时0分钟, and 45 gives 45分钟.
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    private static long millis(String time) {
        try {
            return parse(time, DATE_TIME_FORMAT).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
