/*
 * Drives the style settings screens under Robolectric against the server that Backend starts, with
 * a fresh account signed in before each test. Each test opens a screen, taps cells of its
 * RecyclerView grids, and then checks several results together: the integer stored under a SpUtil
 * key, the EventBus message types this instance collected, and the server's own view of prop
 * status and wallet balance. Every open, tap and click is followed by idling the main looper.
 * Purchases answer through background calls, so the helpers wait for them by polling with short
 * real sleeps. The event list belongs to the instance and is registered only after sign-in, so it
 * holds just the test's own messages.
 */
package britenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.activity.MyApplianceActivity;
import britenex.buddha.activity.SelectPropsActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.SpUtil;
import gdwh.jxmy.R;

/** The style screens (wooden fish, beads, incense, my appliances) as a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StylesTest {
    /**
     * Counts the accounts made in this JVM, so each sign-in gets a different number. For example,
     * the third sign-in (counter 2) with a clock remainder of 57 gives 1390000100257.
     */
    private static int accounts;
    /**
     * Filled by onEvent while this instance is registered. types() reads it in arrival order, and
     * tests clear it just before the action they check.
     */
    private final List<EventBusMessage> events = new ArrayList<>();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private String account;

    @BeforeClass
    public static void server() {
        // Besides reaching the server, this swaps in a new default EventBus, so screens left from
        // earlier classes deliver nothing here.
        Backend.start();
    }

    /**
     * EventBus's default thread mode delivers on the posting thread, so messages posted while the
     * main looper idles land here straight away.
     */
    @Subscribe
    public void onEvent(EventBusMessage m) {
        events.add(m);
    }

    /** A new account (wallet 0), signed in, with the props list as the server gives it to this user. */
    @Before
    public void signIn() throws Exception {
        account = "1390000" + (1000 + accounts++) + System.nanoTime() % 1000;
        // The account is created through the server's admin route, and purchase tests credit its
        // wallet themselves.
        Backend.admin("addAccount", "account", account, "name", "测试", "password", "pw");
        AppCall login = User.login(account, "pw", 0, "");
        // An empty Error string marks a successful login. Anything else fails the setup before a
        // screen opens.
        assertEquals("", login.Error);
        // Screens read the signed-in user from this static field, so each test overwrites it.
        MainApplication.userInfo = new DataHandle<UserInfo>(null).appCallPost(login, UserInfo.class).getResult();
        // Loads this user's props into the shared list before any screen reads them, since the
        // paid or owned state depends on the user.
        reloadProps();
        // Registered last, so nothing posted during sign-in reaches the events list.
        EventBus.getDefault().register(this);
    }

    @After
    public void done() {
        // Without this, the default bus keeps a reference to the finished instance and would go on
        // filling its list.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the props from the server and replaces the contents of MainApplication.propsList in
     * place, so code holding that same list object sees the new entries. It returns the fetched
     * list.
     */
    private static List<DtoPropsBean> reloadProps() {
        List<DtoPropsBean> props = new DataHandle<List<DtoPropsBean>>(new ArrayList<>()).appCallPost(AppCallPost.ListProps(1, 50),
                new TypeToken<List<DtoPropsBean>>() {}.getType()).getResult();
        MainApplication.propsList.clear();
        MainApplication.propsList.addAll(props);
        return props;
    }

    /**
     * Reloads before looking, so the status is the server's current value, not one a screen
     * cached. An unknown id fails the test instead of returning a default.
     */
    private static int status(int propId) {
        for (DtoPropsBean p : reloadProps()) {
            if (p.getId() == propId) return p.getStatus();
        }
        throw new AssertionError("no prop " + propId);
    }

    /**
     * Reads the available balance from the server. Purchase tests compare it with the credited
     * amount minus the prices paid.
     */
    private static int wallet() {
        return new DataHandle<>(new CapitalUserBean()).appCallPost(AppCallPost.GetCapitalUser(), CapitalUserBean.class)
                .getResult().getAvailableMoney();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume. The idle call then runs the
        // work those steps posted to the main looper.
        T a = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static View cell(Activity a, int grid, int position) {
        RecyclerView rv = a.findViewById(grid);
        // A RecyclerView creates no view holders until it is laid out. Measuring it and laying it
        // out at 1000x1000 binds the first cells. A position outside that area would give a null
        // holder and a NullPointerException.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(Activity a, int grid, int position) {
        // The click goes to the cell's R.id.layout child, not to the item view itself.
        cell(a, grid, position).findViewById(R.id.layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(Activity a, int grid, int position) {
        // Returns the resource id the cell's background was inflated from. In these tests
        // shape_e1e2e3 marks the chosen cell and shape_323334 the others.
        return shadowOf(cell(a, grid, position).findViewById(R.id.layout).getBackground()).getCreatedFromResId();
    }

    /** Confirms the open pay dialog and waits for the server's answer. */
    private static void confirmPay() throws InterruptedException {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails unless the dialog from the last tap is still showing.
        assertTrue(d.isShowing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast text before confirming is the baseline, and the loop stops as soon as a later
        // toast replaces it.
        String before = ShadowToast.getTextOfLatestToast();
        // Runs up to 100 rounds of 50 ms, about five seconds. Each round sleeps on this thread so
        // the background call can finish, then idles so its result is handled on the main looper.
        // On a timeout it returns quietly, and the caller's asserts report the failure.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap through the screen's debounced click listener, then the main looper runs. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> types() {
        List<Integer> t = new ArrayList<>();
        // Keeps only the types, in the order they arrived, so a test can compare a whole sequence
        // with List.of.
        for (EventBusMessage m : events) t.add(m.getType());
        return t;
    }

    private int sp(String key) {
        // The default is -1, so an assert of 0 or more proves the screen wrote the key.
        return SpUtil.getInt(ctx, key, -1);
    }

    @Test
    public void pickingAFreeStyleStoresItPostsItAndMovesTheHighlight() {
        // Each row holds the screen class, its grid id, the SpUtil key it writes and the EventBus
        // type it should post. MyApplianceActivity is checked on its incense grid, with the same
        // key and type as XiangSettingActivity.
        Object[][] screens = {{MainSettingActivity.class, R.id.muyu_recycler_view, "muyu_type", 433},
                {NianZhuSettingActivity.class, R.id.nianzhu_recycler_view, "nianzhu_type", 434},
                {XiangSettingActivity.class, R.id.xiang_recycler_view, "xiang_type", 438},
                {MyApplianceActivity.class, R.id.xiang_recycler_view, "xiang_type", 438}};
        for (Object[] s : screens) {
            // Each screen starts with cell 1 chosen, so the tap on cell 0 is a change.
            SpUtil.putInt(ctx, (String) s[2], 1);
            events.clear();
            Activity a = open((Class<? extends Activity>) s[0]);
            int grid = (Integer) s[1];
            // Before the tap, the stored choice 1 is shown highlighted.
            assertEquals(R.drawable.shape_e1e2e3, background(a, grid, 1));
            tap(a, grid, 0);
            assertEquals(0, sp((String) s[2]));
            // Exactly one message, of the row's type, comes from the tap.
            assertEquals(List.of(s[3]), types());
            assertEquals(R.drawable.shape_e1e2e3, background(a, grid, 0));
            assertEquals(R.drawable.shape_323334, background(a, grid, 1));
        }
    }

    @Test
    public void buyingAPaidStyleWithEnoughMoneyOwnsItTakesThePriceAndThenAppliesWithoutPaying() throws Exception {
        // 700 covers the 600 price of the second prop and leaves 100 afterwards.
        Backend.admin("credit", "account", account, "amount", "700");
        SpUtil.putInt(ctx, "muyu_type", 0);
        MainSettingActivity a = open(MainSettingActivity.class);
        View paid = cell(a, R.id.muyu_recycler_view, 1);
        assertEquals("6券", ((TextView) paid.findViewById(R.id.price)).getText().toString());
        tap(a, R.id.muyu_recycler_view, 1);
        // A tap on a paid cell only opens the pay dialog, so nothing is posted before confirming.
        assertTrue(events.isEmpty());
        confirmPay();
        assertEquals(a.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, sp("muyu_type"));
        // A purchase posts two messages in this order, where a free pick posts only the first.
        assertEquals(List.of(433, 443), types());
        assertEquals(View.VISIBLE, cell(a, R.id.muyu_recycler_view, 1).findViewById(R.id.is_pay).getVisibility());
        // The server now lists prop 2 as owned, with status 1.
        assertEquals(1, status(2));
        // 700 credited minus the 600 price.
        assertEquals(100, wallet());

        // owned now: on a fresh screen, a tap applies it at once, with no pay dialog and no charge
        MainSettingActivity b = open(MainSettingActivity.class);
        // Moves the choice back to cell 0, so the next tap on cell 1 changes it again.
        tap(b, R.id.muyu_recycler_view, 0);
        // Forgets the earlier pay dialog, so the null check below sees only what the next tap
        // opens.
        ShadowDialog.reset();
        events.clear();
        tap(b, R.id.muyu_recycler_view, 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, sp("muyu_type"));
        // Only the free-pick type appears, without the second message a purchase adds.
        assertEquals(List.of(433), types());
        assertEquals(100, wallet());
    }

    /** Job: a style bought in a settings screen opened from the home stays owned: reopened, the screen offers it as owned. */
    @Test
    public void aStyleBoughtFromTheHomeIsOwnedWhenTheScreenIsReopened() throws Exception {
        // Exactly the 600 price, so the purchase goes through and leaves nothing.
        Backend.admin("credit", "account", account, "amount", "600");
        SpUtil.putInt(ctx, "prop_id", 1);
        // Under Robolectric the home screen's setting button only records the intent, so the
        // settings screen is then built separately.
        ActivityController<SelectPropsActivity> home = Robolectric.buildActivity(SelectPropsActivity.class).setup();
        click(home.get(), R.id.setting);
        assertEquals(MainSettingActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        MainSettingActivity a = open(MainSettingActivity.class);
        tap(a, R.id.muyu_recycler_view, 1);
        confirmPay();
        assertEquals(a.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // Finishing the screen that was bought from lets the loop below open fresh instances that
        // read the props list anew.
        a.finish();
        boolean owned = false;
        for (int i = 0; i < 50 && !owned; i++) { // the props reload in the background; reopen the screen
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Each round builds a new screen and checks whether cell 1 shows its owned mark, for
            // up to 50 rounds of 50 ms.
            owned = cell(open(MainSettingActivity.class), R.id.muyu_recycler_view, 1).findViewById(R.id.is_pay).getVisibility() == View.VISIBLE;
        }
        assertTrue(owned);
        // Destroying the home screen ends it before the next test.
        home.destroy();
    }

    @Test
    public void buyingWithTooLittleMoneyIsRefusedAndNothingIsOwned() throws Exception {
        // One below the 600 price.
        Backend.admin("credit", "account", account, "amount", "599");
        SpUtil.putInt(ctx, "nianzhu_type", 0);
        NianZhuSettingActivity a = open(NianZhuSettingActivity.class);
        tap(a, R.id.nianzhu_recycler_view, 1);
        confirmPay();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sp("nianzhu_type"));
        assertTrue(events.isEmpty());
        // Prop 4 stays unowned and the wallet is untouched.
        assertEquals(0, status(4));
        assertEquals(599, wallet());
    }

    @Test
    public void aCancelledOrSignedOutPurchaseAppliesNothing() throws Exception {
        SpUtil.putInt(ctx, "xiang_type", 0);
        XiangSettingActivity a = open(XiangSettingActivity.class);
        tap(a, R.id.xiang_recycler_view, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Money is added only after the cancel, so the second attempt fails for the cleared token
        // and not for the balance.
        Backend.admin("credit", "account", account, "amount", "600");
        // With the token cleared, the confirmed purchase ends in the sign-in toast below even
        // though the balance would cover it.
        MainApplication.token = "";
        tap(a, R.id.xiang_recycler_view, 1);
        confirmPay();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sp("xiang_type"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void myApplianceBuysOneStyleAndThenUnlocksAllAndReloadsTheGrids() throws Exception {
        // 2400 = 600 for the single style plus 1800 for unlocking the rest, leaving 0.
        Backend.admin("credit", "account", account, "amount", "2400");
        MyApplianceActivity a = open(MyApplianceActivity.class);
        TextView submit = a.findViewById(R.id.submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        // The unlock-all label is read while every style is still unowned.
        assertEquals("解锁全部：18券", submit.getText().toString());
        tap(a, R.id.muyu_recycler_view, 1);
        confirmPay();
        assertEquals(1, sp("muyu_type"));
        assertEquals(List.of(433, 443), types());
        // The props reload after the purchase runs in the background.
        for (int i = 0; i < 100 && MainApplication.propsList.get(1).getStatus() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, MainApplication.propsList.get(1).getStatus());
        // Unlocking everything goes through the same pay dialog as a single style.
        click(a, R.id.submit);
        confirmPay();
        // The button hides once everything is owned, checked for up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && submit.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, submit.getVisibility());
        // Props 4 and 6 were unowned before and are owned now.
        assertEquals(1, status(4));
        assertEquals(1, status(6));
        // 2400 − 600 − 1800 = 0.
        assertEquals(0, wallet());
        // The beads grid was rebound, so its cell 1 shows the owned mark without reopening the
        // screen.
        assertEquals(View.VISIBLE, cell(a, R.id.nianzhu_recycler_view, 1).findViewById(R.id.is_pay).getVisibility());
    }

    @Test
    public void theKnockSoundCellsStoreTheSoundAndPostIt() {
        MainSettingActivity m = open(MainSettingActivity.class);
        // The wooden fish screen offers five knock sounds.
        assertEquals(5, ((RecyclerView) m.findViewById(R.id.sound_recycler_view)).getAdapter().getItemCount());
        // A sound cell stores its own position in the key.
        tap(m, R.id.sound_recycler_view, 3);
        assertEquals(3, sp("muyu_sound"));
        assertEquals(R.drawable.shape_e1e2e3, background(m, R.id.sound_recycler_view, 3));
        NianZhuSettingActivity n = open(NianZhuSettingActivity.class);
        tap(n, R.id.sound_recycler_view, 4);
        assertEquals(4, sp("nianzhu_sound"));
        // One message per screen: first the wooden fish sound type, then the beads sound type.
        assertEquals(List.of(440, 441), types());
    }

    @Test
    public void vibrationModeAndWordAreStoredAndPosted() {
        MainSettingActivity m = open(MainSettingActivity.class);
        // One click leaves vibration_muyu at 1.
        click(m, R.id.vibration_img);
        click(m, R.id.automatic);
        ((EditText) m.findViewById(R.id.input_et)).setText("南无");
        assertEquals(1, sp("vibration_muyu"));
        assertEquals(1, sp("knock_mode"));
        assertEquals("南无", SpUtil.getString(ctx, "muyu_word", ""));
        NianZhuSettingActivity n = open(NianZhuSettingActivity.class);
        click(n, R.id.vibration_img);
        click(n, R.id.automatic);
        // Automatic followed by manual leaves toggle_mode at 0.
        click(n, R.id.manual);
        ((EditText) n.findViewById(R.id.input_et)).setText("阿弥陀佛");
        assertEquals(1, sp("vibration_nianzhu"));
        assertEquals(0, sp("toggle_mode"));
        assertEquals("阿弥陀佛", SpUtil.getString(ctx, "nianzhu_word", ""));
        // The seven actions on the two screens yield these five messages in this order, so not
        // every action posts.
        assertEquals(List.of(435, 446, 437, 437, 447), types());
    }

    @Test
    public void theIncenseTimeIsStoredInSecondsAndPostedInMinutes() {
        XiangSettingActivity a = open(XiangSettingActivity.class);
        TextView label = a.findViewById(R.id.xiang_time);
        // Before any change the label shows 30 minutes.
        assertEquals("30分钟", label.getText().toString());
        SeekBar bar = a.findViewById(R.id.player_progress);
        // setProgress does not call onStopTrackingTouch, so the test calls that listener method
        // itself, as lifting a finger would.
        bar.setProgress(5);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("60分钟", label.getText().toString());
        // Stored in seconds (60 minutes × 60 = 3600), while the posted content stays in minutes.
        assertEquals(3600, sp("xiang_time"));
        assertEquals(439, events.get(0).getType());
        assertEquals(60, events.get(0).getContent());
    }

    @Test
    public void theChantListStoresTheChosenTrackAndMovesTheTick() {
        // Starts from track 0, so the tap on track 2 moves the tick.
        SpUtil.putInt(ctx, "chanyin_select", 0);
        MusicListMuYuActivity a = open(MusicListMuYuActivity.class);
        // Six entries, the length of each GeneralUtil array.
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tap(a, R.id.recycler_view, 2);
        assertEquals(2, sp("chanyin_select"));
        assertEquals(View.VISIBLE, cell(a, R.id.recycler_view, 2).findViewById(R.id.select_img).getVisibility());
        assertEquals(View.GONE, cell(a, R.id.recycler_view, 0).findViewById(R.id.select_img).getVisibility());
        // The second list screen reads the same key, so it opens with track 2 ticked.
        MusicListActivity b = open(MusicListActivity.class);
        assertEquals(View.VISIBLE, cell(b, R.id.recycler_view, 2).findViewById(R.id.select_img).getVisibility());
        tap(b, R.id.recycler_view, 5);
        assertEquals(5, sp("chanyin_select"));
        // One message per list screen, with a different type for each.
        assertEquals(List.of(448, 442), types());
    }
}
