/*
 * Runs LoginActivity end to end against the local Backend server. Each test fills the account and
 * password fields, ticks the agreement box, and taps submit, a social button or the one-key
 * button. It then polls with await until the background request has finished and its result has
 * reached the main thread. Outcomes are read from app-wide state (MainApplication.userInfo, token,
 * propsList), from preferences, from the EventBus message types collected by onEvent, from toasts
 * and dialogs, and from the next started activity. open and close bracket every test, and tests
 * that need a second screen call close then open themselves.
 */
package britenex.buddha.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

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

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.SafetySettingAcitvity;
import britenex.buddha.activity.SelectPropsActivity;
import britenex.buddha.activity.UserCenterActivity;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.BuddhaDao;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.login.activity.RegisterActivity;
import britenex.buddha.login.activity.SetNewPwdActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Kept so close can take the activity through pause, stop and destroy, and so fromThePropHome
     * can swap in a LoginActivity started by another screen.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity screen;
    /**
     * Types of every EventBusMessage received while subscribed, in arrival order; onEvent fills it
     * on the posting thread, EventBus's default mode.
     */
    private final List<Integer> events = new ArrayList<>();

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void open() {
        // The user, token and props are static on MainApplication, so they are cleared before each
        // screen; otherwise one sign-in would carry over into the next test.
        MainApplication.userInfo = null;
        MainApplication.token = "";
        MainApplication.propsList.clear();
        // Registered before the activity is built, so events posted during its creation are caught
        // too.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void close() {
        // Unregistering keeps later events out of this test's list. Because tests call close then
        // open mid-run, close must leave the fields ready for a new open.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    @Subscribe
    public void onEvent(EventBusMessage message) {
        events.add(message.getType());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Tries up to 200 times with 25 ms sleeps, about five seconds in all. Each round idles the
        // main looper so results posted from network threads get delivered. A final check fails
        // with "timed out" if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void signIn(String account, String password, boolean agree) {
        ((EditText) screen.findViewById(R.id.login_phone)).setText(account);
        ((EditText) screen.findViewById(R.id.login_pwd)).setText(password);
        // The agreement box is a toggle. Tests that sign in again with agree true first tap it
        // once more to untick it, so it ends up checked.
        if (agree) {
            tap(R.id.recharge_secret_checkbox);
        }
        // Clearing the last toast means a later non-null toast() came from this attempt.
        ShadowToast.reset();
        tap(R.id.login_commit);
    }

    /** Taps a view, then lets the main thread run (the click debouncer re-enables clicks there). */
    private void tap(int id) {
        tap(screen, id);
    }

    /**
     * Takes the activity as a parameter, so the same helper clicks views on the prop home, user
     * centre and safety screens. Idling afterwards lets the debouncer's re-enable run.
     */
    private static void tap(android.app.Activity on, int id) {
        on.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneSignInStoresTheUserAndTokenClosesTheScreenReloadsPropsAndStartsTheChatHeartbeat() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the server for the chat address directly and stores its Ip and Port under chat_host
        // and chat_port, so the heartbeat started after sign-in targets this server.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.url() + "/api/getChatService").openConnection();
        c.setRequestMethod("POST");
        JsonObject chat = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("Result");
        SpUtil.putString(app, "chat_host", chat.get("Ip").getAsString());
        SpUtil.putInt(app, "chat_port", chat.get("Port").getAsInt());

        signIn("13800000000", "123456", true);
        // Event 80 is the one awaited. The asserts then expect 101, 74 and 83 to be among the
        // events already received.
        await(() -> events.contains(80));

        assertEquals("13800000000", MainApplication.userInfo.getMobile());
        assertFalse(MainApplication.token.isEmpty());
        assertEquals(MainApplication.token, PreferencesUtils.getToken(app));
        // The signed-in account is also saved as a preference under the key LoginActivity.
        assertEquals("13800000000", PreferencesUtils.getString(app, "LoginActivity"));
        assertTrue(screen.isFinishing());
        assertTrue(events.containsAll(java.util.Arrays.asList(101, 74, 83)));
        // The props list emptied in open holds 11 entries afterwards, so sign-in reloaded it from
        // the server.
        assertEquals(11, MainApplication.propsList.size());
        // lastAnswer becomes ok only once the server's chat socket has answered the heartbeat.
        await(() -> "ok".equals(UdpHeartBeat.getInstance(app).lastAnswer));
    }

    /** The prop home as a guest opens it, after its chat step; its avatar's LoginActivity becomes this test's screen. */
    private ActivityController<SelectPropsActivity> fromThePropHome() throws Exception {
        // Waits until the home has stored a non-empty GetChatService, then sleeps and idles once
        // more so the work that step started can settle before the avatar tap. The LoginActivity
        // from open is destroyed and replaced by one built from the intent the home started, so
        // screen and signIn act on it.
        ActivityController<SelectPropsActivity> home = Robolectric.buildActivity(SelectPropsActivity.class).setup();
        await(() -> !SpUtil.getString(home.get(), "GetChatService").isEmpty());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.get(), R.id.title_img2);
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(LoginActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        screen = controller.get();
        return home;
    }

    /** Job: signing in from the prop home starts the chat heartbeat, and the server's chat socket hears it. */
    @Test
    public void signingInFromThePropHomeStartsTheChatHeartbeat() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Disconnecting, stopping and clearing lastAnswer ensures the later ok can only come from
        // the heartbeat this sign-in starts.
        UdpSocketClient.getInstance(app).disconnect(); // as at the app's start: no chat session, no heartbeat
        UdpHeartBeat.getInstance(app).stop();
        UdpHeartBeat.getInstance(app).lastAnswer = null;
        ActivityController<SelectPropsActivity> home = fromThePropHome();
        signIn("13800000000", "123456", true);
        await(() -> "ok".equals(UdpHeartBeat.getInstance(app).lastAnswer));
        home.destroy();
    }

    /** Job: followed by ten, with 200 merit, the user passes on to the 善知识 certification from the personal centre. */
    @Test
    public void tenFollowersAndTwoHundredMeritPassTheShanzhishiCertification() throws Exception {
        // Seeds one account, ten distinct followers of it (the loop index is appended to a fixed
        // prefix) and 200 merit for it.
        Backend.admin("addAccount", "account", "13200001800", "name", "善友", "password", "pw");
        for (int i = 0; i < 10; i++) {
            Backend.admin("addAccount", "account", "1320000181" + i, "name", "随喜", "password", "pw");
            Backend.admin("follow", "account", "1320000181" + i, "other", "13200001800");
        }
        Backend.admin("merit", "account", "13200001800", "merit", "200");
        ActivityController<SelectPropsActivity> home = fromThePropHome();
        signIn("13200001800", "pw", true);
        // Once the sign-in screen finishes, a second avatar tap on the home opens
        // UserCenterActivity. Waiting for userInfo covers the profile arriving.
        await(() -> screen.isFinishing());
        tap(home.get(), R.id.title_img2);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        await(() -> MainApplication.userInfo != null);
        tap(centre, R.id.land_authentication_layout);
        SafetySettingAcitvity safety = Robolectric.buildActivity(SafetySettingAcitvity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        tap(safety, R.id.safety_user_authentication);
        // The certification choice is the latest dialog shown. Its text_shanzhishi entry must
        // start MasterAuthActivity for a user who meets the follower and merit counts.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_shanzhishi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MasterAuthActivity.class.getName(), shadowOf(safety).getNextStartedActivity().getComponent().getClassName());
        home.destroy();
    }

    @Test
    public void aFirstSignInOnThisDeviceBringsBackTheBuddhaAndItsIncenseFruitAndFlowers() throws Exception {
        Backend.admin("addAccount", "account", "13700000002", "name", "礼佛", "password", "pw3");
        // Signs in directly through User.loginNew with the MD5 of the password plus a fixed
        // suffix; an empty Error means success. This lets a prayer and tributes be posted under
        // the account before the screen signs in.
        assertEquals("", User.loginNew("13700000002", UtilsMd5.encodeByMD5("pw3YOUR_PASSWORD_SALT"), 1, "").Error);
        // The untyped Result holds the new prayer's id as a Double, as Gson reads JSON numbers, so
        // it is converted to int to link the tributes.
        int pray = ((Double) MyPrayPost.PostPray(1, "2026-12-01 08:00:00").Result).intValue();
        // Each tribute's start minute equals its id, so the asserts below can tell which slot each
        // one landed in.
        for (int tribute : new int[]{1, 4, 6}) {
            assertEquals("", MyPrayPost.PostTribute(1, tribute, "2026-12-01 08:0" + tribute + ":00", "2026-12-01 10:00:00", pray).Error);
        }
        // Clears the token that loginNew left, so the screen's sign-in starts without one.
        MainApplication.token = "";
        signIn("13700000002", "pw3", true);
        await(() -> events.contains(24));
        // Read after event 24. The local row must carry buddha 1 with tribute 1 as Xiang, 4 as Guo
        // and 6 as Hua.
        Buddha buddha = new BuddhaDao(screen).queryAll().get(0);
        assertEquals(1, buddha.getBuddhaId());
        assertEquals(1, buddha.getXiangTributeId());
        assertEquals(4, buddha.getGuoTributeId());
        assertEquals("2026-12-01 08:04:00", buddha.getGuoInitTime());
        assertEquals(6, buddha.getHuaTributeId());
        assertEquals("2026-12-01 08:06:00", buddha.getHuaInitTime());
    }

    @Test
    public void anUnknownUserIsOfferedRegistration() throws Exception {
        // An unknown account gets a dialog whose second text is acount_not_exit. Its btn2 closes
        // it, posts event 22 and starts RegisterActivity, and no user is stored.
        signIn("13900000009", "123456", true);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.acount_not_exit), ((TextView) dialog.findViewById(R.id.gcdialog_text2)).getText().toString());
        dialog.findViewById(R.id.gcdialog_btn2).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(events.contains(22));
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(MainApplication.userInfo);
    }

    @Test
    public void aWrongPasswordIsToldAndTheThirdTimeOffersToRetrieveIt() throws Exception {
        // The first failure toasts the server's text. The agreement box is tapped between attempts
        // because signIn ticks it again. The third failure toasts login_forget_pass, and the
        // screen stays open.
        signIn("13800000000", "wrong", true);
        await(() -> toast() != null);
        assertEquals("密码错误", toast());
        tap(R.id.recharge_secret_checkbox);
        signIn("13800000000", "wrong", true);
        await(() -> toast() != null);
        tap(R.id.recharge_secret_checkbox);
        signIn("13800000000", "wrong", true);
        await(() -> toast() != null);
        assertEquals(screen.getString(R.string.login_forget_pass), toast());
        assertNull(MainApplication.userInfo);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLegacyAccountIsRetriedWithTheOldLoginOnce() throws Exception {
        // Marked legacy on the server, the account must still sign in through the screen and
        // afterwards work with loginNew.
        Backend.admin("addAccount", "account", "13700000001", "name", "旧友", "password", "pw1");
        Backend.admin("legacy", "account", "13700000001");
        signIn("13700000001", "pw1", true);
        await(() -> screen.isFinishing());
        assertEquals("13700000001", MainApplication.userInfo.getMobile());
        assertEquals("", User.loginNew("13700000001", UtilsMd5.encodeByMD5("pw1YOUR_PASSWORD_SALT"), 1, "").Error);
    }

    @Test
    public void emailSignInAndItsErrors() throws Exception {
        Backend.admin("addAccount", "account", "fo@jxmy.test", "name", "邮友", "password", "pw2");
        // An unknown email opens a dialog. A bad password toasts the server's code -99. The right
        // password signs in and stores the account's name.
        signIn("nobody@jxmy.test", "pw2", true);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.id.recharge_secret_checkbox);
        signIn("fo@jxmy.test", "bad", true);
        await(() -> toast() != null);
        assertEquals("-99", toast());
        tap(R.id.recharge_secret_checkbox);
        signIn("fo@jxmy.test", "pw2", true);
        await(() -> screen.isFinishing());
        assertEquals("邮友", MainApplication.userInfo.getName());
    }

    @Test
    public void nothingSignsInUntilTheAgreementIsChecked() throws Exception {
        // Without the agreement, submit only toasts not_agree_protocol_tip, and the social button
        // signs nobody in within 200 ms.
        signIn("13800000000", "123456", false);
        assertEquals(screen.getString(R.string.not_agree_protocol_tip), toast());
        tap(R.id.login_weixin);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainApplication.userInfo);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void socialSignInCancelsByDefaultAndWithAProfileMakesTheAccountOnce() throws Exception {
        tap(R.id.recharge_secret_checkbox);
        // With no profile given to the sharing API, the social auth answers as a cancel and no
        // user is set.
        tap(R.id.login_weixin);
        assertNull(MainApplication.userInfo);

        Map<String, String> profile = new HashMap<>();
        profile.put("name", "微信友");
        profile.put("uid", "wx-42");
        profile.put("gender", "男");
        profile.put("city", "北京");
        // giveProfile makes the next auth on that platform answer with this map. The first sign-in
        // creates the account, sets a nonzero open type id and the IS_WX_QQ_LOGIN flag.
        UMShareAPI.giveProfile(SHARE_MEDIA.WEIXIN, profile);
        tap(R.id.login_weixin);
        await(() -> screen.isFinishing());
        String code = MainApplication.userInfo.getCode();
        assertEquals("微信友", MainApplication.userInfo.getName());
        assertTrue(MainApplication.userInfo.getOpenTypeId() != 0);
        assertTrue(SpUtil.getBoolean(screen, "IS_WX_QQ_LOGIN", false));

        // A fresh screen signing in with the same uid must reach the same account, shown by an
        // unchanged user code.
        close();
        open();
        UMShareAPI.giveProfile(SHARE_MEDIA.WEIXIN, profile);
        tap(R.id.recharge_secret_checkbox);
        tap(R.id.login_weixin);
        await(() -> screen.isFinishing());
        assertEquals(code, MainApplication.userInfo.getCode());
    }

    @Test
    public void weiboFacebookAndTwitterSignInThroughTheServerWithAProfile() throws Exception {
        // type starts at 3 and rises by one per platform, so SINA, FACEBOOK and TWITTER are
        // expected to get open type ids 3, 4 and 5 in that order.
        int type = 3;
        for (SHARE_MEDIA platform : new SHARE_MEDIA[]{SHARE_MEDIA.SINA, SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.TWITTER}) {
            Map<String, String> profile = new HashMap<>();
            // The TWITTER profile uses the user_name and user_id keys; the other two use name and
            // uid.
            profile.put(platform == SHARE_MEDIA.TWITTER ? "user_name" : "name", platform + "友");
            profile.put(platform == SHARE_MEDIA.TWITTER ? "user_id" : "uid", platform + "-1");
            UMShareAPI.giveProfile(platform, profile);
            if (platform == SHARE_MEDIA.SINA) { // no view starts Weibo: its auth answer goes to the screen's listener
                // Reflection reads the private authListener field, so the platform info request
                // reports to the screen as a button tap would.
                java.lang.reflect.Field f = LoginActivity.class.getDeclaredField("authListener");
                f.setAccessible(true);
                UMShareAPI.get(screen).getPlatformInfo(screen, platform, (com.umeng.socialize.UMAuthListener) f.get(screen));
            } else {
                tap(platform == SHARE_MEDIA.FACEBOOK ? R.id.login_facebook : R.id.login_twitter);
            }
            await(() -> screen.isFinishing());
            assertEquals(platform + "友", MainApplication.userInfo.getName());
            assertEquals(type++, MainApplication.userInfo.getOpenTypeId());
            // close then open gives each platform a cleared user and a new screen.
            close();
            open();
        }
    }

    @Test
    public void qqSignInAsksTheOpenIdServiceForTheTokensUser() throws Exception {
        // The server maps the access token to a uid, so the QQ profile carries only the token and
        // the screen must ask the server for the user behind it.
        Backend.admin("qqToken", "token", "qq-token", "uid", "qq-7");
        Map<String, String> profile = new HashMap<>();
        profile.put("name", "QQ友");
        profile.put("access_token", "qq-token");
        profile.put("gender", "女");
        UMShareAPI.giveProfile(SHARE_MEDIA.QQ, profile);
        tap(R.id.recharge_secret_checkbox);
        tap(R.id.login_qq);
        await(() -> screen.isFinishing());
        assertEquals("QQ友", MainApplication.userInfo.getName());
        assertTrue(SpUtil.getBoolean(screen, "IS_WX_QQ_LOGIN", false));
    }

    @Test
    public void oneKeySignInIsNotAvailableByDefaultAndSignsInWithTheCarriersTokenByTapOrByTheSwitch() throws Exception {
        // The phone-state permission and the IsOpenFlashLogin switch are set first; the finally
        // turns the switch off again for everything after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Backend.admin("switch", "key", "IsOpenFlashLogin", "value", "1");
        try {
            SpUtil.putBoolean(screen, "IS_WX_QQ_LOGIN", true); // a social user: the switch leaves the button shown
            // Rebuilding the screen makes it read the switch and the flag at creation.
            close();
            open();
            assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.login_commit_sy).getVisibility());
            // With no carrier token given, a tap hides the button and signs nobody in.
            tap(R.id.login_commit_sy);
            assertEquals(android.view.View.GONE, screen.findViewById(R.id.login_commit_sy).getVisibility());
            assertNull(MainApplication.userInfo);

            SpUtil.putBoolean(screen, "IS_WX_QQ_LOGIN", false); // otherwise the switch starts it with the screen
            Backend.admin("oneKey", "token", "auto-token", "account", "13800000000");
            // With the flag off and the server knowing this token's account, the rebuilt screen
            // signs in by itself.
            OneKeyLoginManager.giveToken("auto-token");
            close();
            open();
            await(() -> screen.isFinishing());
            assertEquals("13800000000", MainApplication.userInfo.getMobile());
        } finally {
            Backend.admin("switch", "key", "IsOpenFlashLogin", "value", "0");
        }
        close();
        open();

        // With the switch off, the button still signs in by tap once the carrier library holds a
        // token the server knows.
        Backend.admin("oneKey", "token", "carrier-token", "account", "13800000000");
        OneKeyLoginManager.giveToken("carrier-token");
        tap(R.id.login_commit_sy);
        await(() -> screen.isFinishing());
        assertEquals("13800000000", MainApplication.userInfo.getMobile());
        assertNotNull(MainApplication.token);
    }

    @Test
    public void theLinksTheToggleTheClearButtonAndClose() {
        // Both the register link and the title text start RegisterActivity; each check consumes
        // that tap's started activity, in order.
        for (int id : new int[]{R.id.register, R.id.title_text1}) {
            tap(id);
            assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        tap(R.id.login_retrieve);
        assertEquals(SetNewPwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.agreement);
        // The agreement link opens a URL containing the agreement path; the privacy link opens
        // CommonWebActivity at a URL starting with HttpConstant.privateJxmyUrl.
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").contains("/web/agreement_jxmy"));
        tap(R.id.privacy);
        android.content.Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").startsWith(HttpConstant.privateJxmyUrl));

        EditText pwd = screen.findViewById(R.id.login_pwd);
        // The field starts masked, and login_pwdshow toggles it between plain and masked on each
        // tap.
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(R.id.login_pwdshow);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(R.id.login_pwdshow);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        ((EditText) screen.findViewById(R.id.login_phone)).setText("138");
        // login_clear empties the account field; title_back then finishes the screen.
        tap(R.id.login_clear);
        assertEquals("", ((EditText) screen.findViewById(R.id.login_phone)).getText().toString());
        tap(R.id.title_back);
        assertTrue(screen.isFinishing());
    }
}
