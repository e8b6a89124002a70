/*
 * Drives the cancellation and security settings screens against the test backend, checking their
 * texts, toasts, dialogs and started screens. Before each test the global user and token are
 * cleared, so a test is signed out unless it signs in or builds a user from JSON. The security
 * tests skip the server and feed a UserInfo parsed from a JSON string, letting each case choose
 * the mobile, user type, fans and merit values the screen branches on. The cancellation tests use
 * the real server, so closing the account can be confirmed by a failed login.
 */
package britenex.buddha.login;

import static britenex.buddha.login.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CancelLationActivity;
import britenex.buddha.activity.ModifyPwdActivity;
import britenex.buddha.activity.SafetySettingAcitvity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.login.activity.BindMobileActivity;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    /**
     * Resetting ShadowToast drops toasts from earlier tests, so getTextOfLatestToast and
     * showedToast only see this test's toasts.
     */
    @Before
    public void signedOut() {
        MainApplication.userInfo = null;
        MainApplication.token = "";
        ShadowToast.reset();
    }

    private static void tap(Activity screen, int id) {
        // Drains the main looper after the click so posted work such as dialogs, toasts and
        // started activities is in place before the caller checks.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppCall signIn(String account, String password) {
        // The password plus the fixed suffix goes through UtilsMd5; the call is returned so tests
        // can read its Error, which is empty on success.
        AppCall call = User.loginNew(account, UtilsMd5.encodeByMD5(password + "YOUR_PASSWORD_SALT"), 1, "");
        MainApplication.userInfo = new Gson().fromJson(new Gson().toJson(call.Result), UserInfo.class);
        return call;
    }

    @Test
    public void cancellingTheAccountClosesItOnTheServerAndSignsOut() throws Exception {
        // A dedicated account is created so that closing it leaves the default account untouched.
        Backend.admin("addAccount", "account", "13600000002", "name", "将去", "password", "pw3");
        assertEquals("", signIn("13600000002", "pw3").Error);
        CancelLationActivity screen = Robolectric.buildActivity(CancelLationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.cancel_et)).setText("不再使用");
        // The counter shows typed characters over the limit: the four characters of 不再使用 give
        // 4/100.
        assertEquals("4/100", ((TextView) screen.findViewById(R.id.word_count)).getText().toString());
        tap(screen, R.id.submit_cancel);
        // The screen finishes once cancellation completes; only then are the toast and the cleared
        // session read.
        await(screen::isFinishing);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.cancellation_success)));
        assertNull(MainApplication.userInfo);
        assertEquals("", MainApplication.token);
        // Signing in again must now fail with the server's error 用户不存在, showing the account was
        // closed on the server and not just locally.
        assertEquals("用户不存在", signIn("13600000002", "pw3").Error);
    }

    @Test
    public void cancellingWhileSignedOutFails() throws Exception {
        CancelLationActivity screen = Robolectric.buildActivity(CancelLationActivity.class).setup().get();
        // With no user signed in, the request fails: a cancellation_fail toast shows and the
        // screen stays open.
        tap(screen, R.id.submit_cancel);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.cancellation_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private static SafetySettingAcitvity security(String userJson) {
        // Gson parses the single-quoted JSON because fromJson reads leniently; passing null
        // instead gives a signed-out screen.
        MainApplication.userInfo = userJson == null ? null : new Gson().fromJson(userJson, UserInfo.class);
        return Robolectric.buildActivity(SafetySettingAcitvity.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void securityShowsTheMaskedMobileOrAsksAThirdPartyUserToBindOne() {
        SafetySettingAcitvity screen = security("{'Code':'1','Mobile':'13812345678','UserTypeValue':4}");
        // The mobile keeps its first seven digits and masks the last four, so 13812345678 becomes
        // 1381234****; UserTypeValue 4 shows the temple label.
        assertEquals("1381234****", text(screen, R.id.safety_mobile_state));
        assertEquals(screen.getString(R.string.user_temple), text(screen, R.id.safety_user_authentication_state));
        // A Code 2 user with an OpenTypeId and no mobile gets the prompt to bind one, and shows no
        // certification.
        screen = security("{'Code':'2','OpenTypeId':1}");
        assertEquals(screen.getString(R.string.bind_right_now), text(screen, R.id.safety_mobile_state));
        assertEquals(screen.getString(R.string.no_celebrity_tip), text(screen, R.id.safety_user_authentication_state));
    }

    @Test
    public void securityRowsOpenTheirScreensAndTheCelebrityStatusShows() {
        SafetySettingAcitvity screen = security("{'Code':'1','Mobile':'13812345678','UserTypeValue':0}");
        assertEquals(screen.getString(R.string.no_celebrity_tip), text(screen, R.id.safety_user_celebrity_state));
        int[] rows = {R.id.modify_pwd, R.id.safety_user_mobile, R.id.safety_user_celebrity};
        Class<?>[] opens = {ModifyPwdActivity.class, BindMobileActivity.class, CelebrityActivity.class};
        // Each row tap must start its matching screen; the queue of started intents is read once
        // per tap, so rows and opens pair up by index.
        for (int i = 0; i < rows.length; i++) {
            tap(screen, rows[i]);
            assertEquals(opens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        choose(screen, R.id.text_temple);
        Intent temple = shadowOf(screen).getNextStartedActivity();
        assertEquals(TempleAuthActivity.class.getName(), temple.getComponent().getClassName());
        // The temple option passes userType as the string "2".
        assertEquals("2", temple.getStringExtra("userType"));

        // With UserTypeValue 8 the celebrity row shows arleady_celebrity, and tapping it starts
        // nothing.
        screen = security("{'Code':'1','Mobile':'13812345678','UserTypeValue':8}");
        assertEquals(screen.getString(R.string.arleady_celebrity), text(screen, R.id.safety_user_celebrity_state));
        tap(screen, R.id.safety_user_celebrity);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static Dialog choose(SafetySettingAcitvity screen, int option) {
        // The certification row opens a chooser. Clicking an option either starts a screen or
        // opens a tip dialog, which is returned as the latest dialog.
        tap(screen, R.id.safety_user_authentication);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void certificationAsShanzhishiNeedsTenFansAndTwoHundredMerit() {
        SafetySettingAcitvity screen = security("{'Code':'1','Mobile':'13812345678','FansCount':7,'Merit':500}");
        Dialog tip = choose(screen, R.id.text_shanzhishi);
        // Ten fans are needed, so 7 fans leave 3 missing in the tip; below, with 10 fans, 150
        // merit leaves 50 short of 200.
        assertEquals(String.format(screen.getString(R.string.shanzhishi_author), 3), ((TextView) tip.findViewById(R.id.gcdialog_text2)).getText().toString());

        screen = security("{'Code':'1','Mobile':'13812345678','FansCount':10,'Merit':150}");
        tip = choose(screen, R.id.text_shanzhishi);
        assertEquals(String.format(screen.getString(R.string.shanzhishi_author_gongde), 50), ((TextView) tip.findViewById(R.id.gcdialog_text2)).getText().toString());

        screen = security("{'Code':'1','Mobile':'13812345678','FansCount':10,'Merit':200}");
        choose(screen, R.id.text_shanzhishi);
        // At 10 fans and 200 merit both limits are met, and the master auth screen opens instead
        // of a tip.
        assertEquals(MasterAuthActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        choose(screen, R.id.text_master);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // The master option passes userType as the string "1".
        assertEquals("1", next.getStringExtra("userType"));
    }

    @Test
    public void certificationWhileSignedOutGoesToLogin() {
        SafetySettingAcitvity screen = security(null);
        // Signed out, the row goes to login with a no_login toast, and no chooser is left showing,
        // whether none was made or it was closed.
        tap(screen, R.id.safety_user_authentication);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(screen.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
