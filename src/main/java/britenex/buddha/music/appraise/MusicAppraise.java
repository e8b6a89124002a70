/*
 * A single shared instance decides whether a sound can play from its price alone. canPlay adds a
 * toast for screens, while mayPlay is the bare check.
 */
package britenex.buddha.music.appraise;

import android.app.Activity;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;

/** Judges whether a sound may be played: a sound with a price is not played here. */
public class MusicAppraise {
    private static final MusicAppraise instance = new MusicAppraise();

    public static MusicAppraise getInstance() {
        return instance;
    }

    public boolean canPlay(Activity activity, DtoSanskritSound sound) {
        if (!mayPlay(sound)) {
            // A refused sound is announced with the need-to-pay message before false is returned,
            // so callers only need to stop.
            Toast.makeText(activity, R.string.music_need_pay, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** The rule itself, for the player's next and on-completion, which have no screen to toast on. */
    public boolean mayPlay(DtoSanskritSound sound) {
        // A price of 0 or below plays: 0 gives true, and 1 gives false.
        return sound.getPrice() <= 0;
    }
}
