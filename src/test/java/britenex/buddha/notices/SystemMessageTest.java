/*
 * Exercises SystemMessageActivity, the notices list, against the Backend server. The assertions
 * expect each new account to already hold three notices: 培福树, 坐禅共修 and 欢迎使用. Each test signs in a
 * fresh account and adds extra notices through Backend.admin. It opens screens through start,
 * which records them so @After can destroy them, then polls the main looper until the adapter
 * reaches an expected row count. The row helpers scroll each position into view before reading it,
 * because RecyclerView binds only rows on screen. The tests cover listing and paging, the empty
 * state, routing a tap by notice type including the guest gates, swipe delete, a server refusal,
 * read marks and group invites.
 */
package britenex.buddha.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.SwipeMenuView;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import britenex.activity.MusicActivity;
import britenex.buddha.Backend;
import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.ActivityAreaActivity;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.MallHtmlActivity;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.lifo.ZenActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.peifu.PeifuNewActivity;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {
    /**
     * Static because JUnit creates a new instance for each test, so the counter carries across
     * tests and gives each one its own account: the first gets 13966000000, the next 13966000001.
     */
    private static int next = 0;
    private String account;

    @BeforeClass
    public static void startServer() {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        // The shared counter is also bumped by the second sign-in in
        // theServerRefusesAnotherUsersNoticeAndPagesEnd, so no two accounts in a run share a
        // number.
        account = signIn("1396600" + String.format("%04d", next++));
    }

    /**
     * Creates the account on the server, then logs in through the app's own call path and stores
     * the result in MainApplication.userInfo. Tests later set that static to null to act as a
     * guest.
     */
    private static String signIn(String account) throws Exception {
        Backend.admin("addAccount", "account", account, "name", "消息", "password", "123456");
        MainApplication.userInfo = new DataHandle<UserInfo>(null).appCallPost(User.login(account, "123456", 0, ""), UserInfo.class).getResult();
        return account;
    }

    private void notice(String... p) throws Exception {
        // The account pair always comes first. For example, notice("Title", "法会") sends account,
        // the current account, Title, 法会.
        List<String> all = new ArrayList<>(Arrays.asList("account", account));
        all.addAll(Arrays.asList(p));
        Backend.admin("addNotice", all.toArray(new String[0]));
    }

    /**
     * Holds every controller started during a test so close can tear them all down. Being static,
     * it must be cleared after each test, or destroyed controllers would be destroyed again.
     */
    private static final List<ActivityController<SystemMessageActivity>> screens = new ArrayList<>();

    private static SystemMessageActivity start() {
        screens.add(Robolectric.buildActivity(SystemMessageActivity.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    /** Closes the screens, so that only the next test's screen hears the EventBus. */
    @After
    public void close() {
        screens.forEach(ActivityController::destroy);
        screens.clear();
    }

    /**
     * Reads the account's notices directly from the server, the first page of up to 100,
     * independent of the screen. It is used to prove that deletes did or did not reach the server.
     */
    private static List<DtoSysMessage> held() {
        return new DataHandle<List<DtoSysMessage>>(null).appCallPost(AppCallPost.ListSysMessage(1, 100),
                new TypeToken<List<DtoSysMessage>>() {}.getType()).getResult();
    }

    /**
     * Makes up to 500 passes, each a real 20 ms sleep for the server's reply plus 50 ms of looper
     * time for its callbacks. The cap is about 10 s of wall time, after which the final assertTrue
     * fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView list(SystemMessageActivity a) {
        return a.findViewById(R.id.recycleview);
    }

    private static int count(SystemMessageActivity a) {
        // Counts adapter items rather than child views, since the RecyclerView attaches only the
        // rows that are visible.
        return list(a).getAdapter().getItemCount();
    }

    private static SystemMessageActivity open(int rows) throws InterruptedException {
        SystemMessageActivity a = start();
        // Waits for exactly this many rows; a count that overshoots also fails once await gives
        // up.
        await(() -> count(a) == rows);
        return a;
    }

    /** The bound rows by title (each scrolled into view). */
    private static Map<String, View> rows(SystemMessageActivity a) {
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < count(a); i++) {
            // Scrolling and then idling lays out and binds the holder at i; without this,
            // findViewHolderForAdapterPosition returns null for rows off screen.
            list(a).scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list(a).findViewHolderForAdapterPosition(i).itemView;
            // Keyed by title, so two rows with the same title would collapse into one entry.
            // LinkedHashMap keeps adapter order, which the order assertions rely on.
            rows.put(text(row, R.id.item_notice_title), row);
        }
        return rows;
    }

    /** The row now showing this title. */
    private static View row(SystemMessageActivity a, String title) {
        for (int i = 0; i < count(a); i++) {
            list(a).scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list(a).findViewHolderForAdapterPosition(i).itemView;
            if (text(row, R.id.item_notice_title).equals(title)) return row;
        }
        // Reaching here means no row carries the title; the error names the title that is missing.
        throw new AssertionError(title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** Taps the row's detail strip; the screen it starts (or null). */
    private static Intent open(SystemMessageActivity a, String title) {
        // The 600 ms of looper time lets work posted by the click run before the next started
        // activity is read. getNextStartedActivity also removes what it returns, so each call sees
        // only its own tap.
        row(a, title).findViewById(R.id.item_notice_detail_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void readsTheUsersNoticesPageByPage() throws Exception {
        // Read, type 1, with a picture and HTML content, dated 180 minutes ago. That age places it
        // between the seeded 坐禅共修 (30分钟前) and 培福树, the order the assertion below expects.
        notice("Title", "法会", "Contents", "<b>明日</b>法会", "PicUrl", "http://localhost/pic.png", "IsRead", "1", "TypeId", "1", "MinutesAgo", "180");
        SystemMessageActivity a = open(4);
        Map<String, View> rows = rows(a);
        assertEquals(Arrays.asList("坐禅共修", "法会", "培福树", "欢迎使用"), new ArrayList<>(rows.keySet()));
        View zen = rows.get("坐禅共修"), fahui = rows.get("法会"), welcome = rows.get("欢迎使用");
        assertEquals("30分钟前", text(zen, R.id.item_notice_time));
        assertEquals("2天前", text(welcome, R.id.item_notice_time));
        assertEquals("愿您每日精进，福慧增长。", text(welcome, R.id.item_notice_content).trim());
        // The tags in "<b>明日</b>法会" are stripped, leaving plain text.
        assertEquals("明日法会", text(fahui, R.id.item_notice_content));
        assertEquals(View.VISIBLE, shown(fahui, R.id.item_notice_bg));
        assertEquals(View.GONE, shown(zen, R.id.item_notice_bg));
        assertEquals(View.GONE, shown(fahui, R.id.item_notice_unread_tag));
        assertEquals(View.VISIBLE, shown(zen, R.id.item_notice_unread_tag));
        // the detail strip: hidden for type 0 and for type 1 without a link
        assertEquals(View.VISIBLE, shown(zen, R.id.item_notice_detail_layout));
        assertEquals(View.GONE, shown(welcome, R.id.item_notice_detail_layout));
        assertEquals(View.GONE, shown(fahui, R.id.item_notice_detail_layout));

        // Fourteen more notices, 5 to 18 minutes old, bring the total to 18. A first page of 15
        // then leaves 3 for page two, the 15 and 18 awaited below.
        for (int i = 0; i < 14; i++) {
            notice("Title", "通知" + i, "MinutesAgo", "" + (5 + i));
        }
        SwipeRefreshLayout refresh = a.findViewById(R.id.smart_refresh);
        // SwipeRefreshLayout keeps its listener in a private field, and setRefreshing does not
        // call it, so reflection fires onRefresh the way a pull would.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh)).onRefresh();
        await(() -> count(a) == 15);
        // Scrolling far past the end reaches the last row, which triggers loading the second page.
        list(a).scrollBy(0, 100000);
        await(() -> count(a) == 18);
        // 欢迎使用 is the oldest notice (2天前), so it ends up last, at index 17 of 18.
        assertEquals("欢迎使用", rows(a).keySet().toArray()[17]);
    }

    @Test
    public void showsTheEmptyViewWithoutNotices() throws Exception {
        // Deletes every notice the account holds on the server before the screen opens, so the
        // first load returns none.
        for (DtoSysMessage m : held()) {
            AppCallPost.Del(m.getId());
        }
        SystemMessageActivity a = start();
        await(() -> a.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.smart_refresh).getVisibility());
    }

    @Test
    public void opensWhatANoticeNamesByItsType() throws Exception {
        // A type 1 notice whose link has empty query values. The assertions below show the opened
        // URL with those values filled in for a signed-in user, and with code left empty for a
        // guest.
        notice("Title", "网页", "TypeId", "1", "ToUrl", "http://localhost/web/page?p=&code=");
        // TypeId and title pairs. Together with the three seeded notices and the web notice, they
        // make the 10 rows awaited below.
        String[][] types = {{"13", "佛堂"}, {"21", "首页"}, {"10", "聆听"}, {"40", "活动"}, {"18", "忏悔"}, {"36", "商城"}};
        for (String[] t : types) {
            notice("Title", t[1], "TypeId", t[0]);
        }
        SystemMessageActivity a = open(10);
        assertEquals(PeifuNewActivity.class.getName(), open(a, "培福树").getComponent().getClassName());
        assertEquals(ZenActivity.class.getName(), open(a, "坐禅共修").getComponent().getClassName());
        Intent fotang = open(a, "佛堂");
        assertEquals(FoTangActivity.class.getName(), fotang.getComponent().getClassName());
        assertEquals(1, fotang.getIntExtra("fotang_type", 0));
        Intent main = open(a, "首页");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(21, main.getIntExtra("schema_data_tag", 0));
        assertEquals(MusicActivity.class.getName(), open(a, "聆听").getComponent().getClassName());
        assertEquals(ActivityAreaActivity.class.getName(), open(a, "活动").getComponent().getClassName());
        assertEquals(MallHtmlActivity.class.getName(), open(a, "商城").getComponent().getClassName());
        Intent web = open(a, "网页");
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/web/page?p=gdwh.jxmy&code=" + MainApplication.userInfo.getCode(), web.getStringExtra("url"));

        // the login gates: 21 sends a guest to sign in, 18 only tells them
        MainApplication.userInfo = null;
        assertEquals(LoginActivity.class.getName(), open(a, "首页").getComponent().getClassName());
        assertEquals(a.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // null means the tap started no activity at all; only the toast appears.
        assertNull(open(a, "忏悔"));
        assertEquals(a.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals("http://localhost/web/page?p=gdwh.jxmy&code=", open(a, "网页").getStringExtra("url"));
    }

    private static void swipeDelete(View row) {
        // The delete button sits in a SwipeMenuView inside the row. It is clicked directly,
        // without a swipe gesture.
        ViewGroup menu = find((ViewGroup) row);
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SwipeMenuView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // Searches depth first and returns the first SwipeMenuView that has children; empty
            // menus are passed over. It returns null when no such menu exists.
            if (v instanceof SwipeMenuView && ((SwipeMenuView) v).getChildCount() > 0) return (SwipeMenuView) v;
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) return find((ViewGroup) v);
        }
        return null;
    }

    @Test
    public void deletesANoticeAfterConfirming() throws Exception {
        SystemMessageActivity a = open(3);
        swipeDelete(row(a, "培福树"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling leaves the notice in place; the server still holds all three.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, held().size());

        swipeDelete(row(a, "培福树"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> count(a) == 2);
        assertEquals(Arrays.asList("坐禅共修", "欢迎使用"), new ArrayList<>(rows(a).keySet()));
        assertEquals(2, held().size());

        // a guest is sent to sign in instead
        MainApplication.userInfo = null;
        // A guest's delete starts LoginActivity and the server keeps both notices.
        swipeDelete(row(a, "坐禅共修"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, held().size());
    }

    @Test
    public void theServerRefusesAnotherUsersNoticeAndPagesEnd() throws Exception {
        // Takes an id owned by the first account, then signs in as a second account that tries to
        // delete it.
        int mine = held().get(0).getId();
        signIn("1396699" + String.format("%04d", next++));
        assertEquals("消息不存在", new DataHandle<>(Boolean.FALSE).appCallPost(AppCallPost.Del(mine), Boolean.class).getError());
        // held now reads the second account, whose own three seeded notices are untouched.
        assertEquals(3, held().size());
        // With only three notices, page two of size 15 comes back empty.
        assertTrue(new DataHandle<List<DtoSysMessage>>(null).appCallPost(AppCallPost.ListSysMessage(2, 15),
                new TypeToken<List<DtoSysMessage>>() {}.getType()).getResult().isEmpty());
        // loading past the last page keeps the list
        SystemMessageActivity a = open(3);
        // Scrolling to the end asks for page two. Looper time around a real sleep lets the request
        // go out, the empty reply come back and its callback run, and the three rows stay.
        list(a).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, count(a));
    }

    @Test
    public void openingANoticeMarksItRead() throws Exception {
        SystemMessageActivity a = open(3);
        // The started intent is ignored; only the read mark that opening leaves behind matters.
        open(a, "坐禅共修");
        await(() -> shown(row(a, "坐禅共修"), R.id.item_notice_unread_tag) == View.GONE);
        // reopened, it stays read; the others keep their dots
        SystemMessageActivity b = open(3);
        assertEquals(View.GONE, shown(row(b, "坐禅共修"), R.id.item_notice_unread_tag));
        assertEquals(View.VISIBLE, shown(row(b, "培福树"), R.id.item_notice_unread_tag));
    }

    @Test
    public void acceptsAGroupInviteAndDropsItsNotice() throws Exception {
        // A type 0 notice carrying GroupId 2. The accept button appears on this row only, not on a
        // plain notice such as 培福树.
        notice("Title", "群组邀请", "GroupId", "2", "TypeId", "0");
        SystemMessageActivity a = open(4);
        assertEquals(View.GONE, shown(row(a, "培福树"), R.id.item_notice_accept));
        row(a, "群组邀请").findViewById(R.id.item_notice_accept).performClick();
        await(() -> count(a) == 3);
        assertFalse(rows(a).containsKey("群组邀请"));
        Backend.admin("inviteState", "account", account, "groupId", "2", "state", "1");
        // accepting joins the group
        assertTrue(new DataHandle<>("").appCallPost(AppCallPost.MeditationListUser(2, 1, 100), Object.class).getResultJson().contains(MainApplication.userInfo.getCode()));
    }
}
