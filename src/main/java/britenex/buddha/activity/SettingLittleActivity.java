package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** 小语设置: only named as an Intent target, so its plainest form. */
public class SettingLittleActivity extends BaseActivity {
}
