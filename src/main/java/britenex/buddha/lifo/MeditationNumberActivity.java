package britenex.buddha.lifo;

import britenex.buddha.base.BaseActivity;

/** A screen the app opens by name; its content is not part of this build. */
public class MeditationNumberActivity extends BaseActivity {
}
