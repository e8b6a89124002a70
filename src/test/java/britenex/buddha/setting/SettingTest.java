/*
 * Drives the settings screen under Robolectric against the test back end. It checks that each row
 * opens its screen, that the tips come from preferences, events and server data, and that the
 * update check, cache clearing, copying and logout behave. Backend starts once for the class, so
 * accounts, addresses and releases made by one test stay for later ones. Each test starts signed
 * out, opens a fresh screen through open(), and then pumps the main looper with tap, idle or await
 * so that posted work reaches the views before it asserts.
 */
package britenex.buddha.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CancelLationActivity;
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.PushMessageSettingActivity;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.activity.SettingLanguageActivity;
import britenex.buddha.activity.SettingLittleActivity;
import britenex.buddha.activity.SettingTextSizeActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.bell.BellDrumActivity;
import britenex.buddha.chat.ChatSettingActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.utils.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private ActivityController<SettingAcitvity> controller;
    private SettingAcitvity screen;

    @BeforeClass
    public static void server() {
        // Started once for the whole class, so each test signs up its own phone number: accounts
        // made by earlier tests stay on the server.
        Backend.start();
    }

    @Before
    public void signedOut() {
        // MainApplication keeps the user and token in static fields that outlive each activity, so
        // without this reset a test would start signed in as the previous test's user.
        MainApplication.userInfo = null;
        MainApplication.token = "";
        // Clears toasts so that getTextOfLatestToast sees only this test's toasts, such as the
        // null the five-taps test expects.
        ShadowToast.reset();
    }

    @After
    public void close() {
        // Skips tests that opened nothing and screens already destroyed; a screen that has only
        // finished, by logout or back, is still torn down here.
        if (controller != null && !screen.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private void open() throws InterruptedException {
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // when open() returns.
        controller = Robolectric.buildActivity(SettingAcitvity.class).setup();
        screen = controller.get();
        idle();
    }

    private static void idle() throws InterruptedException {
        // Eight rounds of a 25 ms sleep and then a looper drain, about 200 ms in all: the sleep
        // gives other threads time to post, and the drain runs what they posted.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart, about 5 seconds in all; the condition is checked
        // before each round, so one that already holds costs no sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more so that a condition which never held fails with "timed out" instead of
        // passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // Runs what the click posted to the main looper but does not wait for other threads; await
        // is for those.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Intent opened(int id) {
        tap(id);
        // Takes the next intent off Robolectric's queue of started activities; a tap that starts
        // nothing gives null, and the caller's getComponent() then throws.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void signIn(String account, String password) throws Exception {
        // Registers the account on the back end first, because loginNew signs in only accounts the
        // server knows.
        Backend.admin("addAccount", "account", account, "name", "居士", "password", password);
        // loginNew takes the password already hashed, as MD5 of the password followed by the salt.
        AppCall call = User.loginNew(account, UtilsMd5.encodeByMD5(password + "YOUR_PASSWORD_SALT"), 1, "");
        assertEquals("", call.Error);
        // Result arrives as untyped data, so it is written to JSON and read back as UserInfo;
        // setting userInfo is what makes the screen treat the test as signed in.
        MainApplication.userInfo = new Gson().fromJson(new Gson().toJson(call.Result), UserInfo.class);
    }

    @Test
    public void rowsOpenTheirScreensAndPages() throws Exception {
        open();
        // A LinkedHashMap keeps the rows in the order they were added, so they are tapped and
        // checked in that order.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.setting_textsize_layout, SettingTextSizeActivity.class);
        rows.put(R.id.setting_music_time, MusicTimeActivity.class);
        rows.put(R.id.setting_bell_drum, BellDrumActivity.class);
        rows.put(R.id.setting_language_layout, SettingLanguageActivity.class);
        rows.put(R.id.push_message_layout, PushMessageSettingActivity.class);
        rows.put(R.id.setting_chat, ChatSettingActivity.class);
        rows.put(R.id.setting_little, SettingLittleActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            // Each tap consumes one started intent, so a row that opens nothing or two screens
            // breaks the check of this row or the next.
            assertEquals(row.getValue().getName(), opened(row.getKey()).getComponent().getClassName());
        }
        Intent about = opened(R.id.setting_about);
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        // The default of 0 differs from the expected 8, so a missing protocolType extra cannot
        // pass.
        assertEquals(8, about.getIntExtra("protocolType", 0));
        Intent agreement = opened(R.id.user_agreement);
        assertEquals(CommonWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(HttpConstant.userAgreementUrl + "?package=gdwh.jxmy", agreement.getStringExtra("url"));
        assertEquals(screen.getString(R.string.privacy_protocol), opened(R.id.privacy_policy).getStringExtra("title"));
    }

    @Test
    public void guestsAreSentToLoginAndSeeNoQuitButton() throws Exception {
        open();
        assertEquals(View.GONE, screen.findViewById(R.id.setting_quit).getVisibility());
        assertEquals(LoginActivity.class.getName(), opened(R.id.address_management).getComponent().getClassName());
        // For a guest, the address row both redirects to login and shows the no_login toast.
        assertEquals(screen.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), opened(R.id.cancellation).getComponent().getClassName());
    }

    @Test
    public void signedInTheCancellationAndAddressRowsOpenTheirScreens() throws Exception {
        signIn("13600000101", "pw1");
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.setting_quit).getVisibility());
        assertEquals(CancelLationActivity.class.getName(), opened(R.id.cancellation).getComponent().getClassName());
        assertEquals(AddressManagementActivity.class.getName(), opened(R.id.address_management).getComponent().getClassName());
    }

    @Test
    public void tipsComeFromPreferencesAndTheMusicTimer() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The preferences are written before open() because the screen reads them when it is
        // created.
        SpUtil.putBoolean(context, "bell_drum", false);
        SpUtil.putInt(context, "little_say_type", -1);
        SpUtil.putInt(context, "music_time_task", 30);
        open();
        assertEquals(screen.getString(R.string.music_time_no_open), text(R.id.bell_drum_tip));
        assertEquals(screen.getString(R.string.open), text(R.id.push_message_tip));
        assertEquals(screen.getString(R.string.setting_little_forbid), text(R.id.little_tip));
        assertEquals("30分钟", text(R.id.time_tip));
        // The timer value is in milliseconds: 754000 ms is 754 seconds, which is 12 minutes and 34
        // seconds, shown as 12:34.
        EventBus.getDefault().post(new MusicEventBusMessage(10, 754000));
        assertEquals("12:34", text(R.id.time_tip));
        // A remaining time of 0 turns the tip back to not_open.
        EventBus.getDefault().post(new MusicEventBusMessage(10, 0));
        assertEquals(screen.getString(R.string.not_open), text(R.id.time_tip));
        // Event type 328 carries the reminder text, which replaces the forbid tip with no looper
        // pumping in between.
        EventBus.getDefault().post(new EventBusMessage(328, "每日一次"));
        assertEquals("每日一次", text(R.id.little_tip));
    }

    @Test
    public void theAddressTipShowsWhileTheUsersAddressListIsEmpty() throws Exception {
        signIn("13600000102", "pw2");
        open();
        // A fresh account has no addresses, so the tip appears once the list request answers.
        await(() -> screen.findViewById(R.id.setting_address_tip).getVisibility() == View.VISIBLE);
        Backend.admin("addAddress", "account", "13600000102", "address", "杭州灵隐寺旁");
        // Pausing and resuming makes the screen fetch the list again, and after that the new
        // address hides the tip.
        controller.pause().resume();
        await(() -> screen.findViewById(R.id.setting_address_tip).getVisibility() == View.GONE);
    }

    @Test
    public void theServiceIdsAreCopied() throws Exception {
        open();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        tap(R.id.setting_customer_service);
        // Each copy replaces the primary clip, so item 0 always holds the last copied text.
        assertEquals("examplecs", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(R.id.setting_weixin);
        assertEquals("examplewx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.dynamic_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkingForAnUpdateTellsItIsTheLatestUntilANewerOneIsReleased() throws Exception {
        open();
        tap(R.id.setting_update);
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(screen.getString(R.string.latest_version_tip, "1.0"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Forgets the first dialog so that the next await waits for a new one instead of finding
        // this one.
        ShadowDialog.reset();
        Backend.admin("release", "code", "2", "name", "1.1", "desc", "木鱼新声");
        tap(R.id.setting_update);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.update_new_version, "1.1"), ((TextView) update.findViewById(R.id.gcdialog_text1)).getText().toString());
        assertEquals("木鱼新声", ((TextView) update.findViewById(R.id.gcdialog_text2)).getText().toString());
        // Puts the release back to code 1, named 1.0, because the server outlives this test.
        Backend.admin("release", "code", "1", "name", "1.0", "desc", "首个版本");
    }

    @Test
    public void clearingTheImageCacheShowsItsSizeThenZero() throws Exception {
        File cache = Glide.getPhotoCacheDir(org.robolectric.RuntimeEnvironment.getApplication());
        try (RandomAccessFile f = new RandomAccessFile(new File(cache, "picture.0"), "rw")) {
            // 1572864 bytes is 1.5 × 1048576, one and a half megabytes, shown as 1.5MB; only the
            // file's length matters, not its content.
            f.setLength(1572864);
        }
        open();
        assertEquals("1.5MB", text(R.id.tv_cache_size));
        tap(R.id.setting_clear);
        assertEquals("0.0MB", text(R.id.tv_cache_size));
        assertEquals(screen.getString(R.string.clear_complete), ShadowToast.getTextOfLatestToast());
    }

    /** Collects the app-wide events that logging out posts. */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(EventBusMessage m) {
            types.add(m.getType());
        }
    }

    @Test
    public void loggingOutThroughTheConfirmSignsOutEverywhere() throws Exception {
        signIn("13600000103", "pw3");
        // Kept so it can be restored after logout, to show the server ended that session.
        String token = MainApplication.token;
        Events events = new Events();
        // Registered before open() so every event logout posts is seen; it is unregistered in
        // finally because the bus is shared by all tests.
        EventBus.getDefault().register(events);
        try {
            open();
            // A non-zero value, so the check below shows that logout resets it to 0.
            SpUtil.putInt(screen, "CollectionLifoId", 9);
            tap(R.id.setting_quit);
            // The first button dismisses the confirm without logging out, so the user stays set.
            ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1).performClick();
            idle();
            assertNotNull(MainApplication.userInfo);
            tap(R.id.setting_quit);
            ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2).performClick();
            await(screen::isFinishing);
            assertNull(MainApplication.userInfo);
            assertEquals("", MainApplication.token);
            assertEquals(0, SpUtil.getInt(screen, "CollectionLifoId", -1));
            // Only presence is checked: other types may arrive too, and the order is not checked.
            assertTrue(events.types.containsAll(java.util.Arrays.asList(74, 83, 80)));
            assertFalse(MainApplication.propsList.isEmpty());
            MainApplication.token = token;
            // With the old token back, the server answers as it does with no session.
            assertEquals("请先登录", User.Logined().Error);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void theApkDownloadIsHiddenInThisBuild() throws Exception {
        open();
        assertEquals(View.GONE, screen.findViewById(R.id.land_download_layout).getVisibility());
    }

    @Test
    public void fiveTitleTapsSubmitTheLogOnceAndBackCloses() throws Exception {
        open();
        // Four taps, with idle between them, stay below five, so there is no toast and the screen
        // does not finish.
        for (int i = 0; i < 4; i++) {
            tap(R.id.title_name);
            idle();
        }
        assertFalse(screen.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(R.id.title_name);
        assertEquals(screen.getString(R.string.information_commit_success), ShadowToast.getTextOfLatestToast());
        tap(R.id.title_back);
        assertTrue(screen.isFinishing());
    }
}
