/*
 * Prepares the shared setup for every test class: a new default EventBus, butterknife's click
 * guard switched back on, and one AppServer per JVM whose address is published in the system
 * property jxmy.server. start() clears the bus and then calls url(). url() resets the guard on
 * every call and creates the server only while the property is unset. admin() posts form-encoded
 * pairs to the server's /admin/ routes, which tests use to create accounts and credit wallets.
 */
package britenex.buddha;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.AppServer;

/**
 * Runs the app's server stand-in once per test JVM and points the app at it (setting "jxmy.server");
 * call it before each test class.
 */
public final class Backend {

    /** Call before each test class: the server, and a fresh event bus. */
    public static synchronized String start() {
        try {
            // A fresh event bus: screens an earlier test class left open must not hear this class's events.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return url();
    }

    /** The server's address; starts it once per test JVM. */
    public static synchronized String url() {
        // butterknife re-arms its tap guard with a task on the main looper; a test that ends right after a
        // tap would leave it down for the next test.
        try {
            // The static flag is set back to true directly, instead of waiting for the looper
            // task.
            java.lang.reflect.Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The property also acts as the flag: once it is set, no further server is created.
        String url = java.lang.System.getProperty("jxmy.server");
        if (url == null) {
            // One connection a call: a kept-alive connection the server has closed fails the next call.
            java.lang.System.setProperty("http.keepAlive", "false");
            try {
                url = new AppServer(0).url();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            java.lang.System.setProperty("jxmy.server", url);
        }
        return url;
    }

    /** A test's own call to the server, e.g. admin("credit", "account", "138…", "amount", "600"). */
    public static void admin(String name, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // Reads the pairs two at a time: ("account", "x", "amount", "600") gives
        // account=x&amount=600. Only values are URL-encoded, and an unpaired last key is dropped.
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url() + "/admin/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any answer other than 200 fails the test with the route's name.
        if (c.getResponseCode() != 200) {
            throw new IllegalStateException(name + " refused");
        }
    }
}
