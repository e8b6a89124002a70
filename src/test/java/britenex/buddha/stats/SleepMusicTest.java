/*
 * A Robolectric test of SleepMusicActivity: its grid loads sleep sounds page by page from the test
 * backend, a tap on a free sound starts MusicPlayerActivity and the shared MusicPlayerManage
 * player, and a bar on the screen controls that player. The media shadow reports every source as
 * playable, so playback can begin without real files. Pausing and resuming the controller makes
 * the activity redraw the bar from the player's state, which the test checks after starting,
 * skipping and closing.
 */
package britenex.buddha.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.Backend;
import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.SleepMusicActivity;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class SleepMusicTest {

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    /** A tap on a bound view (ButterKnife takes one tap a frame). */
    private static void click(SleepMusicActivity activity, int id) {
        // The idle runs the click's posted work so the assertions after it see its effects.
        activity.findViewById(id).performClick();
        Stats.idle();
    }

    /**
     * Taps the grid cell at the adapter position after laying the grid out.
     */
    private static void tap(RecyclerView grid, int position) {
        // A 4000-pixel-high layout binds the cells down to the tapped position; without a laid-out
        // holder findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Stats.idle();
    }

    /** Job: the grid pages the sleep sounds, a tap plays the list from there, the bar controls it. */
    @Test
    public void theSleepSoundsLoadPlayAndTheBarControlsThePlayer() throws Exception {
        // Every data source reports a 60000 ms duration and a 10 ms preparation delay, so the
        // player can prepare and play any sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        Stats.newUser("眠");
        ActivityController<SleepMusicActivity> controller = Robolectric.buildActivity(SleepMusicActivity.class).setup();
        SleepMusicActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The first page holds 30 sounds, and the scroll below loads 4 more, 34 in all.
        Stats.await(() -> Stats.count(grid) == 30);
        // No sound has played yet, so the player bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.music_dialog_layout).getVisibility());
        Stats.scrollToEnd(grid);
        Stats.await(() -> Stats.count(grid) == 34);

        tap(grid, 1); // 海浪 has a price: not played
        assertEquals("该音乐需购买后播放", ShadowToast.getTextOfLatestToast());
        // A priced sound starts no player screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(grid, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("雨声", ((DtoSanskritSound) started.getSerializableExtra("sanskrit_sound")).getTitle());
        MusicPlayerManage player = MusicPlayerManage.getInstance(activity);
        // The shared player begins playing the list from the tapped sound.
        Stats.await(player::isPlaying);

        // Pausing and resuming makes the activity show the bar for the sound now playing.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_dialog_layout).getVisibility());
        assertEquals("雨声", ((TextView) activity.findViewById(R.id.song_name)).getText().toString());
        click(activity, R.id.play_or_stop);
        assertFalse(player.isPlaying());
        click(activity, R.id.next_music);
        // Next skips the priced 海浪 after 雨声 and plays 溪流.
        assertEquals("溪流", ((TextView) activity.findViewById(R.id.song_name)).getText().toString()); // 海浪 is priced: skipped
        Stats.await(player::isPlaying);
        // Closing the bar stops playback and clears the saved index_music flag.
        click(activity, R.id.delete_dialog);
        assertFalse(player.isPlaying());
        assertFalse(SpUtil.getBoolean(activity, "index_music"));
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.music_dialog_layout).getVisibility());
        // The player keeps its current sound after the bar is closed.
        assertTrue(player.getCurrentSound() != null);
    }
}
