package britenex.buddha.music.activity;

import britenex.buddha.base.BaseActivity;

/** Named by the music home as an Intent target. */
public class MusicSheetActivity extends BaseActivity {
}
