/*
 * Tests for the memorial altar that ChaoDuActivity shows for a given recipient: offering into
 * slots, paying from the wallet, the time left on a slot, and its expiry. Earlier offerings are
 * seeded into the local tribute database, under "jisi_id" plus the recipient id, before the
 * activity opens, so the screen starts from them. Slots are checked by the drawable resource each
 * ImageView was created from. The server side is checked through merit() and wallet(). Every test
 * signs in a new account, and out() signs out after it.
 */
package britenex.buddha.music;

import static britenex.buddha.music.MusicSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.User;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.utils.DateUtil;

/** The memorial altar (JiSiFragment in ChaoDuActivity): offering tributes, the time left, expiry. */
@RunWith(RobolectricTestRunner.class)
public class JiSiTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @After
    public void out() {
        MusicSupport.signOut();
    }

    /**
     * The recipient bean is built from JSON with the given id, so each test's altar reads and
     * writes its own tribute records.
     */
    private static ChaoDuActivity altar(int id) {
        ExcessItemBean item = new Gson().fromJson("{\"Id\":" + id + ",\"FromUserName\":\"孝子\",\"ToUserName\":\"先父\","
                + "\"PicUrl\":\"\",\"MeritToContents\":\"功德圆满\"}", ExcessItemBean.class);
        return Robolectric.buildActivity(ChaoDuActivity.class, new Intent().putExtra("excessItemBean", item)).setup().get();
    }

    /** Stores a tribute begun minutesAgo for the recipient id, as an earlier visit would have. */
    private static void stored(int id, int type, int tributeId, String name, long millisAgo, int duration) {
        // The start time is now minus the given milliseconds, in DateUtil's date-time format. The
        // last argument ties the record to one recipient.
        TributeDate t = new TributeDate(name, "", tributeId, DateUtil.format(System.currentTimeMillis() - millisAgo,
                DateUtil.dateTimeFormat), type, "jisi_id" + id);
        // Duration is in minutes, as the time-left tests bear out: 60 with 45 minutes gone leaves
        // 15.
        t.setDuration(duration);
        new TributeDateBaseDao(org.robolectric.RuntimeEnvironment.getApplication()).add(t);
    }

    private static int shown(ChaoDuActivity a, int viewId) {
        // getCreatedFromResId gives the resource id the slot's drawable came from, so slots can be
        // compared against R.drawable constants.
        return shadowOf(((ImageView) a.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the slot, waits for the picker to list the server's tributes, taps the one at position. */
    private static void offer(ChaoDuActivity a, int slot, int count, int position) throws Exception {
        a.findViewById(slot).performClick();
        View picker = a.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, picker.getVisibility());
        android.view.ViewGroup group = (android.view.ViewGroup) picker;
        // The RecyclerView may be the picker's first or second child, so both are tried.
        RecyclerView list = (RecyclerView) (group.getChildAt(0) instanceof RecyclerView ? group.getChildAt(0) : group.getChildAt(1));
        // Waits until the server's tributes are listed and the wanted row is laid out.
        until(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int merit() {
        // Result is turned into a JSON tree and Merit is read from that, so this works whatever
        // object type Result holds.
        return new Gson().toJsonTree(User.Logined().Result).getAsJsonObject().get("Merit").getAsInt();
    }

    private static int wallet() {
        // Asks the server for the signed-in user's capital account on every call, so it reflects
        // payments made since.
        return new DataHandle<>(new CapitalUserBean()).appCallPost(AppCallPost.GetCapitalUser(), CapitalUserBean.class)
                .getResult().getAvailableMoney();
    }

    @Test
    public void aFreeIncenseFillsItsSlotAndTheServerGrantsMerit_withAllThreeTheMeritTextShows() throws Exception {
        MusicSupport.signIn("13513000001");
        // Fruit and flowers are stored as just begun with 30-minute durations. Once the incense is
        // offered, all three kinds are in place and the merit text shows.
        stored(1, 3, 4, "时令鲜果", 0, 30);
        stored(1, 4, 6, "莲花", 0, 30);
        ChaoDuActivity a = altar(1);
        assertEquals("先父", ((TextView) a.findViewById(R.id.to_user_name)).getText().toString());
        // The stored fruit, tribute 4, is on the plate, and the incense slot still shows its empty
        // background.
        assertEquals(R.drawable.tribute_4, shown(a, R.id.fotang_panzi_left));
        assertEquals(R.drawable.candler_bg, shown(a, R.id.fo_tang_xiang));

        // Position 0 of the three incense tributes is the free one, so no wallet is involved.
        offer(a, R.id.fo_tang_xiang, 3, 0);
        // Runs the main-thread work queued by the tap before the slot is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.tribute_1, shown(a, R.id.fo_tang_xiang));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fo_tang_xiang_smoke).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recycler_view).getVisibility());
        assertEquals("功德圆满", ((TextView) a.findViewById(R.id.excess_animation_tv)).getText().toString());
        // The incense record, type 1, is stored under this recipient's key with tribute id 1.
        assertEquals(1, new TributeDateBaseDao(a).find(1, "jisi_id1").getTributeId());
        until(() -> merit() == 1);
    }

    @Test
    public void aPaidFlowerIsPaidFromTheWalletThenBurnsIntoItsSlot() throws Exception {
        MusicSupport.signIn("13513000002");
        // Credits 500 to the wallet. The check below expects 300 left, so the flower at position 1
        // costs 200.
        Backend.admin("credit", "account", "13513000002", "amount", "500");
        ChaoDuActivity a = altar(2);
        offer(a, R.id.fo_tang_huaping_right, 5, 1);
        // The loading spinner shows while the wallet is read and paid from.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(300, wallet());
        // Advances the paused main looper by 3.6 s so delayed work runs before both vases are
        // checked. One flower fills left and right alike.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(R.drawable.tribute_7, shown(a, R.id.fo_tang_huaping_left));
        assertEquals(R.drawable.tribute_7, shown(a, R.id.fo_tang_huaping_right));
        until(() -> merit() == 3);
    }

    @Test
    public void aShortBalanceOpensTheRechargeScreenAndOffersNothing() throws Exception {
        MusicSupport.signIn("13513000003");
        ChaoDuActivity a = altar(3);
        // Position 1 is a paid tribute, and this account was never credited.
        offer(a, R.id.fo_tang_xiang, 3, 1);
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(a.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.candler_bg, shown(a, R.id.fo_tang_xiang));
        // A failed payment leaves neither a local record nor a debit.
        assertNull(new TributeDateBaseDao(a).find(1, "jisi_id3"));
        assertEquals(0, wallet());
    }

    @Test
    public void aFullSlotShowsItsTimeLeft() throws Exception {
        MusicSupport.signIn("13513000004");
        // Begun 45 minutes and one second ago with 60 minutes, so a little under 15 minutes
        // remain, and the dialog shows 15. Fruit fills both plates, so the right plate shows it
        // and a tap on the left plate opens the dialog.
        stored(4, 3, 5, "寿桃", 45 * 60000L + 1000, 60);
        ChaoDuActivity a = altar(4);
        assertEquals(R.drawable.tribute_5, shown(a, R.id.fo_tang_panzi_right));
        a.findViewById(R.id.fotang_panzi_left).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_content);
        assertEquals("供奉的寿桃还剩15分钟", content.getText().toString());
    }

    @Test
    public void slotsFreeThemselvesWhenTheirTimeIsUp() throws Exception {
        MusicSupport.signIn("13513000005");
        // Incense begun two hours ago with 60 minutes expired an hour ago. The fruit has 2.5 s
        // left, within until's 5 s limit.
        stored(5, 1, 2, "檀香", 2 * 60 * 60000L, 60);
        stored(5, 3, 5, "寿桃", 60 * 60000L - 2500, 60);
        ChaoDuActivity a = altar(5);
        // The incense ran out an hour ago: its slot is empty on opening.
        assertEquals(R.drawable.candler_bg, shown(a, R.id.fo_tang_xiang));
        assertEquals(R.drawable.tribute_5, shown(a, R.id.fotang_panzi_left));
        // The fruit has under a second left: then its slot and its record go.
        until(() -> shown(a, R.id.fotang_panzi_left) == R.drawable.fruit_bg);
        assertEquals(R.drawable.fruit_bg, shown(a, R.id.fo_tang_panzi_right));
        // The expired record is removed from the database, not only from the screen.
        assertNull(new TributeDateBaseDao(a).find(3, "jisi_id5"));
        a.findViewById(R.id.fotang_panzi_left).performClick();
        // An emptied plate opens the picker on a tap instead of the time-left dialog.
        assertEquals(View.VISIBLE, a.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void theServerRecordsAPaidTributeOnlyOncePaidAndAnUnknownOneNever() throws Exception {
        MusicSupport.signIn("13513000006");
        // PostTribute is refused before payment, and also for an unknown tribute id.
        assertEquals("贡品未支付", MyPrayPost.PostTribute(2, "2024-01-01 00:00:00", "2024-01-01 00:00:10").Error);
        assertEquals("没有这个贡品", MyPrayPost.PostTribute(99, "2024-01-01 00:00:00", "2024-01-01 00:00:10").Error);
        Backend.admin("credit", "account", "13513000006", "amount", "100");
        // One payment lets exactly one PostTribute through. The second is refused as unpaid, and a
        // second payment fails because the 100 credited is spent.
        assertTrue(AppCallPost.CapitalPay(1002, 100, 1, "", 1, 1, "").Error.isEmpty());
        assertTrue(MyPrayPost.PostTribute(2, "2024-01-01 00:00:00", "2024-01-01 00:00:10").Error.isEmpty());
        assertEquals("贡品未支付", MyPrayPost.PostTribute(2, "2024-01-01 00:00:00", "2024-01-01 00:00:10").Error);
        assertEquals("余额不足", AppCallPost.CapitalPay(1002, 100, 1, "", 1, 1, "").Error);
        assertEquals(2, merit());
    }
}
