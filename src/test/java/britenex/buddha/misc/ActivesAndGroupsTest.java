/*
 * Exercises the sign-up list, the group list and the album popup under Robolectric against the
 * shared test backend. Tests sign in through MiscTestSupport, which puts the user straight into
 * the app's session, and out() clears that session after each test. Screen state is read from the
 * rows a RecyclerView has actually bound, found by their text. Server state is read back with
 * direct DataHandle calls, so a test can check that one tap changed both the row and the server.
 * Waits go through waitFor, which idles the main looper while background replies arrive.
 */
package britenex.buddha.misc;

import static britenex.buddha.misc.MiscTestSupport.newUser;
import static britenex.buddha.misc.MiscTestSupport.signIn;
import static britenex.buddha.misc.MiscTestSupport.signOut;
import static britenex.buddha.misc.MiscTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.activity.OrderActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.widget.MediaPopouWindow;
import britenex.buddha.MainApplication;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.MeditationDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivesAndGroupsTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @After
    public void out() {
        signOut();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Scans only the child views the list has created and returns the first whose text under id
     * matches; a row outside the laid-out area is not found, and null comes back.
     */
    private static View row(RecyclerView list, String idText, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), id).equals(idText)) return list.getChildAt(i);
        }
        return null;
    }

    /** The groups the list shows (without the header row of a user who owns none). */
    private static List<DtoGroupSimpleInfo> serverGroups() {
        // Asks the server directly for page 1 of up to 50 groups, as the signed-in user sees them.
        List<DtoGroupSimpleInfo> rows = new DataHandle<List<DtoGroupSimpleInfo>>(new ArrayList<>()).appCallPost(AppCallPost.ListGroup(1, 50),
                new TypeToken<List<DtoGroupSimpleInfo>>() {
                }.getType()).getResult();
        // The header row is the entry with no group name; dropping it keeps index 0 on a real
        // group.
        rows.removeIf(g -> g.getGroupName() == null);
        return rows;
    }

    private static List<String> members(int groupId) {
        List<DtoGroupUser> users = new DataHandle<List<DtoGroupUser>>(new ArrayList<>()).appCallPost(AppCallPost.MeditationListUser(groupId, 1, 100),
                new TypeToken<List<DtoGroupUser>>() {
                }.getType()).getResult();
        // Reduces the member list to user codes, so a test can look for the signed-in user's code.
        return users.stream().map(DtoGroupUser::getCode).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void mySignUpsListTheirRowsWithACountdownNearTheEndAndATapReportsTheRow() throws Exception {
        String me = newUser();
        // Signs the new user up for activities 1 and 2 on the backend.
        Backend.admin("signUp", "account", me, "activeId", "1");
        Backend.admin("signUp", "account", me, "activeId", "2");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.order_list);
        // Waits for both the row and its shown countdown, since the countdown can become visible
        // after the row is first bound.
        waitFor(() -> row(list, "七日禅修营", R.id.active_title) != null
                && row(list, "七日禅修营", R.id.active_title).findViewById(R.id.countdown_time).getVisibility() == View.VISIBLE);
        View soon = row(list, "七日禅修营", R.id.active_title);
        // The activity near its end shows a one-day countdown and hides its plain time; the later
        // activity does the reverse.
        assertTrue(text(soon, R.id.countdown_time), text(soon, R.id.countdown_time).startsWith("距结束 1天 "));
        assertEquals(View.GONE, soon.findViewById(R.id.active_time).getVisibility());
        assertEquals("1人参与", text(soon, R.id.sign_up_num));
        View later = row(list, "浴佛节法会", R.id.active_title);
        assertEquals(View.VISIBLE, later.findViewById(R.id.active_time).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.countdown_time).getVisibility());

        later.findViewById(R.id.linear).performClick();
        // The tap starts the detail screen, passing the tapped activity whole as the data extra.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(MeditationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("浴佛节法会", ((TempleActive) detail.getSerializableExtra("data")).getTitle());
        orders.finish();
    }

    @Test
    public void myTemplesActivitiesNeedASignedInUser() throws Exception {
        ShadowToast.reset();
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // With nobody signed in, the screen only shows a toast and the list stays empty.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.order_list)).getAdapter().getItemCount());
        orders.finish();
    }

    @Test
    public void joiningAGroupMarksTheRowAndTheServerAddsTheMember() throws Exception {
        newUser();
        // The member count before joining is read from the server, so the row text and the later
        // count can be compared with it.
        int before = serverGroups().get(0).getUserNum();
        GxListActivity groups = Robolectric.buildActivity(GxListActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.group_list);
        waitFor(() -> row(list, "早课共修", R.id.item_group_name) != null);
        View morning = row(list, "早课共修", R.id.item_group_name);
        assertEquals("功修", text(morning, R.id.item_group_type));
        assertEquals(before + "人", text(morning, R.id.item_group_numbers));
        assertEquals("加入", text(morning, R.id.item_group_state));

        // Tapping the state label is what joins the group.
        morning.findViewById(R.id.item_group_state).performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已加入", text(row(list, "早课共修", R.id.item_group_name), R.id.item_group_state));
        DtoGroupSimpleInfo joined = serverGroups().stream().filter(g -> g.getGroupName().equals("早课共修")).findFirst().get();
        assertEquals(1, joined.getIsGroupUser());
        assertEquals(before + 1, joined.getUserNum());
        assertTrue(members(joined.getGroupId()).contains(MainApplication.userInfo.getCode()));
        // Joining the same group again is refused, with an error toast text from the server.
        assertEquals("您已在该群组中", new DataHandle<>(false).appCallPost(AppCallPost.UserAddGroup(joined.getGroupId()), Boolean.class).getErrorToast());
    }

    /**
     * Sets the account's merit, signs it in and opens the group list, whose first row is the
     * header for groups the user created. Tapping its create button either toasts or opens the
     * create dialog. The latest dialog is returned in both cases, so callers use it only when
     * merit suffices.
     */
    private static Dialog openCreate(String account, int merit) throws Exception {
        Backend.admin("merit", "account", account, "merit", String.valueOf(merit));
        signIn(account);
        GxListActivity groups = Robolectric.buildActivity(GxListActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.group_list);
        waitFor(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("我创建的群组", text(first, R.id.item_group_type_title));
        // Reset so the caller's toast check sees only this tap's toast.
        ShadowToast.reset();
        first.findViewById(R.id.item_group_creat_group).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void creatingAGroupNeedsMeritOver200AndANameAndSignature() throws Exception {
        String founder = "13800000000";
        // Exactly 200 is refused: the app shows a toast, and a direct create call gets the same
        // message from the server.
        openCreate(founder, 200);
        assertEquals("功德值小于200，不能创建群", ShadowToast.getTextOfLatestToast());
        assertEquals("功德值小于200，不能创建群", new DataHandle<>("").appCallPost(AppCallPost.CreatGroup("群", "简介"), String.class).getErrorToast());

        Dialog dialog = openCreate(founder, 300);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.group_name_edit)).setText("晚课共修");
        // A name alone is not enough: the dialog stays open and asks for both fields.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("请填写相关内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.group_signature_edit)).setText("每晚一起念佛");
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> serverGroups().stream().anyMatch(g -> g.getGroupName().equals("晚课共修") && g.getDescriptions().equals("每晚一起念佛")));
        // the creator is its member and manages it
        int id = serverGroups().stream().filter(g -> g.getGroupName().equals("晚课共修")).findFirst().get().getGroupId();
        // Right after creating, the creator is the only member.
        assertEquals(List.of(MainApplication.userInfo.getCode()), members(id));
        // The speak setting call on the new group returns the value it set, 2.
        assertEquals(Integer.valueOf(2), new DataHandle<>(0).appCallPost(AppCallPost.SpeakSet(id, 2), Integer.class).getResult());
    }

    @Test
    public void aNewUserWhoOwnsNoGroupCreatesOneFromTheList() throws Exception {
        // A brand-new user owns no group, so this reaches the create button from the header of an
        // empty owned list.
        Dialog dialog = openCreate(newUser(), 300);
        ((EditText) dialog.findViewById(R.id.group_name_edit)).setText("新人共修");
        ((EditText) dialog.findViewById(R.id.group_signature_edit)).setText("一起念佛");
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> serverGroups().stream().anyMatch(g -> g.getGroupName().equals("新人共修")));
        int id = serverGroups().stream().filter(g -> g.getGroupName().equals("新人共修")).findFirst().get().getGroupId();
        assertEquals(List.of(MainApplication.userInfo.getCode()), members(id));
    }

    @Test
    public void theAlbumPopupCountsTheChosenMediaTypeAndATapReportsThePositionAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<MediaBucketItem> buckets = new ArrayList<>();
        for (String name : Arrays.asList("相机", "视频")) {
            MediaBucketItem bucket = new MediaBucketItem();
            bucket.name = name;
            for (int type : name.equals("相机") ? new int[]{1, 1, 2} : new int[]{2}) {
                MediasItem item = new MediasItem();
                item.setMediaType(type);
                bucket.items.add(item);
            }
            buckets.add(bucket);
        }
        // Bucket one holds media types 1, 1 and 2, and bucket two holds one type 2. With 1 passed
        // here, the rows are expected to show 2 and 0.
        MediaPopouWindow pop = new MediaPopouWindow(host, 100, 150, 1, buckets);
        final int[] chosen = {-1};
        pop.setCallback(position -> chosen[0] = position);
        pop.showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        RecyclerView list = pop.getContentView().findViewById(R.id.pop_media_recycle);
        // Measure and layout are run by hand so the list creates its rows; without them getChildAt
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("2", text(list.getChildAt(0), R.id.bucket_count));
        assertEquals("0", text(list.getChildAt(1), R.id.bucket_count));
        // Clicking the second row passes position 1 to the callback and dismisses the popup.
        list.getChildAt(1).performClick();
        assertEquals(1, chosen[0]);
        assertFalse(pop.isShowing());
    }
}
