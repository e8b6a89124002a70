package britenex.buddha.login.activity;

import britenex.buddha.base.BaseActivity;

/** 注册: only named as an Intent target, so its plainest form. */
public class RegisterActivity extends BaseActivity {
}
