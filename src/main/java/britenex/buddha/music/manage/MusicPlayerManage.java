/*
 * Keeps one process-wide player over a copied list of sounds and a current index. playList
 * replaces the list and starts the chosen sound. start resets a single MediaPlayer and prepares it
 * asynchronously, and the prepared callback begins playback. When a sound ends, the completion
 * callback calls next, which walks forward with wrap-around to a sound MusicAppraise allows. The
 * prepared flag guards play, pause and isPlaying while a preparation is still running.
 */
package britenex.buddha.music.manage;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.utils.SpUtil;

/** The app's one music player: plays a list of sounds from a position, one after another. */
public class MusicPlayerManage {
    private static MusicPlayerManage instance;
    private final Context context;
    private final List<DtoSanskritSound> sounds = new ArrayList<>();
    private int index;
    private MediaPlayer player;
    /**
     * False from each reset until onPrepared; while it is false the player is not asked to start,
     * pause or report playing.
     */
    private boolean prepared;

    private MusicPlayerManage(Context context) {
        // The singleton outlives screens, so it keeps the application context instead of the
        // caller's.
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicPlayerManage getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayerManage(context);
        }
        return instance;
    }

    /** Plays the list from the position; the player bar shows again (SP index_music). */
    public void playList(List<DtoSanskritSound> list, int position) {
        sounds.clear();
        sounds.addAll(list);
        index = position;
        SpUtil.putBoolean(context, "index_music", true);
        start();
    }

    public DtoSanskritSound getCurrentSound() {
        return sounds.isEmpty() ? null : sounds.get(index);
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void play() {
        if (player != null && prepared) {
            player.start();
        } else if (!sounds.isEmpty()) {
            start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    /** Goes on to the next sound that may be played (MusicAppraise); with none, the player stops. */
    public void next() {
        // Tries at most size steps, and the last step lands on the current sound again. With 3
        // sounds at index 2 it checks 0, 1, then 2; an empty list skips the loop and only pauses.
        for (int i = 1; i <= sounds.size(); i++) {
            if (MusicAppraise.getInstance().mayPlay(sounds.get((index + i) % sounds.size()))) {
                index = (index + i) % sounds.size();
                start();
                return;
            }
        }
        pause();
    }

    private void start() {
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                        mp.start();
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        next();
                    }
                });
            }
            // Cleared before reset so isPlaying and play leave the player alone while the new
            // source prepares; reset returns it to the idle state that setDataSource needs.
            prepared = false;
            player.reset();
            player.setDataSource(getCurrentSound().getSoundUrl());
            player.prepareAsync();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
