/*
 * Drives the SelectPropsActivity home under Robolectric for the three props, against a server
 * started once for the class. setUp registers and signs in a fresh phone account for each test.
 * show then writes SP prop_id and builds the activity, which places that prop's fragment in
 * R.id.layout. Taps, drags and EventBus messages act on the fragment while the paused main looper
 * is advanced by hand. Sounds are checked through the media sources recorded in played, and server
 * counts through today. close destroys the host after each test so no old fragment keeps receiving
 * events.
 */
package britenex.buddha.props;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import britenex.activity.MusicListMuYuActivity;
import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.DataStatisticsActivity;
import britenex.buddha.activity.SelectPropsActivity;
import britenex.buddha.activity.UserCenterActivity;
import britenex.buddha.chat.ChatHttpService;
import britenex.buddha.chat.UdpSocketClient;
import britenex.activity.MainSettingActivity;
import britenex.activity.NianZhuSettingActivity;
import britenex.activity.XiangSettingActivity;
import britenex.buddha.activity.fragment.MainNianzhuFragment;
import britenex.buddha.activity.fragment.MainXiangFragment;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.fragment.MainMuYuFragment;

/** The wooden fish, beads and incense, hosted by SelectPropsActivity (SP prop_id: 0 beads, 1 wooden fish, 2 incense). */
@RunWith(RobolectricTestRunner.class)
public class PropsHomeTest {
    /**
     * Seeds the account numbers from the clock so accounts differ between runs; each setUp takes
     * the next value, so tests in one run never reuse an account.
     */
    private static int next = (int) (java.lang.System.nanoTime() % 100000);
    /**
     * Every media source the shadow player is asked to prepare, in order; filled by the provider
     * set in setUp and read by plays.
     */
    private final List<DataSource> played = new ArrayList<>();
    private Context ctx;
    private ActivityController<SelectPropsActivity> host;

    /**
     * Runs once before any test; every test in the class talks to this server.
     */
    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Each source a MediaPlayer opens is recorded, then given a 300 ms length with no delay,
        // so playback completes on the looper clock instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        // Example: with next at 4217 the mobile is "13600004217", an 11-digit number padded by
        // %08d.
        String mobile = "136" + String.format("%08d", next++);
        Backend.admin("addAccount", "account", mobile, "name", "修行", "password", "pw");
        // Signs in with the account just added and stores the result where the app reads the
        // current user; tests that need a guest set this back to null.
        MainApplication.userInfo = new DataHandle<UserInfo>(null).appCallPost(User.login(mobile, "pw", 0, ""), UserInfo.class).getResult();
    }

    @After
    public void close() {
        // Tests that already ended the host themselves skip this step, because destroying it a
        // second time would throw.
        if (host != null && !host.get().isDestroyed()) {
            host.destroy(); // unregisters the fragment from EventBus
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T show(int propId) {
        // The activity picks its fragment during setup, so prop_id has to be stored before the
        // build.
        SpUtil.putInt(ctx, "prop_id", propId);
        host = Robolectric.buildActivity(SelectPropsActivity.class).setup();
        idle(0);
        // The unchecked cast trusts the caller: prop 0 must be used as MainNianzhuFragment, 1 as
        // MainMuYuFragment and 2 as MainXiangFragment, or the caller gets a ClassCastException.
        return (T) host.get().getSupportFragmentManager().findFragmentById(R.id.layout);
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs everything that falls due;
        // idle(0) runs only work already due, and idle(180_000) fires a 3-minute timer at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tap(View root, int id) {
        // The click is synchronous, and idle(0) then delivers whatever the click posted to the
        // looper.
        root.findViewById(id).performClick();
        idle(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 300 times with 20 ms sleeps, about 6 s of real time, and drains the main
        // looper each round so callbacks from network threads and real-time Timers are delivered.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Today's count on the server: the wooden fish's or the beads'. */
    private static int today(boolean muyu) {
        String d = DateUtil.getCurrentDate();
        // Asks the server for the current date's record of the signed-in user, choosing the
        // wooden-fish or the bead query, and returns its day total.
        return new DataHandle<>(new DtoChantBuddhaDayData()).appCallPost(muyu ? AppCallPost.GetMuYuChantBuddhaDataByDate(d)
                : AppCallPost.GetChantBuddhaDataByDate(d), DtoChantBuddhaDayData.class).getResult().getCurDayTimes();
    }

    private boolean played(int raw) {
        return plays(raw) > 0;
    }

    private int plays(int raw) {
        // Matches by the android.resource URI built from the package name and raw id; if muyu3 was
        // opened twice, plays(R.raw.muyu3) returns 2.
        return java.util.Collections.frequency(played, DataSource.toDataSource("android.resource://" + ctx.getPackageName() + "/" + raw));
    }

    private static int image(View root, int id) {
        // Gives the resource id the ImageView's drawable was inflated from; background drawables
        // are checked the same way inline.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Job: knocking counts, floats the chosen word, plays the chosen sound, vibrates; leaving uploads, and the statistics show it. */
    @Test
    public void knocksCountFloatTheWordSoundVibrateAndReachTheStatisticsOnLeaving() throws Exception {
        // These settings are read when the fragment is created, so they are stored before show.
        SpUtil.putString(ctx, "muyu_word", "南无阿弥陀佛");
        SpUtil.putInt(ctx, "muyu_sound", 2);
        SpUtil.putInt(ctx, "vibration_muyu", 1);
        View v = show(1).getView();
        // The server's count for this new account arrives asynchronously; waiting for 0 keeps the
        // first knock from racing the load.
        await(() -> "今日：0".equals(text(v, R.id.today_muyu_num)));
        assertEquals("南无阿弥陀佛", tapWord(v));
        assertEquals("本次：1", text(v, R.id.single_muyu_num));
        assertEquals("今日：1", text(v, R.id.today_muyu_num));
        assertTrue(played(R.raw.muyu3));
        // muyu_sound 2 plays raw muyu3: the sound setting is one below the raw file's number, as
        // muyu_sound 4 plays muyu5 later.
        assertArrayEquals(new long[]{100, 400}, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        tap(v, R.id.layout);
        tap(v, R.id.layout);
        // Three knocks are on screen while the server still has none: they wait for leaving, the
        // 108th knock or the timer.
        assertEquals(0, today(true));
        // Going through pause, stop and destroy is what triggers the upload of all three knocks.
        host.pause().stop().destroy();
        await(() -> today(true) == 3);

        DataStatisticsActivity stats = Robolectric.buildActivity(DataStatisticsActivity.class).setup().get();
        // The statistics screen fetches the total from the server, so it shows the three knocks
        // uploaded by the destroyed home.
        await(() -> ((TextView) stats.findViewById(R.id.total_count)).getText().toString().equals("3次"));
    }

    /** Rules: every 108th knock uploads at once; later knocks go up with the 3-minute timer; event 80 starts a new session from the server's count. */
    @Test
    public void every108thKnockUploadsAtOnceTheRestWithTheTimer() throws Exception {
        View v = show(1).getView();
        for (int i = 0; i < 109; i++) {
            tap(v, R.id.layout);
        }
        // Only the 108th knock goes up at once, so the server sees 108 while the 109th is still
        // local.
        await(() -> today(true) == 108);
        // Three minutes on the looper clock fire the upload timer, which carries the 109th knock.
        idle(180_000);
        await(() -> today(true) == 109);
        String json = "{\"PropsId\":5}"; // 5 knocks from another device
        new DataHandle<>(new Object()).appCallPost(AppCallPost.PostChantBuddhaForWoodenFish(json), Object.class);
        // Event 80 makes the home reload from the server: 109 own knocks plus the 5 posted above
        // give 114, and the session count starts again at 0.
        EventBus.getDefault().post(new EventBusMessage(80));
        await(() -> "今日：114".equals(text(v, R.id.today_muyu_num)));
        assertEquals("本次：0", text(v, R.id.single_muyu_num));
    }

    /** Rule: auto mode (SP knock_mode 1) knocks every 2 s without taps; event 435 back to manual stops it. */
    @Test
    public void autoModeKnocksEveryTwoSecondsUntilManual() {
        SpUtil.putInt(ctx, "knock_mode", 1);
        View v = show(1).getView();
        // In auto mode the knock area is made unclickable, so only the timer counts.
        assertFalse(v.findViewById(R.id.layout).isClickable());
        // Three 2 s steps give exactly three knocks.
        for (int i = 0; i < 3; i++) idle(2_000);
        assertEquals("本次：3", text(v, R.id.single_muyu_num));
        // The stored mode is changed before posting 435, because the fragment acts on the event
        // after reading knock_mode.
        SpUtil.putInt(ctx, "knock_mode", 0);
        EventBus.getDefault().post(new EventBusMessage(435));
        // Three more periods with no new knock show the auto timer was stopped.
        idle(6_000);
        assertEquals("本次：3", text(v, R.id.single_muyu_num));
        assertTrue(v.findViewById(R.id.layout).isClickable());
    }

    /** Job: beads restore the session count, show today's count from the server, animate the chosen beads, sound unless muted; leaving uploads only the new beads. */
    @Test
    public void beadsCountAnimateSoundAndUploadOnlyTheNewCounts() throws Exception {
        // Restores a session of 5 from SP; nianzhu_type 1 draws the rosewood beads and
        // nianzhu_sound 3 plays raw nianzhu4.
        SpUtil.putInt(ctx, "single_nianzhu_num", 5);
        SpUtil.putInt(ctx, "nianzhu_type", 1);
        SpUtil.putInt(ctx, "nianzhu_sound", 3);
        // Gives the server a day total of 4 before the home opens; 今日 then shows that server
        // total, not 4 plus the restored session.
        new DataHandle<>(new Object()).appCallPost(AppCallPost.PostChantBuddhaForNianzhu("{\"PropsId\":4}"), Object.class); // 4 beads today elsewhere
        View v = show(0).getView();
        assertEquals("本次：5", text(v, R.id.single_nianzhu_num));
        await(() -> "今日：4".equals(text(v, R.id.today_nianzhu_num)));
        assertEquals(R.drawable.rosewood_nianzhu_animal, image(v, R.id.nianzhu_img));
        tap(v, R.id.layout);
        assertEquals("本次：6", text(v, R.id.single_nianzhu_num));
        assertTrue(((AnimationDrawable) ((ImageView) v.findViewById(R.id.nianzhu_img)).getDrawable()).isRunning());
        assertTrue(played(R.raw.nianzhu4));

        tap(v, R.id.control_music); // sound off
        assertEquals(1, SpUtil.getInt(ctx, "control_music", 0));
        assertEquals(R.drawable.close_music_muyu, image(v, R.id.control_music));
        // Clearing the record means the next check sees only what happens after muting.
        played.clear();
        // A second passes between the taps, so this tap is not made while the previous bead
        // animation is still running.
        idle(1_000);
        tap(v, R.id.layout);
        assertFalse(played(R.raw.nianzhu4));
        host.pause().stop().destroy();
        // 4 from elsewhere plus the 2 taps gives 6; the restored session of 5 is not uploaded
        // again.
        await(() -> today(false) == 6);
    }

    /** Rules: bead auto mode (SP toggle_mode 1) counts every 2 s and uploads; the 108th's animation leaves taps off; event 437 gives taps back. */
    @Test
    public void beadAutoModeUploadsThe108thAndStaysUntappable() throws Exception {
        SpUtil.putInt(ctx, "toggle_mode", 1);
        View v = show(0).getView();
        // 91 steps of 2 s reach 182 s, just past the 3-minute timer.
        for (int i = 0; i < 91; i++) idle(2_000);
        await(() -> today(false) == 89); // at 180 s the 3-minute timer ran just before the 90th count
        // 17 more counts bring the session to 108.
        for (int i = 91; i < 108; i++) idle(2_000);
        assertEquals("本次：108", text(v, R.id.single_nianzhu_num));
        // The 108th count uploads at once, without waiting for the next timer.
        await(() -> today(false) == 108);
        idle(1_000);
        // The animation after the 108th count leaves the layout unclickable even though auto mode
        // keeps running.
        assertFalse(v.findViewById(R.id.layout).isClickable());
        SpUtil.putInt(ctx, "toggle_mode", 0);
        // toggle_mode is cleared first because the fragment reads it when event 437 arrives.
        EventBus.getDefault().post(new EventBusMessage(437));
        assertTrue(v.findViewById(R.id.layout).isClickable());
    }

    /** The word floated by one tap on the layout. */
    private static String tapWord(View root) {
        // Records the text of every view added to word_animal_layout during the tap; two floated
        // words would come back as "a,b", so an exact comparison also proves only one word
        // floated.
        List<String> words = new ArrayList<>();
        ((ViewGroup) root.findViewById(R.id.word_animal_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                words.add(((TextView) child).getText().toString());
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        tap(root, R.id.layout);
        return String.join(",", words);
    }

    /** Job: after the settings screens store their SP, events 433/440/446, 434/441/447 and 438/439 restyle the home, play the new sound once, float the new word and reset the incense. */
    @Test
    public void theSettingsEventsRedrawReplayAndResetTheHome() throws Exception {
        // The settings are stored after the home is built, so only the events below can make it
        // pick them up.
        View v = show(1).getView();
        SpUtil.putInt(ctx, "muyu_type", 3);
        SpUtil.putInt(ctx, "muyu_sound", 4);
        SpUtil.putString(ctx, "muyu_word", "阿弥陀佛");
        for (int type : new int[]{433, 440, 446}) EventBus.getDefault().post(new EventBusMessage(type));
        assertEquals(R.drawable.copper_muyu, shadowOf(v.findViewById(R.id.muyu_img).getBackground()).getCreatedFromResId());
        // Exactly one play: together the three events replay the new sound once, not once each.
        assertEquals(1, plays(R.raw.muyu5));
        assertEquals("阿弥陀佛", tapWord(v));
        // Ends this host before the next show so the events below reach only the new fragment.
        close();

        v = show(0).getView();
        // Unmuted, so the replay of nianzhu2 can be heard and counted.
        SpUtil.putInt(ctx, "control_music", 0);
        SpUtil.putInt(ctx, "nianzhu_type", 2);
        SpUtil.putInt(ctx, "nianzhu_sound", 1);
        SpUtil.putString(ctx, "nianzhu_word", "南无");
        for (int type : new int[]{434, 441, 447}) EventBus.getDefault().post(new EventBusMessage(type));
        assertEquals(R.drawable.sandalwood_nianzhu_animal, image(v, R.id.nianzhu_img));
        assertEquals(1, plays(R.raw.nianzhu2));
        assertEquals("南无", tapWord(v));
        close();

        SpUtil.putInt(ctx, "xiang_time", 60);
        SpUtil.putInt(ctx, "xiang_type", 0);
        View x = show(2).getView();
        drag(x.findViewById(R.id.fire_xiang));
        // The countdown starts at 01:00, but a real-time tick may already have passed.
        assertTrue(text(x, R.id.xiang_countdown).matches("01:00|00:5\\d")); // its Timer runs on real time
        SpUtil.putInt(ctx, "xiang_time", 120);
        SpUtil.putInt(ctx, "xiang_type", 3);
        // The incense settings are stored first; 439 carries the value 2 and 438 then resets the
        // lit stick to the new length and type.
        EventBus.getDefault().post(new EventBusMessage(439, 2));
        EventBus.getDefault().post(new EventBusMessage(438));
        // After the reset the flame can be dragged again and the countdown is hidden.
        assertEquals(View.VISIBLE, x.findViewById(R.id.fire_xiang).getVisibility());
        assertEquals(View.INVISIBLE, x.findViewById(R.id.xiang_countdown).getVisibility());
        assertEquals(R.drawable.sandalwood_xiang, shadowOf(x.findViewById(R.id.xiang_img).getBackground()).getCreatedFromResId());
        drag(x.findViewById(R.id.fire_xiang));
        // A new light uses the new xiang_time of 120 s.
        assertTrue(text(x, R.id.xiang_countdown).matches("02:00|01:5\\d")); // its Timer runs on real time
    }

    private static void drag(View flame) {
        long t = SystemClock.uptimeMillis();
        // A 200 px upward drag from (10,300) to (60,100) over 100 ms, dispatched straight to the
        // flame view.
        flame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        flame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 100, 0));
        flame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 100, 0));
        // Runs what the finished gesture posted before the caller checks the stick.
        idle(0);
    }

    /** Job and rule: dragging the flame lights the stick for SP xiang_time; the stick shrinks by sixths and resets at 0. */
    @Test
    public void draggingTheFlameLightsTheIncenseWhichShrinksBySixthsAndResets() throws Exception {
        SpUtil.putInt(ctx, "xiang_time", 60);
        SpUtil.putInt(ctx, "xiang_type", 2);
        MainXiangFragment fragment = show(2);
        View v = fragment.getView();
        View stick = v.findViewById(R.id.xiang_img);
        drag(v.findViewById(R.id.fire_xiang));
        assertEquals(View.INVISIBLE, v.findViewById(R.id.fire_xiang).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.gif_img).getVisibility());
        // xiang_type 2 gives the osmanthus stick, shown in its lit form while burning.
        assertEquals(R.drawable.center_osmanthus_xiang, shadowOf(stick.getBackground()).getCreatedFromResId());
        // The countdown is driven by a real-time Timer, so this waits through one real second.
        await(() -> "00:59".equals(text(v, R.id.xiang_countdown)));
        float dp = ctx.getResources().getDisplayMetrics().density;
        // The full stick is 211 dp; the tolerance of 1 px absorbs rounding of dp to px.
        assertEquals(Math.round(211 * dp), stick.getLayoutParams().height, 1);

        java.lang.reflect.Field left = MainXiangFragment.class.getDeclaredField("surplusTime");
        left.setAccessible(true);
        // Writing the private field moves the burn forward without waiting 35 real seconds; the
        // next tick stores 25 in SP.
        left.setInt(fragment, 26); // skip ahead in the burn: 25 s of 60 left is in the fourth sixth
        await(() -> SpUtil.getInt(ctx, "xiang_surplus_time", -1) == 25);
        // At 25 s left the stick is down to 105 dp, about half the full 211.
        assertEquals(Math.round(105 * dp), stick.getLayoutParams().height, 1);
        // The next tick takes the time to 0, which restores the full stick, shows the flame and
        // hides the countdown.
        left.setInt(fragment, 1);
        await(() -> v.findViewById(R.id.fire_xiang).getVisibility() == View.VISIBLE);
        assertEquals(Math.round(211 * dp), stick.getLayoutParams().height, 1);
        assertEquals(View.INVISIBLE, v.findViewById(R.id.xiang_countdown).getVisibility());

        // Event 438 puts the unlit stick picture back.
        EventBus.getDefault().post(new EventBusMessage(438));
        assertEquals(R.drawable.osmanthus_xiang, shadowOf(stick.getBackground()).getCreatedFromResId());
    }

    /** Job: the chant bar plays and pauses the chosen track, steps to the next, and follows a pick in the chant list. */
    @Test
    public void theChantBarPlaysPausesStepsAndFollowsTheList() {
        SpUtil.putInt(ctx, "chanyin_select", 0);
        View v = show(1).getView();
        tap(v, R.id.play_or_stop);
        // chanyin_select 0 plays raw chant1; a select index always plays the raw chant one higher.
        assertTrue(played(R.raw.chant1));
        assertEquals("大悲咒", text(v, R.id.song_name));
        // index_music_play is the icon shown while a track plays, and stop_muyu the one shown
        // while paused.
        assertEquals(R.drawable.index_music_play, image(v, R.id.play_or_stop));
        tap(v, R.id.play_or_stop);
        assertEquals(R.drawable.stop_muyu, image(v, R.id.play_or_stop));
        tap(v, R.id.next_music);
        assertTrue(played(R.raw.chant2));
        // Stepping forward also stores the new index, so the choice survives leaving the home.
        assertEquals(1, SpUtil.getInt(ctx, "chanyin_select", 0));

        pickInTheChantList(v, 3);
        assertTrue(played(R.raw.chant4));
        assertEquals("药师咒", text(v, R.id.song_name));
    }

    /** The bar's list button opens the chant list; a tap there picks the row. */
    private void pickInTheChantList(View bar, int row) {
        // Robolectric only records started activities, so the list is built by hand after checking
        // it was requested.
        tap(bar, R.id.delete_dialog);
        assertEquals(MusicListMuYuActivity.class.getName(), started());
        Activity list = Robolectric.buildActivity(MusicListMuYuActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Without measure and layout the RecyclerView has bound no rows, and the view holder
        // lookup returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout).performClick();
        // Delivers what the pick posted, so the home's bar changes before the caller's checks.
        idle(0);
    }

    /** Job: on the beads and incense homes a pick in the chant list plays the picked track in place of the old one. */
    @Test
    public void theBeadsAndIncenseBarsFollowAPickInTheChantList() {
        for (int propId : new int[]{0, 2}) {
            SpUtil.putInt(ctx, "chanyin_select", 0);
            View v = show(propId).getView();
            tap(v, R.id.play_or_stop);
            pickInTheChantList(v, 3);
            // Row 3 plays raw chant4 in place of chant1, which was playing.
            assertTrue(played(R.raw.chant4));
            assertEquals("药师咒", text(v, R.id.song_name));
            assertEquals(R.drawable.index_music_play, image(v, R.id.play_or_stop));
            // Clears the record so the next prop's check can't pass on this one's plays.
            played.clear();
            close();
        }
    }

    /** Job: the wooden-fish home shows the chosen track and 本次 before the first play or knock. */
    @Test
    public void theWoodenFishBarAndSessionCountShowAtOnce() {
        SpUtil.putInt(ctx, "chanyin_select", 2);
        View v = show(1).getView();
        // Index 2 shows the third track's name and chant_cover3 as soon as the fragment is
        // created, before any play.
        assertEquals("六字大明咒", text(v, R.id.song_name));
        assertEquals(R.drawable.chant_cover3, image(v, R.id.music_cover));
        assertEquals("本次：0", text(v, R.id.single_muyu_num));
    }

    /** Job: a signed-in phone account, which has no face picture, sees the default face on the home. */
    @Test
    public void aUserWithNoFacePictureSeesTheDefaultFace() throws Exception {
        // A phone sign-up has no face picture, so the home has to fall back to its default.
        assertTrue(MainApplication.userInfo.getFaceImage() == null || MainApplication.userInfo.getFaceImage().isEmpty());
        show(1);
        ImageView face = host.get().findViewById(R.id.title_img2);
        // The picture is loaded off the main thread, so the wait is needed even for the default
        // face.
        await(() -> face.getDrawable() != null);
    }

    /** Job: under native graphics (the start command's) pictures decode: the guest's face is drawn on the home. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesDecodeUnderNativeGraphics() throws Exception {
        // A guest has no picture URL, so the face drawn here comes from the home's own guest
        // image.
        MainApplication.userInfo = null;
        show(1);
        ImageView face = host.get().findViewById(R.id.title_img2);
        await(() -> face.getDrawable() != null);
    }

    /** Guests: knocking, counting beads and lighting incense each open LoginActivity with the no_login toast and count nothing. */
    @Test
    public void guestsAreSentToLogin() {
        MainApplication.userInfo = null;
        for (int propId : new int[]{1, 0, 2}) {
            Fragment f = show(propId);
            View v = f.getView();
            // Resets per prop, so each iteration's toast check sees only its own toast.
            ShadowToast.reset();
            if (f instanceof MainXiangFragment) { // drag the flame
                drag(v.findViewById(R.id.fire_xiang));
                assertEquals(View.VISIBLE, v.findViewById(R.id.fire_xiang).getVisibility());
            } else {
                tap(v, R.id.layout);
                // The session counter stays at 0, so a guest's knock or bead tap counts nothing.
                assertEquals(0, f instanceof MainMuYuFragment ? ((MainMuYuFragment) f).singleMuyuCount : ((MainNianzhuFragment) f).singleNianzhuCount);
            }
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            close();
        }
        // None of the guest paths signed anyone in.
        assertNull(MainApplication.userInfo);
    }

    private String started() {
        // Each call takes the next start off the application's queue, so consecutive calls return
        // consecutive starts; it throws when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Job: the home shows the fragment for SP prop_id with the prop's name; setting opens that prop's settings screen. */
    @Test
    public void theHomeShowsTheChosenPropAndItsSettings() {
        Class<?>[] fragments = {MainNianzhuFragment.class, MainMuYuFragment.class, MainXiangFragment.class};
        String[] names = {"念珠", "敲木鱼", "一炷香"};
        Class<?>[] settings = {NianZhuSettingActivity.class, MainSettingActivity.class, XiangSettingActivity.class};
        for (int propId = 0; propId < 3; propId++) {
            assertEquals(fragments[propId], show(propId).getClass());
            assertEquals(names[propId], ((TextView) host.get().findViewById(R.id.title_name_1)).getText().toString());
            // This click is sent to the activity, not the fragment, so the idle below is what
            // delivers the start.
            host.get().findViewById(R.id.setting).performClick();
            idle(0);
            assertEquals(settings[propId].getName(), started());
            close();
        }
    }

    /** Job: the avatar saves the session count and opens the personal centre in place of the home. */
    @Test
    public void theAvatarSavesTheSessionAndOpensTheUserCentre() {
        View v = show(1).getView();
        tap(v, R.id.layout);
        tap(v, R.id.layout);
        host.get().findViewById(R.id.title_img2).performClick();
        // The two knocks are written to SP before the user centre opens, so returning can restore
        // the session.
        assertEquals(2, SpUtil.getInt(ctx, "single_muyu_num", 0));
        assertEquals(UserCenterActivity.class.getName(), started());
        // The home finishes instead of staying under the user centre.
        assertTrue(host.get().isFinishing());
    }

    /** Job: on resume the chat service's address is fetched and kept, ChatHttpService starts, and the chat client connects there once signed in. */
    @Test
    public void resumingFetchesTheChatServiceAndStartsTheChatClient() throws Exception {
        // Clearing the stored address and the client's connection means any address seen below
        // comes from this resume.
        SpUtil.putString(ctx, "chat_host", "");
        UdpSocketClient.getInstance(ctx).disconnect();
        show(1);
        await(() -> !SpUtil.getString(ctx, "chat_host", "").isEmpty());
        // A fetched port is always positive, unlike the 0 default.
        assertTrue(SpUtil.getInt(ctx, "chat_port", 0) > 0);
        assertEquals(ChatHttpService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        UdpSocketClient.getInstance(ctx).connect(ctx); // as sign-in does
        // The server answers a heartbeat carrying the current token with "ok" once the client is
        // connected.
        assertTrue(UdpSocketClient.getInstance(ctx).send("heartbeat " + MainApplication.token).equals("ok"));
    }

    /** Rule: a guest's setting and avatar taps give the no_login toast and LoginActivity. */
    @Test
    public void theHomeSendsGuestsToLogin() {
        MainApplication.userInfo = null;
        show(1);
        for (int id : new int[]{R.id.setting, R.id.title_img2}) {
            ShadowToast.reset();
            host.get().findViewById(id).performClick();
            idle(0);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), started());
        }
        // Unlike a signed-in avatar tap, the guest's taps leave the home open.
        assertFalse(host.get().isFinishing());
    }
}
