/*
 * Tests giving an offering from ReleaseAnimalDialog against the Backend server. Before each test a
 * new account is created and signed in, the login result is copied into MainApplication.userInfo,
 * meritOwner is cleared, and a bare Activity is built to host the dialog. openOffering fetches the
 * server's props and opens the dialog on the first type 900 prop, and wallet reads the available
 * balance back from the server. After each test the dialog's event registration is undone and the
 * user is cleared.
 */
package britenex.buddha.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.RewardTypeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.pool.widget.ReleaseAnimalDialog;

/** Giving an offering (a type 900 prop) from ReleaseAnimalDialog, as the personal centre opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseAnimalDialogTest {
    private static int accounts;
    private String account;
    private ReleaseAnimalDialog dialog;
    private Activity host;

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        // The counter keeps accounts apart within a run, and the nanoTime suffix varies them
        // across runs; for example "1370000" + "1000" + "437".
        account = "1370000" + (1000 + accounts++) + System.nanoTime() % 1000;
        Backend.admin("addAccount", "account", account, "name", "善信甲", "password", "pw");
        AppCall in = User.login(account, "pw", 0, "");
        // Round-trips the untyped login Result through Gson to turn it into a UserInfo.
        MainApplication.userInfo = new Gson().fromJson(new Gson().toJson(in.Result), UserInfo.class);
        // Cleared so no merit owner set by an earlier test carries into this one.
        MainApplication.meritOwner = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void close() {
        dialog.unregisterEvent();
        MainApplication.userInfo = null;
    }

    /** Opens the dialog on the first offering of the server's props, as the reward grid does. */
    private RewardTypeBean openOffering() {
        List<DtoPropsBean> props = new DataHandle<List<DtoPropsBean>>(new ArrayList<>()).appCallPost(AppCallPost.ListProps(1, 50),
                new TypeToken<List<DtoPropsBean>>() {}.getType()).getResult();
        RewardTypeBean bean = new RewardTypeBean();
        for (DtoPropsBean p : props) {
            if (p.getTypeId() == 900) {
                bean.setDishName(p.getTitle());
                // Any local drawable will do; the picture is not under test.
                bean.setDrawable(R.drawable.edit_delete);
                bean.setPrice(p.getPrice());
                bean.setConsumeTypeId(p.getConsumeTypeId());
                break;
            }
        }
        // The offering goes in as a one-item list, with the remaining arguments left null, 0 and
        // empty.
        dialog = new ReleaseAnimalDialog(host, Collections.singletonList(bean), null, 0, "");
        dialog.show();
        // Idling runs work posted by show before the test reads the dialog's views.
        shadowOf(Looper.getMainLooper()).idle();
        return bean;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 passes of a 20 ms sleep, about 5 s. idle runs only work already due and does
        // not move the looper clock forward.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int wallet() {
        return new DataHandle<>(new CapitalUserBean()).appCallPost(AppCallPost.GetCapitalUser(), CapitalUserBean.class)
                .getResult().getAvailableMoney();
    }

    @Test
    public void givingChargesTheWalletKeepsTheNameAndCloses() throws Exception {
        // Crediting 500 makes the offering affordable, so the balance afterwards should be 500
        // minus its price.
        Backend.admin("credit", "account", account, "amount", "500");
        RewardTypeBean offering = openOffering();
        EditText name = dialog.findViewById(R.id.card_name_edit);
        assertEquals("善信甲", name.getText().toString());
        name.setText("张三");
        dialog.findViewById(R.id.card_give).performClick();
        View gif = dialog.findViewById(R.id.reward_gif);
        waitFor(() -> gif.getVisibility() == View.VISIBLE);
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(500 - offering.getPrice(), wallet());
        // A fresh Logined call shows the name typed in the field saved on the server as the merit
        // owner.
        assertTrue(new Gson().toJson(User.Logined().Result).contains("\"MeritOwnerName\":\"张三\""));
        // Two seconds of looper time let the dialog's delayed close run after the animation.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tooLowABalanceOpensTheRechargeScreenAndChargesNothing() throws Exception {
        // A new account has no money, so giving takes the recharge path.
        openOffering();
        dialog.findViewById(R.id.card_give).performClick();
        // peek leaves the intent queued so getNextStartedActivity can still take it on the next
        // line.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RechargeHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(14, next.getIntExtra("from", 0));
        assertEquals(host.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(0, wallet());
        // The dialog stays open, and the wallet is still 0.
        assertTrue(dialog.isShowing());
    }
}
