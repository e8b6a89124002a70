package britenex.buddha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import britenex.buddha.activity.SelectPropsActivity;
import britenex.buddha.appCenter.User;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.webView.ProtocloActivity;

/** The launcher: first-run privacy consent, the splash's startup data and its one jump home, staying signed in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Types of the events onEvent has received, in arrival order; only
     * aStoredTokenKeepsTheUserSignedIn registers this object for events.
     */
    private final List<Integer> posted = new ArrayList<>();

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void reset() {
        // These statics outlive a test, and the awaits below check them for emptiness, so stale
        // data from an earlier test would let those checks pass at once.
        MainApplication.propsList.clear();
        MainApplication.menuList.clear();
        MainApplication.webDomainUrl = "";
        MainApplication.userInfo = null;
        MainApplication.token = "";
    }

    @Subscribe
    public void onEvent(EventBusMessage m) {
        posted.add(m.getType());
    }

    /**
     * Every splash built by launch(), kept so that close() can end each one.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<WelcomeActivity>> launched = new java.util.ArrayList<>();

    /** A splash left running would load the next test's data. */
    @org.junit.After
    public void close() {
        for (org.robolectric.android.controller.ActivityController<WelcomeActivity> c : launched) {
            c.pause().stop().destroy();
        }
    }

    private WelcomeActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the manifest still names WelcomeActivity as the launcher, so the tests exercise
        // the screen users actually start.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        launched.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times at 20 ms, about six seconds of real time. Each round idles the
        // main looper, so callbacks posted from background threads get to run. The final assert
        // fails if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent nextStarted() {
        // Pops the oldest unread started intent and returns null when none remain; the tests rely
        // on that null to show nothing more was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Job: the consent dialog shows the privacy page; its links open the legal pages; agree stores it and starts up. */
    @Test
    public void firstRunAskForConsentThenStartUp() throws Exception {
        WelcomeActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(HttpConstant.PRIVACY_DIALOG_URL, shadowOf((WebView) dialog.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Nothing loads before consent, so the props list is still empty while the dialog is up.
        assertTrue(MainApplication.propsList.isEmpty());

        TextView text = dialog.findViewById(R.id.privacy_text);
        // Exactly two clickable spans are expected, checked in order against the user protocol
        // page and then the privacy protocol page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] pages = {{app.getString(R.string.user_protocol), HttpConstant.USER_PROTOCOL_URL},
                {app.getString(R.string.privacy_protocol), HttpConstant.PRIVACY_PROTOCOL_URL}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            Intent page = nextStarted();
            assertEquals(ProtocloActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("user_protocol"));
            // The url extra is the page's constant with ?package= and this app's package name
            // appended.
            assertEquals(pages[i][1] + "?package=" + app.getPackageName(), page.getStringExtra("url"));
            // Each started page is then built, to check that its title and the URL its WebView
            // loaded match the extras.
            ProtocloActivity shown = Robolectric.buildActivity(ProtocloActivity.class, page).setup().get();
            assertEquals(pages[i][0], ((TextView) shown.findViewById(R.id.title_name)).getText().toString());
            assertEquals(page.getStringExtra("url"), shadowOf((WebView) shown.findViewById(R.id.web_view)).getLastLoadedUrl());
        }

        // Captured before the click, so the comparison below shows that agreeing replaced the
        // handler.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtil.getBoolean(app, "privacy", false));
        assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler()); // initAfterPrivacyAgreed: ExCatch.init
        await(() -> !MainApplication.propsList.isEmpty() && !MainApplication.menuList.isEmpty());
    }

    /**
     * Job, decline: stores privacy=false, then System.exit. The test stops the click at the stored
     * value (a change listener on the preferences), so the exit that follows it is not reached.
     */
    @Test
    public void declineStoresRefusal() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SharedPreferences config = app.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The listener sees every key, but only the privacy write is stopped, so any other write
        // the dialog makes goes through.
        config.registerOnSharedPreferenceChangeListener((sp, key) -> {
            if ("privacy".equals(key)) {
                throw new IllegalStateException("stored");
            }
        });
        try {
            dialog.findViewById(R.id.cancel).performClick();
            fail("the refusal was not stored");
        } catch (IllegalStateException stopped) {
            assertEquals("stored", stopped.getMessage());
        }
        // contains proves a value was written rather than defaulted, and with true as the read
        // default, only a stored false passes.
        assertTrue(config.contains("privacy"));
        assertFalse(config.getBoolean("privacy", true));
    }

    /** Job: with consent given, the props and switch set load; after the 3 s bar the splash goes home once and finishes. */
    @Test
    public void splashLoadsThenGoesHomeOnceAfterTheCountdown() throws Exception {
        // Storing consent before launch skips the dialog and goes straight to startup.
        SpUtil.putBoolean(app, "privacy", true);
        long start = SystemClock.uptimeMillis();
        WelcomeActivity splash = launch(); // Robolectric runs the bar's frames as the clock goes
        assertNull(ShadowDialog.getLatestDialog());
        await(() -> !MainApplication.propsList.isEmpty() && MainApplication.menuList.size() == 2 && splash.jumped);
        assertEquals(Backend.url(), MainApplication.webDomainUrl);
        // The jump must not come before the 3 s countdown: at least 3000 ms of uptime must pass
        // between launch and this check.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertEquals(SelectPropsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Once the countdown has jumped, a tap on the button starts no second home screen.
        splash.findViewById(R.id.welcome_btn).performClick();
        assertNull(nextStarted());
    }

    /** Job: a tap on the button goes home at once; the countdown's end then starts nothing more. */
    @Test
    public void theButtonGoesHomeAtOnce() {
        ShadowChoreographer.setPaused(true); // the bar moves only as the test moves the clock
        SpUtil.putBoolean(app, "privacy", true);
        WelcomeActivity splash = launch();
        // With frames paused the countdown can't finish first, so the home intent below comes from
        // the tap alone.
        splash.findViewById(R.id.welcome_btn).performClick();
        assertEquals(SelectPropsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // 4000 ms of looper time runs well past the 3 s bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(nextStarted());
    }

    /** Job: a stored token signs the user in again (EventBus 27/74/80) and the entry log reaches the server. */
    @Test
    public void aStoredTokenKeepsTheUserSignedIn() throws Exception {
        // Builds an 11-digit number from 137 and the last eight digits of nanoTime, zero-padded.
        // For example, nanoTime 123456789012 gives 13756789012, so repeated runs against the same
        // server rarely collide.
        String mobile = "137" + String.format("%08d", java.lang.System.nanoTime() % 100000000);
        Backend.admin("addAccount", "account", mobile, "name", "常住", "password", "pw");
        assertEquals("", User.login(mobile, "pw", 0, "").Error); // keeps the session token in the preferences
        // Clearing the static token leaves only the stored copy, so the splash has to sign in from
        // preferences.
        MainApplication.token = "";
        SpUtil.putBoolean(app, "privacy", true);
        // Registered before launch so no startup event is missed. It is unregistered in finally,
        // so a failed await doesn't leave this object subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            launch();
            await(() -> MainApplication.userInfo != null && posted.contains(80));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(mobile, MainApplication.userInfo.getMobile());
        assertTrue(posted.containsAll(java.util.Arrays.asList(27, 74, 80)));
        for (int i = 0; ; i++) {
            try {
                Backend.admin("enterLogged", "mobile", mobile);
                break;
            } catch (IllegalStateException notYet) {
                if (i == 100) {
                    throw notYet;
                }
                Thread.sleep(20);
            }
        }
    }
}
