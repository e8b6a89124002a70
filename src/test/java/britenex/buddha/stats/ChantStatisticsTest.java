/*
 * Robolectric tests that upload knock and bead counts to the test backend through Stats, then open
 * DataStatisticsActivity and check the totals and per-day lists that its two fragment pages load.
 * The server's clock is moved for each upload so knocks land on different days, and clockBack
 * returns it to today after each test so later tests start on the current date. Stats.await runs
 * the main looper until the asynchronous loads have filled the views.
 */
package britenex.buddha.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.DataStatisticsActivity;
import britenex.buddha.activity.fragment.MuYuDataFragment;
import britenex.buddha.activity.fragment.NianZhuDataFragment;

@RunWith(RobolectricTestRunner.class)
public class ChantStatisticsTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @After
    public void clockBack() throws Exception {
        // Resets the server clock offset to zero days, so a test that moved it cannot leave later
        // uploads on a past date.
        Stats.clock(0);
    }

    /**
     * Returns the root view of the first hosted fragment of the given type, and fails the test
     * when the activity holds none, since every later lookup would otherwise hit null.
     */
    private static View page(DataStatisticsActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not hosted");
    }

    /** Jobs 1 and 2: the totals and the per-day lists show what the wooden fish and the beads uploaded. */
    @Test
    public void theStatisticsShowTheUploadedKnocksAndBeadsPerDayAndLoadMoreDays() throws Exception {
        Stats.newUser("统计");
        // Day d before today gets 20 - d knocks, so today holds 20 and the knocks add up to 1 + 2
        // + ... + 20 = 210.
        for (int d = 19; d >= 0; d--) { // 20 days of knocks: 1 twenty days ago ... 20 today
            Stats.clock(-d);
            // An empty error string is the server's success.
            assertEquals("", Stats.chant(true, 20 - d));
        }
        Stats.clock(0);
        assertEquals("", Stats.chant(true, 5));
        assertEquals("", Stats.chant(false, 7));
        assertEquals("", Stats.chant(false, 101));

        DataStatisticsActivity activity = Robolectric.buildActivity(DataStatisticsActivity.class).setup().get();
        View muyu = page(activity, MuYuDataFragment.class);
        View beads = page(activity, NianZhuDataFragment.class);
        TextView muyuTotal = muyu.findViewById(R.id.total_count);
        TextView beadsTotal = beads.findViewById(R.id.total_count);
        RecyclerView muyuDays = muyu.findViewById(R.id.recycler_view);
        // 215 = 210 from the loop + 5 today; 108 = 7 + 101 beads; the first page of the knock list
        // holds 15 of the 20 days.
        Stats.await(() -> "215次".equals(muyuTotal.getText().toString()) && Stats.count(muyuDays) == 15
                && "108次".equals(beadsTotal.getText().toString()));

        // Latest day first: today's 20 + 5 knocks.
        muyuDays.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Measuring and laying out makes the RecyclerView bind its first rows; before that
        // findViewByPosition returns null.
        muyuDays.layout(0, 0, 480, 400);
        View first = muyuDays.getLayoutManager().findViewByPosition(0);
        assertEquals(LocalDate.now().toString(), ((TextView) first.findViewById(R.id.data_date)).getText().toString());
        // Both of today's knock uploads are summed into one row: 20 + 5 = 25.
        assertEquals("25次", ((TextView) first.findViewById(R.id.data_count)).getText().toString());

        Stats.scrollToEnd(muyuDays);
        // The second page adds the remaining 5 days, 15 + 5 = 20.
        Stats.await(() -> Stats.count(muyuDays) == 20);
        Stats.scrollToEnd(muyuDays); // page 3: the server has no more days, the list ends
        // The real sleep and the looper idle give a third-page request time to arrive, so the
        // count below would catch any rows it added.
        Thread.sleep(300);
        Stats.idle();
        assertEquals(20, Stats.count(muyuDays));

        RecyclerView beadDays = beads.findViewById(R.id.recycler_view);
        // Both bead uploads were made today, so they make one row.
        assertEquals(1, Stats.count(beadDays));
    }

    @Test
    public void theServerRefusesEmptyUploadsAndGuests() throws Exception {
        Stats.newUser("空");
        // A zero count is refused with a non-empty error.
        assertNotEquals("", Stats.chant(true, 0));
        // Blanking the token leaves the app without a session, so the server answers with its
        // sign-in-first message.
        MainApplication.token = "";
        assertEquals("请先登录", Stats.chant(false, 3));
    }
}
