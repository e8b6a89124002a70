package britenex.buddha.login.activity;

import britenex.buddha.base.BaseActivity;

/** 法师认证: only named as an Intent target, so its plainest form. */
public class AuthenticationActivity extends BaseActivity {
}
