/*
 * Wraps one private SharedPreferences file with typed getters and setters, so every screen reads
 * and writes the same store by key. It also keeps the chat server's host and port there and, while
 * a session is live, moves the chat client onto a new address. Writes use apply, so a value can be
 * read at once in this process while the disk write finishes in the background.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;

import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.entity.ChatService;

/** The app's settings and small saved values, in one SharedPreferences file. */
public class SpUtil {
    private static final String NAME = "config";

    /**
     * Looked up on each call; the platform hands back the same instance for the same name, so no
     * caller needs to hold one.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return sp(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static boolean getBooleanDefault(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string, not null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** Keeps the chat service's address where the chat client reads it. */
    public static void saveChatService(Context context, ChatService chatService) {
        // Host and port go in one edit, so a reader never sees one updated without the other.
        sp(context).edit().putString("chat_host", chatService.getIp()).putInt("chat_port", chatService.getPort()).apply();
    }

    /** After a new chat address is kept: a connected chat client (a signed-in session) reconnects to it. */
    public static void reconnectChat(Context context) {
        UdpSocketClient client = UdpSocketClient.getInstance(context);
        // A client that is not connected is left alone.
        if (client.connected) {
            // The old connection is closed before connect is called again.
            client.disconnect();
            client.connect(context);
        }
    }
}
