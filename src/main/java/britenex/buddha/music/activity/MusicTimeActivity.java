package britenex.buddha.music.activity;

import britenex.buddha.base.BaseActivity;

/** 定时关闭: only named as an Intent target, so its plainest form. */
public class MusicTimeActivity extends BaseActivity {
}
