package britenex.buddha.light.activity;

import britenex.buddha.base.BaseActivity;

/** 我的心灯: only named as an Intent target, so its plainest form. */
public class VirtualLightHomeActivity extends BaseActivity {
}
