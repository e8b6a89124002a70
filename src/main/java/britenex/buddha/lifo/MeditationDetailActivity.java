package britenex.buddha.lifo;

import britenex.buddha.base.BaseActivity;

/** A temple activity's detail (extra "data", a TempleActive). */
public class MeditationDetailActivity extends BaseActivity {
}
