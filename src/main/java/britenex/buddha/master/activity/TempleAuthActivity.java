package britenex.buddha.master.activity;

import britenex.buddha.base.BaseActivity;

/** 寺院认证: only named as an Intent target, so its plainest form. */
public class TempleAuthActivity extends BaseActivity {
}
