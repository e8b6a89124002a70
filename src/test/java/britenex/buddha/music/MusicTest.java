/*
 * Tests for the music home screen and for the sheet manager in its delete and un-collect modes,
 * run against the server. Sheets are set up on the server with Backend.admin and passed to
 * SheetManagerActivity as an intent extra. The tests tap rows and buttons and confirm the dialog.
 * They then check toasts, whether the screen finishes, and the server's answer when the action is
 * repeated. Each tap is followed by a main-loop pass so the next tap is accepted.
 */
package britenex.buddha.music;

import static britenex.buddha.music.MusicSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import britenex.activity.MusicActivity;
import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.activity.MusicSheetActivity;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.music.activity.SheetManagerActivity;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @After
    public void out() {
        MusicSupport.signOut();
    }

    @Test
    public void theMusicHomeShowsTheTypeTabsAndSixRecommendedSheets() throws Exception {
        MusicActivity home = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.sleepiness_music_recycler_view);
        // The adapter may be set only once the server answers, so both a null adapter and an empty
        // one are waited out.
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals(6, grid.getAdapter().getItemCount());

        // The first tab is type 1, with its two sounds; its title is the selected colour.
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The pager has eight type tabs, and page 0 lists type 1's two sounds.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("佛歌", pager.getAdapter().getPageTitle(0));
        until(() -> pager.getChildCount() > 0 && ((ListView) pager.getChildAt(0)).getCount() == 2);
        pager.setCurrentItem(1);
        until(() -> true);
        // Selecting page 1 paints its tab title as selected.
        android.view.ViewGroup navigator = (android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.magic_indicator)).getChildAt(0);
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) navigator.getChildAt(0)).getChildAt(0);
        // Tab 1, just selected, has colour 0xFF333333, while tab 0 now has 0xFFB1B2B3.
        assertEquals(0xFF333333, ((TextView) tabs.getChildAt(1).findViewById(R.id.intitle)).getCurrentTextColor());
        assertEquals(0xFFB1B2B3, ((TextView) tabs.getChildAt(0).findViewById(R.id.intitle)).getCurrentTextColor());

        // The first recommended sheet opens its detail screen, with the sheet model passed as an
        // extra.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(SheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("晨课", ((SoundSheetModel) detail.getSerializableExtra("music_sheet_model")).getTitle());

        home.findViewById(R.id.lord_more).performClick();
        until(() -> true); // lets butterknife take taps again
        assertEquals(MusicSheetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Wraps comma-separated JSON objects into an array and reads them as sheet models.
     */
    private static List<SoundSheetModel> sheets(String ids) {
        return new com.google.gson.Gson().fromJson("[" + ids + "]", new com.google.gson.reflect.TypeToken<List<SoundSheetModel>>() {
        }.getType());
    }

    private static ActivityController<SheetManagerActivity> manager(List<SoundSheetModel> list, boolean delete) {
        // The list is passed as an ArrayList so it can travel as a Serializable extra. The flag
        // picks delete mode when true and un-collect mode when false.
        Intent intent = new Intent().putExtra("music_my_sheet_list", new ArrayList<>(list)).putExtra("music_my_sheet_type", delete);
        intent.setClassName("gdwh.jxmy", SheetManagerActivity.class.getName());
        return Robolectric.buildActivity(SheetManagerActivity.class, intent).setup();
    }

    /**
     * Waits for the row to be laid out, taps it, then runs the main loop so the next tap is taken.
     */
    private static void tapRow(SheetManagerActivity screen, int position) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        until(() -> true);
    }

    /** Taps a view and lets the main thread run (butterknife drops a second tap until it has). */
    private static void tap(SheetManagerActivity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        until(() -> true);
    }

    /**
     * Presses the positive button of the newest dialog. Callers tap delete first, so that dialog
     * is the confirmation.
     */
    private static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void selectedOwnSheetsAreDeletedOnTheServerAfterConfirming() throws Exception {
        MusicSupport.signIn("13900000101");
        Backend.admin("addSheet", "account", "13900000101", "id", "101", "title", "我的早课", "collect", "0");
        Backend.admin("addSheet", "account", "13900000101", "id", "102", "title", "我的晚课", "collect", "0");
        ActivityController<SheetManagerActivity> c = manager(sheets("{Id:101,Title:'我的早课'},{Id:102,Title:'我的晚课'}"), true);
        SheetManagerActivity screen = c.get();
        TextView title = screen.findViewById(R.id.title_name);
        TextView all = screen.findViewById(R.id.title_text1);

        // With one row picked, the title shows the count and the select-all label stays unchanged.
        tapRow(screen, 0);
        assertEquals("已选择1项", title.getText().toString());
        assertEquals("全选", all.getText().toString());
        // Select-all picks both rows and turns its own label into 取消.
        tap(screen, R.id.title_text1);
        assertEquals("已选择2项", title.getText().toString());
        assertEquals("取消", all.getText().toString());

        tap(screen, R.id.delete);
        confirm();
        // The screen finishes only when the server accepts the deletion.
        until(screen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server no longer holds them: deleting again is refused.
        assertEquals("歌单不存在", AppCallPost.DeleteSoundSheet("101").Error);
        assertEquals("歌单不存在", AppCallPost.DeleteSoundSheet("102").Error);
    }

    @Test
    public void unCollectingWantsASelectionAndReportsTheServersRefusal() throws Exception {
        MusicSupport.signIn("13900000102");
        Backend.admin("addSheet", "account", "13900000102", "id", "111", "title", "收藏的歌单", "collect", "1");
        SheetManagerActivity screen = manager(sheets("{Id:111,Title:'收藏的歌单'},{Id:112,Title:'未收藏的'}"), false).get();

        // Nothing selected: the tip, no dialog.
        tap(screen, R.id.multiple_delete_layout);
        assertEquals("请选择要取消收藏的歌单", ShadowToast.getTextOfLatestToast());

        // A sheet not collected makes the server refuse the whole request.
        tapRow(screen, 1);
        tap(screen, R.id.delete);
        confirm();
        until(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());

        // Tapping row 1 again deselects it, leaving only the collected sheet 111 selected.
        tapRow(screen, 1);
        tapRow(screen, 0);
        tap(screen, R.id.delete);
        confirm();
        until(screen::isFinishing);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The server now reports 111 as not collected, showing the un-collect took effect.
        assertEquals("未收藏该歌单", AppCallPost.CancelCollectSoundSheet("111").Error);
    }

    @Test
    public void guestsCantDeleteSheets() {
        // Nothing signs in here, and out() clears the token after other tests, so the call goes as
        // a guest.
        assertEquals("请先登录", AppCallPost.DeleteSoundSheet("1").Error);
    }
}
