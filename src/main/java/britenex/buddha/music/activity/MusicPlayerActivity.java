package britenex.buddha.music.activity;

import britenex.buddha.base.BaseActivity;

/** The music player screen (extra "sanskrit_sound"). */
public class MusicPlayerActivity extends BaseActivity {
}
