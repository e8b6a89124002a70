package britenex.buddha.chat;

import britenex.buddha.base.BaseActivity;

/** The messages home: a plain screen here (the code only names it as an Intent target). */
public class MessageHomeActivity extends BaseActivity {
}
