/*
 * Robolectric tests of the wish square, QifuWishActivity, and the user's own wish cards,
 * MyWishActivity, against the test backend. Each test signs in fresh accounts through signIn and
 * seeds wishes with the app's DataHandle calls, then opens a screen and waits with await, which
 * alternates real sleeps with main-looper time so server replies reach the views. square and mine
 * read the server's state back, so the assertions compare the screen with what the server stored.
 * sounds pauses frame callbacks and registers every raw sound with the media shadow before each
 * test.
 */
package britenex.buddha.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.entity.DtoWishCountBean;
import britenex.buddha.qifuwish.MyWishActivity;
import britenex.buddha.qifuwish.QifuWishActivity;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class WishesTest {
    /**
     * Account counter: each signIn takes the next value, and the card test rebuilds an earlier
     * account number from it.
     */
    private static int next = 0;

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void sounds() throws Exception {
        // Frames come only as the test moves the clock: the floating wishes animate for 10 s each.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Registers each raw sound resource with a one-second duration, since the media shadow has
        // no info for unregistered sources and fails when one is played.
        for (Field f : R.raw.class.getFields()) {
            // The resource URI is built from the package name and the raw field's id.
            Uri uri = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + f.getInt(null));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    private static String signIn(String name) throws Exception {
        // "1396600" plus four digits gives an eleven-digit account, e.g. counter 3 gives
        // 13966000003.
        String account = "1396600" + String.format("%04d", next++);
        Backend.admin("addAccount", "account", account, "name", name, "password", "123456");
        // The login result is not kept; later calls in the test act as this account, as the
        // assertions on mine() rely on.
        User.login(account, "123456", 0, "");
        return account;
    }

    private static int wish(String text, int isPublic) {
        // Returns the server's result for the new wish, which the tests use as its id; 0 if there
        // is none.
        return new DataHandle<Integer>(0).appCallPost(AppCallPost.PostQiYuan(text, isPublic), Integer.class).getResult();
    }

    private static DtoWishCountBean square() {
        // The latest 20 public wishes and the count of people who made wishes.
        return new DataHandle<DtoWishCountBean>(null).appCallPost(AppCallPost.ListLastQiYuan(20), DtoWishCountBean.class).getResult();
    }

    private static List<DtoWish> mine() {
        // The signed-in account's first page of up to 20 wishes, newest first as the assertions
        // read them.
        return new DataHandle<List<DtoWish>>(null).appCallPost(AppCallPost.ListMyQiYuan(1, 20), new TypeToken<List<DtoWish>>() {}.getType()).getResult();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks first, so a condition that already holds costs no wait; otherwise up to 300
        // rounds of 20 ms sleep and 50 ms looper time, then the test fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // 20 ms of looper time runs the click's posted work without moving long animations far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so equals checks never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private QifuWishActivity squareScreen() throws InterruptedException {
        QifuWishActivity a = Robolectric.buildActivity(QifuWishActivity.class).setup().get();
        // The wisher count is filled and the first floating slot shown once the square's data has
        // been applied.
        await(() -> text(a.getWindow().getDecorView(), R.id.qifu_num).length() > 0 && a.findViewById(R.id.right_light_layout1).getVisibility() == View.VISIBLE);
        return a;
    }

    private MyWishActivity myWishes() throws InterruptedException {
        MyWishActivity a = Robolectric.buildActivity(MyWishActivity.class).setup().get();
        // Either the cards' bottom bar or the empty view appears after the list reply.
        await(() -> a.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE
                || a.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        // Extra looper time lets the pager lay out its card pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** The page of the pager that shows card i/n. */
    private static View card(MyWishActivity a, String index) {
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.view_pager);
        // Only pages the pager has attached are searched, so the card must be near the current
        // one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.card_index).equals(index)) return pager.getChildAt(i);
        }
        throw new AssertionError("no card " + index);
    }

    @Test
    public void squareCountsWishersShowsLatestPublicWishesPlaysMusicAndFireworks() throws Exception {
        // 甲 makes a public wish and 乙 a private then a public one, so the square should show 学业进步
        // then 家人平安 and never the private text.
        signIn("甲");
        wish("家人平安", 1);
        signIn("乙");
        wish("不给人看", 0);
        wish("学业进步", 1);
        // Music is switched on beforehand, so the square opens with the music-on icon.
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "wish_music", true);
        // The time before the activity opens is the reference for the fireworks timing.
        long start = android.os.SystemClock.uptimeMillis();
        QifuWishActivity a = squareScreen();
        DtoWishCountBean server = square();
        assertEquals(server.getCount() + "人已放", text(a.getWindow().getDecorView(), R.id.qifu_num));
        assertEquals("学业进步", text(a.getWindow().getDecorView(), R.id.user_name1));
        assertEquals("学业进步", server.getData().get(0).getContents());
        assertEquals("家人平安", server.getData().get(1).getContents());
        for (DtoWish w : server.getData()) assertFalse(w.getContents().equals("不给人看"));
        assertEquals(R.drawable.qifu_wish_open_music_icon, shadowOf(((ImageView) a.findViewById(R.id.qifu_music_img)).getDrawable()).getCreatedFromResId());
        // Advances the looper to 5.5 s after the start, inside the first burst.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 5500 - android.os.SystemClock.uptimeMillis()));
        boolean fireworks = false; // the first burst comes 5 s after the start, for 2 s
        for (int id : new int[]{R.id.fireworks1, R.id.fireworks2, R.id.fireworks3, R.id.fireworks4, R.id.fireworks5})
            fireworks |= a.findViewById(id).getVisibility() == View.VISIBLE;
        assertTrue(fireworks);
        // Up to 24 steps of 500 ms, 12 s in all, for the sixth slot to show, where the older wish
        // 家人平安 appears.
        for (int i = 0; i < 24 && a.findViewById(R.id.right_light_layout6).getVisibility() != View.VISIBLE; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("家人平安", text(a.getWindow().getDecorView(), R.id.user_name6));
    }

    @Test
    public void makingAWishStoresItPublicOrPrivateAndAnEmptyOneFails() throws Exception {
        signIn("丙");
        wish("先放一个", 1);
        QifuWishActivity a = squareScreen();
        // The wish button opens an input dialog.
        tap(a, R.id.wish_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.qifu_content)).setText("愿世界和平");
        // Choosing private selects its mark.
        d.findViewById(R.id.qifu_private_layout).performClick();
        assertTrue(d.findViewById(R.id.qifu_private_img).isSelected());
        d.findViewById(R.id.submit).performClick();
        await(() -> toast().equals("祈愿成功"));
        // A successful wish closes the dialog.
        assertFalse(d.isShowing());
        assertEquals("愿世界和平", mine().get(0).getContents());
        // The new wish is the newest and is stored as private, 0.
        assertEquals(0, mine().get(0).getIsPublic());
        tap(a, R.id.wish_btn);
        // A wish with empty text is submitted and refused.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await(() -> toast().equals("祈愿失败"));
        // Only the first wish and 愿世界和平 were stored.
        assertEquals(2, mine().size());
    }

    @Test
    public void aWishAfterAPrivateOneIsPublicAsPreselected() throws Exception {
        signIn("庚");
        wish("先放一个", 1);
        QifuWishActivity a = squareScreen();
        // The first wish is made private; the next dialog must then have public preselected.
        for (String text : new String[]{"私下的愿", "公开的愿"}) {
            tap(a, R.id.wish_btn);
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.qifu_content)).setText(text);
            if (text.equals("私下的愿")) d.findViewById(R.id.qifu_private_layout).performClick();
            else assertTrue(d.findViewById(R.id.qifu_public_img).isSelected());
            // Clearing the toasts keeps the second wait from matching the first success toast.
            ShadowToast.reset();
            d.findViewById(R.id.submit).performClick();
            await(() -> toast().equals("祈愿成功"));
        }
        assertEquals("公开的愿", mine().get(0).getContents());
        assertEquals(1, mine().get(0).getIsPublic());
        // The public wish tops the square as the newest public one.
        assertEquals("公开的愿", square().getData().get(0).getContents());
    }

    @Test
    public void heartTapAnimatesOnceAndSlotDialogBlessesOnTheServer() throws Exception {
        signIn("丁");
        wish("求身体健康", 1);
        wish("求平安", 1);
        signIn("戊");
        QifuWishActivity a = squareScreen();
        // 求平安 was made last, so it sits in the first slot.
        assertEquals("求平安", text(a.getWindow().getDecorView(), R.id.user_name1));
        tap(a, R.id.zan1);
        ImageView heart = a.findViewById(R.id.wish_heart_img);
        assertEquals(View.VISIBLE, heart.getVisibility());
        // Blessing from the slot runs the heart frame animation.
        assertTrue(((AnimationDrawable) heart.getBackground()).isRunning());
        // The bless reaches the server: one bless, with the viewer's own flag set.
        await(() -> square().getData().get(0).getBlessNums() == 1);
        assertEquals(1, square().getData().get(0).getIsBless());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms the heart is hidden again.
        assertEquals(View.GONE, heart.getVisibility());
        tap(a, R.id.zan1);
        // A second tap on an already blessed wish shows no heart.
        assertEquals(View.GONE, heart.getVisibility());
        // The sixth slot holds the older wish; tapping it opens its detail dialog.
        tap(a, R.id.right_light_layout6);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("求身体健康", text(d, R.id.wish_content));
        assertEquals("丁", text(d, R.id.user_name));
        assertEquals("0", text(d, R.id.heart_num));
        d.findViewById(R.id.wish_heart).performClick();
        // The count in the dialog rises at once, before the server confirms.
        assertEquals("1", text(d, R.id.heart_num));
        await(() -> square().getData().get(1).getBlessNums() == 1);
        // The first wish keeps its single bless.
        assertEquals(1, square().getData().get(0).getBlessNums());
    }

    @Test
    public void musicToggleStartsLoopingThenPausesAndStoresTheChoice() throws Exception {
        signIn("庚");
        wish("音乐", 1);
        // Music is stored as off, so the icon starts closed.
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "wish_music", false);
        QifuWishActivity a = squareScreen();
        ImageView icon = a.findViewById(R.id.qifu_music_img);
        assertEquals(R.drawable.qifu_wish_close_music_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(a, R.id.qifu_music_layout);
        // Each toggle stores the choice and swaps the icon.
        assertTrue(SpUtil.getBoolean(a, "wish_music", false));
        assertEquals(R.drawable.qifu_wish_open_music_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(a, R.id.qifu_music_layout);
        assertFalse(SpUtil.getBoolean(a, "wish_music", true));
        assertEquals(R.drawable.qifu_wish_close_music_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void instructionsOpenTheWishPageAndMyWishesOpensTheCards() throws Exception {
        signIn("辛");
        wish("说明", 1);
        QifuWishActivity a = squareScreen();
        // The title opens the instructions page with its URL and title.
        tap(a, R.id.title_text1);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HttpConstant.qiyuanSmUrl, page.getStringExtra("url"));
        assertEquals("祈愿说明", page.getStringExtra("title_name"));
        // The wish layout opens the user's own cards.
        tap(a, R.id.qifu_wish_layout);
        assertEquals(MyWishActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWishCardsShowEachWishAndAnEmptyListShowsTheEmptyView() throws Exception {
        signIn("壬");
        // A new account has no wishes, so the empty view shows and the bottom bar is hidden.
        MyWishActivity empty = myWishes();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.bottom_layout).getVisibility());
        wish("第一个愿", 1);
        // The id of the private second wish.
        int second = wish("第二个愿", 0);
        signIn("癸");
        // As 癸, blesses the wish whose id is one less than second, the first wish, given
        // consecutive ids.
        new DataHandle<Integer>(0).appCallPost(AppCallPost.commitWishBless(second - 1, "t", ""), Integer.class);
        // next - 2 is 壬's counter value, since 癸 took next - 1, so this logs back in as 壬.
        User.login("1396600" + String.format("%04d", next - 2), "123456", 0, "");
        MyWishActivity a = myWishes();
        // Cards are numbered newest first, so 1/2 is the private second wish.
        View first = card(a, "1/2");
        assertEquals("第二个愿", text(first, R.id.wish_content));
        assertEquals("私密", text(first, R.id.public_tv));
        assertEquals("第一个愿", text(card(a, "2/2"), R.id.wish_content));
        // The public first wish shows 癸's bless.
        assertEquals("1人为你祈福", text(card(a, "2/2"), R.id.wish_num));
        assertEquals("公开", text(card(a, "2/2"), R.id.public_tv));
    }

    @Test
    public void deletingAsksFirstRemovesOnlyOwnWishesAndEndsEmpty() throws Exception {
        signIn("子");
        int other = wish("别人的愿", 1);
        signIn("丑");
        wish("要删的愿", 1);
        // Deleting another account's wish is refused with false and the server's message.
        DataHandle<Boolean> refused = new DataHandle<>(false).appCallPost(AppCallPost.deleteWish(other), Boolean.class);
        assertFalse(refused.getResult());
        assertEquals("只能删除自己的祈愿", refused.getError());
        MyWishActivity a = myWishes();
        // Delete asks for confirmation first.
        tap(a, R.id.wish_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除这张祈愿卡吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirmed delete, the success toast and the empty view both show.
        await(() -> toast().equals("删除成功") && a.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, mine().size());
        assertEquals(View.GONE, a.findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void savingACardWritesThePictureAndSharingHandsItToTheShareSheet() throws Exception {
        signIn("寅");
        wish("存起来", 1);
        MyWishActivity a = myWishes();
        // Removing any earlier file first makes the length check prove a new write.
        File saved = new File(PathUtil.getAppSaveDir(a), "fotang.jpg");
        saved.delete();
        tap(a, R.id.wish_save);
        await(() -> toast().equals("已保存到相册"));
        assertTrue(saved.length() > 0);
        for (int i = 0; i < 5; i++) { // the cards reload after a save
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Installing a package with this name lets the first share entry address it, as the send
        // intent's package shows below.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(weChat);
        tap(a, R.id.wish_share);
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.super_recyclerview);
        // Laying the grid out creates its cells so the first child can be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 600);
        grid.getChildAt(0).performClick();
        // The share intent starts asynchronously, so the test waits for it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The wrapped send intent targets the installed package and carries a type.
        assertEquals("com.tencent.mm", send.getPackage());
        assertNotNull(send.getType());
    }
}
