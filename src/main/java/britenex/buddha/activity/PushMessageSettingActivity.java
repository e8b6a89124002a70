package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** 消息推送设置: only named as an Intent target, so its plainest form. */
public class PushMessageSettingActivity extends BaseActivity {
}
