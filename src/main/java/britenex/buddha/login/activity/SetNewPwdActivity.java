package britenex.buddha.login.activity;

import britenex.buddha.base.BaseActivity;

/** 找回密码: only named as an Intent target, so its plainest form. */
public class SetNewPwdActivity extends BaseActivity {
}
