package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** 语言设置: only named as an Intent target, so its plainest form. */
public class SettingLanguageActivity extends BaseActivity {
}
