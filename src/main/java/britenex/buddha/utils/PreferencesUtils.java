/*
 * Reads and writes string values in the private preferences file named preferences, with the token
 * stored under the key token.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in session's saved values: the login token and the last account. */
public class PreferencesUtils {
    private static final String NAME = "preferences";
    private static final String TOKEN = "token";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A key never written reads as an empty string rather than null.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getToken(Context context) {
        return getString(context, TOKEN);
    }

    public static void saveLoginToken(Context context, String token) {
        putString(context, TOKEN, token);
    }
}
