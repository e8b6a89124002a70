/*
 * Robolectric tests of MeritNewActivity's three ranking pages, which by their assertions are all
 * time, followed users and this week. Accounts are made and given merit through Stats.chant, with
 * the server clock moved back for one of them so its merit falls outside the week, and follows are
 * set with Backend.admin before the viewer signs in. open builds the activity and waits on each
 * fragment page before the assertions read podium names, rows from rank 4 and the viewer's own
 * rank. The second test checks the empty followed page and how far the all-time list pages.
 */
package britenex.buddha.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import britenex.buddha.Backend;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.MeritBeanDao;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.merit.MeritNewActivity;

@RunWith(RobolectricTestRunner.class)
public class MeritRankingTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @After
    public void clockBack() throws Exception {
        Stats.clock(0);
    }

    /**
     * Returns the text of the TextView with the given id under the page; the cast fails if the id
     * names another kind of view.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Opens the rankings and waits until the page of the type has asked the server. */
    private static List<Fragment> open() throws Exception {
        // The fragments come in page order, 0 all time, 1 followed, 2 this week, as the tests
        // index them.
        List<Fragment> pages = Robolectric.buildActivity(MeritNewActivity.class).setup().get().getSupportFragmentManager().getFragments();
        for (Fragment f : pages) {
            View bg = f.getView().findViewById(R.id.merit_center_bg);
            RecyclerView rows = Stats.list(f.getView().findViewById(R.id.recycler_view));
            // The real sleep lets each page's request reach the server before the looper runs its
            // reply.
            Thread.sleep(300);
            Stats.idle();
            // Passes once the centre background is hidden or the list has no rows; either way the
            // page has settled.
            Stats.await(() -> bg.getVisibility() != View.VISIBLE || Stats.count(rows) == 0);
        }
        return pages;
    }

    /**
     * Makes and signs in a new account, then uploads that many knocks as it.
     */
    private static UserInfo chanter(String name, int merit) throws Exception {
        UserInfo u = Stats.newUser(name);
        Stats.chant(true, merit);
        return u;
    }

    /** Job: all time, among followed users and this week; podium, rows from rank 4, own rank, cache. */
    @Test
    public void theRankingsOrderTheServersUsersByMerit() throws Exception {
        Stats.clock(-10);
        // Dated ten days back, this merit ranks first all time but is not in this week's list.
        chanter("往昔", 9_000_000); // most merit, but not this week
        Stats.clock(0);
        // The merits rise by one each, so the order is 丁, 丙, 乙, 甲, with 戊 at 10 last among them.
        UserInfo r1 = chanter("甲", 5_000_001);
        UserInfo r2 = chanter("乙", 5_000_002);
        UserInfo r3 = chanter("丙", 5_000_003);
        chanter("丁", 5_000_004);
        UserInfo f = chanter("戊", 10);
        UserInfo viewer = Stats.newUser("观者");
        // The viewer follows everyone but 丁, so the followed ranking is 丙, 乙, 甲, 戊.
        for (UserInfo o : new UserInfo[]{r1, r2, r3, f}) {
            Backend.admin("follow", "account", viewer.getMobile(), "other", o.getMobile());
        }
        // Three beads give the viewer 3 merit, checked below as "3功德值".
        Stats.chant(false, 3);
        // Signs in again so MainApplication.userInfo carries the viewer's standing after the
        // follows and the upload.
        Stats.signIn(viewer.getMobile());

        List<Fragment> pages = open();
        View all = pages.get(0).getView();
        // user_name1 is first place, user_name second and user_name2 third.
        assertEquals("往昔", text(all, R.id.user_name1));
        assertEquals("丁", text(all, R.id.user_name));
        assertEquals("丙", text(all, R.id.user_name2));
        assertEquals("9000000", text(all, R.id.merit_tv1));
        RecyclerView rows = Stats.list(all.findViewById(R.id.recycler_view));
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // The list starts at rank 4, so its first row is 乙, after 往昔, 丁 and 丙 on the podium.
        View fourth = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("4", text(fourth, R.id.iv_type));
        assertEquals("乙", text(fourth, R.id.tv_item_merit_name));
        int rank = MainApplication.userInfo.getMeritOrder();
        // All six accounts made above have more than 3 merit, so the viewer is at least seventh;
        // accounts from other tests on the same server can push it further down.
        assertTrue(rank > 6);
        assertEquals(View.VISIBLE, all.findViewById(R.id.merit_bottom_layout).getVisibility());
        // Only ranks up to 60 are named; beyond that the tip says the viewer is not listed.
        assertEquals(rank <= 60 ? "您的排名：第" + rank + "名" : "您暂未上榜", text(all, R.id.merit_bottom_user_tip));
        assertEquals("3功德值", text(all, R.id.merit_bottom_user_value));
        // The first cached all-time entry, type 1, is the top of the list just shown.
        assertEquals("往昔", new MeritBeanDao(RuntimeEnvironment.getApplication()).queryByType(1).get(0).getName());

        View followed = pages.get(1).getView();
        assertEquals("丙", text(followed, R.id.user_name1));
        assertEquals("甲", text(followed, R.id.user_name2));
        // Only 戊 remains after the three podium places.
        assertEquals(1, Stats.count(Stats.list(followed.findViewById(R.id.recycler_view))));
        // The followed page shows no own-rank bar.
        assertEquals(View.GONE, followed.findViewById(R.id.merit_bottom_layout).getVisibility());

        View week = pages.get(2).getView();
        // 往昔's merit is ten days old, so 丁 leads the week.
        assertEquals("丁", text(week, R.id.user_name1));
    }

    /** Rules: a user who follows nobody has an empty ranking; the all-time list stops after page 4. */
    @Test
    public void anEmptyRankingShowsNobodyAndTheAllTimeListStopsAtPageFive() throws Exception {
        // 61 accounts make sure the server holds more than 60 entries, more than the list may
        // show.
        for (int i = 0; i < 61; i++) {
            chanter("众" + i, 1000 + i);
        }
        // This last account follows nobody and is the one the rankings open as.
        Stats.newUser("独");
        List<Fragment> pages = open();

        View followed = pages.get(1).getView();
        assertEquals("", text(followed, R.id.user_name1));
        assertEquals(0, Stats.count(Stats.list(followed.findViewById(R.id.recycler_view))));
        assertEquals(View.VISIBLE, followed.findViewById(R.id.merit_center_bg).getVisibility());

        RecyclerView rows = Stats.list(pages.get(0).getView().findViewById(R.id.recycler_view));
        // Pages hold 15 entries and the list leaves out the three podium places, so after 30, 45
        // and 60 entries it has 27, 42 and 57 rows.
        for (int loaded = 15; loaded < 60; loaded += 15) {
            int expected = loaded + 15 - 3;
            Stats.scrollToEnd(rows);
            Stats.await(() -> Stats.count(rows) == expected);
        }
        Stats.scrollToEnd(rows);
        // A further scroll past 60 entries brings a toast instead of a fifth page, and the rows
        // stay at 57.
        assertEquals("功德榜只显示前60名", ShadowToast.getTextOfLatestToast());
        assertEquals(57, Stats.count(rows));
    }
}
