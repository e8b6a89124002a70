/*
 * Collects stack traces in one static list. keep turns a throwable into text, logs it at error
 * level and appends it. handle feeds in exceptions that screens caught, init routes uncaught ones
 * here, and submitLog writes the list out at info level and empties it. The list is locked on
 * itself because keep can run on any thread.
 */
package britenex.buddha.exception;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/** Catches what the screens don't handle: logs it and keeps it, so that it can be submitted. */
public class ExCatch {
    private static final String TAG = "ExCatch";
    private static final List<String> log = new ArrayList<>();

    /** Also catches what no thread handles. */
    public static void init() {
        // The previous default handler is saved and called after keeping, so the usual crash
        // handling still runs. Calling init twice wraps the handler twice and keeps each crash
        // twice.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            keep(e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    public static void handle(Exception e) {
        keep(e);
    }

    /** Writes what was kept to the log and starts a new one. */
    public static void submitLog() {
        synchronized (log) {
            for (String entry : log) {
                Log.i(TAG, entry);
            }
            // Clearing inside the same lock means an entry kept during the flush is neither lost
            // nor written twice.
            log.clear();
        }
    }

    private static void keep(Throwable e) {
        StringWriter trace = new StringWriter();
        // The trace is rendered once, and the same text goes both to the log and to the kept list.
        e.printStackTrace(new PrintWriter(trace));
        Log.e(TAG, trace.toString());
        synchronized (log) {
            log.add(trace.toString());
        }
    }
}
