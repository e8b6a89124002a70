/*
 * Wraps one MediaPlayer tied to a SeekBar. A runnable posted on the bar every second copies the
 * playing position onto the bar's scale until release removes it.
 */
package britenex.buddha.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

/** Plays one audio address and moves its seek bar with it: play loads and plays, pause pauses, resume resumes, release stops. */
public class Player {
    public MediaPlayer mediaPlayer = new MediaPlayer();
    private final SeekBar seekBar;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer.isPlaying() && mediaPlayer.getDuration() > 0) {
                    // Scales position to the bar's max: 30000 of 120000 ms with max 100 gives 25.
                    // The long product keeps long tracks from overflowing an int.
                    seekBar.setProgress((int) ((long) mediaPlayer.getCurrentPosition() * seekBar.getMax() / mediaPlayer.getDuration()));
                }
                // Keeps posting while paused, which leaves the bar where it is.
                seekBar.postDelayed(this, 1000);
            } catch (IllegalStateException e) {
                // released
            }
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /** Loads the address and plays it (runs off the main thread). */
    public void play(String url) {
        try {
            // reset lets play be called again on the same player for another address.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare blocks until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            seekBar.post(tick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        mediaPlayer.start();
    }

    public void release() {
        // Stopping the ticks first keeps them off the player once it is released.
        seekBar.removeCallbacks(tick);
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            // never started
        }
        // The player cannot be used after this; a new Player is needed.
        mediaPlayer.release();
    }
}
