package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** The activity area: a plain screen here (the code only names it as an Intent target). */
public class ActivityAreaActivity extends BaseActivity {
}
