/*
 * Drives ReleaseNotesActivity under Robolectric against the Backend server, which the class starts
 * once and seeds through Backend.admin calls. The signed-in test adds sixteen notes to one
 * account. It then checks the first page of fifteen, which rows open a feedback screen, the paging
 * that brings in the sixteenth row, and the all-notes tab. The guest test checks that the empty
 * view replaces the list. Each test ends with MusicSupport.signOut, so the next test never starts
 * with a session left over from this one.
 */
package britenex.buddha.music;

import static britenex.buddha.music.MusicSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.pool.activity.ReleaseNotesActivity;
import britenex.buddha.temple.ActiveFeedBack;

@RunWith(RobolectricTestRunner.class)
public class ReleaseNotesTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @After
    public void out() {
        MusicSupport.signOut();
    }

    @Test
    public void myNotesPageByFifteenAndAPaidOneOpensItsFeedback() throws Exception {
        MusicSupport.signIn("13900000201");
        // Fifteen free notes go in first and the paid one last. The paid note is therefore the
        // newest and lands at row 0, and the oldest free note, "放生1", falls past a page of fifteen
        // onto the second page.
        for (int i = 1; i <= 15; i++) {
            Backend.admin("addReleaseNote", "account", "13900000201", "contents", "放生" + i, "price", "0");
        }
        Backend.admin("addReleaseNote", "account", "13900000201", "contents", "放生乌龟", "price", "600", "feedback", "已放生");
        ReleaseNotesActivity screen = Robolectric.buildActivity(ReleaseNotesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.notes_listview);
        // The list fills asynchronously, so until polls its count until the first page of 15 has
        // arrived.
        until(() -> list.getCount() == 15);
        assertEquals("放生乌龟", ((TextView) list.getChildAt(0).findViewById(R.id.note_contents)).getText().toString());
        // On the user's own notes the name field is hidden; the "all" tab below shows it.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.note_name).getVisibility());

        // A free note opens nothing; the paid one opens its feedback.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        list.getChildAt(0).performClick();
        Intent feedback = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActiveFeedBack.class.getName(), feedback.getComponent().getClassName());
        assertEquals("放生反馈", feedback.getStringExtra("title"));
        assertEquals("已放生", new JSONArray(feedback.getStringExtra("ListFeedback")).getJSONObject(0).getString("Contents"));

        // Showing the last row of the full page loads the next one, a second later.
        list.setSelection(14);
        until(() -> true);
        // One second is the delay before the next page is fetched, and 1100 ms of looper time gets
        // the clock past it with a small margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        until(() -> list.getCount() == 16);
        // A missing 16th item turns into a plain mismatch against "" rather than a
        // NullPointerException from the cast.
        assertEquals("放生1", list.getAdapter().getItem(15) == null ? "" : ((britenex.buddha.entity.ReleaseNoteBean) list.getAdapter().getItem(15)).Contents);

        // The "all" tab lists everyone's notes, names shown, the oldest (a seed) last.
        screen.findViewById(R.id.notes_tab_all).performClick();
        // Switching tabs puts a new ListView in place. The wait therefore needs a different
        // instance as well as a full page; otherwise the old list, already holding rows, could
        // satisfy it at once.
        until(() -> screen.findViewById(R.id.notes_listview) != list
                && ((ListView) screen.findViewById(R.id.notes_listview)).getCount() == 15);
        ListView all = screen.findViewById(R.id.notes_listview);
        assertEquals("善信01", ((TextView) all.getChildAt(0).findViewById(R.id.note_name)).getText().toString());
    }

    @Test
    public void aGuestGetsNoNotesOfHisOwn() throws Exception {
        // No one signs in here, and the previous test's @After signed out, so the screen opens as
        // a guest.
        ReleaseNotesActivity screen = Robolectric.buildActivity(ReleaseNotesActivity.class).setup().get();
        until(() -> screen.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.notes_swiperefreshlayout).getVisibility());
    }
}
