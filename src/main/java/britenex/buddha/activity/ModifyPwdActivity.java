package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** 修改密码: only named as an Intent target, so its plainest form. */
public class ModifyPwdActivity extends BaseActivity {
}
