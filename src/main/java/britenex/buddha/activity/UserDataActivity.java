package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** The user's own data: a plain screen here (the code only names it as an Intent target). */
public class UserDataActivity extends BaseActivity {
}
