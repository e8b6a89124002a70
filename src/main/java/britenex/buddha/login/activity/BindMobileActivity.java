package britenex.buddha.login.activity;

import britenex.buddha.base.BaseActivity;

/** 绑定手机: only named as an Intent target, so its plainest form. */
public class BindMobileActivity extends BaseActivity {
}
