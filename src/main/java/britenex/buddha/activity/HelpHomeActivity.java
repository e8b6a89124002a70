package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** The help home: a plain screen here (the code only names it as an Intent target). */
public class HelpHomeActivity extends BaseActivity {
}
