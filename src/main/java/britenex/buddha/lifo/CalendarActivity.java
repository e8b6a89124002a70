package britenex.buddha.lifo;

import britenex.buddha.base.BaseActivity;

/** The Buddhist calendar: a plain screen here (the code only names it as an Intent target). */
public class CalendarActivity extends BaseActivity {
}
