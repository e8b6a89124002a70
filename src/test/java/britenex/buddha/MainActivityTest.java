/*
 * Drives MainActivity's view pager tabs under Robolectric against the test server, observing
 * sounds and vibration through shadows and uploads through direct server queries. Each test signs
 * in a new account when it needs one, sets SpUtil keys before start(), and then taps views on the
 * tab currently shown. Time is handled in two ways: idle() advances the main looper's clock for
 * handlers and timers posted there, while the incense countdown and background server calls need
 * real sleeps with polling. start() records every controller so close() can tear the activities
 * down, and sounds() resets the static session counters and the player list hooks before each
 * test.
 */
package britenex.buddha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.fragment.MuYuFragment;
import britenex.fragment.NianZhuFragment;

/** The tabbed home: the wooden fish, the beads and the incense pager tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Seed for the account numbers: it varies per run by the clock and is incremented per sign-in.
     * For example, 4217 gives the mobile number 13500004217.
     */
    private static int next = (int) (System.nanoTime() % 100000);
    /** The raw sounds played, in order. */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Context context;

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void sounds() {
        // Every source reports a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Each player created is recorded through its shadow, so tests can count sounds and read
        // which raw resource played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // the session counters are static: a previous test's knocks must not reach this test's user
        MuYuFragment.singleCount = MuYuFragment.postedCount = 0;
        NianZhuFragment.singleMuyuCount = NianZhuFragment.postedMuyuCount = 0;
        context = org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static void signIn() throws Exception {
        String mobile = "135" + String.format("%08d", next++);
        Backend.admin("addAccount", "account", mobile, "name", "修行", "password", "pw");
        // The login result is not checked here, so a failed login shows up later in asserts on
        // counts or uploads.
        MainApplication.userInfo = new DataHandle<UserInfo>(null).appCallPost(User.login(mobile, "pw", 0, ""), UserInfo.class).getResult();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock and runs every task due within that time, so 180_000 ms
        // pass in no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static final List<org.robolectric.android.controller.ActivityController<MainActivity>> started = new ArrayList<>();

    @org.junit.After
    public void close() {
        for (org.robolectric.android.controller.ActivityController<MainActivity> c : started) {
            // Ends every activity started in this test, in lifecycle order.
            c.pause().stop().destroy();
        }
        started.clear();
    }

    private static MainActivity start(Intent intent) {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        MainActivity activity = controller.get();
        // Runs the tasks that fall due in the first 300 ms after setup.
        idle(300);
        // Today's count comes from the server in the background; a knock before it lands would be overwritten.
        for (androidx.fragment.app.Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            try {
                // Looks for a chantDataTask field on each tab. Tabs without it throw
                // NoSuchFieldException, which the catch skips.
                java.lang.reflect.Field f = tab.getClass().getDeclaredField("chantDataTask");
                f.setAccessible(true);
                // Waits up to 200 rounds of a 10 ms sleep plus 10 ms of looper time, about two
                // seconds, until the task is FINISHED or was never set.
                for (int i = 0; i < 200 && f.get(tab) != null && ((android.os.AsyncTask<?, ?, ?>) f.get(tab)).getStatus() != android.os.AsyncTask.Status.FINISHED; i++) {
                    Thread.sleep(10);
                    idle(10);
                }
            } catch (ReflectiveOperationException | InterruptedException ignored) {
            }
        }
        return activity;
    }

    private static void tap(MainActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            shown(activity, id).performClick();
            // Each tap is followed by 150 ms of looper time, so its posted work runs before the
            // next tap.
            idle(150);
        }
    }

    /** The view with that id on the tab now shown. */
    private static View shown(MainActivity activity, int id) {
        // Relies on getItem returning the same fragment the pager shows. A new instance would have
        // no view, and the lookup would throw.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) activity.pager.getAdapter()).getItem(activity.pager.getCurrentItem()).getView();
        return page.findViewById(id);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    /** Today's count on the server: the wooden fish's or the beads'. */
    private static int serverToday(boolean muyu) throws InterruptedException {
        String today = DateUtil.getCurrentDate();
        // Returns curDayTimes for today's date, from the wooden fish route or the beads route.
        return new DataHandle<DtoChantBuddhaDayData>(null).appCallPost(muyu ? AppCallPost.GetMuYuChantBuddhaDataByDate(today)
                : AppCallPost.GetChantBuddhaDataByDate(today), DtoChantBuddhaDayData.class).getResult().getCurDayTimes();
    }

    private static void awaitServer(boolean muyu, int count) throws InterruptedException {
        // Polls up to 200 times, sleeping 25 ms and idling 10 ms each round, so uploads made by
        // background calls can land. The final assert reports the last value seen.
        for (int i = 0; i < 200 && serverToday(muyu) != count; i++) {
            Thread.sleep(25);
            idle(10);
        }
        assertEquals(count, serverToday(muyu));
    }

    private Vibrator vibrator() {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** The scale the view's last animation ends at. */
    private static float scaledTo(View v) {
        // Only the last animation set on the view is read, which is the one from the latest knock.
        List<android.view.animation.Animation> all = shadowOf(v).getAnimations();
        android.view.animation.Animation a = all.get(all.size() - 1);
        android.view.animation.Transformation t = new android.view.animation.Transformation();
        // Starting it at 0 and sampling it at its duration gives its end state.
        a.setStartTime(0);
        a.getTransformation(a.getDuration(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // The X scale entry of the resulting matrix, for example 1.3 after the 108th knock.
        return m[android.graphics.Matrix.MSCALE_X];
    }

    /** Job: each knock counts, sounds and vibrates; the 108th grows the fish, the 3-minute timer and leaving the tab upload. */
    @Test
    public void theWoodenFishCountsSoundsVibratesAndUploads() throws Exception {
        signIn();
        // Sound setting 2 is expected to play raw muyu3.
        SpUtil.putInt(context, "muyu_sound", 2);
        SpUtil.putInt(context, "vibration_muyu", 1);
        MainActivity activity = start(new Intent());
        // Without an extra, the pager opens on tab 0 of four.
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals(4, activity.pager.getAdapter().getCount());

        tap(activity, R.id.layout, 1);
        assertEquals("本次：1", text(activity, R.id.single_muyu_num));
        assertEquals("今日：1", text(activity, R.id.today_muyu_num));
        assertEquals(R.raw.muyu3, players.get(0).getSourceResId());
        // With vibration on, a knock vibrates with the pattern {100, 400}.
        assertArrayEquals(new long[]{100, 400}, shadowOf(vibrator()).getPattern());

        // 107 more taps make 108 in this session. That knock grows the fish and uploads all 108.
        tap(activity, R.id.layout, 107);
        assertEquals("本次：108", text(activity, R.id.single_muyu_num));
        assertEquals(1.3f, scaledTo(shown(activity, R.id.muyu_img)), 0.001f); // the 108th grows the fish
        assertEquals(108, players.size());
        awaitServer(true, 108);

        tap(activity, R.id.layout, 5);
        // Five more knocks, then three minutes of looper time, after which the timer has uploaded
        // 113.
        idle(180_000);
        awaitServer(true, 113);
        idle(180_000); // a quiet window keeps the timer going
        tap(activity, R.id.layout, 1);
        // One knock after the quiet window is uploaded at the next three-minute mark, making 114.
        idle(180_000);
        awaitServer(true, 114);

        // With control_music at 1, knocks are silent: two more taps count but create no player, so
        // players stays at 108 + 5 + 1 = 114.
        tap(activity, R.id.control_music, 1);
        assertEquals(1, SpUtil.getInt(context, "control_music", 0));
        tap(activity, R.id.layout, 2);
        assertEquals(114, players.size());

        // Leaving the tab uploads the two silent knocks: 114 + 2 = 116.
        activity.pager.setCurrentItem(1);
        idle(300);
        awaitServer(true, 116);
    }

    /** Job: a bead counts, plays its frame animation and sound, vibrates when SP vibration_nianzhu is 1; leaving the tab uploads the beads. */
    @Test
    public void theBeadsCountAnimateAndUpload() throws Exception {
        signIn();
        // Sound on, beads type 1 and sound setting 4.
        SpUtil.putInt(context, "control_music", 0);
        SpUtil.putInt(context, "nianzhu_type", 1);
        SpUtil.putInt(context, "nianzhu_sound", 4);
        MainActivity activity = start(new Intent());
        activity.pager.setCurrentItem(1);
        idle(300);

        tap(activity, R.id.layout, 3);
        assertEquals("本次：3", text(activity, R.id.single_nianzhu_num));
        AnimationDrawable beads = (AnimationDrawable) ((android.widget.ImageView) shown(activity, R.id.nianzhu_img)).getDrawable();
        // Beads type 1 shows the frame animation inflated from rosewood_nianzhu_animal, which has
        // two frames.
        assertEquals(R.drawable.rosewood_nianzhu_animal, shadowOf(beads).getCreatedFromResId());
        assertEquals(2, beads.getNumberOfFrames());
        // Sound setting 4 plays raw nianzhu5.
        assertEquals(R.raw.nianzhu5, players.get(0).getSourceResId());
        assertFalse(shadowOf(vibrator()).isVibrating());
        // Changed in the middle of the test and read at the next tap, so that tap vibrates.
        SpUtil.putInt(context, "vibration_nianzhu", 1);
        tap(activity, R.id.layout, 1);
        assertArrayEquals(new long[]{100, 400}, shadowOf(vibrator()).getPattern());

        // Moving to the incense tab uploads the four beads, while the wooden fish count on the
        // server stays 0.
        activity.pager.setCurrentItem(2);
        idle(300);
        awaitServer(false, 4);
        assertEquals(0, serverToday(true));
    }

    /** Job: dragging the flame lights the incense; it counts down, the stick steps down, at 0 it goes out. */
    @Test
    public void dragTheFlameToLightTheIncense() throws Exception {
        signIn();
        // 600 seconds, shown as 10:00 once the stick is lit.
        SpUtil.putInt(context, "xiang_time", 600);
        MainActivity activity = start(new Intent());
        activity.pager.setCurrentItem(2);
        idle(300);

        // The drag lights the stick: the flame hides and the burning image shows.
        drag(shown(activity, R.id.fire_xiang));
        assertEquals("10:00", text(activity, R.id.xiang_countdown));
        assertEquals(View.VISIBLE, shown(activity, R.id.gif_img).getVisibility());
        assertEquals(View.INVISIBLE, shown(activity, R.id.fire_xiang).getVisibility());
        // Needs real time, since the countdown does not run on the looper. After 1.3 s the display
        // reads 09:5x and less than 600 seconds remain stored.
        waitTicks(1300);
        assertTrue(text(activity, R.id.xiang_countdown).startsWith("09:5"));
        assertTrue(SpUtil.getInt(context, "xiang_surplus_time", 0) < 600);
        // The stick's full height while burning, the reference for the step check below.
        int full = shown(activity, R.id.xiang_img).getLayoutParams().height;

        // a new length from the settings: unlit again; one minute of a ten-minute stick is its last step
        EventBus.getDefault().post(new EventBusMessage(439, 1));
        // The new length resets the stick, so the flame is back and must be dragged again.
        assertEquals(View.VISIBLE, shown(activity, R.id.fire_xiang).getVisibility());
        drag(shown(activity, R.id.fire_xiang));
        waitTicks(300);
        // Compared with a tolerance of 1 pixel for the integer division.
        assertEquals(full * 35 / 211, shown(activity, R.id.xiang_img).getLayoutParams().height, 1);

        // Type 439 carries minutes, as the incense settings screen posts it. A length of 0 makes
        // the stick go out on the first tick.
        EventBus.getDefault().post(new EventBusMessage(439, 0));
        drag(shown(activity, R.id.fire_xiang));
        waitTicks(300);
        assertEquals(View.VISIBLE, shown(activity, R.id.fire_xiang).getVisibility());
        assertEquals(View.INVISIBLE, shown(activity, R.id.xiang_countdown).getVisibility());
        // Nothing remains: surplus time 0, with the flame back and the countdown hidden.
        assertEquals(0, SpUtil.getInt(context, "xiang_surplus_time", -1));
    }

    /** The incense's Timer runs on real time. */
    private static void waitTicks(long ms) throws InterruptedException {
        // Sleeps in 50 ms steps and runs the due looper tasks after each, so the timer's posted
        // updates reach the views.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            idle(0);
        }
    }

    private static void drag(View flame) {
        long now = SystemClock.uptimeMillis();
        // Down at y 600, move to y 300, up at y 300: a 300-pixel upward drag over 100 ms.
        flame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        flame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        flame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        // Runs the looper work the drag posted.
        idle(50);
    }

    /** Rules: guests are sent to sign in (knock, bead, incense); a tap without a drag lights nothing. */
    @Test
    public void guestsAreSentToSignInAndNothingCounts() {
        // No user info, so the session is a guest.
        MainApplication.userInfo = null;
        MainActivity activity = start(new Intent());
        tap(activity, R.id.layout, 1);
        // A guest's knock opens LoginActivity with the no_login toast and counts nothing.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(context.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals("本次：0", text(activity, R.id.single_muyu_num));

        activity.pager.setCurrentItem(2);
        idle(300);
        View flame = shown(activity, R.id.fire_xiang);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, with no move, so nothing starts.
        flame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        flame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 600, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        drag(flame);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The guest's drag opens sign-in but lights nothing.
        assertEquals(View.INVISIBLE, shown(activity, R.id.xiang_countdown).getVisibility());
    }

    /** Rule: in automatic mode the shown wooden fish knocks by itself every 2 s and taps are off. */
    @Test
    public void automaticModeKnocksEveryTwoSeconds() throws Exception {
        signIn();
        SpUtil.putInt(context, "knock_mode", 1);
        // With extra 27 the pager stays on tab 0, and knock_mode 1 turns on automatic knocking.
        MainActivity activity = start(new Intent().putExtra("schema_data_tag", 27));
        assertEquals(0, activity.pager.getCurrentItem());
        // In automatic mode the knock area is not clickable.
        assertFalse(shown(activity, R.id.layout).isClickable());
        // 4.1 s of looper time covers the knocks at 2 s and 4 s, giving 2.
        idle(4100);
        assertEquals("本次：2", text(activity, R.id.single_muyu_num));
    }

    /** Notice 21 opens the user centre's tab; its settings icon opens the settings. */
    @Test
    public void notice21OpensTheUserCentre() {
        // Extra 21 selects the user centre tab, with no sign-in.
        MainActivity activity = start(new Intent().putExtra("schema_data_tag", 21));
        assertEquals(MainActivity.TAB_USER_CENTER, activity.pager.getCurrentItem());
        androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentPagerAdapter) activity.pager.getAdapter()).getItem(MainActivity.TAB_USER_CENTER);
        // The tab must be the user centre fragment and be marked as visible to the user.
        assertTrue(tab instanceof britenex.buddha.fragment.UserCenterNewFragment && tab.getUserVisibleHint());
        tap(activity, R.id.title_img2, 1);
        // The settings icon records a start of SettingAcitvity.
        assertEquals(britenex.buddha.activity.SettingAcitvity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
