package britenex.buddha.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.DataStatisticsActivity;
import britenex.buddha.activity.MyApplianceActivity;
import britenex.buddha.activity.OrderActivity;
import britenex.buddha.activity.SafetySettingAcitvity;
import britenex.buddha.activity.SelectPropsActivity;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.activity.UserCenterActivity;
import britenex.buddha.activity.UserDataActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fragment.UserCenterNewFragment;
import britenex.buddha.light.activity.VirtualLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.merit.MeritNewActivity;
import britenex.buddha.music.activity.SleepMusicActivity;
import britenex.buddha.pool.widget.ReleaseAnimalDialog;
import britenex.buddha.utils.SpUtil;

/** The personal centre: UserCenterActivity (from the prop home) and UserCenterNewFragment (MainActivity's 4th tab). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * Seeded from nanoTime so that runs against a long-lived server use new account numbers; being
     * static, it keeps counting up across the tests of one loading of the class.
     */
    private static int next = (int) (System.nanoTime() % 100000);
    private final Context app = RuntimeEnvironment.getApplication();
    private String account;
    /**
     * Set by open(), or directly by the notices test, and destroyed in close().
     */
    private ActivityController<UserCenterActivity> controller;
    private UserCenterActivity screen;

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void props() {
        // Cleared so that a test which never signs in runs as a guest.
        MainApplication.userInfo = null;
        // Fetches AppCallPost.ListProps(1, 50) from the server with the app's own request helpers,
        // passing an empty list as DataHandle's starting value, and copies the result into a new
        // list.
        MainApplication.propsList = new ArrayList<>(new DataHandle<List<DtoPropsBean>>(new ArrayList<>())
                .appCallPost(AppCallPost.ListProps(1, 50), new TypeToken<List<DtoPropsBean>>() {}.getType()).getResult());
    }

    @After
    public void close() {
        if (controller != null) {
            // Only the UserCenterActivity controller ends here; any other controller a test builds
            // is ended in that test.
            controller.destroy();
        }
        MainApplication.userInfo = null;
    }

    private void signIn() throws Exception {
        // For example, next 4211 gives account 13300004211: 133 followed by eight zero-padded
        // digits, and each call moves next on by one.
        account = "133" + String.format("%08d", next++);
        Backend.admin("addAccount", "account", account, "name", "善信", "password", "pw");
        // Logs in on this thread and sets the decoded UserInfo as the app's signed-in user,
        // bypassing the login screen.
        MainApplication.userInfo = new DataHandle<UserInfo>(null).appCallPost(User.login(account, "pw", 0, ""), UserInfo.class).getResult();
    }

    private void open() {
        controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        screen = controller.get();
        idle();
    }

    private static void idle() {
        // Advances the main looper 100 ms, running the tasks due in that window, such as those a
        // click posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms of real time, about six seconds; each round runs the
        // main-looper tasks that are due, so callbacks posted from network threads land.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private String text(int id) {
        // Reads only from the current activity; the fragment test reads from its own view instead.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row and answers the screen it started (null for none). */
    private Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
        // Returns the oldest unread started intent, so each tap is read right away; an earlier
        // unread intent would otherwise be returned in its place.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int wallet() {
        // Asks the server, not the screen, for the signed-in user's available money.
        return new DataHandle<>(new CapitalUserBean()).appCallPost(AppCallPost.GetCapitalUser(), CapitalUserBean.class)
                .getResult().getAvailableMoney();
    }

    private static int pages(View carousel) {
        ViewPager pager = (ViewPager) ((ViewGroup) carousel).getChildAt(0);
        // The carousel is taken to hold its ViewPager as its first child; with no adapter set yet
        // it counts as zero pages.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Job: a signed-in header (name, age, signature, sex), "N功德值", "N券", the banner, and the rows the switch menus show. */
    @Test
    public void theSignedInHeaderMeritWalletBannerAndRows() throws Exception {
        signIn();
        Backend.admin("merit", "account", account, "merit", "30");
        Backend.admin("profile", "account", account, "sign", "一心念佛", "birthday", "2000-01-01", "sex", "true");
        Backend.admin("credit", "account", account, "amount", "500");
        open();
        // Both texts fill in from the server. 500 credited is shown as 5券, and 300 as 3券 in the
        // tab test, so the header shows the credited amount divided by 100.
        await(() -> text(R.id.lifo_gongdezhi_tv).equals("30功德值") && text(R.id.my_wallet_tv).equals("5券"));
        assertEquals("善信", text(R.id.nav_user_name));
        assertEquals("一心念佛", text(R.id.nav_message));
        // Age depends on the current date, so only its form, digits followed by 岁, is checked.
        assertTrue(text(R.id.nav_age).matches("\\d+岁"));
        // The stored sex true is expected to choose sex_man; getCreatedFromResId reports which
        // resource built the background.
        assertEquals(R.drawable.sex_man, shadowOf(screen.findViewById(R.id.nav_sex).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nav_is_login).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.nav_un_login).getVisibility());
        // The banner loads separately from the header, so it gets its own wait for exactly one
        // page.
        await(() -> pages(screen.findViewById(R.id.carousel_figure_view)) == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.active_order_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.heart_light_layout).getVisibility());
        // No upgrade is opened in this test, so the download row stays hidden; only
        // theUpdateRowDownloadsOnWifiOnly opens one.
        assertEquals(View.GONE, screen.findViewById(R.id.land_download_layout).getVisibility());
    }

    /** Job and rule: a guest sees the default face; the header and every login-gated row open LoginActivity. */
    @Test
    public void guestsSeeTheDefaultFaceAndGatedRowsOpenLogin() {
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nav_un_login).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.nav_is_login).getVisibility());
        assertEquals(R.drawable.default_face_img, shadowOf(((ImageView) screen.findViewById(R.id.no_login_img)).getDrawable()).getCreatedFromResId());
        // Every id in this list must start LoginActivity while no user is set.
        for (int id : new int[]{R.id.nav_un_login, R.id.merit_value_layout, R.id.land_authentication_layout, R.id.land_address_layout,
                R.id.land_appliance_layout, R.id.message_img, R.id.system_message_layout, R.id.land_wallet_layout, R.id.land_invited_layout, R.id.online_img}) {
            assertEquals(LoginActivity.class.getName(), tap(screen.getWindow().getDecorView(), id).getComponent().getClassName());
        }
        // The signed-in header, hidden for a guest, starts nothing when tapped.
        assertEquals(null, tap(screen.getWindow().getDecorView(), R.id.nav_is_login));
    }

    /** Job: from the prop home's avatar, the title's notices picture shows and the 系统消息 row opens the notices. */
    @Test
    public void theNoticesOpenFromThePictureAndTheSystemMessageRow() throws Exception {
        signIn();
        ActivityController<SelectPropsActivity> home = Robolectric.buildActivity(SelectPropsActivity.class).setup();
        // The centre is built from the exact intent the home's title_img2 tap started, so any
        // extras the home adds take effect.
        controller = Robolectric.buildActivity(UserCenterActivity.class, tap(home.get().getWindow().getDecorView(), R.id.title_img2)).setup();
        screen = controller.get();
        // The home isn't needed once the centre is built, and close() only ends the centre.
        home.destroy();
        ImageView notices = screen.findViewById(R.id.message_img);
        assertEquals(R.drawable.message_img, shadowOf(notices.getDrawable()).getCreatedFromResId());
        assertEquals(SystemMessageActivity.class.getName(), tap(screen.getWindow().getDecorView(), R.id.system_message_layout).getComponent().getClassName());
    }

    /** Job: the three prop rows keep SP prop_id 0/1/2 and go back to the prop home; Back goes back too. */
    @Test
    public void choosingAPropStoresItAndReturnsToTheHome() {
        int[] rows = {R.id.nianzhu_layout, R.id.muyu_layout, R.id.xiang_layout};
        // Counting down leaves prop_id at 0 after the loop, which the Back check below then
        // expects to be unchanged.
        for (int propId = 2; propId >= 0; propId--) {
            open();
            assertEquals(SelectPropsActivity.class.getName(), tap(screen.getWindow().getDecorView(), rows[propId]).getComponent().getClassName());
            assertEquals(propId, SpUtil.getInt(app, "prop_id", -1));
            assertTrue(screen.isFinishing());
            // The tap finishes the screen, so every round builds a fresh one.
            controller.destroy();
        }
        open();
        // onKeyDown returns true when the screen handles Back itself.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(SelectPropsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, SpUtil.getInt(app, "prop_id", -1));
        assertTrue(screen.isFinishing());
    }

    private ReleaseAnimalDialog offer(int position) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        await(() -> grid.getAdapter() != null);
        // The offerings grid is expected to hold 4 items.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Measured and laid out by hand at 1000 by 1000 so that view holders exist; without
        // layout, findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // Cleared so the latest-dialog check can only find the dialog this click opens.
        ShadowDialog.reset();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ReleaseAnimalDialog && d.isShowing());
        return (ReleaseAnimalDialog) d;
    }

    /** Job: an offering from the grid opens the dialog with the donor's name; giving it charges the wallet. */
    @Test
    public void anOfferingFromTheGridChargesTheWallet() throws Exception {
        signIn();
        // 10000 credited covers the offering, so giving it goes through.
        Backend.admin("credit", "account", account, "amount", "10000");
        open();
        ReleaseAnimalDialog dialog = offer(1);
        assertEquals("善信", ((EditText) dialog.findViewById(R.id.card_name_edit)).getText().toString());
        dialog.findViewById(R.id.card_give).performClick();
        // The charge is checked on the server: the balance must drop below what was credited.
        await(() -> wallet() < 10000);
        await(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is still open when the test ends, so its event registration is undone here.
        dialog.unregisterEvent();
    }

    /** Rule: with too low a balance the offering opens the recharge screen and charges nothing. */
    @Test
    public void anOfferingWithTooLowABalanceOpensRecharge() throws Exception {
        signIn();
        // A new account has no credit, so any offering is more than its balance.
        open();
        ReleaseAnimalDialog dialog = offer(0);
        dialog.findViewById(R.id.card_give).performClick();
        // peek leaves the intent in place so the check below can pop it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(screen.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        // A balance still at 0 shows nothing was charged.
        assertEquals(0, wallet());
        dialog.unregisterEvent();
    }

    /** Job: each row opens its screen when signed in (about as protocolType 8, the wallet as typeId 0). */
    @Test
    public void eachRowOpensItsScreen() throws Exception {
        signIn();
        open();
        // LinkedHashMap keeps the taps in this order, so a failure names the first row that went
        // wrong.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.data_statistics_layout, DataStatisticsActivity.class);
        rows.put(R.id.merit_value_layout, MeritNewActivity.class);
        rows.put(R.id.land_authentication_layout, SafetySettingAcitvity.class);
        rows.put(R.id.land_address_layout, AddressManagementActivity.class);
        rows.put(R.id.land_sleep_music_layout, SleepMusicActivity.class);
        rows.put(R.id.land_appliance_layout, MyApplianceActivity.class);
        rows.put(R.id.nav_is_login, UserDataActivity.class);
        rows.put(R.id.land_setting_layout, SettingAcitvity.class);
        rows.put(R.id.message_img, SystemMessageActivity.class);
        rows.put(R.id.active_order_layout, OrderActivity.class);
        rows.put(R.id.heart_light_layout, VirtualLightHomeActivity.class);
        rows.put(R.id.land_wallet_layout, TicketHomeActivity.class);
        rows.put(R.id.land_about_layout, WebViewActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            // Each tap's intent is popped at once, so no row can pick up another row's intent.
            Intent started = tap(screen.getWindow().getDecorView(), row.getKey());
            assertEquals(row.getValue().getName(), started.getComponent().getClassName());
            if (row.getValue() == TicketHomeActivity.class) assertEquals(0, started.getIntExtra("typeId", -1));
            if (row.getValue() == WebViewActivity.class) assertEquals(8, started.getIntExtra("protocolType", 0));
        }
    }

    /** Jobs: invite opens this package's invite page with the user's code; customer service opens the chat with 小帮手. */
    @Test
    public void inviteAndCustomerService() throws Exception {
        signIn();
        open();
        Intent web = tap(screen.getWindow().getDecorView(), R.id.land_invited_layout);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        String code = MainApplication.userInfo.getCode();
        // Expected URL: INVITE_URL with the package name inserted after p= and the user's code
        // appended at the end.
        assertEquals(HttpConstant.INVITE_URL.replace("p=", "p=" + app.getPackageName()) + code, web.getStringExtra("url"));

        Intent chat = tap(screen.getWindow().getDecorView(), R.id.online_img);
        assertEquals(ChatP2PActivity.class.getName(), chat.getComponent().getClassName());
        // The chat partner travels as a Serializable bean inside a bundle extra, both stored under
        // the key item.
        ChatMessageBean bean = (ChatMessageBean) chat.getBundleExtra("item").getSerializable("item");
        assertEquals("小帮手", bean.getSendName());
        assertEquals(code, bean.getMyUserCode());
        assertEquals(0L, (long) bean.getUnReadNums());
    }

    /** Job and rule: the open update row downloads the server's file on Wi-Fi only. */
    @Test
    public void theUpdateRowDownloadsOnWifiOnly() throws Exception {
        signIn();
        Backend.admin("upgrade", "open", "1", "url", Backend.url() + "/web/download_apk", "title", "新版本1.1");
        try {
            open();
            await(() -> screen.findViewById(R.id.land_download_layout).getVisibility() == View.VISIBLE);
            assertEquals("新版本1.1", text(R.id.upgrade_title));
            // The storage permissions are granted first, so a permission request can't stop the
            // download.
            shadowOf(screen).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A connected mobile network must be refused with the Wi-Fi toast before anything
            // downloads.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            tap(screen.getWindow().getDecorView(), R.id.land_download_layout);
            assertEquals(screen.getString(R.string.please_connect_wifi), ShadowToast.getTextOfLatestToast());
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            tap(screen.getWindow().getDecorView(), R.id.land_download_layout);
            assertEquals(screen.getString(R.string.downloading_and_wait), ShadowToast.getTextOfLatestToast());
            // The download is expected under this file name in the app's external downloads
            // directory, and await waits until the file has bytes.
            File apk = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jxmy.apk");
            await(() -> apk.length() > 0);
        } finally {
            Backend.admin("upgrade", "open", "0");
        }
    }

    /** Job: UserCenterNewFragment as MainActivity's 4th tab: header, merit, wallet, banner, offerings, and its rows. */
    @Test
    public void theUserCentreTab() throws Exception {
        signIn();
        Backend.admin("credit", "account", account, "amount", "300");
        // MainActivity reads the static userInfo that signIn set, so no login screen is involved.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ViewPager pager = main.get().findViewById(R.id.main_pager);
            // Item 3 is the fourth tab; false skips the scroll animation.
            pager.setCurrentItem(3, false);
            idle();
            UserCenterNewFragment tab = (UserCenterNewFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
            View v = tab.getView();
            // 300 credited shows as 3券; no merit was seeded, so any number is accepted.
            await(() -> ((TextView) v.findViewById(R.id.my_wallet_tv)).getText().toString().equals("3券")
                    && ((TextView) v.findViewById(R.id.lifo_gongdezhi_tv)).getText().toString().matches("\\d+功德值"));
            // This account has no signature, so the prompt to edit one is shown.
            assertEquals(screenString(R.string.click_for_edit_sign), ((TextView) v.findViewById(R.id.nav_message)).getText().toString());
            await(() -> pages(v.findViewById(R.id.carousel_figure_view)) == 1);
            assertEquals(View.VISIBLE, v.findViewById(R.id.reward_platform_layout).getVisibility());
            assertEquals(4, ((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            assertEquals(SettingAcitvity.class.getName(), tap(v, R.id.land_setting_layout).getComponent().getClassName());
            assertEquals(DataStatisticsActivity.class.getName(), tap(v, R.id.data_statistics_layout).getComponent().getClassName());
            Intent web = tap(v, R.id.land_invited_layout);
            // Only the end of the URL is checked: the package after p=, then &code= and the user's
            // code.
            assertTrue(web.getStringExtra("url").endsWith("p=" + app.getPackageName() + "&code=" + MainApplication.userInfo.getCode()));
        } finally {
            // Destroyed in finally because close() only ends the UserCenterActivity controller.
            main.destroy();
        }
    }

    private String screenString(int id) {
        // Reads strings from the application, since the tab test has no screen activity set.
        return app.getString(id);
    }
}
