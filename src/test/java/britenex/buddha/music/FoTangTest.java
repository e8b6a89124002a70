/*
 * Tests for the altar's buddha picker, the temple variant, leaving out buddhas already chosen, and
 * the bathing-record rows, run against the server. grid() waits for the picker fragment's
 * RecyclerView and its first bound row before a test reads names or taps. out() signs out after
 * every test, so no login carries into the next one.
 */
package britenex.buddha.music;

import static britenex.buddha.music.MusicSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.entity.DtoBathBuddhaLog;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.activity.BuddhaDetailsGDActivity;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.adapter.YuFoRecordAdapter;
import britenex.buddha.fotang.fragment.BuddhaSelectGDFragment;

@RunWith(RobolectricTestRunner.class)
public class FoTangTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @After
    public void out() {
        MusicSupport.signOut();
    }

    /**
     * The fragment and its list appear only after the activity is set up and the server answers,
     * so both waits are needed before any view holder can be read.
     */
    private static RecyclerView grid(FoTangActivity screen) throws Exception {
        until(() -> screen.findViewById(R.id.buddhaselect_superrecyclerbiew) != null);
        RecyclerView grid = screen.findViewById(R.id.buddhaselect_superrecyclerbiew);
        until(() -> grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    /**
     * Valid only for positions already laid out, since an unbound position gives a null holder.
     */
    private static String name(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.buddha_name)).getText().toString();
    }

    @Test
    public void theAltarOffersItsBuddhasInOrderAndATapOpensTheChosenOne() throws Exception {
        FoTangActivity altar = Robolectric.buildActivity(FoTangActivity.class,
                new Intent().putExtra("fotang_type", 1)).setup().get();
        RecyclerView grid = grid(altar);
        // Filter 1 leaves out rows 10, 11, 12, 14 and 15 of the 19 buddhas.
        assertEquals(14, grid.getAdapter().getItemCount());
        assertEquals("释迦牟尼佛", name(grid, 0));

        // Tapping the first row starts the details screen, with the chosen bean in buddha_details
        // and "恭请" as the type.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(altar).getNextStartedActivity();
        assertEquals(BuddhaDetailsGDActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("恭请", details.getStringExtra("type"));
        assertEquals(3, ((GDBuddhaBean) details.getSerializableExtra("buddha_details")).getBuddhaId());

        // TempleActivity is used through its FoTangActivity type, and fotang_type 2 gives 18
        // buddhas instead of 14.
        FoTangActivity temple = Robolectric.buildActivity(TempleActivity.class,
                new Intent().putExtra("fotang_type", 2)).setup().get();
        assertEquals(18, grid(temple).getAdapter().getItemCount());
    }

    @Test
    public void buddhasAlreadyChosenAreLeftOut() throws Exception {
        FoTangActivity altar = Robolectric.buildActivity(FoTangActivity.class).setup().get();
        // Ids 3 and 4 are passed as already chosen, so 19 − 2 = 17 rows remain. Id 3 headed the
        // previous list, which is why another name now comes first.
        altar.switchFragmentForReplace(R.id.fotang_container,
                BuddhaSelectGDFragment.newInstance(0, null, new ArrayList<>(Arrays.asList(3, 4))));
        // Waits on the count itself, because grid() would return as soon as the first row of any
        // list is bound.
        until(() -> ((RecyclerView) altar.findViewById(R.id.buddhaselect_superrecyclerbiew)).getAdapter().getItemCount() == 17);
        assertEquals("药师佛", name(grid(altar), 0));
    }

    @Test
    public void theDeliverancePageAndTheBathingRecordsShow() throws Exception {
        ChaoDuActivity chaodu = Robolectric.buildActivity(ChaoDuActivity.class).setup().get();
        // The deliverance page is checked only for putting a fragment into fotang_container.
        until(() -> chaodu.getSupportFragmentManager().findFragmentById(R.id.fotang_container) != null);

        // Signed in before the adapter is built, because the row's user name comes from this
        // account; its last two digits make the name 善信01.
        MusicSupport.signIn("13900000301");
        YuFoRecordAdapter records = new YuFoRecordAdapter(chaodu);
        List<DtoBathBuddhaLog> logs = new Gson().fromJson("[{CreateTime:'2024-05-15 08:30:00'}]",
                new TypeToken<List<DtoBathBuddhaLog>>() {
                }.getType());
        records.refreshData(logs);
        // The row is created and bound by hand, with a throwaway FrameLayout as parent and no
        // RecyclerView.
        YuFoRecordAdapter.MyViewHolder row = records.onCreateViewHolder(new FrameLayout(chaodu), 0);
        records.onBindViewHolder(row, 0);
        assertEquals(1, records.getItemCount());
        // The stored time loses its seconds on display.
        assertEquals("2024-05-15 08:30", ((TextView) row.itemView.findViewById(R.id.create_time)).getText().toString());
        assertEquals("善信01", ((TextView) row.itemView.findViewById(R.id.user_name)).getText().toString());
    }
}
