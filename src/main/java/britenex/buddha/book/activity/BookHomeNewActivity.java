package britenex.buddha.book.activity;

import britenex.buddha.base.BaseActivity;

/** The reading home: a plain screen here (the code only names it as an Intent target). */
public class BookHomeNewActivity extends BaseActivity {
}
