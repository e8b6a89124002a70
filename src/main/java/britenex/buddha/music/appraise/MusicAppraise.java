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
        if (sound.getPrice() > 0) {
            Toast.makeText(activity, R.string.music_need_pay, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
