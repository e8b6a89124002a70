package britenex.buddha.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

/** Plays one audio address and moves its seek bar with it: d loads and plays, b pauses, c resumes, e stops. */
public class Player {
    public MediaPlayer a = new MediaPlayer();
    private final SeekBar seekBar;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            try {
                if (a.isPlaying() && a.getDuration() > 0) {
                    seekBar.setProgress((int) ((long) a.getCurrentPosition() * seekBar.getMax() / a.getDuration()));
                }
                seekBar.postDelayed(this, 1000);
            } catch (IllegalStateException e) {
                // released
            }
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
        a.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /** Loads the address and plays it (runs off the main thread). */
    public void d(String url) {
        try {
            a.reset();
            a.setDataSource(url);
            a.prepare();
            a.start();
            seekBar.post(tick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void b() {
        if (a.isPlaying()) {
            a.pause();
        }
    }

    public void c() {
        a.start();
    }

    public void e() {
        seekBar.removeCallbacks(tick);
        try {
            a.stop();
        } catch (IllegalStateException e) {
            // never started
        }
        a.release();
    }
}
