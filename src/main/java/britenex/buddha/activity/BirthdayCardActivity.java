package britenex.buddha.activity;

import britenex.buddha.base.BaseActivity;

/** The birthday card: a plain screen here (the code only names it as an Intent target). */
public class BirthdayCardActivity extends BaseActivity {
}
