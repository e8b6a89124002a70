package britenex.buddha.login.activity;

import britenex.buddha.base.BaseActivity;

/** 加持认证: only named as an Intent target, so its plainest form. */
public class CelebrityActivity extends BaseActivity {
}
