package britenex.buddha.master.activity;

import britenex.buddha.base.BaseActivity;

/** 善知识认证: only named as an Intent target, so its plainest form. */
public class MasterAuthActivity extends BaseActivity {
}
