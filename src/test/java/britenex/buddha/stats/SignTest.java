/*
 * Drives the sign-in screen against the test back end. Opening the screen signs the user in for
 * the day; the test then reads the streak, the week row, the dialog and the card pager, saves and
 * shares a card, and pages past the loaded cards. Stats provides the new user, the server clock
 * and the waiting helpers. Each test makes a fresh user so streaks and merit don't carry over, and
 * open() keeps at most one screen alive.
 */
package britenex.buddha.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.SignActivity;
import britenex.buddha.widget.dialog.TipDialog;

@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    /**
     * The screen open() made last; open() destroys it before making another, and clockBack
     * destroys it after each test, so every test must open at least once.
     */
    private static ActivityController<SignActivity> last;

    @After
    public void clockBack() throws Exception {
        // Sets the server's day back to today so that a moved clock does not leak into later
        // tests.
        Stats.clock(0);
        last.pause().stop().destroy();
        last = null;
    }

    private static String text(SignActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SignActivity open() throws Exception {
        if (last != null) {
            last.pause().stop().destroy();
        }
        last = Robolectric.buildActivity(SignActivity.class).setup();
        SignActivity activity = last.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Waits until the pager holds its first 20 cards and the sign-in result has shown, either
        // as a toast or as a dialog.
        Stats.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 20
                && (ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != null));
        return activity;
    }

    /** Job: opening the screen signs in; the days in a row, the merit, the week and the cards show. */
    @Test
    public void openingTheScreenSignsInOnConsecutiveDaysAndShowsTheCards() throws Exception {
        Stats.newUser("签");
        // With the day one back, the first open signs in for yesterday, so today's open makes a
        // streak of 2.
        Stats.clock(-1);
        open();
        Stats.clock(0);
        SignActivity activity = open();
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        assertEquals("已连续签到2天", text(activity, R.id.alrealy_sign));
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("签到成功，已连续签到2天，获得10功德", ((TextView) tip.findViewById(R.id.tip_message)).getText().toString());
        assertEquals("今日已签到，获得功德", text(activity, R.id.sign_btn));
        RecyclerView week = activity.findViewById(R.id.sign_recycler_view);
        assertEquals(7, Stats.count(week));
        // With 2 days signed, position 1 is marked and position 2 is not.
        assertEquals(true, week.getLayoutManager().findViewByPosition(1).findViewById(R.id.sign_day).isSelected());
        assertEquals(false, week.getLayoutManager().findViewByPosition(2).findViewById(R.id.sign_day).isSelected());

        ShadowContentResolver media = shadowOf(activity.getContentResolver()); // the device's picture store
        // Inserts into the picture store get ids from 1, and ids 1 and 2 are both tied to saved,
        // so whatever a save writes lands there.
        media.setNextDatabaseIdForInserts(1);
        for (int id = 1; id <= 2; id++) {
            media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), saved);
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("第1签", ((TextView) pager.findViewById(R.id.card_title)).getText().toString());
        activity.findViewById(R.id.save_pic).performClick();
        Stats.idle();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.size() > 0);
        activity.findViewById(R.id.share_pic).performClick();
        Stats.idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing starts a chooser, and the send intent sits inside its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        Backend.admin("failNext", "call", "ListByType"); // the next page fails once, then loads from the last card again
        // Moving to the last of the 20 cards asks for the next page, which fails; finished() waits
        // for that load to end.
        pager.setCurrentItem(19);
        Stats.await(() -> finished(activity));
        pager.setCurrentItem(18);
        // Leaving the last card and coming back retries the load, which adds 2 cards for 22 in
        // all.
        pager.setCurrentItem(19);
        Stats.await(() -> pager.getAdapter().getCount() == 22);
    }

    private static boolean finished(SignActivity activity) {
        try {
            // Reads the screen's private dataTask field by reflection; if the field is missing,
            // the error is rethrown as IllegalStateException so the test fails plainly.
            java.lang.reflect.Field task = SignActivity.class.getDeclaredField("dataTask");
            task.setAccessible(true);
            return ((android.os.AsyncTask<?, ?, ?>) task.get(activity)).getStatus() == android.os.AsyncTask.Status.FINISHED;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Job: opened again on the same day, the screen shows the day signed: the same streak, the week, no merit added. */
    @Test
    public void openingAgainOnTheSameDayShowsTheStreakWithoutMerit() throws Exception {
        Stats.newUser("再签");
        open();
        // Clears the first dialog so the one read below comes from the second open.
        ShadowDialog.reset();
        SignActivity again = open();
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("签到成功，已连续签到1天", ((TextView) tip.findViewById(R.id.tip_message)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.alrealy_sign).getVisibility());
        assertEquals("已连续签到1天", text(again, R.id.alrealy_sign));
        RecyclerView week = again.findViewById(R.id.sign_recycler_view);
        assertEquals(7, Stats.count(week));
        assertEquals(true, week.getLayoutManager().findViewByPosition(0).findViewById(R.id.sign_day).isSelected());
        // Merit stays at 10, the amount of the one sign-in, so the second open added none.
        assertEquals(10, Stats.signIn(MainApplication.userInfo.getMobile()).getMerit());
    }
}
