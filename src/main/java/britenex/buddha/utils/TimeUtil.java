/*
 * Formats second counts as clock text and turns server time strings into epoch milliseconds or a
 * shorter display form.
 */
package britenex.buddha.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Durations and server times for display. */
public class TimeUtil {

    /** seconds as mm:ss, or hh:mm:ss from an hour on. */
    public static String formatSeconds(int seconds) {
        // 59 gives "00:59", 3599 gives "59:59", and 3600 switches to "01:00:00".
        return seconds >= 3600 ? formatHms(seconds) : String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** seconds as hh:mm:ss. */
    public static String formatHms(long seconds) {
        // 3725 gives 1 hour, 125 seconds left, so "01:02:05"; hours do not wrap at 24.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** A server time (yyyy-MM-dd HH:mm:ss, or with a T) in epoch milliseconds; 0 when unreadable. */
    public static long parseMillis(String time) {
        try {
            // Parsed in the device's default time zone; a null time throws inside the try and also
            // gives 0.
            return new SimpleDateFormat(DateUtil.DATE_TIME_FORMAT, Locale.getDefault()).parse(time.replace('T', ' ')).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A server time for display: yyyy-MM-dd HH:mm. */
    public static String formatTime(String time) {
        // Text that cannot be parsed is shown as it came.
        return parseMillis(time) == 0 ? time : DateUtil.format(parseMillis(time), "yyyy-MM-dd HH:mm");
    }
}
