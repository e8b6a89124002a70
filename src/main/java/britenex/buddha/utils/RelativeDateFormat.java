/*
 * Sorts the minutes from DateUtil.minutesSince into minutes, hours or days through string
 * resources, and falls back to the date part or the raw text.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;

/** A server time ("yyyy-MM-dd HH:mm:ss") as how long ago it was; older than 30 days, its date. */
public class RelativeDateFormat {

    public static String format(Context context, String time) {
        try {
            // A future time is clamped to 0 and then shown as 1 minute; 150 minutes shows as 2
            // hours, and 3000 minutes as 2 days.
            long minutes = Math.max(0, DateUtil.minutesSince(time));
            if (minutes < 60) {
                return context.getString(R.string.minutes_before, Math.max(1, minutes));
            } else if (minutes < 24 * 60) {
                return context.getString(R.string.hours_before, minutes / 60);
            } else if (minutes < 30 * 24 * 60) {
                return context.getString(R.string.days_before, minutes / (24 * 60));
            }
            // An unreadable time counts from the epoch and lands here; text shorter than 10
            // characters throws and comes back unchanged.
            return time.substring(0, 10);
        } catch (Exception e) {
            return time;
        }
    }
}
