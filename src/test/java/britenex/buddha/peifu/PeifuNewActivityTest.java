/*
 * Tests PeifuNewActivity, the screen where manure is claimed from slots and spent to grow a tree,
 * against the Backend server. Each test creates and logs in its own account. manure wraps the
 * peifuManure admin command, which grants manure waiting to be claimed or credits a task. grow
 * uses the app's own calls to claim one grant and fertilize a number of times, and serverInfo
 * reads the tree back to confirm what the screen sent. Views are reached through the activity's
 * fields, and await and tap pump the main looper so async results and posted work land before each
 * assertion.
 */
package britenex.buddha.peifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoPeifuInfoUserBean;

@RunWith(RobolectricTestRunner.class)
public class PeifuNewActivityTest {
    /**
     * Static so the count survives JUnit's new instance per test, giving each test its own
     * account: 13977000000, 13977000001 and so on.
     */
    private static int next = 0;
    private String account;

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        account = "1397700" + String.format("%04d", next++);
        Backend.admin("addAccount", "account", account, "name", "培福", "password", "123456");
        User.login(account, "123456", 0, "");
    }

    private void manure(String... p) throws Exception {
        // Prepends the account pair. For example, manure("grams", "50") sends {"account", account,
        // "grams", "50"}.
        String[] all = new String[p.length + 2];
        all[0] = "account";
        all[1] = account;
        System.arraycopy(p, 0, all, 2, p.length);
        Backend.admin("peifuManure", all);
    }

    /** Collects waiting manure and fertilizes n times through the app's own calls. */
    private DtoPeifuInfoUserBean grow(int grams, int doses) throws Exception {
        manure("grams", "" + grams, "memo", "测试");
        // Takes the first waiting grant, which for a fresh account is the one just added, and
        // claims it by id.
        int id = new DataHandle<java.util.List<britenex.buddha.entity.DtoPeifuManureWaitGetBean>>(null).appCallPost(AppCallPost.ListMyManureWait(),
                new TypeToken<java.util.List<britenex.buddha.entity.DtoPeifuManureWaitGetBean>>() {}.getType()).getResult().get(0).getId();
        AppCallPost.ReceiveManure(id);
        // With doses at 0, info stays null, so grow(600, 0) only claims the grant.
        DtoPeifuInfoUserBean info = null;
        for (int i = 0; i < doses; i++) {
            // Each call is one fertilization, and only the last result is returned. The tests show
            // a dose costs 500 g: 600 g claimed less one dose leaves 100 g, and 11500 g feeds 23
            // doses exactly.
            info = new DataHandle<DtoPeifuInfoUserBean>(null).appCallPost(AppCallPost.AddPeifuLogV2(), DtoPeifuInfoUserBean.class).getResult();
        }
        return info;
    }

    private static DtoPeifuInfoUserBean serverInfo() {
        return new DataHandle<DtoPeifuInfoUserBean>(null).appCallPost(AppCallPost.GetPeifuInfoV2(), DtoPeifuInfoUserBean.class).getResult();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 passes of a 20 ms real sleep plus 50 ms of looper time, about 10 s of wall
        // time before failing.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private PeifuNewActivity open() throws InterruptedException {
        PeifuNewActivity a = Robolectric.buildActivity(PeifuNewActivity.class).setup().get();
        // A non-empty manure count means the screen's first info load has finished.
        await(() -> a.fertilizationCount.getText().length() > 0);
        return a;
    }

    private static int tree(PeifuNewActivity a) {
        // Identifies the tree picture by the drawable resource its background was created from.
        return shadowOf(a.treeImg.getBackground()).getCreatedFromResId();
    }

    /** A tap, then the main looper's due work: butterknife's click debouncing re-enables itself there. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsTheTreeAndFillsTheManureSlots() throws Exception {
        // A taskId 1 credit fills slot 1 as 300g, 坐禅一次. The 50 g grant, half an hour from
        // expiring, is labelled 即将消失, and the empty third slot stays hidden.
        manure("taskId", "1");
        manure("grams", "50", "memo", "奖励", "hours", "0.5");
        PeifuNewActivity a = open();
        assertEquals("我的肥料：0g", a.fertilizationCount.getText().toString());
        // At 0 used, progress has a maximum of 1000 and the tip reads 100% still needed.
        assertEquals(1000, a.peifuProgress.getMax());
        assertEquals("还需100%即可发芽", a.processTip.getText().toString());
        assertEquals("施肥", a.fertilization.getText().toString());
        assertEquals(R.drawable.seeds, tree(a));
        assertEquals(View.GONE, a.luckyBag.getVisibility());
        await(() -> a.manureWaitLayout1.getVisibility() == View.VISIBLE);
        assertEquals("300g", a.manureWaitTv1.getText().toString());
        assertEquals("坐禅一次", a.typeName1.getText().toString());
        assertEquals("50g", a.manureWaitTv2.getText().toString());
        assertEquals("即将消失", a.typeName2.getText().toString());
        assertEquals(View.GONE, a.manureWaitLayout3.getVisibility());
    }

    @Test
    public void fertilizingSpendsManureAndGrowsTheTree() throws Exception {
        grow(600, 0);
        PeifuNewActivity a = open();
        // No idle here: the fertilizer image must be visible straight after the click, before the
        // server answers.
        a.fertilizationLayout.performClick();
        assertEquals(View.VISIBLE, a.fertilizerImg.getVisibility());
        await(() -> a.fertilizationCount.getText().toString().equals("我的肥料：100g"));
        assertEquals(View.GONE, a.fertilizerImg.getVisibility());
        // One dose of 500 g leaves 600 − 500 = 100 g, and progress is 500 of 1000, so the tip
        // reads 50% still needed.
        assertEquals(500, a.peifuProgress.getProgress());
        assertEquals("还需50%即可发芽", a.processTip.getText().toString());
        assertEquals(R.drawable.seeds_1, tree(a));
        assertEquals(500, serverInfo().getCurrentStageUsedManure());
    }

    @Test
    public void tooLittleManureSendsAtOnceAndShowsTheServersMessage() throws Exception {
        PeifuNewActivity a = open();
        // With no manure the request still goes out at once, and no fertilizer image is shown. The
        // server's refusal arrives as a toast, and nothing is used.
        tap(a.fertilizationLayout);
        assertEquals(View.GONE, a.fertilizerImg.getVisibility());
        await(() -> toast() != null && toast().startsWith("肥料不足500g"));
        assertEquals(0, serverInfo().getCurrentStageUsedManure());
    }

    @Test
    public void aRipeTreeIsPickedAndStartsAgain() throws Exception {
        // 23 doses of 500 g spend the whole 11500 g and leave the tree at stage 7, ripe with a
        // fruit log.
        DtoPeifuInfoUserBean ripe = grow(11500, 23);
        assertTrue(ripe.getFruitLogId() > 0);
        assertEquals(7, ripe.getCurrentStageId());
        PeifuNewActivity a = open();
        assertEquals("摘果", a.fertilization.getText().toString());
        assertEquals(R.drawable.picking, tree(a));
        assertEquals(View.GONE, a.peifuProgress.getVisibility());
        tap(a.fertilizationLayout);
        // getText returns a CharSequence, hence contentEquals rather than equals.
        await(() -> "施肥".contentEquals(a.fertilization.getText()));
        assertEquals("采摘成功", toast());
        assertEquals(R.drawable.seeds, tree(a));
        assertEquals(1, serverInfo().getCurrentStageId());
    }

    @Test
    public void pickingWithoutFruitFailsAndDisablesTheButton() throws Exception {
        PeifuNewActivity a = open();
        tap(a.pickingLayout);
        // The button is disabled as soon as it is tapped, before the failure toast arrives.
        assertFalse(a.pickingLayout.isEnabled());
        await(() -> "采摘失败".equals(toast()));
    }

    @Test
    public void claimingASlotShowsTheGramsAndRefillsItFromTheList() throws Exception {
        // Eight grants of 10 to 80 g. Slots 1 to 7 hold the first seven, so claiming slot 1
        // refills it from the list with the eighth, 80 g.
        for (int g = 10; g <= 80; g += 10) {
            manure("grams", "" + g, "memo", "奖励" + g);
        }
        PeifuNewActivity a = open();
        await(() -> a.manureWaitLayout7.getVisibility() == View.VISIBLE);
        tap(a.layout1);
        assertEquals("+10g", a.addManure1.getText().toString());
        assertEquals("+80g", a.manureWaitTv1.getText().toString());
        assertEquals("奖励80", a.typeName1.getText().toString());
        await(() -> a.fertilizationCount.getText().toString().equals("我的肥料：10g"));
        // Half a second of looper time lets the "+10g" label clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("", a.addManure1.getText().toString());
        tap(a.layout2);
        // Nothing is left in the list to refill slot 2, so it turns invisible. The total rises to
        // 10 + 20 = 30 g.
        assertEquals(View.INVISIBLE, a.layout2.getVisibility());
        await(() -> a.fertilizationCount.getText().toString().equals("我的肥料：30g"));
    }

    @Test
    public void theDailyTasksDialogJumpsToTheTasksScreen() throws Exception {
        // The credit for task 1 shows the first task in the dialog as 已完成.
        manure("taskId", "1");
        PeifuNewActivity a = open();
        tap(a.drawFertilization);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        RecyclerView list = d.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 4);
        // Measuring and laying out by hand gives the dialog's RecyclerView a size, so it creates
        // child views that can be read and tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View first = list.getChildAt(0);
        assertEquals("已完成", ((TextView) first.findViewById(R.id.task_state)).getText().toString());
        tap(first);
        Intent zen = shadowOf(a).getNextStartedActivity();
        assertEquals("britenex.buddha.lifo.ZenActivity", zen.getComponent().getClassName());
        assertTrue(a.getPackageManager().resolveActivity(zen, 0) != null); // the manifest registers it
        assertFalse(d.isShowing());
    }

    @Test
    public void aNewStageBringsALuckyBagThatGivesManure() throws Exception {
        // Two doses spend the full 1000 g and, as the assertions show, bring a lucky bag worth 200
        // g. The server then answers a second claim with 没有福袋.
        grow(1000, 2);
        PeifuNewActivity a = open();
        assertEquals(View.VISIBLE, a.luckyBag.getVisibility());
        tap(a.luckyBag);
        assertEquals(View.GONE, a.luckyBag.getVisibility());
        Dialog d = ShadowDialog.getLatestDialog();
        TextView text = d.findViewById(R.id.tv);
        await(() -> text.getText().toString().equals("恭喜获得200g肥料"));
        tap(d.findViewById(R.id.know));
        assertFalse(d.isShowing());
        await(() -> a.fertilizationCount.getText().toString().equals("我的肥料：200g"));
        assertEquals(View.GONE, a.luckyBag.getVisibility());
        assertEquals("没有福袋", new DataHandle<>("").appCallPost(AppCallPost.ClickFuBagV2(), String.class).getError());
    }

    @Test
    public void theRulesRecordRankAndHarvestOpen() throws Exception {
        PeifuNewActivity a = open();
        tap(a.peifuRank);
        assertEquals(PeifuRankActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.peifuDetail);
        assertEquals(MyHarvestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.titleRightBg);
        // The menu is a PopupWindow, found through the application shadow's latest popup.
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(pop.findViewById(R.id.xixing_rule_layout));
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertEquals(HttpConstant.qfxyPeifuSmUrl, rule.getStringExtra("url"));
        // The menu is opened again to reach its second entry.
        tap(a.titleRightBg);
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.peifu_record_layout));
        assertEquals(ExchangeRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Feeds the rules intent into CommonHtmlActivity to check its title and the URL its
        // WebView loads.
        CommonHtmlActivity web = Robolectric.buildActivity(CommonHtmlActivity.class, rule).setup().get();
        assertEquals("培福规则", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
        assertEquals(HttpConstant.qfxyPeifuSmUrl, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void manureIsClaimedOnceAndTasksCountOnceADay() throws Exception {
        manure("taskId", "2");
        // A second report of the same task on the same day is refused, which Backend.admin raises
        // as IllegalStateException.
        try {
            manure("taskId", "2");
            throw new AssertionError("a task counted twice");
        } catch (IllegalStateException refused) {
            // done already today
        }
        // A grant whose expiry is an hour past is not listed, so the only waiting grant is task
        // 2's, worth 200 g.
        manure("grams", "40", "memo", "旧", "hours", "-1");
        java.util.List<britenex.buddha.entity.DtoPeifuManureWaitGetBean> waits = new DataHandle<java.util.List<britenex.buddha.entity.DtoPeifuManureWaitGetBean>>(null)
                .appCallPost(AppCallPost.ListMyManureWait(), new TypeToken<java.util.List<britenex.buddha.entity.DtoPeifuManureWaitGetBean>>() {}.getType()).getResult();
        assertEquals(1, waits.size());
        int id = waits.get(0).getId();
        assertEquals(Integer.valueOf(200), new DataHandle<>(0).appCallPost(AppCallPost.ReceiveManure(id), Integer.class).getResult());
        // A grant can be claimed only once; claiming it again returns 肥料不存在, and the balance stays
        // at 200.
        assertEquals("肥料不存在", new DataHandle<>(0).appCallPost(AppCallPost.ReceiveManure(id), Integer.class).getError());
        assertEquals(200, serverInfo().getAvailableManure());
        User.logOut();
        // After logOut, the server answers 请先登录.
        assertEquals("请先登录", new DataHandle<>(0).appCallPost(AppCallPost.GetPeifuInfoV2(), Integer.class).getError());
    }
}
