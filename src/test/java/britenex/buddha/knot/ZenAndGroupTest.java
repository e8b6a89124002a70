/*
 * Runs the meditation centre and the group management screens against the test backend as a
 * signed-in user, and checks what they load, show and start. Each test signs in through the real
 * login call and stores the resulting UserInfo globally, then builds an activity whose network
 * loads finish at unknown times. await and settle therefore alternate real sleeps with short idles
 * of Robolectric's main looper, so that posted results reach the views. The speaking-rights checks
 * read the level straight from the server with speakLevel, so each switch tap is confirmed by
 * server state rather than by the screen.
 */
package britenex.buddha.knot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.lifo.MeditationPranayamaActivity;
import britenex.buddha.activity.Meditation;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.gongxiu.activity.GongXiuAddManagerActivity;
import britenex.buddha.gongxiu.activity.GongXiuDeleteManagerActivity;
import britenex.buddha.gongxiu.activity.GxManageUserActivity;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GongXiuManageActivity;
import britenex.buddha.lifo.ZenActivity;

@RunWith(RobolectricTestRunner.class)
public class ZenAndGroupTest {

    /**
     * Starts the backend once for the class; tests share its data, so a value written during a
     * test, such as the speaking level, is what later reads in that test see.
     */
    @BeforeClass
    public static void server() {
        Backend.start();
    }

    private static void signIn() throws Exception {
        // Signs in the default account, whose server data the totals, events and group checks
        // below expect.
        signIn("13800000000");
    }

    private static void signIn(String account) throws Exception {
        // Hashes the password plus a fixed suffix with MD5 and formats it as 32 lowercase hex
        // digits. %032x restores the leading zeros that BigInteger drops, so a digest starting
        // with a zero byte still gives 32 characters.
        String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(("123456" + "YOUR_PASSWORD_SALT").getBytes("UTF-8"))));
        // The login result is turned into JSON and back to convert the generic Result into a
        // UserInfo, which the screens read from MainApplication.userInfo.
        AppCall call = User.loginNew(account, hash, 0, "");
        MainApplication.userInfo = new Gson().fromJson(new Gson().toJson(call.Result), UserInfo.class);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with 50 ms real sleeps, about five seconds, letting background
        // work finish. After each sleep it idles the main looper 10 ms so posted results run. The
        // condition is checked first, so no sleep happens when it already holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // One more idle runs whatever was posted during the last sleep. await never fails by
        // itself; the assertion after it reports a timeout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
    }

    /** A short bounded idle, where the loads leave nothing new to wait on. */
    private static void settle() throws InterruptedException {
        // Gives stray background loads 300 ms of real time, then runs what they posted, for
        // moments where no condition marks that they are done.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
    }

    /** Taps a span button until its totals show what the server holds (the loads run in parallel). */
    private static void awaitTotals(android.app.Activity a, int span, String times) throws InterruptedException {
        // The tap comes before each check, so the span is always selected at least once, even when
        // the totals already match.
        await(() -> {
            a.findViewById(span).performClick();
            return text(a, R.id.total_time).equals(times);
        });
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView only creates view holders during layout, so a tall fixed 480 by 2000 pass
        // is forced; without it, findViewHolderForAdapterPosition returns null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs work the click posted, such as starting an activity, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void meditationCentreShowsTheSittingsAndStartsOne() throws Exception {
        signIn();
        ZenActivity zen = Robolectric.buildActivity(ZenActivity.class).setup().get();
        // The total span must settle at 3 in total_time over 2 days, with 35分钟 average and 30分钟
        // longest; the week span then narrows total_time to 2.
        awaitTotals(zen, R.id.cur_total, "3");
        assertEquals("2", text(zen, R.id.total_days));
        assertEquals("3", text(zen, R.id.total_time));
        assertEquals("35分钟", text(zen, R.id.average_time));
        assertEquals("30分钟", text(zen, R.id.longest_single));
        awaitTotals(zen, R.id.cur_week, "2");
        assertEquals("2", text(zen, R.id.total_time));
        // zen_count is filled from the zuochan_cishu format with 2, and it is awaited separately
        // because its load runs beside the totals.
        await(() -> text(zen, R.id.zen_count).equals(String.format(zen.getString(R.string.zuochan_cishu), 2)));
        assertEquals(String.format(zen.getString(R.string.zuochan_cishu), 2), text(zen, R.id.zen_count));
        // The carousel fills from its own load; the idle after it clears posted work, so the start
        // button's click is handled on a settled screen.
        await(() -> ((android.view.ViewGroup) zen.findViewById(R.id.carousel_figure_view)).getChildCount() > 0);
        assertTrue(((android.view.ViewGroup) zen.findViewById(R.id.carousel_figure_view)).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Without skip_pranayama set, the start button opens MeditationPranayamaActivity with a
        // plain start; with it set, it starts Meditation for a result.
        zen.findViewById(R.id.zen_start_zen).performClick();
        assertEquals(MeditationPranayamaActivity.class.getName(), shadowOf(zen).getNextStartedActivity().getComponent().getClassName());
        // SP skip_pranayama: the sitting itself, for result 32 (the fragment's index rides in the high bits)
        SpUtil.putBoolean(zen, "skip_pranayama", true);
        shadowOf(Looper.getMainLooper()).idle();
        zen.findViewById(R.id.zen_start_zen).performClick();
        ShadowActivity.IntentForResult sit = shadowOf(zen).getNextStartedActivityForResult();
        assertEquals(Meditation.class.getName(), sit.intent.getComponent().getClassName());
        // Masking with 0xffff keeps the low 16 bits, so a code such as (1 << 16) | 32 still
        // compares as 32.
        assertEquals(32, sit.requestCode & 0xffff);
        // now sitting: the members row counts this user
        ZenActivity again = Robolectric.buildActivity(ZenActivity.class).setup().get();
        String one = String.format(again.getString(R.string.meditation_number), 1);
        await(() -> text(again, R.id.meditation_member).equals(one));
        assertEquals(String.format(again.getString(R.string.meditation_number), 1), text(again, R.id.meditation_member));
    }

    @Test
    public void theTempleEventsListAPageAndScrollingToTheEndLoadsTheNext() throws Exception {
        signIn();
        ZenActivity zen = Robolectric.buildActivity(ZenActivity.class).setup().get();
        RecyclerView events = zen.findViewById(R.id.recycler_view);
        // The first page fills 15 rows. The code then scrolls the list's grandparent to a large
        // offset to reach the end, and the next load must bring the total to exactly 16.
        await(() -> events.getAdapter().getItemCount() == 15);
        assertEquals(15, events.getAdapter().getItemCount());
        ((android.view.View) events.getParent().getParent()).scrollTo(0, 100000);
        await(() -> events.getAdapter().getItemCount() > 15);
        assertEquals(16, events.getAdapter().getItemCount());
    }

    @Test
    public void aNewUserHasZeroSittingsEverywhere() throws Exception {
        // Builds a fresh account from the nanosecond clock so no sittings recorded earlier belong
        // to it; Backend.admin takes its arguments as key and value pairs.
        String account = "1370000" + System.nanoTime() % 10000;
        Backend.admin("addAccount", "account", account, "name", "新人", "password", "123456");
        signIn(account);
        ZenActivity zen = Robolectric.buildActivity(ZenActivity.class).setup().get();
        RecyclerView events = zen.findViewById(R.id.recycler_view);
        // Fifteen events mark that the screen's loads have run, and settle then lets the slower
        // totals land before the spans are read.
        await(() -> events.getAdapter().getItemCount() == 15);
        settle();
        // Each span is tapped and the looper drained before its values are read, and all four,
        // from today to total, must show 0 and 0分钟.
        for (int id : new int[]{R.id.cur_today, R.id.cur_week, R.id.cur_month, R.id.cur_total}) {
            zen.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("0", text(zen, R.id.total_time));
            assertEquals("0分钟", text(zen, R.id.average_time));
        }
    }

    @Test
    public void manageAGroupListsAdminsMembersSpeakingAndSearch() throws Exception {
        signIn();
        GxData group = new GxData();
        group.setId(1);
        group.setUserClassId(1);
        // The group goes in as the GxData extra with only its id and class id set.
        ActivityController<GongXiuManageActivity> c = Robolectric.buildActivity(GongXiuManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GongXiuManageActivity.class).putExtra("GxData", group)).setup();
        GongXiuManageActivity screen = c.get();
        // The two lists load independently, so both must reach their final sizes, 12 people and 4
        // admin tiles, before any count is read.
        await(() -> ((RecyclerView) screen.findViewById(R.id.gx_person_recycleview)).getAdapter().getItemCount() == 12
                && ((RecyclerView) screen.findViewById(R.id.gx_manage_recycleview)).getAdapter().getItemCount() == 4);
        settle();
        assertEquals(screen.getString(R.string.group_admin) + ":2", text(screen, R.id.gx_eventguanliyuanrenshu));
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.gx_manage_recycleview)).getAdapter().getItemCount());
        assertEquals(12, ((RecyclerView) screen.findViewById(R.id.gx_person_recycleview)).getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.gx_personall).getVisibility());
        // speaking rights: switch 3 sends 4, switch 2 sends 2, then switch 3 is locked; the server keeps 2
        screen.findViewById(R.id.gx_switch3).performClick();
        // Each tap is confirmed by reading the level from the server, not the screen, before the
        // next tap is made.
        await(() -> speakLevel() == 4);
        screen.findViewById(R.id.gx_switch2).performClick();
        await(() -> speakLevel() == 2);
        screen.findViewById(R.id.gx_switch3).performClick();
        assertEquals(screen.getString(R.string.can_not_open_permission), ShadowToast.getTextOfLatestToast());
        // A new screen for the same group reads the stored level 2 and must lock switch 3 the same
        // way, so the lock follows the server value rather than this screen's earlier taps.
        GongXiuManageActivity reopened = Robolectric.buildActivity(GongXiuManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GongXiuManageActivity.class).putExtra("GxData", group)).setup().get();
        await(() -> ((RecyclerView) reopened.findViewById(R.id.gx_manage_recycleview)).getAdapter().getItemCount() == 4);
        settle();
        reopened.findViewById(R.id.gx_switch3).performClick();
        assertEquals(screen.getString(R.string.can_not_open_permission), ShadowToast.getTextOfLatestToast());
        // each switch moves the level one step, whichever switch was turned before
        for (int[] step : new int[][]{{R.id.gx_switch2, 4}, {R.id.gx_switch1, 1}, {R.id.gx_switch1, 2}, {R.id.gx_switch2, 4},
                {R.id.gx_switch3, 8}, {R.id.gx_switch2, 2}, {R.id.gx_switch2, 4}, {R.id.gx_switch3, 8}}) {
            reopened.findViewById(step[0]).performClick();
            await(() -> speakLevel() == step[1]);
            assertEquals(step[1], speakLevel());
        }
        // search: one match, none for an unknown name
        ((EditText) screen.findViewById(R.id.book_edit)).setText("慧光");
        RecyclerView found = screen.findViewById(R.id.gx_sousuo_recycleview);
        await(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.gx_sousuo_recycleview)).getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.book_edit)).setText("无此人");
        await(() -> found.getAdapter().getItemCount() == 0);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.gx_sousuo_recycleview)).getAdapter().getItemCount());
    }

    private static int speakLevel() {
        // Asks the server for group 1's speaking setting synchronously on the test thread and
        // returns its SpeakClassId; the DataHandle is built with null.
        return new DataHandle<DtoGroupInfo>(null).appCallPost(AppCallPost.GetSpeakSet(1), DtoGroupInfo.class).getResult().getSpeakClassId();
    }

    @Test
    public void manageAGroupOpensTheAdminScreensAFoundMemberAndTheMoreMenu() throws Exception {
        signIn();
        // The JSON keys Id, UserClassId and FollowUsers fill the group; the followed count of 7 is
        // asserted without waiting, so it must show as soon as the screen is set up.
        GxData group = new Gson().fromJson("{\"Id\":1,\"UserClassId\":1,\"FollowUsers\":7}", GxData.class);
        GongXiuManageActivity screen = Robolectric.buildActivity(GongXiuManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GongXiuManageActivity.class).putExtra("GxData", group)).setup().get();
        assertEquals(screen.getString(R.string.at_person) + ":7", text(screen, R.id.gx_eventguanzhurenshu));
        RecyclerView admins = screen.findViewById(R.id.gx_manage_recycleview);
        await(() -> admins.getAdapter().getItemCount() == 4); // two admins, then remove and add
        // With two admins at positions 0 and 1, position 3 is the add tile and position 2 the
        // remove tile.
        tapRow(admins, 3);
        assertEquals(GongXiuAddManagerActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tapRow(admins, 2);
        ShadowActivity.IntentForResult remove = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GongXiuDeleteManagerActivity.class.getName(), remove.intent.getComponent().getClassName());
        ((TextView) screen.findViewById(R.id.gx_eventguanliyuanrenshu)).setText("");
        // Delivering RESULT_OK for the remove screen's intent is what makes the screen reload its
        // admins.
        shadowOf(screen).receiveResult(remove.intent, android.app.Activity.RESULT_OK, new Intent());
        String reloaded = screen.getString(R.string.group_admin) + ":2";
        await(() -> text(screen, R.id.gx_eventguanliyuanrenshu).equals(reloaded));
        assertEquals(reloaded, text(screen, R.id.gx_eventguanliyuanrenshu));
        ((EditText) screen.findViewById(R.id.book_edit)).setText("慧光");
        RecyclerView found = screen.findViewById(R.id.gx_sousuo_recycleview);
        await(() -> found.getAdapter().getItemCount() == 1);
        tapRow(found, 0);
        assertEquals(GxManageUserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The title's second image opens the more menu, recognised here by having a third button.
        screen.findViewById(R.id.title_img2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn3) != null);
    }
}
