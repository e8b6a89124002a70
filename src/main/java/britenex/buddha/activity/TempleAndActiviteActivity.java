package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** The temples and their activities: a plain screen here (the code only names it as an Intent target). */
public class TempleAndActiviteActivity extends BaseActivity {
}
