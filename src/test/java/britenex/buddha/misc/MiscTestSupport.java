/*
 * Gives this package's tests a signed-in user without going through any screen. Accounts are made
 * on the test backend and logged in with a direct call whose result becomes the app's session
 * user. waitFor is the polling wait the tests use for background replies.
 */
package britenex.buddha.misc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.UserInfo;

/** Sign-in and waiting for the app's background work, for this area's tests. */
final class MiscTestSupport {
    /**
     * Counter added to a time-based offset so accounts made in one run differ; for example, next 0
     * and an offset of 1234 give 13900001234.
     */
    private static int next = 0;

    /** A new account, signed in (its password is 123456). */
    static String newUser() throws Exception {
        String account = "1390000" + String.format("%04d", next++ + (int) (System.nanoTime() % 5000));
        Backend.admin("addAccount", "account", account, "name", "善友", "password", "123456");
        signIn(account);
        return account;
    }

    static void signIn(String account) throws Exception {
        // Every account here uses password 123456. The MD5 of it plus the fixed suffix is
        // formatted as 32 hex digits, zero-padded because BigInteger drops leading zeros.
        String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(("123456YOUR_PASSWORD_SALT").getBytes("UTF-8"))));
        MainApplication.userInfo = new DataHandle<>(new UserInfo()).appCallPost(User.loginNew(account, hash, 1, ""), UserInfo.class).getResult();
    }

    static void signOut() {
        MainApplication.userInfo = null;
        // Clears both session fields so the next test starts signed out.
        MainApplication.token = null;
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s. A final idle runs anything posted after the last
        // sleep before the verdict.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
