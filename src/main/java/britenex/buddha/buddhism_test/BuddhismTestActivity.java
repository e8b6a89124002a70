package britenex.buddha.buddhism_test;

import britenex.buddha.base.BaseActivity;

/** The Buddhism quiz: a plain screen here (the code only names it as an Intent target). */
public class BuddhismTestActivity extends BaseActivity {
}
