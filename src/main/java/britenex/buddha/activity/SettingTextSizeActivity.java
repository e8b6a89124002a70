package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** 字体大小: only named as an Intent target, so its plainest form. */
public class SettingTextSizeActivity extends BaseActivity {
}
