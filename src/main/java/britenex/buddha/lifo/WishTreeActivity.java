package britenex.buddha.lifo;

import britenex.buddha.base.BaseActivity;

/** The wish tree: a plain screen here (the code only names it as an Intent target). */
public class WishTreeActivity extends BaseActivity {
}
