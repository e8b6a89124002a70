/*
 * Robolectric tests driving the temple map, the daily push page, the zen slide flow and the scan
 * screen against the server that Backend.start() brings up once per class. Each test builds its
 * activity and waits with waitFor until the server's answer reaches the views. It then checks
 * views, toasts and started intents through Robolectric shadows. Private state, such as the map's
 * presenter and the push page's player, is read by reflection through field(). The map test
 * unregisters the map from the default EventBus at its end, because that bus outlives the
 * activity.
 */
package britenex.buddha.misc;

import static britenex.buddha.misc.MiscTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.activity.CollectionLife;
import britenex.buddha.activity.ScanActivity;
import britenex.buddha.activity.Zen_Explain;
import britenex.buddha.adapter.ImageAdapter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.fragment.TempleMapFragment;
import britenex.buddha.master.presenter.TempleListPresenter;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.widget.Player;
import britenex.buddha.widget.ViewFlow;

import org.greenrobot.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class TemplesAndPushTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    /**
     * Reads a private field declared on the target's own runtime class, so inherited fields are
     * not found. Any reflection failure surfaces as IllegalStateException, so callers need no
     * checked exception.
     */
    private static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Yields null while the presenter's list is still empty, so waitFor conditions that compare a
     * name with equals stay false until the server's answer has arrived.
     */
    private static String firstTemple(TempleMapFragment map) {
        List<TempleBean> temples = ((TempleListPresenter) field(map, "listPresenter")).getTemples();
        return temples.isEmpty() ? null : temples.get(0).getName();
    }

    /**
     * Setting the text alone does not search. Firing the IME search action on the field runs the
     * same path as the keyboard's search key.
     */
    private static void search(TempleMapFragment map, String key) {
        EditText edit = map.findViewById(R.id.search_edit);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theTempleMapListsTheTemplesNearTheDefaultPointSearchesAndRecentres() throws Exception {
        TempleMapFragment map = Robolectric.buildActivity(TempleMapFragment.class).setup().get();
        // The default location 116.40,39.90 is nearest 广济寺 (116.37,39.92).
        waitFor(() -> "广济寺".equals(firstTemple(map)));

        // A match shows the cancel button, which serves as the signal that this search finished.
        search(map, "灵隐");
        waitFor(() -> map.findViewById(R.id.cancel_btn).getVisibility() == View.VISIBLE);
        // Cleared first, so the later check can only pass on a toast from the failed search.
        ShadowToast.reset();
        search(map, "没有这座寺");
        waitFor(() -> map.getString(R.string.search_no_temple).equals(ShadowToast.getTextOfLatestToast()));

        // Only the coordinates are set, and Gson leaves every other field of the bean unset.
        TempleBean hangzhou = new Gson().fromJson("{\"Lon\":120.1,\"Lat\":30.2}", TempleBean.class);
        // Posting this bean on the default bus recentres the map on these coordinates, after which
        // the nearest temple heads the list.
        EventBus.getDefault().post(new EventBusMessage(349, hangzhou));
        waitFor(() -> "灵隐寺".equals(firstTemple(map)));

        // A network error shows the tip layout with its message.
        map.onNetworkError();
        assertEquals(View.VISIBLE, map.findViewById(R.id.tip_layout).getVisibility());
        assertEquals(map.getString(R.string.net_work_error), ((TextView) map.findViewById(R.id.tip_tv)).getText().toString());
        // Unregistering keeps the default bus from holding this activity as a subscriber into
        // later tests.
        EventBus.getDefault().unregister(map);
    }

    @Test
    public void theDailyPushShowsPlaysPausesSeeksZoomsAndShares() throws Exception {
        String audio = Backend.url() + "/web/audio/morning_bell.mp3";
        // Registers a 60000 ms duration for the audio URL, so the shadow MediaPlayer has media
        // info to prepare and play for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        CollectionLife life = Robolectric.buildActivity(CollectionLife.class,
                new Intent().putExtra("Id", 1)).setup().get();
        // layout_life becomes visible only after push 1 has loaded.
        waitFor(() -> life.findViewById(R.id.layout_life).getVisibility() == View.VISIBLE);
        assertEquals("日日是好日", ((TextView) life.findViewById(R.id.life_title)).getText().toString());
        assertEquals("放下即是自在", ((TextView) life.findViewById(R.id.life_content)).getText().toString());
        assertEquals(View.VISIBLE, life.findViewById(R.id.ll_life_music).getVisibility());
        assertEquals("晨钟", ((TextView) life.findViewById(R.id.text_music_name)).getText().toString());

        // This is the Player widget's own MediaPlayer, so play state and position can be read
        // directly.
        MediaPlayer player = ((Player) field(life, "player")).mediaPlayer;
        life.findViewById(R.id.life_music_state).performClick();
        waitFor(player::isPlaying);
        SeekBar bar = life.findViewById(R.id.music_progress);
        // setProgress does not report a finished drag, so the listener's onStopTrackingTouch is
        // called directly to make the page seek. Progress 50 is expected to land at least 30000 ms
        // into the 60000 ms track.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> true);
        assertTrue("at " + player.getCurrentPosition(), player.getCurrentPosition() >= 30000);
        life.findViewById(R.id.life_music_state).performClick();
        // A second tap on the same button pauses playback.
        assertTrue(!player.isPlaying());
        waitFor(() -> true); // the debounced clicks come back on the next main-loop pass

        ShadowActivity shadow = shadowOf(life);
        life.findViewById(R.id.life_image).performClick();
        // The picture tap opens the pager with the push's image URL as the first entry of
        // image_urls.
        Intent pager = shadow.getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(Backend.url() + "/web/pic/day_1.png", pager.getStringArrayListExtra("image_urls").get(0));

        waitFor(() -> true);
        life.findViewById(R.id.tv_share).performClick();
        Intent share = shadow.getNextStartedActivity();
        // Sharing wraps the real intent in a chooser, and the push title travels as the subject of
        // the wrapped intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("日日是好日", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDailyPushPictureDecodes() throws Exception {
        CollectionLife life = Robolectric.buildActivity(CollectionLife.class, new Intent().putExtra("Id", 1)).setup().get();
        ImageView picture = life.findViewById(R.id.life_image);
        waitFor(() -> picture.getDrawable() != null);
        assertTrue(picture.getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void aDailyPushWithoutAudioHidesTheAudioRowAndAnUnknownOneShowsNothing() throws Exception {
        // Push 2 has no audio, so once it loads, the music row is gone.
        CollectionLife quiet = Robolectric.buildActivity(CollectionLife.class, new Intent().putExtra("Id", 2)).setup().get();
        waitFor(() -> quiet.findViewById(R.id.layout_life).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, quiet.findViewById(R.id.ll_life_music).getVisibility());

        CollectionLife unknown = Robolectric.buildActivity(CollectionLife.class, new Intent().putExtra("Id", 99)).setup().get();
        // Nothing becomes visible for an unknown id, so there is no condition to wait on. A fixed
        // sleep gives the request time to come back before the main loop is run and the layout is
        // checked.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(View.GONE, unknown.findViewById(R.id.layout_life).getVisibility());
    }

    @Test
    public void theZenSlidesWrapRoundAndATapOpensItsExplanationPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with a plain Activity as host and no attributes, so the click's startActivity is
        // recorded on the host's shadow.
        ViewFlow flow = new ViewFlow(host, null);
        flow.setAdapter(new ImageAdapter(host, null));
        // Selects position 7 and then taps the first child on screen to exercise the wrap-round
        // that the test name describes. The expected result is the 禅修 page.
        flow.setSelection(7);
        flow.getChildAt(0).performClick();
        Intent explain = shadowOf(host).getNextStartedActivity();
        assertEquals(Zen_Explain.class.getName(), explain.getComponent().getClassName());
        assertEquals("禅修", explain.getStringExtra("Title"));
        assertEquals(HttpConstant.CHAN_URL, explain.getStringExtra("Url"));

        Zen_Explain page = Robolectric.buildActivity(Zen_Explain.class, explain).setup().get();
        // The page builds its views in code: the content root's first child holds a title TextView
        // followed by a WebView.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("禅修", ((TextView) root.getChildAt(0)).getText().toString());
        // getLastLoadedUrl shows that the WebView was told to load the URL passed in the intent.
        assertEquals(HttpConstant.CHAN_URL, shadowOf((WebView) root.getChildAt(1)).getLastLoadedUrl());
    }

    @Test
    public void theScanScreenAsksForTheCameraAndStorageAndARefusalShowsItsToast() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals(scan.getString(R.string.scan_title), ((TextView) scan.findViewById(R.id.title_name)).getText().toString());
        // Camera is requested first and storage second in one request, so the result arrays below
        // are read in that order.
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[1]);

        ShadowToast.reset();
        // With both permissions granted, no toast appears.
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getTextOfLatestToast());
        // A fresh activity is used so that its own request is answered, not the first one's.
        // Denying only the camera is enough for the refusal toast, even with storage granted.
        ScanActivity refused = Robolectric.buildActivity(ScanActivity.class).setup().get();
        request = shadowOf(refused).getLastRequestedPermission();
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(refused.getString(R.string.user_forbid_camera_permission), ShadowToast.getTextOfLatestToast());
    }
}
