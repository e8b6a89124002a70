/*
 * Shared helpers for the stats tests: they make and sign in accounts on the test backend, upload
 * chants with the app's own DataHandle calls, move the server clock, and run Robolectric's main
 * looper until asynchronous screens settle. newUser and signIn set MainApplication.userInfo, so
 * uploads after them act as that account. await, idle and scrollToEnd all run queued main-thread
 * work, which is how replies reach the views.
 */
package britenex.buddha.stats;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.DtoWoodenFishBean;
import britenex.buddha.entity.UserInfo;

/** The statistics tests' own steps: accounts signed in on the server, chants uploaded, waiting. */
final class Stats {
    /**
     * Starting from the time in nanoseconds modulo 100000 keeps the mobile numbers of separate
     * runs on one server apart; each new account takes the next value.
     */
    private static int next = (int) (System.nanoTime() % 100000);

    /** A new account on the server, signed in as the app's user. */
    static UserInfo newUser(String name) throws Exception {
        // "137" plus the counter padded to eight digits gives an eleven-digit number, e.g. 42
        // gives 13700000042.
        String mobile = "137" + String.format("%08d", next++);
        Backend.admin("addAccount", "account", mobile, "name", name, "password", "pw");
        return signIn(mobile);
    }

    static UserInfo signIn(String mobile) {
        // The login reply becomes the app's current user.
        MainApplication.userInfo = new DataHandle<UserInfo>(null).appCallPost(User.login(mobile, "pw", 0, ""), UserInfo.class).getResult();
        return MainApplication.userInfo;
    }

    /** Uploads count knocks (muyu) or beads, as the practice screens do; returns the server's error. */
    static String chant(boolean muyu, int count) {
        DtoWoodenFishBean bean = new DtoWoodenFishBean();
        // The count travels in the props id field.
        bean.setPropsId(count);
        String json = new Gson().toJson(bean);
        // getError is empty when the server accepted the upload.
        return new DataHandle<Object>(null).appCallPost(muyu ? AppCallPost.PostChantBuddhaForWoodenFish(json)
                : AppCallPost.PostChantBuddhaForNianzhu(json), Object.class).getError();
    }

    static void clock(int days) throws Exception {
        // Moves the server's date by the given number of days from today; 0 returns it to today.
        Backend.admin("clock", "days", String.valueOf(days));
    }

    /** Runs the main looper (and the clock, boundedly) until the condition holds, for up to 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds, each running 50 ms of looper time and sleeping 20 ms, give replies from
        // other threads about 10 s to arrive.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static void idle() {
        // Runs main-looper tasks due within the next 600 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The first RecyclerView in the view tree. */
    static RecyclerView list(View view) {
        // Depth-first: the view itself, then each child in order; null when the tree holds none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int count(RecyclerView list) {
        // A list without an adapter counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end, as the user does to load more. */
    static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is past any list's end, and the idle lets any load started by the scroll
        // run.
        list.scrollBy(0, 100000);
        idle();
    }
}
