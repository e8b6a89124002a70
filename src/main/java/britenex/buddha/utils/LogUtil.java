/*
 * Forwards to android.util.Log through one shared instance: debug writes at debug level and log
 * writes at info level.
 */
package britenex.buddha.utils;

import android.util.Log;

/** The app's log. */
public class LogUtil {
    private static final LogUtil instance = new LogUtil();

    public static LogUtil getInstance() {
        return instance;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }
}
