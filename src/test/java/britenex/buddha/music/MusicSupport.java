/*
 * Shared helpers for the music, release-notes and altar tests: sign in as a new server account,
 * sign out, and run the main looper until a condition holds.
 */
package britenex.buddha.music;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.UserInfo;

/** What the music, release notes and altar tests share: a signed-in account, and waiting for the app's background work. */
public final class MusicSupport {

    /** Makes a new account on the server and signs in as it. */
    public static void signIn(String account) throws Exception {
        // The display name is 善信 plus the account's last two digits; for example, an account
        // ending in 01 gives 善信01.
        Backend.admin("addAccount", "account", account, "name", "善信" + account.substring(account.length() - 2), "password", "123456");
        AppCall call = User.login(account, "123456", 1, "");
        // The login result is converted to UserInfo by a JSON round trip, so it works for any
        // Result object whose fields match.
        MainApplication.userInfo = new Gson().fromJson(new Gson().toJson(call.Result), UserInfo.class);
    }

    public static void signOut() {
        // Clearing both the user and the token keeps one test's login out of the next.
        MainApplication.userInfo = null;
        MainApplication.token = "";
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // 250 tries with 20 ms sleeps bound the wait at about 5 s. The looper is idled before each
        // check, so until(() -> true) simply runs pending main-thread work once.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
