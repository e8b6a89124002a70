/*
 * Drives DialogManage's dialogs on a Robolectric activity and checks what each shows and what it
 * reports back through the listener it is given. Each test builds a fresh visible
 * TempleActiveActivity through screen(), opens a dialog, clicks views inside it by id with tap,
 * and records callbacks in lists so both values and order are compared. Backend.start runs once
 * for the whole class. The loading test uses the shared getInstance; the others use new
 * DialogManage objects.
 */
package britenex.buddha.knot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.activity.TempleActiveActivity;
import britenex.buddha.gongxiu.activity.GongXiuFocusFansActivity;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.lifo.ZenActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.view.loading.ChasingDots;

@RunWith(RobolectricTestRunner.class)
public class DialogManageTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    /**
     * setup() runs create, start and resume, so the returned activity is resumed and can host
     * dialogs.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(TempleActiveActivity.class).setup().get();
    }

    /**
     * Looks the id up in the dialog's own window, so it must belong to the dialog's layout; a
     * missing id makes findViewById return null and the click throw NullPointerException.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void confirmLogoutReportsSureAndCancel() {
        Activity activity = screen();
        List<Integer> codes = new ArrayList<>();
        DialogManage manage = new DialogManage();
        Dialog dialog = manage.showGongxiuCloseDialog(activity, codes::add);
        assertEquals(activity.getString(R.string.confirm_login_out), ((TextView) dialog.findViewById(R.id.gcdialog_text1)).getText().toString());
        // btn2 must both dismiss the dialog and report its code. A second dialog is opened for
        // btn1 because the first one is already gone.
        tap(dialog, R.id.gcdialog_btn2);
        assertFalse(dialog.isShowing());
        tap(manage.showGongxiuCloseDialog(activity, codes::add), R.id.gcdialog_btn1);
        // btn2 reported 11 and btn1 reported 10, in that order.
        assertEquals(List.of(11, 10), codes);
    }

    @Test
    public void shareGridShowsWeChatOnlyWhenInstalledAndReportsThePick() {
        Activity activity = screen();
        List<String> told = new ArrayList<>();
        ShareDialogInterf listener = new ShareDialogInterf() {
            public void shareMedia(int platform) {
                told.add("media" + platform);
            }

            public void shareCancel() {
                told.add("cancel");
            }
        };
        // With no package of that name installed, the share grid has no items at all.
        Dialog none = new DialogManage().showShareDialogFull(activity, listener, true);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.super_recyclerview)).getAdapter().getItemCount());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with that name into the shadow package manager makes the grid offer
        // two entries.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        Dialog dialog = new DialogManage().showShareDialogFull(activity, listener, true);
        RecyclerView grid = dialog.findViewById(R.id.super_recyclerview);
        // A RecyclerView creates no child views until it is measured and laid out, so a 600 by 600
        // pass is forced before the children are counted.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 600);
        assertEquals(2, grid.getChildCount());
        // The second cell reports platform 2, then the cancel button reports shareCancel, giving
        // media2 followed by cancel.
        grid.getChildAt(1).performClick();
        tap(dialog, R.id.share_cancel);
        assertEquals(List.of("media2", "cancel"), told);
    }

    @Test
    public void groupMoreMenuOpensFollowersOrSaysNotOpen() {
        Activity activity = screen();
        // btn3 starts GongXiuFocusFansActivity with the group id passed in, 7, under the gongxiuid
        // extra. btn2 on a second menu only toasts the city_not_open text.
        tap(new DialogManage().showGxManageMoreDialog(activity, 7), R.id.gcdialog_btn3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GongXiuFocusFansActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("gongxiuid", 0));
        tap(new DialogManage().showGxManageMoreDialog(activity, 7), R.id.gcdialog_btn2);
        assertEquals(activity.getString(R.string.city_not_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingSpinnerRunsWhileShown() {
        Dialog dialog = DialogManage.getInstance().showLoadingDialog(screen());
        // The main looper is idled after showing and again after dismissing, so anything those
        // calls queued on the main thread runs before isRunning is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ChasingDots dots = (ChasingDots) ((ImageView) dialog.findViewById(R.id.gcdialog_loading_image)).getDrawable();
        assertTrue(dots.isRunning());
        dialog.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dots.isRunning());
    }

    @Test
    public void dialogsShowTheirLayoutAndReportTheChoice() {
        Activity activity = screen();
        DialogManage manage = new DialogManage();
        // a confirm: sex
        List<Integer> codes = new ArrayList<>();
        // In the sex dialog, btn2 reports 11, the same code as btn2 in the close dialog.
        tap(manage.showSexDialog(activity, codes::add), R.id.gcdialog_btn2);
        assertEquals(List.of(11), codes);
        // a wheel picker, confirmed without scrolling, then after a tap on the next row
        List<String> types = new ArrayList<>();
        Dialog report = manage.showReportTypeDialog(activity, types::add);
        report.show();
        // Confirming before any scroll reports the wheel's initial entry, work_talk. Tapping the
        // fourth visible row then moves the selection, so the next confirm reports chat.
        tap(report, R.id.gcdialog_btn2);
        ViewGroupTap.row(report.findViewById(R.id.gcdialog_wv1), 3);
        tap(report, R.id.gcdialog_btn2);
        assertEquals(List.of(activity.getString(R.string.work_talk), activity.getString(R.string.chat)), types);
        // the city wheel from CityDao: the first province and its first city
        List<String> picked = new ArrayList<>();
        // The lambda joins province, city and id into one string, so one confirm without scrolling
        // yields the first province, its first city and id 1.
        Dialog city = manage.showCityDialog(activity, new britenex.buddha.master.db.CityDao(),
                (province, c, id) -> picked.add(province + c + id));
        tap(city, R.id.gcdialog_btn2);
        assertEquals(List.of("北京市北京1"), picked);
        // a guide overlay, once per key
        assertTrue(manage.showPromptDialog(activity, R.drawable.chan, "knot_guide").isShowing());
        ShadowDialog.reset();
        new DialogManage().showPromptDialog(activity, R.drawable.chan, "knot_guide");
        assertNull(ShadowDialog.getLatestDialog());
        // a navigation menu: 坐禅 opens the meditation centre
        tap(manage.showMainAddDialog(activity), R.id.zuochan);
        assertEquals(ZenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page's answer to a certificate error, for both web views' handlers. */
    static class SslAnswers extends android.webkit.SslErrorHandler implements com.tencent.smtt.export.external.interfaces.SslErrorHandler {
        /**
         * Answers in the order they arrived.
         */
        final List<String> answers = new ArrayList<>();

        @Override
        public void proceed() {
            answers.add("proceed");
        }

        @Override
        public void cancel() {
            answers.add("cancel");
        }
    }

    @Test
    public void continuingPastAnInvalidCertificateStillCancelsThePage() {
        Activity activity = screen();
        SslAnswers handler = new SslAnswers();
        new DialogManage().showSslCertDialog(activity, handler);
        // The positive button is clicked and the looper idled so the click's work runs. Both
        // dialogs must still answer cancel, as the test name says.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        new DialogManage().showX5SslCertDialog(activity, handler);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel", "cancel"), handler.answers);
    }

    /** Taps the wheel's row at that index (the middle row is the selected one). */
    static class ViewGroupTap {
        /**
         * Counts index among the wheel's current child views from the top, not among its data
         * entries; a wheel with fewer children throws on the click.
         */
        static void row(View wheel, int index) {
            ((android.view.ViewGroup) wheel).getChildAt(index).performClick();
        }
    }
}
